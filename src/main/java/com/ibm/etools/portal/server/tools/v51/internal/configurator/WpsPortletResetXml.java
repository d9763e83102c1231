/*
 * Prepares reset data by copying admin and debugger ids from the configuration's WPS info,
 * collecting every portlet child project of the configured projects, and attaching the WPS web-app
 * list from WPSDebugUtilV51. The collected list and the web-app list are handed to the superclass
 * through its setters; the server argument is not used.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV51PortletResetXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.WPSDebugUtilV51;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class WpsPortletResetXml extends WpsV51PortletResetXml {
	protected WPServerConfiguration serverConfiguration;
	
	public WpsPortletResetXml(WPTestServer wpts, WPServerConfiguration config)
	{
		serverConfiguration = config;
		
		if(config != null)
		{
			WPSInfo wpsInfo = config.getWpsInfo();
			if(wpsInfo != null)
			{
				setAdminId(wpsInfo.getAdminId());
				setDebuggerId(wpsInfo.getDebuggerId());
			}
				
		}
		
		// Without a configuration the project list is null, since createProjectInfoLst reads
		// serverConfiguration.
		List pLst = (config != null) ? createProjectInfoLst() : null;
		setProjectInfoLst(pLst);
		
		List wpsWebApps = WPSDebugUtilV51.getWpsWebAppLst();
		setWpsWebAppLst(wpsWebApps);
	}
	
	/**
	 * Walks each configured project's child list from getChildProjLst and wraps each portlet
	 * project in a WpsProjectInfo holding only the project. Returns null when the configuration
	 * has no project array; a child listed under two parents is added once per parent.
	 */
	protected List createProjectInfoLst()
	{
		List pLst = new ArrayList();
		
		IProject[] projects = serverConfiguration.getProjects();
		IProject pj = null;
		IProject childPj = null;
		WpsProjectInfo info = null;
		Vector childPjs = null;
		if(projects == null)
			return null;
			
		for(int i=0; i<projects.length; i++)
		{
			pj = projects[i];
			
			childPjs = getChildProjLst(pj);
			
			Iterator itr = childPjs.iterator();
			while(itr.hasNext())
			{
				childPj = (IProject)(itr.next());
				
				if(WPSDebugUtil.isPortletProject(childPj))
				{
					info = new WpsProjectInfo();
					info.setProject(childPj);
					pLst.add(info);
				}
			}
		}
		
		return pLst;
	}
}
