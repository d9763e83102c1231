/*
 * Coordinates the lifecycle of portlet web modules and their portlet applications across two back
 * ends. The first is a DeploymentManager, chosen once in the constructor, that installs, updates,
 * clones and removes descriptors. The second is an AppServerAdminManager, created on first use,
 * that installs, starts, updates and removes the module in the application server. For WAR input
 * outside remote debugging, install and update run the DeploymentManager step first and then the
 * app-server step, and a failed app-server install is undone through the DeploymentManager. Start
 * and stop flip the active flags of a module, its servlets, its applications and their portlets in
 * the datastore, then refresh the registry; only a start also reaches the app server, and a failed
 * start flips the flags back. Removal fires one deleted event per portlet before the descriptors
 * are removed, and static fields such as the platform info and the remote-debug switch are shared
 * by all instances.
 */
package com.ibm.wps.pe.mgr;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminManager;
import com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminManagerFactory;
import com.ibm.wps.pe.mgr.deployment.DeploymentManager;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerFactory;
import com.ibm.wps.pe.mgr.deployment.WebModulInfo;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarInstallException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStartException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DebugModeException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.DescriptorNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.pe.mgr.util.PlatformInfo;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;

/**
 * Most public operations wrap their work in entry and exit traces and turn backend failures into
 * the exception types they declare; the platform getters and getContextRoot return values directly
 * without tracing.
 */
public class PortletApplicationManagerImpl implements PortletApplicationManager {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Corp.";

    /**
     * Read once when the class is loaded. The constructor refuses to build an instance when this
     * is null, so every instance that exists holds a non-null context root.
     */
    public static final String PORTAL_DEPLOYMENT_CONTEXT_ROOT = Deployment.getPortalUriContextPath();

    /**
     * Resource root read in place of a WAR stream when isRemoteDebugging is set. It is static, so
     * all instances share one value.
     */
    private static String SIMULATE_AES_RESOURCE_ROOT;

    private static boolean simulateAEs = false;

    /**
     * Static switch shared by all instances. When true, the WAR entry points of
     * getPortletApplicationInfo, installWebModule and updateWebModule take their resource-root
     * branches and skip the app-server step entirely.
     */
    private static boolean isRemoteDebugging = false;

    /**
     * Selects a branch in the private getPortletApplicationInfo, installWebModule and
     * updateWebModule. Any value other than these two constants falls to the switch default, and
     * those methods then return null.
     */
    private static final int INSTALL_MODE_WAR = 1;

    private static final int INSTALL_MODE_DEBUG = 2;

    /**
     * Static and reassigned by every constructor call, so all instances, including older ones,
     * read the most recent PlatformInfo.getInstance() result.
     */
    private static PlatformInfo platformInfo = null;

    /**
     * Set once in the constructor and used for every datastore-side step: install, update, clone,
     * child creation, removal and registry refresh.
     */
    private DeploymentManager deployMgrInstance = null;

    /**
     * Stays null until getAppServerAdminManager first succeeds, and is then reused and never
     * reset. The admin mode chosen at that moment is therefore fixed for the life of the instance.
     */
    private AppServerAdminManager appServerAdminManager = null;

    /**
     * Copied from platformInfo in the constructor. It decides the app-server admin mode before any
     * other platform check is made.
     */
    private boolean isSingleServer = false;

    /**
     * Passed to the AppServerAdminManagerFactory and to every DeploymentManager install call.
     * getContextRoot returns it unchanged.
     */
    private String wpsContextRoot;

    /**
     * Only getAppServerAdminManager sets this, and only on its branch that is neither
     * single-server nor z/OS. It therefore stays false until the admin manager has been created.
     * updateWebModule(WebModuleDescriptor, String) forces that creation before reading the flag.
     */
    private boolean useAppServerRedeploy = false;

    private boolean legacyMode;

    /**
     * Trigger obtained from the EventBroker when the instance is built. fireDeletePortletEvents
     * calls its deleted method once for each portlet being removed.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener)
            EventBroker.getTrigger(PortletAdministrationEventListener.class);

    /**
     * Method labels passed to the logger for entry, exit and text records. Overloaded methods get
     * distinct suffixed labels so that their log lines can be told apart.
     */
    private static final String M_PAMI = "PortletApplicationManagerImpl";

    private static final String M_GASAM = "getAppServerAdminManager";

    private static final String M_AWM = "activateWebModule";

    private static final String M_APA = "activatePortletApplication";

    private static final String M_CPA = "clonePortletApplication";

    private static final String M_CCPA = "createChildPortletApplication";

    private static final String M_GPAI = "getPortletApplicationInfo";

    private static final String M_IWM_ISU = "installWebModule_ISU";

    private static final String M_IWM_SSU = "installWebModule_SSU";

    private static final String M_IWM_IISSU = "installWebModule_IISSU";

    private static final String M_IWM_WSS = "installWebModule_WSS";

    private static final String M_RWM = "removeWebModule";

    private static final String M_RPA = "removePortletApplication";

    private static final String M_FDPE_WU = "fireDeletePortletEvents_WU";

    private static final String M_FDPE_AU = "fireDeletePortletEvents_AU";

    private static final String M_SPASIW = "setPortletApplicationStateInWPS";

    private static final String M_SWMSIW = "setWebModuleStateInWPS";

    private static final String M_UWM_SWSU = "updateWebModule_SWSU";

    private static final String M_UWM_IWSU = "updateWebModule_IWSU";

    private static final String M_UWM_IISWSU = "updateWebModule_IISWSU";

    private static final String M_UWM_WSS = "updateWebModule_WSS";

