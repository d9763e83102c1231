/*
 * Configures and resets a portal test server by building XML requests and sending them through an
 * XML access object made for this server. setConfiguration and resetConfiguration first bind that
 * access object to the server instance and its portal configuration. They then send a fixed
 * sequence of requests, treating any non-null reply string as a failure. Which sequence runs
 * depends on whether the configuration has a portal project: without one, the original portal
 * configuration and the portlet setup are sent; with one, a placeholder application, the portlets
 * and the project's portal XML are sent. After success, XML access extensions are called with the
 * affected projects and the app tracker.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsCommonConfigurator;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5ExportAllPortletsXml;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5ResponseXml;
import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.portal.server.tools.v51.WPSDebugUtilV51;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;

import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * portal version-specific XML-driven configurator.
 */
public class WpsConfigurator extends WpsCommonConfigurator {

    /**
     * A null value makes both setConfiguration and resetConfiguration return false before any
     * request is sent.
     */
    protected WPTestServer serverInstance;
    protected boolean isSetConfiguration = false;

    public WpsConfigurator(WPTestServer serverInstance) {
        super();
        this.serverInstance = serverInstance;
        // Creates the V51 access object. setConfiguration and resetConfiguration return false
        // unless wpsXmlAccess is non-null and still of this type when they run.
        wpsXmlAccess = new WpsXmlAccessV51();
    }

