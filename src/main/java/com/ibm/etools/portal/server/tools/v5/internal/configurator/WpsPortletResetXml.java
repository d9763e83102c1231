/*
 * Prepares the inherited portlet reset XML settings for a v5 test server. The constructor copies
 * the admin and debugger ids from the configuration's WPSInfo, builds a project info list from the
 * configured projects, then sets the web application list from WPSDebugUtilV5.
 * createProjectInfoLst reads the stored configuration, so the field must be set before it runs.
 */
package com.ibm.etools.portal.server.tools.v5.internal.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5PortletResetXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class WpsPortletResetXml extends WpsV5PortletResetXml{
	protected	WPServerConfiguration serverConfiguration;

	public WpsPortletResetXml(WPTestServer		   serverInstance,
								   WPServerConfiguration  serverConfiguration){
		super();
		
		this.serverConfiguration = serverConfiguration;

		if(serverConfiguration != null){
			// ---------- Set the WPS info. ----------
			WPSInfo	wpsInfo = serverConfiguration.getWpsInfo();
		
			if(wpsInfo != null){
				setAdminId( wpsInfo.getAdminId() );
				setDebuggerId( wpsInfo.getDebuggerId() );
			}
		}
		// With no configuration the list is set to null rather than built, since building it reads
		// serverConfiguration.
		setProjectInfoLst( serverConfiguration != null ? createProjectInfoLst() : null );
		
		setWpsWebAppLst( WPSDebugUtilV5.getWpsWebAppLst() );
	}
    
	/**
	 * Return Project Info. List
	 * @return	List of Project Info.
	 *			If there are no projects, return null.
	 */
	protected List createProjectInfoLst( ){
		List			 projectInfoLst = new ArrayList();

		IProject[] portletProjLst =
			serverConfiguration.getProjects();
		
		// Null only when the configuration has no project array; an empty array, or one whose
		// children hold no portlet projects, yields an empty list.
		if( portletProjLst == null ){
			return null;
		}
		
		WpsProjectInfo projectInfo = null;

		for(int i=0; i<portletProjLst.length; i++){
			Vector<IProject> childProjLst = (Vector<IProject>) getChildProjLst( portletProjLst[ i ] );

			for(IProject project : childProjLst) {
				if( WPSDebugUtil.isPortletProject( project ) == false ){
					continue;
				}
				// Reset entries carry only the project, with no installed directory or context
				// root.
				projectInfo = new WpsProjectInfo();
				projectInfo.setProject( project );				
				projectInfoLst.add( projectInfo );
			}
		
		}//for ...

		return projectInfoLst;
	}

}