    /**
     * Shared by all instances. Each entry, exit and text call at level 111 is guarded by
     * isLogging(111), so argument arrays are built only when that level is on.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            PortletApplicationManagerImpl.class);

    /**
     * Package-private, so instances are created from within this package. legacyMode selects
     * factory argument 1 when true and 2 when false for the DeploymentManager. The
     * InstanceException for a null context root is thrown after the deployment manager has already
     * been fetched.
     */
    PortletApplicationManagerImpl(boolean legacyMode) throws InstanceException {

        // Overwrites the static platformInfo that is shared with any earlier instance.
        platformInfo = PlatformInfo.getInstance();

        this.isSingleServer = platformInfo.isIBMWebSphereSingleServer();

        this.deployMgrInstance = DeploymentManagerFactory.getManager(legacyMode ? 1 : 2);

        this.wpsContextRoot = PORTAL_DEPLOYMENT_CONTEXT_ROOT;

        // Guard that lets every later method pass wpsContextRoot on without a null check.
        if (this.wpsContextRoot == null) {
            throw new InstanceException(
                    PortletAppMgmtMessages.PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0, new Object[0]);
        }

        if (logger.isLogging(111)) {
            logger.text(111, M_PAMI, "PortletApplicationManager instantiated. WPS "
                    + "context root: {0}. WSCP redeploy: {1}. Platform Info: {2}.",
                new Object[] {this.wpsContextRoot, String.valueOf(this.useAppServerRedeploy),
                        platformInfo});
        }
    }

    /**
     * Creates the admin manager on the first call and caches it. The factory mode is 2 on a
     * single-server install, 3 on z/OS and 1 otherwise. Only mode 1 also reads
     * Deployment.useRedeployFeature into useAppServerRedeploy. For example, a platform that is
     * neither single-server nor z/OS gets mode 1 and may turn on redeploy for later updates.
     */
    private AppServerAdminManager getAppServerAdminManager() throws AppServerAdminRightsException,
            InstanceException {

        if (this.appServerAdminManager == null) {
            int mode;

            // The single-server check comes first, so it wins even when the platform is also z/OS.
            if (this.isSingleServer) {
                mode = 2;
            } else {
                if (platformInfo.isZOS()) {
                    mode = 3;
                } else {
                    mode = 1;
                    this.useAppServerRedeploy = Deployment.useRedeployFeature();
                }
            }

            AppServerAdminManager manager = null;

            // Factory failures are wrapped again with the mode as the message argument, and the
            // original exception is kept as the cause.
            try {
                manager = AppServerAdminManagerFactory.getManager(mode, this.wpsContextRoot);
            } catch (InstanceException e) {
                throw new InstanceException(
                        PortletAppMgmtMessages.PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_1,
                        new Object[] {String.valueOf(mode)}, e);
            }

            // A null result is treated the same as a factory failure, so callers of this method
            // never receive null.
            if (manager == null) {
                throw new InstanceException(
                        PortletAppMgmtMessages.PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_1,
                        new Object[] {String.valueOf(mode)});
            }

            if (logger.isLogging(111)) {
                logger.text(111, M_GASAM,
                    "PortletApplicationManager instantiated AppServerAdminManager for mode {0}.",
                    new Object[] {String.valueOf(mode)});
            }

            // The manager is cached only after both checks pass. A failed attempt leaves the field
            // null, and the next call tries again.
            appServerAdminManager = manager;
        }

        return this.appServerAdminManager;
    }

