/*
 * Prepares the inherited portlet setup XML settings for a v5 test server. The constructor stores
 * the server and configuration, copies ids and the anonymous-access flag from WPSInfo, builds one
 * project info entry per portlet project found among the children of each configured project, and
 * records the selected project. Each entry gets its project, context root and an installed
 * directory that getInstalledDir derives by finding the configured parent of the project and
 * appending the web module path to that parent's location.
 */
package com.ibm.etools.portal.server.tools.v5.internal.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5PortletSetupXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * Manage for portlet_setup.xml
 */
public class WpsPortletSetupXml extends WpsV5PortletSetupXml{
	protected	WPServerConfiguration	serverConfiguration;
	protected   WPTestServer         	serverInstance;

	public WpsPortletSetupXml(WPTestServer			 serverInstance,
								   WPServerConfiguration  serverConfiguration,
								   boolean				  isReuseXmlFile){
		super( isReuseXmlFile );
		
		this.serverInstance = serverInstance; 
		// Both fields are set before createProjectInfoLst runs below, because it and
		// getInstalledDir read them.
		this.serverConfiguration = serverConfiguration;

		if(serverConfiguration != null){
			// ---------- Set the WPS info. ----------
			WPSInfo	wpsInfo = serverConfiguration.getWpsInfo();
		
			if(wpsInfo != null){
				setAdminId( wpsInfo.getAdminId() );
				setDebuggerId( wpsInfo.getDebuggerId() );
				setIsUseAnonymousUserAccess( wpsInfo.getIsUseAnonymousUserAccess() );
			}
		}

		setProjectInfoLst( createProjectInfoLst() );
		setSelectedProject( serverConfiguration.getSelectedProject() );


		String	title = WPSDebugUtilV5.getDebugPageTitle();

		// A null title or ordinal keeps the value the superclass already holds.
		if(title != null){
			debugPageTitle = title;
		}

		String	ordinal = WPSDebugUtilV5.getDebugPageOrdinal();

		if(ordinal != null){
			debugPageOrdinal = ordinal;
		}
	}//WpsPortletSetupXml ()
	
	/**
	 * Set WPS Installation Location
	 */
	public void setPortalInstallLocation( String installLocation ){
		setupPortalXml = WPSDebugUtilV5.getMasterSetupPortalXml( installLocation );
	}


	/**
	 * Return Project Info. List
	 * @return List of Project Info.
	 *         If there are no projects, return null.
	 */
	protected List createProjectInfoLst( ){
		List				projectInfoLst = new ArrayList();

		IProject[] portletProjLst =
			serverConfiguration.getProjects();
		
		// Null only when there is no project array; an empty array or no portlet children yields
		// an empty list.
		if( portletProjLst == null ){
			return null;
		}
		
		WpsProjectInfo   projectInfo = null;

		for(int i=0; i<portletProjLst.length; i++){
			Vector<IProject> childProjLst = (Vector<IProject>) getChildProjLst( portletProjLst[ i ] );

			for(IProject project : childProjLst ) { 
				if( WPSDebugUtil.isPortletProject( project ) == false ){
					continue;
				}
				projectInfo = new WpsProjectInfo();
				projectInfo.setProject( project );				
				// The installed dir may be null when there is no server instance, the server is
				// remote, no parent is found, or the module path cannot be read.
				projectInfo.setInstalledDir( getInstalledDir( project ) );				
				projectInfo.setContextRoot( serverConfiguration.getProjectContextRoot( project ) );				
				projectInfoLst.add( projectInfo );
	
				// Logs each added project name only when logging is on.
				if(Logger.isLog()){
					Logger.println( 1,
										  this,
										  "WpsPortletSetupXml.createProjectInfoLst()",
										  "add " + project.getName() );
				}
			}				
		}//for ...

		return projectInfoLst;
	}

	/**
	 * Return Installed Path to be placed Portlet Application.
	 */
	protected String getInstalledDir( IProject project ){
		IProject[] portletProjLst =
			serverConfiguration.getProjects();
		
		if( portletProjLst == null ){
			return null;
		}
		
		for(int i=0; i<portletProjLst.length; i++){
			IProject	parent  = portletProjLst[ i ];
			Vector	childProjLst = getChildProjLst( parent );

			// Matching uses equals; the first configured parent whose children include the project
			// decides, so a project listed under two parents gets the first one's path.
			for (Object _childProjLst : childProjLst) {
				if (project.equals(_childProjLst)) {
					return getInstalledDir(parent, project);
				}
			}
		}//for ...

		// Null when no configured project lists this one as a child.
		return null;
	}

	/**
	 * Return Installed Path to be placed Portlet Application.
	 */
	protected String getInstalledDir(IProject parent, IProject project){
		if( serverInstance == null ){
			return null;
		}
		
		String	parentPath = null;
		String 	docPath    = null;

		// For a remote server parentPath stays null.
		if( serverInstance.isLocal() ){
			try{
				J2EEWebNatureRuntime nature =
				(J2EEWebNatureRuntime)project.getNature(
														"com.ibm.wtp.web.WebNature");

				if(nature != null){
					docPath = "/" + nature.getBasicWebModulePath().toString();
				}
			} catch(Exception e){
			}
			if( docPath != null ){
				// For example, a parent located at /ws/App with module path WebContent gives
				// /ws/App/WebContent.
				parentPath = parent.getLocation().toString() +
				docPath;
			}
		}

		return parentPath;
	}//getInstalledDir()
}
