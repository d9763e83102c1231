/*
 * Configures and resets a portal test server by building XML access request documents in memory
 * and sending them through the inherited wpsXmlAccess client, which the constructor sets to a
 * WpsXmlAccessV5. Without a portal project, setConfiguration replays a local copy of the portal
 * setup file and then deploys the server's portlet projects. With a portal project, it deploys a
 * placeholder application, the portlet setup, the portal project's wps XML and optionally a
 * separate selected portlet project. resetConfiguration exports the server's portlets, parses the
 * reply and sends a reset request built from it. Both stop at the first failed request and end by
 * calling the XML access extensions with a postSet or postReset phase.
 */
package com.ibm.etools.portal.server.tools.v5.internal.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsCommonConfigurator;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5ExportAllPortletsXml;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5ResponseXml;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;

import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class WpsConfigurator extends WpsCommonConfigurator {
	protected WPTestServer serverInstance;
	protected boolean isSetConfiguration = false;
	
	public WpsConfigurator(WPTestServer serverInstance) {
		this.serverInstance = serverInstance;
		// Every request goes through this client; setConfiguration and resetConfiguration return
		// false if it is null or of another type.
		wpsXmlAccess = new WpsXmlAccessV5();
	}

	
	public boolean setConfiguration() {
		if (wpsXmlAccess == null)
			return false;
	
		WPServerConfiguration wpsInstance = WPSDebugUtilV5.getPortalConfiguration(serverInstance);
		if (serverInstance == null || wpsInstance == null)
			return false;
		if (!(wpsXmlAccess instanceof WpsXmlAccessV5))
			return false;
		((WpsXmlAccessV5)wpsXmlAccess).setServerInfo(serverInstance, wpsInstance);
		String portalInstallLocation = wpsInstance.getWpsInfo().getPortalInstallLocation();
        IProject portalProject = wpsInstance.getPortalProject();
        // A null portal project selects the plain portlet path; otherwise the else branch handles
        // the portal project.
        if (portalProject == null) {
		
			// The trimmed local copy of the master setup file is sent first; a failed send stops
			// configuration.
			if (!setOriginalPortalConfiguration(portalInstallLocation))
				return false;
		String error = null;
		WpsPortletSetupXml wpsPortletSetupXml = new WpsPortletSetupXml(serverInstance, wpsInstance, true);
		wpsPortletSetupXml.setPortalInstallLocation(portalInstallLocation);
		ByteArrayOutputStream stream = wpsPortletSetupXml.create(wpsInstance.getIsUseSeparatePage());
		// A null stream means there is nothing to deploy; it counts as success and also skips the
		// postSet extensions.
		if (stream == null) return true;
			try {
				error = wpsXmlAccess.sendRequest(stream); 
				stream.close();
			} catch (Exception e) {
				// Any exception from sending or closing becomes a message naming the
				// configuration, so it follows the same log-and-fail path as an error reply.
				error = WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", wpsInstance.getName());
			}
			// A non-null result from sendRequest is treated as failure.
			if (error != null) {
				if (Logger.isLog()) {
					Logger.println(0, this, "setConfiguration()", 
						"Cannot configure the server : " + error);
				}
				showErrDlg(error);
				return false;
			}

	          // calculate an array of projects that are "on" array.
            Object[] list = WPSDebugUtil.getPortletProjects(serverInstance.getOriginalServer()).toArray();
            IProject [] portletProjectsOn = new IProject[list.length];
            for (int i=0; i < list.length; i++) {
            	portletProjectsOn[i]= (IProject)list[i];
            }
			callXmlAccessExtensions(portletProjectsOn,appTracker,"postSet");
        } else {

        	String error = null;
        	WpsPortalProjectSetupXml wpsPortalProjectSetupXml = new WpsPortalProjectSetupXml(serverInstance, wpsInstance);
        	// Example: with temp directory T, the placeholder lives at T/placeholder, its WAR at
        	// T/placeholder/placeholder.ear/placeholder.war, and it is served at context root
        	// /placeholder.
        	String placeholderModuleName = "placeholder";
        	IPath placeholderPath =  serverInstance.getTempDirectory().append(placeholderModuleName);
        	IPath placeholderWarPath = placeholderPath.append(placeholderModuleName+".ear").append(placeholderModuleName+".war");
        	wpsPortalProjectSetupXml.setContextRoot("/"+placeholderModuleName);
        	wpsPortalProjectSetupXml.setPlaceholderPath(placeholderPath);
        	wpsPortalProjectSetupXml.setPlaceholderWarPath(placeholderWarPath);
        	wpsPortalProjectSetupXml.setPortalInstallLocation(portalInstallLocation);
    		ByteArrayOutputStream placeholderStream = wpsPortalProjectSetupXml.create();
    		if (placeholderStream == null){ 
    			Logger.println(0, this,"setConfiguration()", "setupXml.create() is null");
    			return false;
    		}
            try {
    			error = wpsXmlAccess.sendRequest(placeholderStream);
    			placeholderStream.close();
            } catch (Exception e3) {
            	error = WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", wpsInstance.getName());
            }
            // A placeholder error stops configuration before any later request is sent.
            if (error != null) {
            	if (Logger.isLog()){
            		Logger.println(0, this, "setConfiguration()",
            				"Cannot configure the server : " + error);
            	}
            	
            	showErrDlg(error);
            	return false;
            }

            IProject selectedProject = wpsInstance.getSelectedProject();
            WpsPortletSetupXml setupXml = new WpsPortletSetupXml(serverInstance, wpsInstance, false);
    		ByteArrayOutputStream stream = setupXml.create(wpsInstance.getIsUseSeparatePage());
    		// A null portlet setup stream is skipped rather than treated as failure, and the
    		// portal XML is still sent.
    		if (stream != null) {
                try {
        			error = wpsXmlAccess.sendRequest(stream);
        			stream.close();
                } catch (Exception e3) {
                	error = WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", wpsInstance.getName());
                }
                if (error != null) {
                	if (Logger.isLog()){
                		Logger.println(0, this, "setConfiguration()",
                				"Cannot configure the server : " + error);
                	}
                	
                	showErrDlg(error);
                	return false;
                }
    		}
          
            // Builds the portal project's wps XML in memory, using the inherited utePortletsFile.
            ByteArrayOutputStream wpsXmlStream = WpsModelUtil.getWpsXmlAsStream(portalProject, null, 
            		null, utePortletsFile, false, true);
    		if (wpsXmlStream == null){
    			Logger.println(0, this, "setConfiguration()", "getWpsXmlAsStream() is null");
    			return false;
    		}
            // Whatever this request returns or throws, configuration continues with the selected
            // project.
            try {
    			error = wpsXmlAccess.sendRequest(wpsXmlStream);
    			wpsXmlStream.close();
            } catch (Exception e4) {
            	// a failure of this request is ignored
            	WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", wpsInstance.getName());
            }
            // Do the other Portlet Projects if deployed
            if (selectedProject != null) {
            	// The selected project is deployed only when it differs from the portal project
            	// and is itself a portlet project.
            	if (!portalProject.equals(selectedProject) && WPSDebugUtil.isPortletProject(selectedProject) ) {
                    setupXml = new WpsPortletSetupXml(serverInstance, wpsInstance, true);
            		stream = setupXml.create(wpsInstance.getIsUseSeparatePage());
            		if (stream == null){
            			Logger.println(0,this,"setConfiguration()", "wpsPortletSetupXml.create() is null");
            			// Returning true here skips the postSet extensions for the portal project
            			// below.
            			return true;
            		}
                    try {
            			error = wpsXmlAccess.sendRequest(stream);
            			stream.close();
                    } catch (Exception e) {
                    	error = WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", wpsInstance.getName());
                    }
                    if (error != null) {
                    	if (Logger.isLog())
                    		Logger.println(0, this, "setConfiguration()", 
                    			"Cannot configure the server : " + error);
                
                    	showErrDlg(error);
                    	return false;
                    }
               }
            }
            IProject[] portalProjectArray = {portalProject};
            callXmlAccessExtensions(portalProjectArray,appTracker,"postSet");
        } // end else
		return true;
	}

	/**
	 * Exports the current portlets, builds a reset request from the web apps named in the reply
	 * plus a fixed name, and sends it; with a portal project it then rebuilds the inherited
	 * appTracker and the UTE portlets file.
	 */
	public boolean resetConfiguration() {
		if (wpsXmlAccess == null)
			return false;
		WPServerConfiguration wpsInstance = WPSDebugUtilV5.getPortalConfiguration(serverInstance);
		if (serverInstance == null || wpsInstance == null)
			return false;
		if (!(wpsXmlAccess instanceof WpsXmlAccessV5))
			return false;
		((WpsXmlAccessV5)wpsXmlAccess).setServerInfo(serverInstance, wpsInstance);
		WpsV5ExportAllPortletsXml wpsV5ExportAllPortletsXml = new WpsV5ExportAllPortletsXml();
		ByteArrayOutputStream stream = wpsV5ExportAllPortletsXml.create();
		if (stream == null){
			Logger.println(0, this, "setConfiguration()", "wpsV5ExportAllPortletsXml.create() is null");
			return false;
		}
		String errorMessage = null;
		WpsV5ResponseXml wpsV5ResponseXml = null;
		try {
			// The parsed reply supplies both the web apps to reset and, later, the app tracker; a
			// connection failure is only logged, without the error dialog.
			wpsV5ResponseXml = wpsXmlAccess.sendRequestWithResponseXml(stream);
			stream.close();
		} catch (Exception e) {
			Logger.println(0, this, "resetConfiguration()", "Cannot connect to remote host", e);
			return false;
		}
		WpsPortletResetXml wpsPortletResetXml = new WpsPortletResetXml(serverInstance, wpsInstance);
		String uniqueNames[] = wpsV5ResponseXml.parseWebApps();
		// This fixed web app name is passed to the reset request together with the exported names.
		String webApps[] = {"wps.My Portal"};
		if (uniqueNames.length > 0 || webApps.length > 0) {
			if (Logger.isLog()) {
				for(int i=0;i<uniqueNames.length;i++)
					Logger.println(1, this, "resetConfiguration()", "webApps="+uniqueNames[i]);
				for(int i=0;i<webApps.length;i++)
					Logger.println(1, this, "resetConfiguration()", "uniqueNames="+webApps[i]);				
			}
			try {
				ByteArrayOutputStream byteArrayOutputStream = wpsPortletResetXml.create(uniqueNames, webApps);
				errorMessage = wpsXmlAccess.sendRequest(byteArrayOutputStream);
				byteArrayOutputStream.close();
			} catch (Exception e) {
				errorMessage = e.toString();
			}
			if (errorMessage != null) {
				if (Logger.isLog())
					Logger.println(0, this, "resetConfiguration()", 
						"Cannot configure the server : " + errorMessage);
				showErrDlg(errorMessage);
				return false;
			}
		} 
		IProject portalProject = wpsInstance.getPortalProject();
		IProject[] portalProjectArray = null;
		if (portalProject != null) {
            // With a portal project, the tracker is rebuilt from the export reply and reduced to
            // the starting point given by WPSDebugUtilV5.getWpsWebAppLst() before the extensions
            // receive it.
            appTracker = wpsV5ResponseXml.getWebAppsWithPortletApps();
			appTracker.reduceWebAppsToStartingPoint(WPSDebugUtilV5.getWpsWebAppLst());
	        portalProjectArray = new IProject[1];
	        portalProjectArray[0] = portalProject;
		} else {
	        // Without a portal project, the extensions get every portlet project of the original
	        // server and the appTracker value this method left unchanged.
	        Object[] list = WPSDebugUtil.getPortletProjects(serverInstance.getOriginalServer()).toArray();
	        portalProjectArray = new IProject[list.length];
	        for (int i=0; i < list.length; i++) {
	        	portalProjectArray[i]= (IProject)list[i];
	        }
		}
        callXmlAccessExtensions(portalProjectArray,appTracker,"postReset");
        if (portalProject != null) {
            createUTEPortletsFile(portalProject,appTracker);
        }
        return true;
	}
	
	/**
	 * Has an empty body here, so failures are only logged unless a subclass overrides it.
	 */
	public void showErrDlg(String errorMessage) {
	}
	
	/**
	 * Sends the local setup document built from the master setup file under the install location.
	 * A null stream, from a file that could not be read or written, returns true so configuration
	 * proceeds; only a failed send returns false, and that is logged without the dialog.
	 */
	public boolean setOriginalPortalConfiguration(String portalInstallLocation) {
		WpsLocalSetupPortalXml wpsLocalSetupPortalXml = new WpsLocalSetupPortalXml();
		ByteArrayOutputStream stream = wpsLocalSetupPortalXml.load(portalInstallLocation);
		if (stream == null)	return true;
		String error = null;
		try {
			error = wpsXmlAccess.sendRequest(stream);
			stream.close();
		} catch (Exception e) {
			error = e.toString();
		}
		if (error != null) {
			if (Logger.isLog())
				Logger.println(0, this, "setOriginalPortalConfiguration()", 
					"Cannot configure the server : " + error);
			return false;
		}
		return true;
	}	
}