    /**
     * Sets the inactive state of the given <code>webDesc</code> to active and
     * activates the Web App and all of its contained portlet application.
     *
     * @see #setWebModuleState(WebModuleDescriptor, boolean)
     * @see #startPortletApplication(ApplicationDescriptor)
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#startWebModule(com.ibm.wps.datastore.WebModuleDescriptor)
     */
    public void startWebModule(WebModuleDescriptor webDesc) throws AppServerAdminRightsException,
            AppServerAdminRecoverableException, AppServerWarDeployException, InstanceException,
            DatastoreException, DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, "startWebModule", new Object[] {webDesc != null ? webDesc.getGUID() : ""});
        }

        // Cascades to the module's servlets, applications and portlets in the datastore. Because
        // this is a start, it also starts the module in the app server.
        setWebModuleState(webDesc, true);

        if (logger.isLogging(111)) {
            logger.exit(111, "startWebModule");
        }
    }

    /**
     * Sets the active state of the <code>webDesc</code> and all of its contained portlet
     * applications to inactive in the portal.
     *
     * @see #setWebModuleState(WebModuleDescriptor, boolean)
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#stopWebModule(com.ibm.wps.datastore.WebModuleDescriptor)
     */
    public void stopWebModule(WebModuleDescriptor webDesc) throws AppServerAdminRightsException,
            AppServerAdminRecoverableException, AppServerWarDeployException, InstanceException,
            DatastoreException, DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, "stopWebModule", new Object[] {webDesc != null ? webDesc.getGUID() : ""});
        }

        // On a stop only the datastore flags change. setWebModuleState makes no app-server call
        // when state is false.
        setWebModuleState(webDesc, false);

        if (logger.isLogging(111)) {
            logger.exit(111, "stopWebModule");
        }
    }

    /**
     * Sets the active state of the given <code>webDesc</code> to the given <code>state</code>.
     *
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#startWebModule(WebModuleDescriptor)
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#stopWebModule(WebModuleDescriptor)
     * @param webDesc the object to be changed
     * @param state   the target states
     */
    private void setWebModuleState(WebModuleDescriptor webDesc, boolean state)
            throws AppServerAdminRightsException, AppServerAdminRecoverableException,
            AppServerWarDeployException, InstanceException, DatastoreException,
            DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, "setWebModuleState",
                new Object[] {webDesc != null ? webDesc.getGUID() : "", String.valueOf(state)});
        }

        // This sets the state of the WebModuleDescriptor and all underlying PortletApplicationDefinition(s)
        // and PortletDescriptor(s).

        setWebModuleStateInWPS(webDesc, state, true);

        // The datastore flags are written before the app server is touched. If the start fails
        // with either caught exception, the flags are set back to !state, again cascading to the
        // applications, and the original exception is rethrown. Other exceptions from start
        // propagate with the flags left at the new state.
        try {
            // A stop never calls the app server, so the catch blocks run only after a failed
            // start.
            if (state) {
                getAppServerAdminManager().start(webDesc);
            }
        } catch (AppServerWarStartException e) {
            // Rollback example: a failed start sets the module, its servlets, its applications and
            // their portlets back to inactive, which refreshes the registry once more.
            setWebModuleStateInWPS(webDesc, !state, true);

            if (state) {
                logger.message(100, "setWebModuleState",
                    PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1,
                    new Object[] {webDesc != null ? webDesc.getGUID() : ""});
            }

            throw e;
        } catch (AppServerAdminRecoverableException e) {
            setWebModuleStateInWPS(webDesc, !state, true);

            if (state) {
                logger.message(100, "setWebModuleState",
                    PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1,
                    new Object[] {webDesc != null ? webDesc.getGUID() : ""});
            }

            throw e;
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "setWebModuleState");
        }
    }

    /**
     * Sets the active state of the given <code>descriptor</code> to <code>true</code>.
     * see com.ibm.wps.pe.mgr.PortletApplicationManager#startPortletApplication(ApplicationDescriptor)
     */
    public void startPortletApplication(ApplicationDescriptor appDesc)
            throws AppServerWarDeployException, InstanceException, DatastoreException,
            DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, "startPortletApplication", new Object[] {appDesc != null ? appDesc.getGUID() : ""});
        }

        // The last argument also activates the owning web module in the datastore. It does so
        // without cascading to sibling applications and without starting the module in the app
        // server.
        setPortletApplicationStateInWPS(appDesc, true, true);

        if (logger.isLogging(111)) {
            logger.exit(111, "startPortletApplication");
        }
    }

    /**
     * Sets the active state of the given <code>descriptor</code> to <code>false</code>.
     * see com.ibm.wps.pe.mgr.PortletApplicationManager#stopPortletApplication(ApplicationDescriptor)
     */
    public void stopPortletApplication(ApplicationDescriptor appDesc)
            throws AppServerWarDeployException, InstanceException, DatastoreException,
            DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, "stopPortletApplication", new Object[] {
                    appDesc != null ? appDesc.getGUID() : ""});
        }

        // Passes false for changeWebModuleState, so the owning web module keeps its active flag
        // even when this was its only active application.
        setPortletApplicationStateInWPS(appDesc, false, false);

        if (logger.isLogging(111)) {
            logger.exit(111, "stopPortletApplication");
        }
    }

    /**
     * Clones the given sibling portlet application through the deployment manager.
     *
     * @return the cloned application descriptor.
     */
    public ApplicationDescriptor clonePortletApplication(ApplicationDescriptor siblingAppDesc, User user)
            throws DatastoreException, AppServerWarDeployException, InstanceException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_CPA, new Object[] {
                    siblingAppDesc != null ? siblingAppDesc.getGUID() : "",
                    user == null ? "" : user.getID()});
        }

        // Delegates directly to the DeploymentManager; this class adds no app-server step for a
        // clone.
        ApplicationDescriptor appDesc = deployMgrInstance.clonePortletApplication(siblingAppDesc, user);

        if (logger.isLogging(111)) {
            logger.exit(111, M_CPA);
        }

        return appDesc;
    }

    /**
     * Creates a child portlet application of the given web module through the deployment manager.
     *
     * @return the new application descriptor.
     */
    public ApplicationDescriptor createChildPortletApplication(WebModuleDescriptor webDesc, User user)
            throws DatastoreException, AppServerWarDeployException, InstanceException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_CCPA, new Object[] {
                    webDesc != null ? webDesc.getGUID() : "",
                    user == null ? "" : user.getID()});
        }

        // Delegates directly to the DeploymentManager; no app-server install follows for the new
        // child application.
        ApplicationDescriptor appDesc = deployMgrInstance.createChildApplication(webDesc, user);

        if (logger.isLogging(111)) {
            logger.exit(111, M_CCPA, appDesc);
        }

        return appDesc;
    }

    /**
     * Empty body. Object.finalize is also empty, so this override changes nothing observable.
     */
    protected void finalize() throws Throwable {
        // does nothing
    }

    /**
     * Returns the context root fixed at construction, which is never null because the constructor
     * rejects null.
     */
    public String getContextRoot() {
        return this.wpsContextRoot;
    }

    /**
     * Gets information about the PortletApplication including descriptors for all portlets provided
     * within it. The param <code>warFileStream</code> is a input stream which represents a WAR file stream.
     * In remote debugging mode the stream is ignored and SIMULATE_AES_RESOURCE_ROOT is read instead.
     *
     * @return an <code>PortletApplicationInfo</code>
     */

    public PortletApplicationInfo getPortletApplicationInfo(InputStream warFileStream)
            throws WarAccessException, PortletAppMgrUsageException {

        // Remote debugging overrides the caller: the stream is dropped and the shared
        // SIMULATE_AES_RESOURCE_ROOT is read in debug mode instead.
        if (!isRemoteDebugging) {
            return this.getPortletApplicationInfo(INSTALL_MODE_WAR, warFileStream, null);
        } else {
            return this.getPortletApplicationInfo(INSTALL_MODE_DEBUG, null, SIMULATE_AES_RESOURCE_ROOT);
        }
    }

    /**
     * Gets information about the PortletApplication including descriptors for all portlets provided
     * within it. The param <code>appResourceRoot</code> is the path to the application resources.
     *
     * @return an <code>PortletApplicationInfo</code>
     */
    public PortletApplicationInfo getPortletApplicationInfo(String appResourceRoot)
            throws WarAccessException, PortletAppMgrUsageException {
        // Always uses debug mode, whatever isRemoteDebugging holds.
        return this.getPortletApplicationInfo(INSTALL_MODE_DEBUG, null, appResourceRoot);
    }

    /**
     * Dispatches on mode to the matching DeploymentManager overload. Only the argument that
     * belongs to the chosen mode is used, and the other one is ignored. A mode other than the two
     * constants returns null.
     */
    private PortletApplicationInfo getPortletApplicationInfo(int mode, InputStream warFileStream,
                                                             String appResourceRoot) throws WarAccessException, PortletAppMgrUsageException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_GPAI, new Object[] {
                    String.valueOf(mode), String.valueOf(warFileStream != null), appResourceRoot});
        }

        PortletApplicationInfo pai = null;

        switch (mode) {
            case INSTALL_MODE_WAR:

                if (logger.isLogging(111)) {
                    logger.text(111, M_GPAI, "Installation Mode from WAR file.");
                }

                pai = deployMgrInstance.getPortletApplicationInfo(warFileStream);
                break;
            case INSTALL_MODE_DEBUG:

                if (logger.isLogging(111)) {
                    logger.text(111, M_GPAI, "Installation Mode Debug from appResourceRoot.");
                }

                pai = deployMgrInstance.getPortletApplicationInfo(appResourceRoot);
                break;
            default:
                break;
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_GPAI, new Object[] {pai});
        }

        return pai;
    }

    /**
     * Gets the WebModule status
     *
     * @param webDesc the <code>WebModuleDescriptor</code>
     * @return the status reported by the application server admin manager
     */

    public int getWebModuleStatus(WebModuleDescriptor webDesc) throws AppServerAdminRightsException,
            InstanceException {

        // Makes sure the admin manager exists before the query. Creation errors surface as
        // AppServerAdminRightsException or InstanceException.
        if (appServerAdminManager == null) {
            appServerAdminManager = getAppServerAdminManager();
        }

        // The meaning of the returned int is set by the admin manager, and this method passes it
        // through unchanged.
        return appServerAdminManager.queryState(webDesc);
    }

    /**
     * Installs an WebModule into the application server. The param <code>warFileStream</code>
     * represents a WAR file input stream.
     *
     * @return a WebModuleDescriptor. If the application server installation fails an
     *         AppServerWarInstallException is thrown
     */

    public WebModuleDescriptor installWebModule(InputStream warFileStream, String fileName, User user,
                                                ApplicationInfoCallback callback) throws AppServerAdminRightsException,
            InstanceException, AppServerWarDeployException, WarWrapperException, DatastoreException,
            PortletAppMgrUsageException, WarAccessException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_IWM_ISU, new Object[] {
                    String.valueOf(warFileStream != null), fileName,
                    user == null ? "" : user.getID()});
        }

        WebModuleDescriptor webDesc = null;

        // fileName travels in the resourceRoot slot and appContextRoot is null. Under remote
        // debugging these two become the DeploymentManager install arguments.
        webDesc = installWebModule(INSTALL_MODE_WAR, warFileStream, null, fileName, user, callback);

        if (logger.isLogging(111)) {
            logger.exit(111, M_IWM_ISU, webDesc);
        }

        return webDesc;
    }

    /**
     * Installs an WebModule from the given <code>appContextRoot</code> and
     * <code>appResourceRoot</code> in debug mode.
     *
     * @return a WebModuleDescriptor
     */

    public WebModuleDescriptor installWebModule(String appContextRoot, String appResourceRoot, User user,
                                                ApplicationInfoCallback callback) throws AppServerAdminRightsException,
            InstanceException, AppServerWarDeployException, WarWrapperException, DatastoreException,
            PortletAppMgrUsageException, WarAccessException, DebugModeException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_IWM_SSU, new Object[] {
                    appContextRoot, appResourceRoot, user == null ? "" : user.getID()});
        }

        WebModuleDescriptor webDesc = null;

        // Debug mode never reaches the app-server install, regardless of isRemoteDebugging.
        webDesc = installWebModule(INSTALL_MODE_DEBUG, null, appContextRoot,
            appResourceRoot, user, callback);

        if (logger.isLogging(111)) {
            logger.exit(111, M_IWM_SSU, webDesc);
        }

        return webDesc;
    }

    /**
     * Two-step install. In WAR mode outside remote debugging, the DeploymentManager install yields
     * a descriptor and a WAR file name, which are then installed in the app server. Any failure in
     * that second step removes the module through the DeploymentManager and then rethrows. Remote
     * debugging and debug mode run only the DeploymentManager install from appContextRoot and
     * resourceRoot. The result is the new descriptor, or null for an unknown mode.
     */
    private WebModuleDescriptor installWebModule(int mode, InputStream warFileInputStream,
                                                 String appContextRoot, String resourceRoot, User user, ApplicationInfoCallback callback)
            throws AppServerAdminRightsException, InstanceException, AppServerWarDeployException, WarWrapperException, DatastoreException, PortletAppMgrUsageException, WarAccessException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_IWM_IISSU, new Object[] {
                    String.valueOf(mode), String.valueOf(warFileInputStream != null),
                    appContextRoot, resourceRoot, user == null ? "" : user.getID()});
        }

        WebModulInfo webModulInfo = null;

        switch (mode) {
            case INSTALL_MODE_WAR:

                if (!isRemoteDebugging) {

                    if (logger.isLogging(111)) {
                        logger.text(111, M_IWM_IISSU, "Installation Mode from WAR file, resourceRoot, and wpsContextRoot.");
                    }

                    webModulInfo = deployMgrInstance.install(warFileInputStream, resourceRoot, user,
                            this.wpsContextRoot, callback);
                    // Calls the public single-module install, which creates the admin manager on
                    // first use, so rights and creation errors also surface here.
                    try {
                        this.installWebModule(webModulInfo.getWebModuleDescriptor(),
                            webModulInfo.getWarFileName());
                    } catch (AppServerWarInstallException e) {
                        logger.message(100, M_IWM_IISSU,
                            PortletAppMgmtMessages.PAM_WEB_MODULE_INSTALL_ERROR_1,
                            new Object[] {webModulInfo.getWarFileName()});

                        // Undoes the DeploymentManager install before rethrowing the original
                        // exception unchanged. The rights-exception branch below does the same.
                        this.deployMgrInstance.removeWebModule(webModulInfo.getWebModuleDescriptor(),
                            user);
                        throw e;
                    } catch (AppServerAdminRightsException e) {
                        logger.message(100, M_IWM_IISSU,
                            PortletAppMgmtMessages.PAM_WEB_MODULE_INSTALL_ERROR_1,
                            new Object[] {webModulInfo.getWarFileName()});
                        this.deployMgrInstance.removeWebModule(webModulInfo.getWebModuleDescriptor(),
                            user);
                        throw e;
                    } catch (Throwable e) {
                        logger.message(100, M_IWM_IISSU,
                            PortletAppMgmtMessages.PAM_WEB_MODULE_INSTALL_ERROR_1,
                            new Object[] {webModulInfo.getWarFileName()}, e);
                        e.printStackTrace(System.err);
                        this.deployMgrInstance.removeWebModule(webModulInfo.getWebModuleDescriptor(),
                            user);
                        throw new AppServerWarInstallException(
                                PortletAppMgmtMessages.PAM_WEB_MODULE_INSTALL_ERROR_1,
                                new Object[] {webModulInfo.getWarFileName()}, e);
                    }
                } else {

                    if (logger.isLogging(111)) {
                        logger.text(111, M_IWM_IISSU, "Installation Mode Remote Debugging from appContextRoot, resourceRoot, and wpsContextRoot.");
                    }

                    // The stream is ignored here. Arriving through the WAR entry point,
                    // appContextRoot is null and resourceRoot holds the file name.
                    webModulInfo = deployMgrInstance.install(appContextRoot, resourceRoot, user,
                            this.wpsContextRoot, callback);
                }
                break;
            case INSTALL_MODE_DEBUG:

                if (logger.isLogging(111)) {
                    logger.text(111, M_IWM_IISSU, "Installation Mode Debug from appContextRoot, resourceRoot, and wpsContextRoot.");
                }

                // No app-server install in debug mode; the module exists only on the
                // DeploymentManager side after this call.
                webModulInfo = deployMgrInstance.install(appContextRoot, resourceRoot, user,
                        this.wpsContextRoot, callback);
                break;
            default:
                break;

        }

        // Null only when mode matched neither constant.
        WebModuleDescriptor wd = (webModulInfo != null) ? webModulInfo.getWebModuleDescriptor()
                : null;

        if (logger.isLogging(111)) {
            logger.exit(111, M_IWM_IISSU, wd);
        }

        return wd;
    }

    /**
     * Installs the given web module into the application server.
     */

    public void installWebModule(WebModuleDescriptor webDesc, String fileName)
            throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException,
            WarWrapperException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_IWM_WSS, new Object[] {
                    webDesc != null ? webDesc.getGUID() : "", fileName});
        }

        // Creates the admin manager on first use. Creation errors propagate as
        // AppServerAdminRightsException or InstanceException.
        if (appServerAdminManager == null) {
            appServerAdminManager = getAppServerAdminManager();
        }

        appServerAdminManager.install(webDesc, fileName, "");

        if (logger.isLogging(111)) {
            logger.exit(111, M_IWM_WSS);
        }
    }

    /**
     * Removes the web module from the application server. Does nothing when one of its
     * applications belongs to a WSRP producer.
     */
    private void removeWebModule(WebModuleDescriptor webDesc) throws AppServerAdminRightsException,
            AppServerWarDeployException, InstanceException, DataBackendException {

        // Any application with a WSRP producer object ID blocks the app-server removal. The loop
        // stops at the first such application and also accepts a null array. For example,
        // applications [plain, producer, plain] set isWSRP at index 1 and end the loop there.
        ApplicationDescriptor[] ad = ApplicationDescriptor.findAll(webDesc);
        boolean isWSRP = false;

        for (int i = 0; !isWSRP && ad != null && i < ad.length; i++) {
            isWSRP = (ad[i].getWSRPProducerDescriptorObjectID() != null);
        }

        if (!isWSRP) {
            if (appServerAdminManager == null) {
                appServerAdminManager = getAppServerAdminManager();
            }

            appServerAdminManager.remove(webDesc);
        }
    }

    /**
     * Removes an <code>WebModuleDescriptor</code> from the database and from the application
     * server.
     */
    public void removeWebModule(WebModuleDescriptor webDesc, User user)
            throws AppServerAdminRightsException, AppServerWarDeployException, DatastoreException,
            InstanceException, PortletAppMgrUsageException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_RWM, new Object[] {
                    webDesc != null ? webDesc.getGUID() : "", user == null ? "" : user.getID()});
        }

        // Delete events are fired for every portlet first, and then the app-server removal runs. A
        // DataBackendException from either step is wrapped as DatastoreException.
        try {
            fireDeletePortletEvents(webDesc, user);
            removeWebModule(webDesc);
        } catch (DataBackendException e) {
            throw new DatastoreException(
                    PortletAppMgmtMessages.PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0, null, e);
        } finally {
            // Runs even when the steps above threw, so the DeploymentManager removal is attempted
            // whenever webDesc is non-null. If it throws as well, its exception replaces the
            // earlier one, as finally does in Java.
            if (webDesc != null) {
                deployMgrInstance.removeWebModule(webDesc, user);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_RWM);
        }
    }

    /**
     * Fires delete events for the portlets of the given application and removes it through the
     * deployment manager.
     */

    public void removePortletApplication(ApplicationDescriptor appDesc, User user)
            throws InstanceException, AppServerWarDeployException, DatastoreException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_RPA, new Object[] {
                    appDesc != null ? appDesc.getGUID() : "", user == null ? "" : user.getID()});
        }

        // Unlike removeWebModule, this makes no app-server call; only events and the
        // DeploymentManager removal take place.
        try {
            fireDeletePortletEvents(appDesc, user);
        } finally {
            // The finally block makes sure the DeploymentManager removal is attempted even if
            // firing the events failed.
            if (appDesc != null) {
                deployMgrInstance.removeApplication(appDesc, user);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_RPA);
        }
    }

    /**
     * Fires delete events for every portlet of every application of the module by delegating once
     * per application. A DataBackendException raised in this block is wrapped with the module GUID
     * as the message argument. Events already fired for earlier applications stay fired if a later
     * one fails.
     */
    private void fireDeletePortletEvents(WebModuleDescriptor webDesc, User user) throws DatastoreException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_FDPE_WU, new Object[] {
                    webDesc != null ? webDesc.getGUID() : "", user == null ? "" : user.getID()});
        }

        try {
            if (logger.isLogging(111)) {
                logger.text(111, M_FDPE_WU, "Finding all portlet applications of Web "
                        + "Module {0}.", new Object[] {webDesc != null ? webDesc.getGUID() : ""});
            }

            ApplicationDescriptor[] adc = ApplicationDescriptor.findAll(webDesc);

            if (logger.isLogging(111)) {
                logger.text(111, M_FDPE_WU, "{0} portlet applications found.",
                    new Object[] {String.valueOf(adc.length)});
            }

            for (int i = 0; i < adc.length; i++) {

                if (logger.isLogging(111)) {
                    logger.text(111, M_FDPE_WU, "Fire deleted portlet event for "
                            + "portlet application {0} (Object ID {0}).", new Object[] {
                            adc[i].getObjectID(), adc[i].getGUID()});
                }

                // An application without portlets fires nothing but is still visited.
                fireDeletePortletEvents(adc[i], user);
            }
        } catch (DataBackendException e) {
            throw new DatastoreException(
                    PortletAppMgmtMessages.PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1, new Object[] {
                            webDesc.getGUID()}, e);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_FDPE_WU);
        }
    }

    /**
     * Looks up the application's portlets and sends one deleted event per portlet through
     * portletAdminEventTrigger, keyed by an ObjectKey built from the portlet's object ID. A
     * DataBackendException is wrapped with the application GUID, and events sent before the
     * failure are not taken back.
     */
    private void fireDeletePortletEvents(ApplicationDescriptor ad, User user) throws DatastoreException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_FDPE_AU, new Object[] {
                    ad != null ? ad.getGUID() : "", user == null ? "" : user.getID()});
        }

        try {
            if (logger.isLogging(111)) {
                logger.text(111, M_FDPE_AU, "Finding all portlets of application {0}.",
                    new Object[] {ad != null ? ad.getGUID() : ""});
            }

            PortletDescriptor[] pd = PortletDescriptor.findAll(ad);

            if (logger.isLogging(111)) {
                logger.text(111, M_FDPE_AU, "{0} portlets found.", new Object[] {String.valueOf(pd.length)});
            }

            for (int j = 0; j < pd.length; j++) {

                if (logger.isLogging(111)) {
                    logger.text(111, M_FDPE_AU, "Fire deleted event for portlet {1} "
                            + "(Object ID {0}).", new Object[] {pd[j].getObjectID(), pd[j].getPortletName()});
                }

                // The user is passed through exactly as given, null included.
                this.portletAdminEventTrigger.deleted(user, ObjectKey
                        .getObjectKey(pd[j].getObjectID()));
            }
        } catch (DataBackendException e) {
            throw new DatastoreException(
                    PortletAppMgmtMessages.PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1, new Object[] {
                            ad.getGUID()}, e);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_FDPE_AU);
        }
    }

    /**
     * Sets the active state of the given <code>appDesc</code> and its portlets to the given
     * <code>state</code> and, when activating with <code>changeWebModuleState</code> set, also
     * activates the owning web module.
     *
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#startPortletApplication(ApplicationDescriptor)
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#stopPortletApplication(ApplicationDescriptor)
     * @param appDesc              The object to be changed
     * @param state                The target state
     * @param changeWebModuleState when TRUE and <code>state</code> is TRUE the web module state is set as well
     */
    private void setPortletApplicationStateInWPS(ApplicationDescriptor appDesc, boolean state,
                                                 boolean changeWebModuleState) throws AppServerWarDeployException, DatastoreException,
            DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_SPASIW, new Object[] {
                    appDesc != null ? appDesc.getGUID() : "", String.valueOf(state)});
        }

        ApplicationDescriptor ad1 = null;

        try {
            ad1 = appDesc;

            // A null descriptor fails before any change is made. The message is the activate or
            // the deactivate message, matching state, with an empty GUID.
            if (ad1 == null) {
                if (state) {
                    throw new DescriptorNotFoundException(
                            PortletAppMgmtMessages.PAM_PORTLET_APP_ACTIVATE_ERROR_1,
                            new Object[] {""});
                } else {
                    throw new DescriptorNotFoundException(
                            PortletAppMgmtMessages.PAM_PORTLET_APP_DEACTIVATE_ERROR_1,
                            new Object[] {""});
                }
            }

            // The application flag is set first but stored only after all its portlets, so the
            // application row is the last one written.
            ad1.setActive(state);

            PortletDescriptor[] pd = PortletDescriptor.findAll(ad1);

            for (int o = 0; o < pd.length; o++) {

                if (logger.isLogging(111)) {
                    logger.text(111, M_SPASIW, "Change state of portlet {0} to active " 
                            + "= {1}", new Object[] {pd[o].getObjectID(),
                            String.valueOf(state)});
                }

                // Each portlet is stored on its own, so a failure part-way leaves the earlier
                // portlets already stored with the new state.
                pd[o].setActive(state);
                pd[o].store();
            }

            if (logger.isLogging(111)) {
                logger.text(111, M_SPASIW, "Storing Portlet Application {0}, last "
                        + "modified {1}", new Object[] {
                        ad1.getGUID(), ad1.getLastModified()});
            }

            ad1.store();

            // Only on activation is the owning web module found by object ID and activated in the
            // datastore. It is activated with changePortletApplications false, which keeps it from
            // cascading back into this and sibling applications. That keeps the two state setters
            // from calling each other without end.
            if (changeWebModuleState && state) {
                ObjectID oid2 = ad1.getWebModuleDescriptorObjectID();

                if (logger.isLogging(111)) {
                    logger.text(111, M_SPASIW, "Finding WebModuleDescriptor for "
                            + "object ID: {0}.", new Object[] {oid2});
                }

                WebModuleDescriptor wd = WebModuleDescriptor.find(oid2);

                this.setWebModuleStateInWPS(wd, state, false);
            }
        } catch (ConcurrentModificationException e) {
            if (state) {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_PORTLET_APP_ACTIVATE_ERROR_1,
                        new Object[] {appDesc.getGUID()}, e);
            } else {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_PORTLET_APP_DEACTIVATE_ERROR_1,
                        new Object[] {appDesc.getGUID()}, e);
            }
        } catch (DataBackendException e) {
            if (state) {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_PORTLET_APP_ACTIVATE_ERROR_1,
                        new Object[] {appDesc.getGUID()}, e);
            } else {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_PORTLET_APP_DEACTIVATE_ERROR_1,
                        new Object[] {appDesc.getGUID()}, e);
            }
        }

        // Reached only on success. The registry is refreshed on every call, nested ones included.
        // For example, starting a web module with two applications refreshes three times: once per
        // application and once for the module.
        this.deployMgrInstance.refreshRegistry();

        if (logger.isLogging(111)) {
            logger.exit(111, M_SPASIW);
        }
    }

    /**
     * Sets the active state of the given <code>webDesc</code> and its servlets in the WPS database.
     *
     * @param changePortletApplications TRUE: the PortletApplications contained within the
     *                                  WebModuleDescriptor will be updated
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#startWebModule(WebModuleDescriptor)
     * @see com.ibm.wps.pe.mgr.PortletApplicationManager#stopWebModule(WebModuleDescriptor)
     */
    private void setWebModuleStateInWPS(WebModuleDescriptor webDesc, boolean state,
                                        boolean changePortletApplications) throws AppServerWarDeployException, DatastoreException,
            DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_SWMSIW, new Object[] {
                    webDesc != null ? webDesc.getGUID() : "", String.valueOf(state)});
        }

        try {
            WebModuleDescriptor wd = webDesc;

            // A null web module is skipped without error, yet the registry is still refreshed
            // below.
            if (wd != null) {
                wd.setActive(state);

                // Servlet flags follow the module state, with one store per servlet.
                ServletDescriptor[] sd = ServletDescriptor.findAll(webDesc);

                for (int o = 0; o < sd.length; o++) {

                    if (logger.isLogging(111)) {
                        logger.text(111, M_SWMSIW, "Change state of portlet {0} to " +
                                "active = {1}", new Object[] {
                                sd[o].getObjectID(), String.valueOf(state)});
                    }

                    sd[o].setActive(state);
                    sd[o].store();
                }

                if (logger.isLogging(111)) {
                    logger.text(111, M_SWMSIW, "Store Web Module {0}, last modified {1}",
                        new Object[] {wd.getGUID(), wd.getLastModified()});
                }

                // The module row is written after its servlets and before any application is
                // changed.
                wd.store();

                // Cascades to each application with changeWebModuleState false, so the nested call
                // never comes back to this module.
                if (changePortletApplications) {
                    ApplicationDescriptor appDescriptors[] = ApplicationDescriptor.findAll(wd);

                    //updating all PortletApplicationDefinition states
                    for (int i = 0; i < appDescriptors.length; i++) {
                        this.setPortletApplicationStateInWPS(appDescriptors[i], state, false);
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            if (state) {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1,
                        new Object[] {webDesc.getGUID()}, e);
            } else {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_WEB_MODULE_DEACTIVATE_ERROR_1, new Object[] {
                                webDesc.getGUID()}, e);
            }
        } catch (DataBackendException e) {

            if (state) {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1,
                        new Object[] {webDesc.getGUID()}, e);
            } else {
                throw new DatastoreException(
                        PortletAppMgmtMessages.PAM_WEB_MODULE_DEACTIVATE_ERROR_1, new Object[] {
                                webDesc.getGUID()}, e);
            }
        }

        // Also runs when webDesc was null.
        this.deployMgrInstance.refreshRegistry();

        if (logger.isLogging(111)) {
            logger.exit(111, M_SWMSIW);
        }
    }

    /**
     * Update the WebModuleDescriptor <code>webDesc</code> for the web app with the modifications
     * made to the same web app in the specified <code>appResourceRoot</code>. This method fires
     * delete events for the portlets contained in the old WebModuleDescriptor first.
     *
     * @param appResourceRoot the path to the application resources
     */

    public WebModuleDescriptor updateWebModule(String appContextRoot, WebModuleDescriptor webDesc,
                                               String appResourceRoot, User user, ApplicationInfoCallback callback) throws AppServerAdminRightsException,
            AppServerWarDeployException, DatastoreException, WarAccessException, DebugModeException,
            InstanceException, PortletAppMgrUsageException, DeploymentMgrException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_UWM_SWSU, new Object[] {
                    webDesc != null ? webDesc.getGUID() : "", appContextRoot, appResourceRoot,
                    user == null ? "" : user.getID()});
        }

        WebModuleDescriptor newWebDesc = null;

        // A debug-mode update goes only through the DeploymentManager, with no app-server update.
        newWebDesc = updateWebModule(INSTALL_MODE_DEBUG, null, appContextRoot,
            webDesc, appResourceRoot, user, callback);

        if (logger.isLogging(111)) {
            logger.exit(111, M_UWM_SWSU, newWebDesc);
        }

        return newWebDesc;
    }

    /**
     * Update the WebModuleDescriptor <code>webDesc</code> for the web app with the modifications
     * made to the same web app in the WAR file <code>warFileStream</code>. This method fires
     * delete events for the portlets contained in the old WebModuleDescriptor first.
     */

    public WebModuleDescriptor updateWebModule(InputStream warFileStream, WebModuleDescriptor webDesc,
                                               String fileName, User user, ApplicationInfoCallback callback)
            throws AppServerAdminRightsException, PortletAppMgrUsageException, AppServerWarDeployException,
            WarAccessException, DatastoreException, DeploymentMgrException, InstanceException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_UWM_IWSU,
                new Object[] {
                        String.valueOf(warFileStream != null),
                        webDesc != null ? webDesc.getGUID() : "", fileName,
                        user == null ? "" : user.getID()});
        }

        WebModuleDescriptor newWebDesc = null;

        // fileName travels in the appResourceRoot slot and appContextRoot is null, so under remote
        // debugging these become the DeploymentManager update arguments.
        newWebDesc = updateWebModule(INSTALL_MODE_WAR, warFileStream, null, webDesc, fileName,
            user, callback);

        if (logger.isLogging(111)) {
            logger.exit(111, M_UWM_IWSU, newWebDesc);
        }

        return newWebDesc;
    }

    /**
     * Fires delete events for the old module's portlets before any update, so they are sent even
     * if the update then fails. In WAR mode outside remote debugging, the DeploymentManager update
     * is followed by an app-server update or redeploy, and exceptions from that step propagate
     * without an undo. The other branches run only the DeploymentManager update. The result is the
     * new descriptor, or null for an unknown mode.
     */
    private WebModuleDescriptor updateWebModule(int mode, InputStream parFileStream,
                                                String appContextRoot, WebModuleDescriptor webDesc, String appResourceRoot, User user,
                                                ApplicationInfoCallback callback) throws AppServerAdminRightsException, AppServerWarDeployException, WarAccessException, DatastoreException, DeploymentMgrException, InstanceException,
            PortletAppMgrUsageException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_UWM_IISWSU, new Object[] {
                    String.valueOf(mode), String.valueOf(parFileStream != null),
                    webDesc != null ? webDesc.getGUID() : "", appContextRoot, appResourceRoot,
                    user == null ? "" : user.getID()});
        }

        fireDeletePortletEvents(webDesc, user);

        WebModulInfo webModulInfo = null;

        switch (mode) {
            case INSTALL_MODE_WAR:

                if (!isRemoteDebugging) {

                    if (logger.isLogging(111)) {
                        logger.text(111, M_UWM_IISWSU, "Installation Mode from WAR file,"
                                + " webDesc, and appResourceRoot.");
                    }

                    webModulInfo = deployMgrInstance.update(parFileStream, webDesc,
                        appResourceRoot, user, callback);
                    // Uses the descriptor and WAR file name returned by the update, not the
                    // caller's webDesc.
                    this.updateWebModule(webModulInfo.getWebModuleDescriptor(),
                        webModulInfo.getWarFileName());
                } else {

                    if (logger.isLogging(111)) {
                        logger.text(111, M_UWM_IISWSU, "Installation Mode Remote "
                                + "Debugging from appContextRoot, webDesc, and appResourceRoot.");
                    }

                    // Under remote debugging the stream is ignored, and the update reads from
                    // appContextRoot and appResourceRoot only.
                    webModulInfo = deployMgrInstance.update(appContextRoot, webDesc, appResourceRoot,
                        user, callback);
                }
                break;
            case INSTALL_MODE_DEBUG:

                if (logger.isLogging(111)) {
                    logger.text(111, M_UWM_IISWSU, "Installation Mode Debug from "
                            + "appContextRoot, webDesc, and appResourceRoot.");
                }

                webModulInfo = deployMgrInstance.update(appContextRoot, webDesc, appResourceRoot,
                    user, callback);
                break;
            default:
                break;
        }

        // Null only when mode matched neither constant.
        WebModuleDescriptor newWebDesc = (webModulInfo != null)
                ? webModulInfo.getWebModuleDescriptor()
                : null;

        if (logger.isLogging(111)) {
            logger.exit(111, M_UWM_IISWSU, newWebDesc);
        }

        return newWebDesc;
    }

    /**
     * Updates the given web module in the application server, either by redeploying it or by
     * updating it.
     */

    public void updateWebModule(
            WebModuleDescriptor webDesc,
            String fileName)
            throws AppServerAdminRightsException, AppServerAdminRightsException, AppServerWarDeployException,
            WarWrapperException, DatastoreException, DescriptorNotFoundException, InstanceException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_UWM_WSS, new Object[] {
                    webDesc != null ? webDesc.getGUID() : "", fileName});
        }

        // Creating the manager here also fixes useAppServerRedeploy, which is read just below.
        if (appServerAdminManager == null) {
            appServerAdminManager = getAppServerAdminManager();
        }

        // Redeploys only when the manager was created in mode 1 with the redeploy feature on.
        // Single-server and z/OS platforms always use update.
        if (this.useAppServerRedeploy) {
            appServerAdminManager.redeploy(webDesc, fileName);
        } else {
            appServerAdminManager.update(webDesc, fileName);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_UWM_WSS);
        }
    }

    /**
     * @return the platform specific OS name the WPS is running on
     */
    public String getOSName() {
        // Delegates to the static platformInfo set by the most recent constructor call.
        return platformInfo.getOSName();
    }

    /**
     * @return the OS arch the WPS is running on
     */
    public String getOSArch() {
        // Delegates to the shared platformInfo, like the other platform getters.
        return platformInfo.getOSArch();
    }

    /**
     * @return the PlatformInfo.OS_NAME_TYPE
     */
    public int getOSNameType() {
        // The int comes straight from platformInfo and is not mapped here.
        return platformInfo.getOSNameType();
    }

    public boolean isIBMWebSphere() {
        // Delegates to the shared platformInfo.
        return platformInfo.isIBMWebSphere();
    }
}