    /**
     * configure the server for running portlets
     * @return boolean true if success
     */
    public boolean setConfiguration() {
        if (wpsXmlAccess == null) 
            return false;

        WPServerConfiguration config = WPSDebugUtilV51.getPortalConfiguration(serverInstance);
        // A null server or a null configuration ends the method with false before any request is
        // built.
        if (serverInstance == null || config == null)
            return false;
        // The access object has to be told which server and configuration to talk to before any
        // sendRequest call below.
        if (wpsXmlAccess instanceof WpsXmlAccessV51)
            ((WpsXmlAccessV51)wpsXmlAccess).setServerInfo(serverInstance, config);
        else
            return false;

        // Used only in the branch without a portal project, to find the original configuration to
        // send.
        String wpsVerPath = config.getWpsInfo().getPortalInstallLocation();
        IProject portalProject = config.getPortalProject();

        // A null portal project means the portlet projects attached to the server are set up.
        // Otherwise the portal project drives the setup through a placeholder application.
        if (portalProject == null) {
            // step 1. Administrative set up of Portal Server
            // set the orignial Portal configuration
            if (setOriginalPortalConfiguration(wpsVerPath) == false) {
                return false;
            }
            // step 2.  Administrative setting (as each project) for Portal Server
            WpsPortletSetupXml setupXml = new WpsPortletSetupXml(serverInstance, config);
            // The configuration's separate-page setting is passed on to decide how the portlet
            // setup XML is built.
            ByteArrayOutputStream bout = setupXml.create(config.getIsUseSeparatePage());
            // A null stream returns true at once, so no request is sent and the postSet extensions
            // are not called.
            if(bout == null)
                return true;
            WPSDebugUtil.saveBoutToFile(bout, "4_runportlet.xml");
            String rc = null;
            try {
                // A null reply counts as success and any other reply as an error text. Any
                // exception is replaced by a cannot-start-server message for this configuration's
                // name, so both cases end in the same failure path.
                rc = wpsXmlAccess.sendRequest(bout);
                bout.close();
            } catch (Exception e) {
                rc = WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", config.getName());
            }
            if (rc != null) {
                if (Logger.isLog())
                    Logger.println(0, this, "setConfiguration()", "Cannot configure the server : " + rc);
                showErrDlg(rc);
                return false;
            }

            // The portlet projects come back as plain Objects, so each one is cast into an
            // IProject array for the extension call.
            Object[] pArray = WPSDebugUtil.getPortletProjects(serverInstance.getOriginalServer()).toArray();
            IProject[] pjArray = new IProject[pArray.length];
            for (int kx = 0; kx < pArray.length; kx++) {
                pjArray[kx] = (IProject) pArray[kx];
            }
            callXmlAccessExtensions(pjArray, appTracker, "postSet");
        } else {
            // local Portal
            // step 1. Placeholder administrative task
            WpsPortalProjectSetupXml setupXml = new WpsPortalProjectSetupXml(serverInstance, config);
            String plName = "placeholder";

            // Example: with temp directory T, the placeholder folder is T/placeholder and the war
            // path is T/placeholder/placeholder.ear/placeholder.war, served at context root
            // /placeholder.
            IPath tmpPath = serverInstance.getTempDirectory();
            tmpPath = tmpPath.append(plName);
            tmpPath = tmpPath.append(plName + ".ear");
            tmpPath = tmpPath.append(plName + ".war");
            setupXml.setContextRoot("/" + plName);
            setupXml.setPlaceholderPath(serverInstance.getTempDirectory().append(plName));
            setupXml.setPlaceholderWarPath(tmpPath);
            ByteArrayOutputStream bout = setupXml.create();

            // Unlike the portlet setup in the other branch, a null stream here is logged and
            // counts as a failure.
            if (bout == null) {
                Logger.println(0, this, "setConfiguration()", "setupXml.create() is null");
                return false;
            }
            WPSDebugUtil.saveBoutToFile(bout, "3_placeholder.xml");
            String rc = null;
            try {
                rc = wpsXmlAccess.sendRequest(bout);
                bout.close();
            } catch (Exception e) {
                rc = WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", config.getName());
            }
            if (rc != null) {
                if (Logger.isLog())
                    Logger.println(0, this, "setConfiguration()", "Cannot configure the server : " + rc);
                showErrDlg(rc);
                return false;
            }

            // step 2. Administrative task for each portlet
            // false -- not to publish again the placeholder
            WpsPortletSetupXml portletSetupXml = new WpsPortletSetupXml(serverInstance, config, false);
            bout = portletSetupXml.create(config.getIsUseSeparatePage());
            // A null portlet stream skips this step but does not stop the portal XML step below.
            if (bout != null) {
                try {
                    WPSDebugUtil.saveBoutToFile(bout, "4_portlets.xml");
                    rc = wpsXmlAccess.sendRequest(bout);
                    bout.close();
                } catch (Exception e) {
                    rc = WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", config.getName());
                }
                if (rc != null) {
                    if (Logger.isLog())
                        Logger.println(0, this, "setConfiguration()", "Cannot configure the server : " + rc);
                    showErrDlg(rc);
                    return false;
                }
            }

            try {
                // The anonymous user access setting is passed to WpsModelUtil together with
                // utePortletsFile to build the project's portal XML.
                boolean isUseAnonymousUserAccess = config.getWpsInfo().getIsUseAnonymousUserAccess();
                bout = WpsModelUtil.getWpsXmlAsStream(portalProject, null, null, utePortletsFile, false, true, isUseAnonymousUserAccess);
                WPSDebugUtil.saveBoutToFile(bout, "5_portal.xml");
                rc = wpsXmlAccess.sendRequest(bout);
                bout.close();
                // A failure in this last step returns false without logging and without calling
                // showErrDlg, unlike the earlier steps.
                if (rc != null) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

            // In this branch the extensions receive only the portal project, not the individual
            // portlet projects.
            callXmlAccessExtensions(new IProject[] { portalProject }, appTracker, "postSet");
        }

        return true;
    }

    /**
     * reset the configuration. restore the setting to the default configuration
     * @return boolean true if success
     */
    public boolean resetConfiguration() {

        if (wpsXmlAccess == null)
            return false;

        WPServerConfiguration config = WPSDebugUtilV51.getPortalConfiguration(serverInstance);
        if (serverInstance == null || config == null)
            return false;
        if (wpsXmlAccess instanceof WpsXmlAccessV51)
            ((WpsXmlAccessV51)wpsXmlAccess).setServerInfo(serverInstance, config);
        else
            return false;

        ByteArrayOutputStream bout = null;
        String rc = null;

        // v5 special handling for de-registering portlets

        // step 1 : export all portlet apps first in order to get the web apps with portlets
        bout = new WpsV5ExportAllPortletsXml().create();

        // Without the export request nothing can be reset, so a null stream fails at once.
        if (bout == null) {
            return false;
        }

        WPSDebugUtil.saveBoutToFile(bout, "1_export.xml");
        rc = null;
        WpsV5ResponseXml wpsV5ResponseXml = null;
        // send request and save the response
        try {
            // This request needs the parsed reply rather than a status string, because the reply
            // lists the web apps that contain portlets.
            wpsV5ResponseXml = wpsXmlAccess.sendRequestWithResponseXml(bout);
            bout.close();
        } catch (Exception c) {
            Logger.println(0, this, "resetConfiguration()", "Cannot connect to remote host", c);
            return false;
        }

        WpsPortletResetXml wpsXml = new WpsPortletResetXml(serverInstance, config);

        String[] webApps = wpsV5ResponseXml.parseWebApps();
        // The fixed list of unique names always has one entry, so the condition below always
        // holds. The reset request is therefore sent even when the export found no web apps.
        String[] uniqueNames = { "wps.My Portal" };
        if (webApps.length > 0 || uniqueNames.length > 0) {
            if (Logger.isLog()) {
                for (int dx = 0; dx < webApps.length; dx++) {
                    Logger.println(1, this, "resetConfiguration()", "webApps=" + webApps[dx]);
                }
                for (int dx = 0; dx < uniqueNames.length; dx++) {
                    Logger.println(1, this, "resetConfiguration()", "uniqueNames=" + uniqueNames[dx]);
                }
            }
            try {
                // applications point (context roots of the web applications containing the registered portlets)
                bout = wpsXml.create(webApps, uniqueNames);
                WPSDebugUtil.saveBoutToFile(bout, "2_reset.xml");
                rc = wpsXmlAccess.sendRequest(bout);
                bout.close();
            } catch (Exception e) {
                // Here the exception's own text becomes the error reply, whereas setConfiguration
                // substitutes a resource message.
                rc = e.toString();
            }
            if (rc != null) {
                if (Logger.isLog())
                    Logger.println(0, this, "resetConfiguration()", "Cannot configure the server : " + rc);
                showErrDlg(rc);
                return false;
            }
        }

        IProject portalProject = config.getPortalProject();
        if (portalProject != null) {
            // With a portal project, the tracker is replaced by the web apps from the export
            // reply. It is then reduced to those in the portal's web app list before the
            // extensions and createUTEPortletsFile use it.
            appTracker = wpsV5ResponseXml.getWebAppsWithPortletApps();
            // reduce this set to just those web apps exported
            appTracker.reduceWebAppsToStartingPoint(WPSDebugUtilV51.getWpsWebAppLst());
            IProject[] pjArray = new IProject[] { portalProject };
            callXmlAccessExtensions(pjArray, appTracker, "postReset");
            createUTEPortletsFile(portalProject,appTracker);      
        } else {
            // Without a portal project, the extensions receive every portlet project of the server
            // along with the tracker left from earlier, since this branch does not refresh it.
            Object[] pArray = WPSDebugUtil.getPortletProjects(serverInstance.getOriginalServer()).toArray();
            IProject[] pjArray = new IProject[pArray.length];
            for (int kx = 0; kx < pArray.length; kx++) {
                pjArray[kx] = (IProject) pArray[kx];
            }
            callXmlAccessExtensions(pjArray, appTracker, "postReset");
        }
        return true;
    }

    /**
     * Hook for reporting a configuration error; does nothing here.
     */
    public void showErrDlg(final String rc) {
    }

    /**
     * Sends the original Portal configuration found under the given install location.
     * @param wpsVerPath portal install location
     * @return boolean true if success
     */
    public boolean setOriginalPortalConfiguration(String wpsVerPath) {
        WpsLocalSetupPortalXml setupXml = new WpsLocalSetupPortalXml(wpsVerPath);

        // A null stream from load ends the method with false, and no request is sent.
        ByteArrayOutputStream bout = setupXml.load();
        if (bout == null)
            return false;
        WPSDebugUtil.saveBoutToFile(bout, "3_setOriginal.xml");
        String rc = null;
        try {
            rc = wpsXmlAccess.sendRequest(bout);
            bout.close();
        } catch (Exception e) {
            // The exception text becomes the error reply, so a failed send also returns false.
            rc = e.toString();
        }
        if (rc != null) {
            if (Logger.isLog())
                Logger.println(0, this, "setOriginalPortalConfiguration()", "Cannot configure the server : " + rc);
            // Unlike the other failure paths, showErrDlg is not called here, so callers only see
            // false.
            return false;
        }
        return true;
    }

}
