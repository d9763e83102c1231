/*
 * Prepares portlet setup data: copies ids and the anonymous-access flag from WPS info, collects
 * every portlet child project with its install directory and context root, records the selected
 * project, and overrides the debug page title and ordinal when WPSDebugUtilV51 supplies them. Both
 * constructors share this sequence; the second also passes a resource-package flag to the
 * superclass. Install directories depend on serverInstance, so the server must be stored before
 * createProjectInfoLst runs.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV51PortletSetupXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.portal.server.tools.v51.WPSDebugUtilV51;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class WpsPortletSetupXml extends WpsV51PortletSetupXml {
	/**
	 * When null, every install directory comes out null.
	 */
	protected WPTestServer serverInstance;
	protected WPServerConfiguration serverConfiguration;
	
	public WpsPortletSetupXml(WPTestServer wpts, WPServerConfiguration config)
	{
		serverInstance = wpts;
		serverConfiguration = config;
		
		if(config != null)
		{
			WPSInfo wpsInfo = config.getWpsInfo();
			if(wpsInfo != null)
			{
				setAdminId(wpsInfo.getAdminId());
				setDebuggerId(wpsInfo.getDebuggerId());
				setIsUseAnonymousUserAccess(wpsInfo.getIsUseAnonymousUserAccess());
			}
				
		}
		
		List pLst = createProjectInfoLst();
		setProjectInfoLst(pLst);
		
		IProject selectedProj = serverConfiguration.getSelectedProject();
		setSelectedProject(selectedProj);
		
		// A null title or ordinal keeps the inherited default value.
		String str = WPSDebugUtilV51.getDebugPageTitle();
		if(str != null)
			debugPageTitle = str;
		
		str = WPSDebugUtilV51.getDebugPageOrdinal();
		if(str != null)
			debugPageOrdinal = str;
	}
	
	/**
	 * Same setup as the two-argument constructor, plus a flag for the superclass.
	 */
	public WpsPortletSetupXml(WPTestServer wpts, WPServerConfiguration config, boolean isIncludedResourcePackages)
	{
		super(isIncludedResourcePackages);
		
		serverInstance = wpts;
		serverConfiguration = config;
		
		if(config != null)
		{
			WPSInfo wpsInfo = config.getWpsInfo();
			if(wpsInfo != null)
			{
				setAdminId(wpsInfo.getAdminId());
				setDebuggerId(wpsInfo.getDebuggerId());
				setIsUseAnonymousUserAccess(wpsInfo.getIsUseAnonymousUserAccess());
			}
				
		}
		
		List pLst = createProjectInfoLst();
		setProjectInfoLst(pLst);
		
		IProject selectedProj = serverConfiguration.getSelectedProject();
		setSelectedProject(selectedProj);
		
		String str = WPSDebugUtilV51.getDebugPageTitle();
		if(str != null)
			debugPageTitle = str;
		
		str = WPSDebugUtilV51.getDebugPageOrdinal();
		if(str != null)
			debugPageOrdinal = str;
	}
	
	/**
	 * Like a plain project scan, but each portlet project also gets its install directory and its
	 * context root from the configuration. Returns null without a project array.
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
					String installedDir = getInstalledDir(childPj);
					info.setInstalledDir(installedDir);
					String contextRoot = serverConfiguration.getProjectContextRoot(childPj);
					info.setContextRoot(contextRoot);
						
					pLst.add(info);
					
					if(Logger.isLog())
						Logger.println(1, this, "WpsPortletSetupXml.createProjectInfoLst()", "add " + childPj.getName());
				}
			}
		}
		
		return pLst;
	}

	/**
	 * Rescans the configured projects for the first parent whose child list contains childPj and
	 * resolves the directory against that parent; returns null when no parent lists it.
	 */
	protected String getInstalledDir(IProject childPj)
	{
		IProject[] projects = serverConfiguration.getProjects();
		if(projects == null)
			return null;
		
		IProject parentPj = null;
		Vector childPjs = null;
		boolean isFound = false;
		for(int i=0; i<projects.length; i++)
		{
			parentPj = projects[i];
			
			childPjs = getChildProjLst(parentPj);
			
			Iterator itr = childPjs.iterator();
			while(itr.hasNext())
			{
				Object obj = itr.next();
				// Matching uses IProject.equals, so the same project under several parents
				// resolves to the first parent found.
				if(childPj.equals(obj)) 
				{
					isFound = true;
					break;
				}
			}
			
			if(isFound)
				break;
		}
		
		if(isFound == false)
			return null;
		
		return getInstalledDir(parentPj, childPj);
	}
	
	/**
	 * Gives null without a server instance or for a non-local server. A local server whose web
	 * module path is found gets the project location plus "/" and the web module path, for example /ws/P with WebContent giving
	 * /ws/P/WebContent.
	 */
	protected String getInstalledDir(IProject parentPj, IProject childProj)
	{
		if(serverInstance == null)
			return null;
		
		String installedDir = null;
		
		if(serverInstance.isLocal() == true)
		{
			String webModuleContextPath = null;
			try
			{
				// Any exception from the nature lookup or cast is swallowed and leaves the path
				// null, so installedDir stays null.
				J2EEWebNatureRuntime wnr = (J2EEWebNatureRuntime)childProj.getNature("com.ibm.wtp.web.WebNature");
				if(wnr != null)
					webModuleContextPath = "/" + wnr.getBasicWebModulePath().toString();
				
				
			}
			catch(Exception e)
			{
				
			}
			
			if(webModuleContextPath != null)
				installedDir = childProj.getLocation().toString() + webModuleContextPath;
		}
	
		return 	installedDir;	
	}
}
