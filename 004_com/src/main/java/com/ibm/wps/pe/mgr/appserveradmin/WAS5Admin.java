/*
 * Deploys portlet web modules to the application server: it installs, redeploys, updates, removes,
 * starts and stops each module through an application-management helper and an admin client, and
 * commits the changes from a named configuration workspace. One shared instance comes from
 * getInstance. Each deployment operation first confirms admin rights, re-running initVars when
 * needed, then checks whether the application exists, and makes its server request while holding
 * classLockObject. Before each request a JMX notification listener is registered.
 * handleNotification, on the notification thread, records the outcome in the desired* fields and
 * state and calls onFinished, which wakes the caller blocked in waitForNotification on the lock
 * monitor.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppNotification;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminCheckException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminConfigSaveException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminListenerException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminNodeSyncDisabledException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminNodeSyncInconsistentException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminSetAttributesException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminWaitForNodeSyncException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarFileTransferException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarInstallException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarRemoveException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStartException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStopException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarUpdateException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.InitException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.pe.mgr.util.LogTimes;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.security.core.SecurityContext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Implements the AppServerAdmin interface by where the application server is WAS 5.xx
 */ 

public class WAS5Admin implements NotificationListener, AppServerAdminManager, EventNotification {
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The module to server mapping key of the web module.
     */
    private String moduleToserver = null;

    /**
     * The deployment target
     */
    private String target = null;



    /**
     * The associated context
     */
    private String context = null;

    /**
     * The Admin Client
     */
    private AdminClient adminClient = null;

    /**
     * The application manager object.
     */
    private ObjectName on = null;

    /**
     * Pattern for Application MBeans. addNotificationListener_Application uses it as the listener
     * target, and handleNotification removes the extended listener from it when a running or
     * stopped event arrives.
     */
    private ObjectName obj = null;

    /**
     * The WAS 5 Admin Service Helper.
     */
    private WAS5AdminServiceHelper adminServiceHelper = null;

    /**
     * The WAS 5 application manager helper.
     */
    private WAS5AppMgmtHelper appMgmtHelper = null;

    /**
     * The session for the config service.
     */
    private Session session = null;


    /**
     * Config service bound to adminClient. saveConfig and discardConfig commit or drop the edits
     * made under session, and setAttributes receives it in its properties.
     */
    private ConfigService configService = null;

    private String processType = null;

    /**
     * Monitor for one waitForNotification call. It is set when a listener is registered and stays
     * non-null until the wait ends. onFinished notifies it and clears it, so a completion event with
     * no pending wait does nothing but log.
     */
    private Object lock = null;

    /**
     * Read from the security context in initVars and passed to getAdminClient when the client is
     * created.
     */
    private boolean isSecurityEnabled = false;

    /**
     * True once checkAdminRights has succeeded. While it is false, the next checkAdminRights
     * re-runs initVars before checking, and any rights or init failure sets it back to false.
     */
    private boolean hasCredentials = false;

    /**
     * Set to true when a listener is registered and cleared only by onFinished. waitForNotification
     * returns its negation, so true after the wait means no completion event arrived in time.
     */
    private boolean hasTimedOut = false;

    /**
     * Monitor shared by start, stop, install, remove and redeploy around the steps that change an
     * application; it stays held while each of them waits for its notification.
     */
    private String classLockObject = "class lock";
    
    

    /**
     * Task name, InstallApplication or UninstallApplication, that an AppManagement Completed event
     * must carry for handleNotification to treat it as the awaited one. It is set before the
     * listener is registered and cleared to empty on a match.
     */
    private String desiredAppMgmtNotifyType = null;
    /**
     * Expected status, set to Completed and cleared together with the type; handleNotification
     * tests the status against its own literals instead.
     */
    private String desiredAppMgmtNotifyStatus = null;
    /**
     * State type, j2ee.state.running or j2ee.state.stopped, that start or stop waits for.
     * handleNotification compares each running or stopped event against it and clears it before
     * calling onFinished.
     */
    private String desiredAppNotifyStatus = null;

    /**
     * Last state seen in an Application event, shared by all modules: 0 stopped (also the initial
     * value), 1 running, 2 starting, 3 stopping, -1 after a listener error. queryState returns it
     * unchanged.
     */
    private int state = 0;

    /**
     * Node list, filled in initVars only when the server is managed. start checks their sync mode
     * and puts them in the arguments of its sync exceptions.
     */
    private List nodes = null;

    /**
     * Replaced at construction by the names from getInstalledApps. install appends the display
     * name and remove deletes its first match.
     */
    private ArrayList installedApps = new ArrayList(50);

    /**
     * The single shared instance, created lazily by getInstance and reset to null when
     * construction fails, so a later call tries again.
     */
    private static WAS5Admin was5Admin = null;
    
    private WrapWarFile wrapper;
    
    /**
     * Portal home path. The constructor appends / when it ends in neither / nor \, so appending
     * installedApps yields a subpath such as /portal/installedApps from /portal.
     */
    private  static String WPS_HOME	 = Deployment.getPortalHomePath(); 


	/**
	 * Seconds to wait for install, uninstall and redeploy events; waitForNotification multiplies
	 * the value by 1000 to get milliseconds.
	 */
	private static final int NOTIFICATION_TIMEOUT_APP = Deployment.getNotificationTimeout();


	/**
	 * start and stop wait half as long, by integer division: a timeout of 45 gives 22 seconds.
	 */
	private static final int NOTIFICATION_TIMEOUT_ACT = NOTIFICATION_TIMEOUT_APP / 2;

	/**
	 * Starting weight, classloader mode and policy and the reload flag are passed to setAttributes
	 * after a successful install or redeploy.
	 */
	private static final int STARTING_WEIGHT = Deployment.getPortletAppStartingWeight();


	private static final String CLASSLOADER_MODE = Deployment.getPortletAppClassloaderMode();

	private static final String CLASSLOADER_POLICY = Deployment.getPortletAppClassloaderPolicy();

	private static final int ENABLE_RELOAD = Deployment.enableReloading();


	/**
	 * Prefix of the workspace names built by getUniqueWorkspace.
	 */
	private static final String WORKSPACE_PREFIX = "wps_";


    private Boolean cellMgr = null;

	/**
	 * Set from the admin service helper in initVars. When true, the node list is loaded and start
	 * refuses to run until all nodes are synchronized.
	 */
	private boolean isManaged = false;

	/**
	 * Set in initVars before the node list is read, because getNodeList takes it as an argument.
	 */
	private boolean isCluster = false;

	/**
	 * Outcome flag for AppManagement tasks. It is set true before a request, set false by
	 * handleNotification on a Failed event, and set back to true on the awaited Completed event.
	 * Callers read it after waitForNotification returns.
	 */
	private boolean desiredState = true;

    private static boolean debug = false;


	/**
	 * When true, getInstalledApps returns an empty list without reading the datastore.
	 */
	private static boolean mock = Deployment.isMocking();


    /*
     * Constants.
     */

    private static final String DISPLAY_NAME_SUFFIX = "_PA";

    /**
     * Method names used as trace and timing labels.
     */
    private static final String M_W5A = "WAS5Admin";
	private static final String M_GI = "getInstance";

    private static final String M_IV = "initVars";

    private static final String M_ANLAM = "addNotificationListener_AppManagement";
    private static final String M_ANLA = "addNotificationListener_Application";


    private static final String M_START = "start";
    private static final String M_STOP = "stop";
    private static final String M_C = "check";
    private static final String M_I = "install";

    private static final String M_R_WS = "remove";

    private static final String M_R_WSS = "redeploy";

    private static final String M_U = "update";
    private static final String M_QS = "queryState";
    private static final String M_GIA = "getInstalledApps";
    private static final String M_WFT = "waitForTimeout";
    private static final String M_WFN = "waitForNotification";
    private static final String M_HN = "handleNotification";
    private static final String M_DC = "discardConfig";
    private static final String M_IW = "initWorkspace";
    private static final String M_GS = "getSession";
    private static final String M_GUW = "getUniqueWorkspace";
    private static final String M_SC = "saveConfig";
    private static final String M_OF = "onFinished";
    private static final String M_CAR = "checkAdminRights";
    /**
     * Labels passed to onFinished; they appear only in its trace and timing output.
     */
    private static final String INST_OK = "Install OK";
    private static final String INST_FAIL = "Install failed";
    private static final String UNINST_OK = "Uninstall OK";
    private static final String UNINST_FAIL = "Uninstall failed";
    private static final String APP_STOPPED = "Application stopped";
    private static final String APP_RUNNIG = "Application started";

    /**
     * Name of the current configuration workspace, shared by all calls. initVars and initWorkspace
     * replace it with a new name, and each operation passes it to the helper calls and to
     * checkAdminRights.
     */
    private static String workspace = null;

    
    /*
     * Tracing and logging.
     */



    private static final Logger logger = LogManager.getLogManager().
            getLogger(WAS5Admin.wasAdminClass == null ?
                              WAS5Admin.wasAdminClass = classForName("com.ibm.wps.pe.mgr.appserveradmin.WAS5Admin") :
                              WAS5Admin.wasAdminClass);

    /**
     * Class used for the logger lookup. It has no initializer, so the value assigned while the
     * logger field above is initialized is kept.
     */
    static Class wasAdminClass;
	private int save;

	private boolean install;
    
    /*
     * ======================================================================
     * Constructors
     * ======================================================================
     */    
        
    private WAS5Admin (String wpsContext) throws AppServerAdminRightsException, InstanceException {

        final String M_PREFIX = "constructor";
		if (logger.isLogging(111)) {
			logger.entry(111, M_W5A, 
				new Object[] {wpsContext,
				WPS_HOME, new Integer(NOTIFICATION_TIMEOUT_APP),
				new Integer(NOTIFICATION_TIMEOUT_ACT),
				new Integer(STARTING_WEIGHT),
				new Integer(ENABLE_RELOAD),
				WORKSPACE_PREFIX});
		}
		
        context = wpsContext;

		// Adds the trailing separator to the static home path, so that later concatenations with
		// installedApps form a proper subpath.
		if (!WPS_HOME.endsWith("/") && !WPS_HOME.endsWith("\\")) {
			WPS_HOME = new StringBuffer().append(WPS_HOME).append("/").toString();
		}
        
        if (logger.isLogging(111)) {
			logger.text(111, M_W5A, "WPS_HOME: {0}", new Object[] {WPS_HOME});
		}

        try {
            // Installed names are loaded before initVars. A datastore failure and an init failure
            // both surface as InstanceException, while a rights failure passes through unchanged.
            installedApps = getInstalledApps();
            initVars();
        } catch (InitException e) {
            logger.message(100, M_PREFIX, AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
                           new Object[] { wpsContext });


            throw new InstanceException(AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
                                        new Object[] { wpsContext }, e);
        } catch (DatastoreException e) {
            logger.message(100, M_PREFIX, AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
                           new Object[] { wpsContext });


            throw new InstanceException(AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
                                        new Object[] { wpsContext }, e);
        }
    }



    /*
     * ======================================================================
     * Functional methods
     * ======================================================================
     */
    
    protected static synchronized WAS5Admin getInstance(String wpsContext)
            throws AppServerAdminRightsException, InstanceException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_GI, wpsContext, String.valueOf(was5Admin != null));
		}
        try {
            // The instance is built only on the first call; later calls ignore wpsContext and
            // return the existing one. Any failure clears the field so the next call tries again,
            // and unexpected throwables are wrapped in InstanceException.
            if (was5Admin == null)
                was5Admin = new WAS5Admin(wpsContext);
        } catch (AppServerAdminRightsException e) {
            was5Admin = null;
            throw e;
        } catch (InstanceException e) {
            was5Admin = null;
            throw e;
        } catch (Throwable e) {
            was5Admin = null;
            logger.message(100, M_GI, AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
                                new Object[] { wpsContext });
            throw new InstanceException(AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
                                        new Object[] { wpsContext }, e);
        }
		if (logger.isLogging(111)) {
			logger.exit(111, M_GI);
		}
        return was5Admin;
    }
    
    /**
	 * Initializes the admin client, the helpers, the config session and the deployment target.
	 */
	private synchronized void initVars() throws AppServerAdminRightsException, InitException {

        save = 0;
		install = true;


        long st = 0;

        if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_IV);
        }




        // A fresh helper and a new workspace name are made on every run. Re-running initVars from
        // checkAdminRights therefore also starts a new configuration workspace and session.
        adminServiceHelper = new WAS5AdminServiceHelper();
        workspace = getUniqueWorkspace();

		if (logger.isLogging(111)) {
			logger.entry(111, M_IV, new Object[] {adminServiceHelper.toString()});
		}

		isManaged = adminServiceHelper.isManaged();

        isSecurityEnabled = SecurityContext.isSecurityEnabled();

        Throwable exception = null;

		try {

            if (logger.isLogging(111)) {
                logger.text(111, M_IV, "isManaged = " + isManaged);
                logger.text(111, M_IV, "isCluster = " + isCluster);
                logger.text(111, M_IV, "security enabled = " + isSecurityEnabled);
            }

			if (logger.isLogging(111)) {
				logger.text(111, M_IV, "Get adminClient.");
			}

			// A null client ends initialization. The InitException thrown here is caught by the
			// Throwable clause below and rewrapped with the general init message.
			adminClient = adminServiceHelper.getAdminClient(isSecurityEnabled);
            if (adminClient == null) {
                logger.message(100, M_IV, AppServerAdminMessages.ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0, new Object[0]);
				throw new InitException(AppServerAdminMessages.ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0, new Object[0]);
			}

			
			// get the MBean for application management

			if (logger.isLogging(111)) {
				logger.text(111, M_IV, "Get application management helper.");
			}
			appMgmtHelper = new WAS5AppMgmtHelper(adminClient);
			


			if (logger.isLogging(111)) {
				logger.text(111, M_IV, "Get ConfigServiceProxy.");
			}
			// The config service and the session must exist before the node list is read, because
			// getNodeList takes both.
			configService = new ConfigServiceProxy(adminClient);
			
			session = getSession(workspace);
			


			// this must be done prior to getting the nodes as the node list depends on isCluster
			isCluster = adminServiceHelper.isCluster(adminClient);
            target =  adminServiceHelper.getAppMgmtTarget();


            // Nodes are looked up only for a managed server; otherwise the list keeps its earlier
            // value, which is null on the first run.
            if (isManaged)
                nodes = appMgmtHelper.getNodeList(configService, session, isCluster, adminServiceHelper);
			
			// set the portal virtual host on the application management helper
			appMgmtHelper.setPortalVirtualHost(appMgmtHelper.getPortalVirtualHostName(workspace, target));
		} catch (ConnectorException e) {
            exception = e;
		} catch (InstanceNotFoundException e) {
            exception = e;
		} catch(Throwable e) {
		    e.printStackTrace(System.err);
			exception = e;
		}
		finally {
            if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_IV, st);
            }

            // Every failure is reported as one InitException from the finally block, after the
            // timing has been logged.
            if (exception != null) {
                logger.message(100, M_IV, AppServerAdminMessages.ASADMIN_INIT_VARS_ERROR_0, new Object[0]);
                throw new InitException(AppServerAdminMessages.ASADMIN_INIT_VARS_ERROR_0, new Object[0], exception);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_IV);
		}
	}

	private synchronized void addNotificationListener_AppManagement(AdminClient adminClient, String appName) throws AppServerAdminListenerException {

        final String M_PREFIX = M_ANLAM;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, adminClient, appName);
		}

        long st = 0;

		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_ANLAM);
		}

        Throwable exception = null;
        try {

    		// The wildcard pattern is replaced by the first matching MBean name, and only that
    		// MBean receives the listener.
    		on = new ObjectName("WebSphere:type=AppManagement,*");
			if (logger.isLogging(111)) {
				logger.text(111, M_PREFIX,
					"Getting AppManagement MBean. Object name: {0}", new Object[] {on});
			}

    		//setup notification listener		
            Iterator it = adminClient.queryNames(on, null).iterator();
            // Cleared first, so an empty query leaves on null and raises the no-MBean error. That
            // exception is itself caught by the Throwable clause below and rewrapped with the
            // general listener message.
            on = null;
		    if(it.hasNext()) {
            	on = (ObjectName)it.next();
				if (logger.isLogging(111)) {
					logger.text(111, M_PREFIX, "Next object name: {0}", new Object[] {on});
				}
            }

            if (on == null) {
                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1, new Object[] { appName });
                throw new AppServerAdminListenerException(AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1,
                                                          new Object[] { appName });
            }
	      
            NotificationFilterSupport myFilter = new NotificationFilterSupport();
            // Only AppManagement task events reach handleNotification, which reads their
            // AppNotification user data.
            myFilter.enableType("websphere.admin.appmgmt");
          
			if (logger.isLogging(111)) {
				logger.text(111, M_PREFIX, "Adding notification listener for AppManagement events. Filter: {0}", new Object[] { myFilter });
			}
	        // A fresh monitor and a set timed-out flag are put in place before registration. An
	        // event that arrives at once then already finds a monitor to notify and can clear the
	        // flag, and waitForNotification sees that outcome even if it starts late.
	        lock = new Object();
	        hasTimedOut = true;
	        // The application name is the handback, which handleNotification includes in its log
	        // messages.
	        adminClient.addNotificationListener(on,
											    this,
											    myFilter,
											    appName);

			if (logger.isLogging(111)) {
				logger.exit(111, M_PREFIX);
			}

		} catch (MalformedObjectNameException e) {
            exception = e;
		} catch (ConnectorException e) {
            exception = e;
		} catch (InstanceNotFoundException e) {
            exception = e;
		} catch(Throwable e) {
		    e.printStackTrace(System.err);
			exception = e;
		}
		finally {
            if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_ANLAM, st);
            }

            if (exception != null) {
                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1, new Object[] { appName });
                throw new AppServerAdminListenerException(AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1,
                                                          new Object[] { appName }, exception);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_PREFIX);
		}
	}

	private synchronized void addNotificationListener_Application(AdminClient adminClient, ArrayList installedApps)
        throws AppServerAdminListenerException {

        final String M_PREFIX = M_ANLA;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, adminClient, installedApps);
		}

        long st = 0;

		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_ANLA);
		}


        try {

    		// The pattern itself, not a queried name, is the listener target. The query only feeds
    		// the trace.
    		obj = new ObjectName("WebSphere:type=Application,*");
			if (logger.isLogging(111)) {
				logger.text(111, M_PREFIX,
					"Getting Application Management MBean. Object name: {0}", new Object[] {obj});
			}
    		//setup notification listener		
            Iterator it = adminClient.queryNames(obj, null).iterator();
		    if(it.hasNext() && logger.isLogging(111)) {

				logger.text(111, M_PREFIX, "Next object name: {0}", new Object[] {obj});
            }

            if (obj == null) {
                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0, new Object[0]);

                throw new AppServerAdminListenerException(AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0, new Object[0]);
            }
			
			NotificationFilterSupport myFilter = new NotificationFilterSupport();
			// Only these four state transitions are passed on; handleNotification maps each one to
			// a state value.
			myFilter.enableType("j2ee.state.starting");
			myFilter.enableType("j2ee.state.running");
			myFilter.enableType("j2ee.state.stopping");
			myFilter.enableType("j2ee.state.stopped");
			
			if (logger.isLogging(111)) {
				logger.text(111, M_PREFIX, "Adding notification listener extended for Application events. Filter: {0}", new Object[] { myFilter.getEnabledTypes() });
			}

			// As for AppManagement events, the monitor and the flag are reset before registration
			// so that an early event is not lost.
			lock = new Object();
			hasTimedOut = true;
			// The handback is the list holding the display name.
			adminClient.addNotificationListenerExtended(obj, this, myFilter, installedApps);

			if (logger.isLogging(111)) {
				logger.exit(111, M_PREFIX);
			}

		} catch (MalformedObjectNameException e) {
            logger.message(100, M_PREFIX,
                           AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1, new Object[] { installedApps });
            throw new AppServerAdminListenerException(AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1,
                                                      new Object[] { installedApps }, e);
		} catch (ConnectorException e) {

            logger.message(100, M_PREFIX,
                           AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1, new Object[] { installedApps });
            throw new AppServerAdminListenerException(AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1,
                                                      new Object[] { installedApps }, e);
		} finally {
            if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_ANLA, st);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_PREFIX);
		}
	}
    
	public synchronized void start(WebModuleDescriptor webDesc) throws AppServerAdminRightsException, AppServerWarStartException, AppServerAdminRecoverableException {

        final String M_PREFIX = M_START;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, webDesc.getGUID());
		}

        long st = 0;


        String displayName = webDesc.getWASDisplayName();


        if (LogTimes.isLogging()) {

            st = LogTimes.logStartTime(new StringBuffer().append(M_START).append("(")
                    .append(displayName).append(")").toString());
        }

		// The rights check sits outside the try, so a rights failure reaches the caller unwrapped.
		checkAdminRights(workspace);

        Throwable exception = null;

        try {
            // Only an installed application that is not yet running is started. A missing one is
            // logged as a warning, and one that is already running is left alone.
            if (check(displayName)) {
                if (!appMgmtHelper.isApplicationStarted(displayName, adminClient)) {

                    synchronized(classLockObject) {

                        if (logger.isLogging(111)) {
                            logger.text(111, M_PREFIX, "Check of {0} successful.", new Object[] {displayName});
                        }

                        if(isManaged) {
                            // On a managed server the start is refused until all nodes are
                            // synchronized. The helper's flags select the exception: auto sync
                            // disabled, sync inconsistent, or otherwise a plain wait-for-sync.
                            boolean nodesSynchronized = appMgmtHelper.checkNodeSyncMode(nodes, adminClient);
                            if (logger.isLogging(111)) {
                                logger.text(111, M_PREFIX, "All nodes synchronized: {0}", new Object[] {new Boolean(nodesSynchronized)});
                            }
                            if(!nodesSynchronized) {
                                if(appMgmtHelper.getAutoSyncDisabled())
                                    throw new AppServerAdminNodeSyncDisabledException(AppServerAdminMessages.ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2, new Object[] {nodes, displayName});
                                else
                                    if(appMgmtHelper.getAutoSyncInconsistent())
                                    throw new AppServerAdminNodeSyncInconsistentException(AppServerAdminMessages.ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1, new Object[] {displayName});
                                    else
                                        throw new AppServerAdminWaitForNodeSyncException(AppServerAdminMessages.ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2, new Object[] {nodes, displayName});
                                
                            }
                            if (logger.isLogging(111)) {
                                logger.text(111, M_PREFIX, "All nodes synchronized. Starting the web module ... ");
                            }

                        }

						StringBuffer mod = new StringBuffer();

						// The module name is the display name up to _PA, followed by .war:
						// Foo_PA_7 gives Foo.war. When _PA is missing or at position 0, only .war
						// remains.
						int j = displayName.indexOf(DISPLAY_NAME_SUFFIX);
						if(j>0)
							mod.append(displayName.substring(0, j));

						mod.append(".war");

						if (logger.isLogging(111)) {
							logger.text(111, M_PREFIX,
									"Modified display name: {0}", new Object[] {mod});
						}


						// The key is the war name plus +WEB-INF/web.xml. Foo_PA_7 maps
						// Foo.war+WEB-INF/web.xml to the deployment target.
						moduleToserver = mod.append("+WEB-INF/web.xml").toString();

						Hashtable module2server = new Hashtable();
						module2server.put(moduleToserver, target);


    
                        if (logger.isLogging(111)) {
                            logger.text(111, M_PREFIX, "Installed Applications: {0}", new Object[] { installedApps });
                        }

						ArrayList myInstalledApps = new ArrayList(1);
                        
                        if (logger.isLogging(111)) {
                            logger.text(111, M_PREFIX, "My installed Applications: {0}", new Object[] { myInstalledApps });
                        }
    
                        // The awaited state is set before registration, so handleNotification can
                        // match the running event even if it arrives at once.
                        desiredAppNotifyStatus = "j2ee.state.running";

                        ArrayList mal = new ArrayList(1);
                        mal.add(displayName);

                        // The handback list holds just this display name.
                        addNotificationListener_Application(adminClient, mal);

    
						Hashtable props = new Hashtable();
                        props.put("app.client.locale", Locale.getDefault());
                        props.put("moduleToServer", module2server);
                        props.put("preCompileJSPs", Boolean.FALSE);
						props.put("installed.ear.destination", new StringBuffer().append(WPS_HOME).append("installedApps").toString());

						if (logger.isLogging(111)) {
							logger.text(111, M_PREFIX,
									"Starting application {0} (properties: {1}).", new Object[] {displayName, props});
						}
						// The start request is sent only after the listener is registered, so the
						// running event cannot arrive unobserved.
						appMgmtHelper.startApplication(displayName, props, workspace);
        
                        // Waits NOTIFICATION_TIMEOUT_ACT seconds. A timeout is only logged as a
                        // warning, and the method then returns normally.
                        if (waitForNotification(NOTIFICATION_TIMEOUT_ACT, displayName)) {

                            if (logger.isLogging(111)) {
                                logger.text(111, M_PREFIX, "Application {0} started.", new Object[] { displayName });
                            }
						} else {
                            logger.message(101, M_PREFIX,
                                           AppServerAdminMessages.ASADMIN_WEB_MODULE_START_ERROR_2, new Object[] {webDesc.getGUID(), displayName });
                    	}
					} // synchronized
                } else { // app already started
                    if(logger.isLogging(111)) {
                        logger.text(111, M_PREFIX, "The application {0} is already started.", new Object[] {displayName});
					}
				}
			} else {
                logger.message(101, M_PREFIX,
                            AppServerAdminMessages.ASADMIN_WEB_MODULE_START_NO_APP_WARNING_2, new Object[] { webDesc.getGUID(), displayName });
			}
		}

        catch (AdminException e) {
            exception = e;
        }
        catch (AppServerAdminListenerException e) {
            exception = e;
        }
        catch (AppServerAdminCheckException e) {
            exception = e;
        }
        catch (MalformedObjectNameException e) {
            exception = e;
        }
        catch (ConnectorException e) {
            exception = e;
        }
        catch (InstanceNotFoundException e) {
            exception = e;
        }
        catch (MBeanException e) {
            exception = e;
        }
        catch (ReflectionException e) {
            exception = e;
        }
		catch(AppServerAdminRecoverableException e) {
			// Recoverable exceptions are rethrown as they are, not wrapped in
			// AppServerWarStartException.
			throw e;
		}

		catch(Throwable e) {
		   e.printStackTrace(System.err);
			exception = e;
		}
		finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(new StringBuffer().append(M_START).append("(")
                        .append(displayName).append(")").toString(), st);
            }

            // All other failures are wrapped once in AppServerWarStartException after the timing
            // has been logged.
            if (exception != null) {
                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_WEB_MODULE_START_ERROR_2, new Object[] { webDesc, displayName });
                throw new AppServerWarStartException(AppServerAdminMessages.ASADMIN_WEB_MODULE_START_ERROR_2,
                                                     new Object[] { webDesc.getGUID(), displayName }, exception);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_PREFIX);
		}
	}
    
	public synchronized void stop(WebModuleDescriptor webDesc) throws AppServerAdminRightsException, AppServerWarStopException {

        final String M_PREFIX = M_STOP;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, webDesc.getGUID());
		}

        long st = 0;


        String displayName = webDesc.getWASDisplayName();


        if (LogTimes.isLogging()) {

            st = LogTimes.logStartTime(new StringBuffer().append(M_STOP).append("(")
                    .append(displayName).append(")").toString());
        }

		checkAdminRights(workspace);

        Throwable exception = null;

        try {
            if (check(displayName)) {
                // Only an installed application that is not already stopped is stopped. A missing
                // application gives a warning.
                if (!appMgmtHelper.isApplicationStopped(displayName, adminClient)) {

                    synchronized(classLockObject) {

						StringBuffer mod = new StringBuffer();

						// Same module key as in start: Bar_PA_3 gives Bar.war+WEB-INF/web.xml.
						int j = displayName.indexOf(DISPLAY_NAME_SUFFIX);
						if(j>0)
							mod.append(displayName.substring(0, j));

						mod.append(".war");

						if (logger.isLogging(111)) {
							logger.text(111, M_PREFIX,
									"Modified display name: {0}", new Object[] {mod});
						}


						moduleToserver = mod.append("+WEB-INF/web.xml").toString();

						Hashtable module2server = new Hashtable();
						module2server.put(moduleToserver, target);


                        // The awaited state is set, and the listener registered, before the stop
                        // request goes out.
                        desiredAppNotifyStatus = "j2ee.state.stopped";

                        ArrayList mal = new ArrayList(1);
                        mal.add(displayName);

                        addNotificationListener_Application(adminClient, mal);

						Hashtable props = new Hashtable();
                        props.put("app.client.locale", Locale.getDefault());
                        props.put("moduleToServer", module2server);
                        props.put("preCompileJSPs", Boolean.FALSE);
						props.put("installed.ear.destination", new StringBuffer().append(WPS_HOME).append("installedApps").toString());

						if (logger.isLogging(111)) {
							logger.text(111, M_PREFIX,
									"Stopping application {0} (properties: {1}).", new Object[] {displayName, props});
						}
						appMgmtHelper.stopApplication(displayName, props, workspace);

                        // A timeout is only logged as a warning.
                        if (waitForNotification(NOTIFICATION_TIMEOUT_ACT, displayName)) {

                            if (logger.isLogging(111)) {
                                logger.text(111, M_PREFIX, "Application {0} stopped.", new Object[] { displayName });
                            }
						} else {
                            logger.message(101, M_PREFIX,
                                           AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_ERROR_2, new Object[] {webDesc.getGUID(), displayName });
						}
					} // synchronized
				} else { // app already stopped
                    if(logger.isLogging(111)) {
                        logger.text(111, M_PREFIX, "The application {0} is already stopped.", new Object[] {displayName});
					}
				}
			} else {
                logger.message(101, M_PREFIX,
                            AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_2, new Object[] { webDesc.getGUID(), displayName });
			}
		}

        catch (AdminException e) {
            exception = e;
        }
        catch (AppServerAdminListenerException e) {
            exception = e;
        }
        catch (AppServerAdminCheckException e) {
            exception = e;
        }

		catch(Throwable e) {
		   e.printStackTrace(System.err);
			exception = e;
		}
		finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(new StringBuffer().append(M_STOP).append("(")
                        .append(displayName).append(")").toString(), st);
            }

            // Every failure, including listener and check errors, becomes
            // AppServerWarStopException. redeploy catches exactly this type so that it can
            // continue.
            if (exception != null) {
                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_ERROR_2, new Object[] { webDesc, displayName });
                throw new AppServerWarStopException(AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_ERROR_2,
                                                     new Object[] { webDesc.getGUID(), displayName }, exception);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_PREFIX);
		}
	}

	private synchronized boolean check(String displayName) throws AppServerAdminCheckException {

        final String M_PREFIX = M_C;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, displayName);
		}

        long st = 0;

        if (LogTimes.isLogging()) {

            st = LogTimes.logStartTime(new StringBuffer().append(M_C).append("(")
                    .append(displayName).append(")").toString());
        }

		boolean installed = false;

		// Only the locale is passed; the lookup runs in the current workspace.
		Hashtable props = new Hashtable();
		props.put("app.client.locale", Locale.getDefault());

        try {
			installed = appMgmtHelper.checkIfAppExists(displayName, props, workspace);
		} catch (AdminException e) {
            logger.message(100, M_PREFIX,
                           AppServerAdminMessages.ASADMIN_CHECK_APP_EXISTS_ERROR_1, new Object[] { displayName });
            // Lookup errors become AppServerAdminCheckException. The finally block logs the
            // result, which is false when the lookup failed.
            throw new AppServerAdminCheckException(AppServerAdminMessages.ASADMIN_CHECK_APP_EXISTS_ERROR_1,
                                                   new Object[] { displayName }, e);
		} finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(new StringBuffer().append(M_C).append("(")
                    .append(displayName).append(") = ").append(installed).toString(), st);
            }

            if (logger.isLogging(111)) {
                logger.exit(111, M_PREFIX, installed);
            }
        }

		return installed;
	}

	public synchronized void install(WebModuleDescriptor webDesc, String fileName, String options) throws AppServerAdminRightsException, AppServerWarInstallException, WarWrapperException {



        final String M_PREFIX = M_I;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, new Object[] {webDesc.getGUID(), fileName, options});
		}

        long st = 0;

        String displayName = webDesc.getWASDisplayName();



        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_I).append("(")
                    .append(fileName).append(", ")
                    .append(displayName).append(")").toString());
        }

		checkAdminRights(workspace);

        Throwable exception = null;
        boolean appExisted = false;

        try {
            // A new application is installed here. An existing one is logged as an error and
            // handed to redeploy, which installs when its own check finds nothing, so each method
            // defers to the other.
            if (!check(displayName)) {

                synchronized(classLockObject) {

                    if (logger.isLogging(111)) {
                        logger.text(111, M_PREFIX, "Application {0} not installed.", new Object[] {displayName});
                    }

					StringBuffer mod = new StringBuffer();

					// The key uses the WAR file's base name: /tmp/foo.war and C:\tmp\foo.war both
					// give foo.war+WEB-INF/web.xml. With no separator, i is -1 and the whole name
					// is kept.
					int i = fileName.lastIndexOf("/");
					if(i < 0)
						i = fileName.lastIndexOf("\\");

					for(int k=i+1; k< fileName.length(); k++)
						mod.append(fileName.charAt(k));

					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX,
								"Modified file name: {0}", new Object[] {mod});
					}

					mod.append("+WEB-INF/web.xml");

					moduleToserver = mod.toString();

					Hashtable module2server = new Hashtable();
					module2server.put(moduleToserver, target);

					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX, "Module2Server table: {0}", new Object[] {module2server.toString()});
					}

					wrapper = new WrapWarFile();
                    
                    // The WAR is wrapped into an EAR with the module's context root and copied to
                    // the server; installApplication receives the returned server-side path.
                    String ear = WrapWarFile.wrap(fileName, webDesc.getContextRoot());
                    ear = adminServiceHelper.copyToServer(adminClient, ear);
					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX, "Wrapped WAR file: {0}", new Object[] {ear});
                    }

                    // The expected task and a fresh success flag are set before the listener goes
                    // up, since handleNotification compares against them.
                    desiredAppMgmtNotifyType = "InstallApplication";
                    desiredAppMgmtNotifyStatus = "Completed";
                    desiredState = true;

                    addNotificationListener_AppManagement(adminClient, displayName);

					Hashtable props = new Hashtable();
                    props.put("app.client.locale", Locale.getDefault());
					props.put("moduleToServer", module2server);
                    props.put("preCompileJSPs", Boolean.FALSE);
					props.put("installed.ear.destination", new StringBuffer().append(WPS_HOME).append("installedApps").toString());
					props.put("classLoaderPolicy", "0");
					props.put("classLoadingMode", "1");
					props.put("DeleteSourceEar", Boolean.FALSE);
					props.put("preCompileJSPs", Boolean.FALSE);


					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX,
								"Installing application {0} (properties: {1}).", new Object[] {displayName, props});
					}
					// The install request goes out only after the listener is in place.
					appMgmtHelper.installApplication(ear, displayName, props, workspace);


					// Waits NOTIFICATION_TIMEOUT_APP seconds. handleNotification removes the
					// AppManagement listener only on a final event, so after a timeout it is
					// removed here.
					boolean notified = waitForNotification(NOTIFICATION_TIMEOUT_APP, displayName);
					if (!notified)
						removeAppMgmtListener();
					// There are three outcomes. Completed sets the attributes, then saves. A
					// Failed event (desiredState false) throws, which triggers the rollback below.
					// A timeout skips setAttributes but still saves and records the application.
					if (notified && desiredState) {

							Properties properties = new Properties();
							properties.put("configService", configService);
							properties.put("session", session);
							properties.put("displayName", displayName);
							properties.put("weight", new Integer(STARTING_WEIGHT));
							properties.put("clMode", CLASSLOADER_MODE);
							properties.put("clPolicy", CLASSLOADER_POLICY);
							properties.put("reload", new Integer(ENABLE_RELOAD));
							properties.put("props", props);
        
							// The attributes are applied in the same workspace and session, so the
							// saveConfig that follows commits them together with the install.
							appMgmtHelper.setAttributes(properties, workspace);
                    } else if(!desiredState) {
                            throw new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_INSTALL_FAILED_ERROR_1,
                                                     new Object[] {fileName});
                    }

					saveConfig(session);
					// The in-memory list is updated only after the save has succeeded.
					installedApps.add(displayName);

					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX, "Application {0} installed.", new Object[] { displayName });
					}
				} // synchronized
			} else {
                
                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4, new Object[] { webDesc.getGUID(), fileName, displayName, options });
                appExisted = true;
                // appExisted keeps the rollback from removing the earlier installation if redeploy
                // fails. redeploy runs while this thread still holds this object's monitor.
                redeploy(webDesc, fileName);
			}

        } catch (AdminException e) {
            // AdminException is wrapped here already, so the rollback below wraps it a second
            // time.
            exception = new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_ERROR_4,
                                                         new Object[] { webDesc.getGUID(), fileName, displayName, options}, e);
        } catch (AppServerAdminListenerException e) {
            exception = e;
        } catch (AppServerAdminCheckException e) {
            exception = e;
        } catch (AppServerAdminConfigSaveException e) {
            exception = e;
        } catch (AppServerAdminSetAttributesException e) {
            exception = e;

        } catch (AppServerWarFileTransferException e) {
            exception = e;
        }

        catch (Throwable e) {
            e.printStackTrace(System.err);
            exception = e;

        }
		finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(new StringBuffer().append(M_I).append("(")
                        .append(fileName).append(", ")
                        .append(displayName).append(")").toString(), st);

            }

            // Rollback: drop unsaved edits, move to a new workspace so later calls start clean,
            // then, unless the application existed before, try to uninstall whatever reached the
            // server. Cleanup errors are printed and ignored so the original failure is the one
            // reported.
            if (exception != null) {
                removeAppMgmtListener();
                discardConfig(session);
                initWorkspace();
                try {
                    if (!appExisted)
                        remove(webDesc);
                } catch (Throwable e) {
                    System.err.println("install dont't care of exception on cleanup: " + e);
                }

                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_ERROR_4, new Object[] { webDesc.getGUID(), fileName, displayName, options });

                throw new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_ERROR_4,
                                                     new Object[] { webDesc.getGUID(), fileName, displayName, options }, exception);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_PREFIX);
		}
	}

	public synchronized void remove(WebModuleDescriptor webDesc) throws AppServerAdminRightsException, AppServerWarRemoveException {

        final String M_PREFIX = M_R_WS;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, webDesc);
		}

        long st = 0;

        String displayName = webDesc.getWASDisplayName();




        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_R_WS).append("(")
                    .append(displayName).append(")").toString());
        }

		checkAdminRights(workspace);

        Throwable exception = null;

        try {
            // Only an installed application is uninstalled; otherwise a warning is logged and
            // nothing changes.
            if (check(displayName)) {

                synchronized(classLockObject) {

				    if (logger.isLogging(111)) {
		            	logger.text(111, M_PREFIX, "Application {0} is installed.", new Object[]{displayName});
				    }

					StringBuffer mod = new StringBuffer();

					// The key is built from the display name up to _PA: Foo_PA_7 gives
					// Foo.war+WEB-INF/web.xml. Without _PA, j is -1, the loop appends nothing and
					// only .war is used.
					int j = displayName.indexOf(DISPLAY_NAME_SUFFIX);
					for(int y=0; y<j; y++)
						mod.append(displayName.charAt(y));

					mod.append(".war");

					mod.append("+WEB-INF/web.xml");

					moduleToserver = mod.toString();

					Hashtable module2server = new Hashtable();
					module2server.put(moduleToserver, target);


                    // The awaited uninstall task and the success flag are set before the listener
                    // is registered.
                    desiredAppMgmtNotifyType = "UninstallApplication";
                    desiredAppMgmtNotifyStatus = "Completed";
                    desiredState = true;


                    addNotificationListener_AppManagement(adminClient, displayName);

					Hashtable props = new Hashtable();
                    props.put("app.client.locale", Locale.getDefault());
                    props.put("moduleToServer", module2server);
                    props.put("preCompileJSPs", Boolean.FALSE);
					props.put("installed.ear.destination", new StringBuffer().append(WPS_HOME).append("installedApps").toString());


					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX,
								"Removing application {0} (properties: {1}).", new Object[] {displayName, props});
					}
					// The uninstall request goes out only after the listener is in place.
					appMgmtHelper.uninstallApplication(displayName, props, workspace);

                    // Completed saves the config. A Failed event throws, and the outer handler
                    // wraps that error again in the general remove message. On a timeout nothing
                    // is saved and no error is raised.
                    if (waitForNotification(NOTIFICATION_TIMEOUT_APP, displayName) && desiredState) {
                            saveConfig(session);
					} else if(!desiredState) {

                            throw new AppServerWarRemoveException(AppServerAdminMessages.ASADMIN_UNINSTALL_FAILED_ERROR_1, new Object[] {webDesc.getFileName()});
					}

					// Every path that reaches this point drops the name from installedApps,
					// including a timeout.
					int i = installedApps.indexOf(displayName);

					if(i >= 0)
						installedApps.remove(i);

					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX, "Application {0} removed.", new Object[] { displayName });
					}
				} // synchronized
			} else {
                
                logger.message(101, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_2, new Object[] { webDesc.getGUID(), displayName });
			}

        } catch (AdminException e) {
            exception = e;
        } catch (AppServerAdminCheckException e) {
            exception = e;
        } catch (AppServerAdminListenerException e) {
            exception = e;
        } catch (AppServerAdminConfigSaveException e) {
            exception = e;
		}
		catch(Throwable e) {

		   e.printStackTrace(System.err);
			exception = e;
		}
		finally {

            if (LogTimes.isLogging()) {
                LogTimes.logDuration(new StringBuffer().append(M_R_WS).append("(")
                        .append(displayName).append(")").toString(), st);
            }

            // Failures are wrapped once in AppServerWarRemoveException. install's rollback catches
            // and ignores it.
            if (exception != null) {

                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_WEB_MODULE_REMOVE_ERROR_2, new Object[] { webDesc.getGUID(), displayName });

                throw new AppServerWarRemoveException(AppServerAdminMessages.ASADMIN_WEB_MODULE_REMOVE_ERROR_2,
                                                     new Object[] { webDesc.getGUID(), displayName }, exception);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_PREFIX);
		}
	}

	public synchronized void redeploy(WebModuleDescriptor webDesc, String fileName) throws AppServerAdminRightsException, AppServerWarUpdateException, AppServerWarInstallException, WarWrapperException {
		final String M_PREFIX = M_R_WSS;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, new Object[] {webDesc, fileName});
		}

        long st = 0;

        String displayName = webDesc.getWASDisplayName();

        
        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_R_WSS).append("(")
				.append(fileName).append(", ").append(displayName).append(")").toString());
        }

        Throwable exception = null;

		try {
            // Unlike in the other operations, the rights check sits inside the try, so a rights
            // failure also comes out as AppServerWarInstallException.
            checkAdminRights(workspace);

			if (check(displayName)) {

			    synchronized(classLockObject) {

					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX, "Application {0} is installed.", new Object[]{displayName});
					}


					try {
						// stop reports all of its own failures as AppServerWarStopException, so
						// catching only that type lets the redeploy go on. A rights failure inside
						// stop is not caught here and ends the redeploy.
						stop(webDesc);
					} catch(AppServerWarStopException e) {
		        		// a failed stop does not prevent the redeployment
					}

					StringBuffer mod = new StringBuffer();

					// The key comes from the file's base name, as in install: /tmp/foo.war gives
					// foo.war+WEB-INF/web.xml.
					int i = fileName.lastIndexOf("/");
					if(i < 0)
						i = fileName.lastIndexOf("\\");

					for(int k=i+1; k< fileName.length(); k++)
						mod.append(fileName.charAt(k));

					mod.append("+WEB-INF/web.xml");

					moduleToserver = mod.toString();

					Hashtable module2server = new Hashtable();
					module2server.put(moduleToserver, target);


					wrapper = new WrapWarFile();
                
                    // The new WAR is wrapped and copied to the server exactly as in install; the
                    // server-side path is what redeployApplication receives.
                    String ear = WrapWarFile.wrap(fileName, webDesc.getContextRoot());
					ear = adminServiceHelper.copyToServer(adminClient, ear);
					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX, "Wrapped WAR file: {0}", new Object[] {ear});
					}


                    // The redeploy is awaited as an InstallApplication task, so handleNotification
                    // matches its Completed event against that type.
                    desiredAppMgmtNotifyType = "InstallApplication";
                    desiredAppMgmtNotifyStatus = "Completed";

					addNotificationListener_AppManagement(adminClient, displayName);

					Hashtable props = new Hashtable();
                    props.put("app.client.locale", Locale.getDefault());
					props.put("moduleToServer", module2server);
                    props.put("preCompileJSPs", Boolean.FALSE);
					props.put("installed.ear.destination", new StringBuffer().append(WPS_HOME).append("installedApps").toString());
					props.put("classLoaderPolicy", "0");
					props.put("classLoadingMode", "1");
					props.put("DeleteSourceEar", Boolean.FALSE);
					props.put("preCompileJSPs", Boolean.FALSE);

					


					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX,
								"Updating application {0} from EAR {1} (properties: {2}).", new Object[] {displayName, ear, props});
					}
					// desiredState is reset after the listener is registered but before the
					// request, so a false value left by an earlier failure does not carry into
					// this result.
					desiredState = true;
					appMgmtHelper.redeployApplication(ear, displayName, props, workspace);

                    // A timeout skips setAttributes; the config is saved either way. A Failed
                    // event throws.
                    if (waitForNotification(NOTIFICATION_TIMEOUT_APP, displayName) && desiredState) {

						Properties properties = new Properties();
                    	properties.put("configService", configService);
                    	properties.put("session", session);
                    	properties.put("displayName", displayName);
                    	properties.put("weight", new Integer(STARTING_WEIGHT));
                    	properties.put("clMode", CLASSLOADER_MODE);
                    	properties.put("clPolicy", CLASSLOADER_POLICY);
                    	properties.put("reload", new Integer(ENABLE_RELOAD));
                    	properties.put("props", props);

                    	// The attributes are set in the current session and committed by the
                    	// saveConfig below.
                    	appMgmtHelper.setAttributes(properties, workspace);


                    } else if(!desiredState) {
                            throw new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_INSTALL_FAILED_ERROR_1,
                                                     new Object[] {fileName});
                    }

					saveConfig(session);

					if (logger.isLogging(111)) {
						logger.text(111, M_PREFIX, "Application {0} updated.", new Object[] { displayName });
					}
				} // synchronized
			} else {

				if (logger.isLogging(111)) {
					logger.text(111, M_PREFIX,
                                "Application {0} not installed. Install instead of update.", new Object[] {displayName});
				}

				// Not installed: install with empty options instead.
				install(webDesc, fileName, "");
			}

		}

        catch (AdminException e) {
            exception = e;

        } catch (AppServerAdminCheckException e) {
            exception = e;

        } catch (AppServerAdminListenerException e) {
            exception = e;
        } catch (AppServerAdminConfigSaveException e) {
            exception = e;
        } catch (AppServerAdminSetAttributesException e) {
            exception = e;
         }catch(AppServerWarFileTransferException e) {
			exception= e;
         } catch(Throwable e) {
		    e.printStackTrace(System.err);
			exception = e;
		}
		finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(new StringBuffer().append(M_R_WSS).append("(")
                        .append(fileName).append(", ").append(displayName).append(")").toString(), st);
            }

            // Every failure, including rights and file transfer errors, is wrapped in
            // AppServerWarInstallException with the redeploy message.
            if (exception != null) {
                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3, new Object[] { webDesc.getGUID(), fileName, displayName });
                throw new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3,
                                                       new Object[] { webDesc.getGUID(), fileName, displayName }, exception);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_PREFIX);
        }
    }

	public synchronized void update(WebModuleDescriptor webDesc, String fileName) throws AppServerAdminRightsException, AppServerWarUpdateException, AppServerWarInstallException, WarWrapperException {
        final String M_PREFIX = M_U;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, new Object[] {webDesc.getGUID(), fileName});
		}

        long st = 0;

        String displayName = webDesc.getWASDisplayName();

        
        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_U).append("(")
				.append(fileName).append(", ").append(displayName).append(")").toString());
        }

		checkAdminRights(workspace);

		try {
			// Removes first; a removal failure becomes AppServerWarUpdateException. When the
			// removal has taken effect, redeploy's check finds nothing and it installs from
			// fileName; otherwise it redeploys over the existing application.
			remove(webDesc);
		} catch(AppServerWarRemoveException e) {
	        logger.message(100, M_PREFIX,
				           AppServerAdminMessages.ASADMIN_WEB_MODULE_UPDATE_ERROR_3, new Object[] { webDesc.getGUID(), fileName, displayName });

			throw new AppServerWarUpdateException(AppServerAdminMessages.ASADMIN_WEB_MODULE_UPDATE_ERROR_3, new Object[] { webDesc.getGUID(), fileName, displayName }, e);
        }

        // redeploy's exceptions pass through unchanged, so the timing below is logged only on
        // success.
        redeploy(webDesc, fileName);

        if (LogTimes.isLogging()) {
            LogTimes.logDuration(new StringBuffer().append(M_U).append("(")
				.append(fileName).append(", ").append(displayName).append(")").toString(), st);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_PREFIX);
        }
    }

    public synchronized int queryState(WebModuleDescriptor webDesc) throws AppServerAdminRightsException {

        final String M_PREFIX = M_QS;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX, webDesc.getObjectID());

        long st = 0;

        String displayName = webDesc.getWASDisplayName();


        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_QS).append("(")
                    .append(displayName).append(")").toString());
        }

		// No server query is made. The value is whatever handleNotification last stored, it is
		// shared by all modules, and webDesc is used only for tracing.
		checkAdminRights(workspace);


        if (LogTimes.isLogging()) {
            LogTimes.logDuration(new StringBuffer().append(M_QS).append("(")
                    .append(displayName).append(")").toString(), st);
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX, state);

        return state;
    }

    private Session getSession(String workspace) {

        final String M_PREFIX = M_GS;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX);

        long st = 0;

        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_GS);
        }

		// The session ties later config service calls to this workspace name.
		Session session = new Session(workspace, true);

        if (LogTimes.isLogging()) {
            LogTimes.logDuration(M_GS, st);
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX);

		return session;
    }

    private void saveConfig(Session session) throws AppServerAdminConfigSaveException {

        final String M_PREFIX = M_SC;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX);

        long st = 0;

        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_SC);
        }

		// A missing service or session fails at once, before any save is tried.
		if (configService == null) {
			System.err.println("configService == null");
			throw new AppServerAdminConfigSaveException(AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0, new Object[0]);
		}

		if (session == null) {
			System.err.println("session == null");
			throw new AppServerAdminConfigSaveException(AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0, new Object[0]);
		}


        Throwable exception = null;

		try {
			configService.save(session, true);
		} catch (ConfigServiceException e) {
            exception = e;
        } catch (ConnectorException e) {
            exception = e;
        } finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_SC, st);
            }

            // After a failed save the pending edits are dropped and a new workspace and session
            // replace the old ones, so the next operation does not inherit them.
            if (exception != null) {
                discardConfig(session);
                initWorkspace();

                logger.message(100, M_PREFIX,
                               AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0, new Object[0]);

                throw new AppServerAdminConfigSaveException(AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0,
                                                            new Object[0], exception);
            }
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX);
    }
    
    
    private void discardConfig(Session session) {

        final String M_PREFIX = M_DC;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX);

        long st = 0;


        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_DC);
        }

		
		try {
			// Errors are only logged, so callers on cleanup paths carry on regardless.
			configService.discard(session);
		} catch (ConfigServiceException e) {
            logger.message(100, M_HN,
                           AppServerAdminMessages.ASADMIN_DISCARD_CONFIG_ERROR_0, new Object[0], e);
        }
        catch (ConnectorException e) {
            logger.message(100, M_HN,
                           AppServerAdminMessages.ASADMIN_DISCARD_CONFIG_ERROR_0, new Object[0], e);
        }

        if (LogTimes.isLogging()) {
            LogTimes.logDuration(M_DC, st);
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX);
    }

    private void initWorkspace() {

        final String M_PREFIX = M_IW;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX);

        long st = 0;

        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_IW);
        }

		// Both the static workspace name and the session field are replaced. The old workspace is
		// not discarded here; the shown callers call discardConfig first.
		workspace = getUniqueWorkspace();
		session = getSession(workspace);

        if (LogTimes.isLogging()) {
            LogTimes.logDuration(new StringBuffer().append(M_IW).append("(")
                .append(workspace).append(")").toString(), st);
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX, workspace);
    }

    private ArrayList getInstalledApps() throws DatastoreException {

        final String M_PREFIX = M_GIA;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX);

        ArrayList al = new ArrayList();
        
        // In mock mode the datastore is not read.
        if(mock) return al;

        try {
            WebModuleDescriptor[] wdList = null;
            wdList = WebModuleDescriptor.findAll();

			if (logger.isLogging(111))
            	logger.text(111, M_PREFIX, "List of Web Module descriptors: {0}", wdList);

            for(int n=0; n < wdList.length; n++) {
                WebModuleDescriptor wd = wdList[n];

				if (logger.isLogging(111))
                	logger.text(111, M_PREFIX, "Web Module: {0}", new Object[] {wd});

				// Each name is the file name without its last .war, followed by PA_ and the object
				// id: foo.war with id 42 gives fooPA_42. A .war at position 0, or no .war, keeps
				// the whole file name.
				String s = wd.getFileName();
				StringBuffer sb = new StringBuffer(s.length() + 16);

				int i = s.lastIndexOf(".war");
				if(i > 0) {
					sb.append(s.substring(0, i));
				} else {
					sb.append(s);
				}
				sb.append("PA_");
				sb.append(wd.getObjectID());

				if (logger.isLogging(111))
                	logger.text(111, M_PREFIX, "Add application {0} to installed applications.", new Object[] {sb.toString()});

                al.add(sb.toString());
            }

        } catch (DataBackendException e) {

            // Datastore errors become DatastoreException, which the constructor turns into
            // InstanceException.
            logger.message(100, M_PREFIX,
                           AppServerAdminMessages.ASADMIN_GET_INSTALLED_APPS_ERROR_0, new Object[0]);

            throw new DatastoreException(AppServerAdminMessages.ASADMIN_GET_INSTALLED_APPS_ERROR_0, new Object[0], e);
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX, al);

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX, al);

        return al;
    }


    private String getUniqueWorkspace() {
    	
        final String M_PREFIX = M_GUW;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX);

        long st = 0;

        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_GUW);
        }

		// The name is wps_ plus the current time in milliseconds, in hex: 1000000 ms gives
		// wps_f4240. Two calls within the same millisecond yield the same name.
		String ws = new StringBuffer().append(WORKSPACE_PREFIX).append(Long.toHexString(System.currentTimeMillis())).toString();

        if (LogTimes.isLogging()) {
            LogTimes.logDuration(new StringBuffer().append(M_GUW).append("(")
                .append(ws).append(")").toString(), st);
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX, ws);

		return ws;
    }

    private void checkAdminRights(String workspace) throws AppServerAdminRightsException {

        final String M_PREFIX = M_CAR;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX);

        long st = 0;

        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_CAR);
        }


        try {
            // Without confirmed credentials, initVars runs again and rebuilds the client, the
            // helpers, the workspace and the session before the check.
            if(!hasCredentials) {
                initVars();
            }
		 	appMgmtHelper.checkAdminRights(workspace);
			// Success is remembered, so later calls skip the reinitialization.
			hasCredentials = true;
		} catch(AppServerAdminRightsException e) {
			// Any failure clears the credentials and forces initVars on the next call. An init
			// failure is reported as a missing-rights error.
			hasCredentials = false;
        	throw e;
	   	} catch(InitException e) {
			hasCredentials = false;
            throw new AppServerAdminRightsException(AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[0], e);
        } finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(new StringBuffer().append(M_CAR).append("(")
                    .append(workspace).append(")").toString(), st);
            }

            if (logger.isLogging(111))
                logger.exit(111, M_PREFIX, workspace);
        }
    }

    public void handleNotification(Notification notf, Object handback) {

        final String M_PREFIX = M_HN;
		if (logger.isLogging(111)) {
			logger.entry(111, M_PREFIX, handback);
		}

        StringBuffer sb = new StringBuffer(128);
        long st = 0;

    
        try {

            // This method is not synchronized, so it can run on the notification thread while the
            // requesting thread holds this object's monitor and waits in waitForNotification. Only
            // the hand-off through lock in onFinished coordinates the two.
            boolean removeListener = true;
            
			// AppManagement events carry an AppNotification as user data. Application state events
			// carry none, which selects the state branches further down.
			AppNotification ev = (AppNotification) notf.getUserData();

			String type = notf.getType();

			if (logger.isLogging(111)) {
				logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_NOTIFY_TYPE_INFO_1, new Object[] {type});
			}


            if (LogTimes.isLogging()) {

                sb.append("WAS5Amin.").append(M_HN).append("(");
                if (ev != null) {
                    sb.append(ev.taskName);
                    sb.append(", ").append(ev.taskStatus);
                } else {
                    sb.append(type);
                }
                sb.append(")");

                st = LogTimes.logStartTime(sb.toString());
            }


            if (ev != null) {

                removeListener = false;


                // A completed install counts only when the awaited type is InstallApplication.
                // Otherwise it is ignored and the listener stays in place for the awaited event.
                if(ev.taskName.equals("InstallApplication") && ev.taskStatus.equals("Completed")) {

					if(ev.taskName.equals(desiredAppMgmtNotifyType)) {
                        
        
	                    desiredAppMgmtNotifyType = "";
	                    desiredAppMgmtNotifyStatus = "";
	                    desiredState = true;
	
						removeListener = true;
    
						logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1, new Object[] {handback.toString()});

						onFinished(INST_OK);
                    }
                } else if(ev.taskName.equals("InstallApplication") && ev.taskStatus.equals("Failed")) {
					logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1, new Object[] {handback.toString()});

                    // A failed install ends the wait whatever task was awaited; desiredState false
                    // tells the caller to fail.
                    desiredState = false;

					onFinished(INST_FAIL);

					removeListener = true;

                } else if(ev.taskName.equals("UninstallApplication") && ev.taskStatus.equals("Completed")) {
					// As with install, a completed uninstall counts only when it is the awaited
					// task.
					if(ev.taskName.equals(desiredAppMgmtNotifyType)) {
               

                        desiredAppMgmtNotifyType = "";
                        desiredAppMgmtNotifyStatus = "";
						desiredState = true;
                        removeListener = true;


						logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1, new Object[] {handback.toString()});

						onFinished(UNINST_OK);
					}

                } else if(ev.taskName.equals("UninstallApplication") && ev.taskStatus.equals("Failed")) {

					logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1, new Object[] {handback.toString()});

                    // A failed uninstall likewise wakes the caller with desiredState false,
                    // whatever task was awaited.
                    desiredState = false;

					removeListener = true;

                    onFinished(UNINST_FAIL);
                } else {
					if (logger.isLogging(111))
                    	logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3, new Object[] {handback.toString(), ev.taskName, ev.taskStatus});

					// Any other task or status leaves the listener in place and does not wake the
					// caller.
					removeListener = false;
				}

				if(removeListener) {
					// Removes the listener from the AppManagement MBean stored in on by the last
					// registration.
					adminClient.removeNotificationListener(on, this);
				}

        	} else if(type.equals("j2ee.state.running")) {

				if (logger.isLogging(111))
           			logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_RUNNING_INFO_1, new Object[] {handback.toString()});
					
					// The extended listener is removed on any running event, before the awaited
					// status is compared.
					adminClient.removeNotificationListenerExtended(obj, this);
					state = 1;

					// Only the awaited status wakes the caller. Clearing it first means a repeated
					// running event does not call onFinished again.
					if(desiredAppNotifyStatus.equals(type)) {

						desiredAppNotifyStatus = "";
                        onFinished(APP_RUNNIG);
					}

        	} else if(type.equals("j2ee.state.starting")) {
				if (logger.isLogging(111))
                   	logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_STARTING_INFO_1, new Object[] {handback.toString()});

					// Intermediate states update state but keep the listener and the wait going.
					state = 2;
        	} else if(type.equals("j2ee.state.stopped")) {

				if (logger.isLogging(111))
					logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_STOPPED_INFO_1, new Object[] {handback.toString()});

					adminClient.removeNotificationListenerExtended(obj, this);	
					state = 0;

					// As for running, only an awaited stopped event wakes the caller, and the
					// status is cleared first.
					if(desiredAppNotifyStatus.equals(type)) {

						desiredAppNotifyStatus = "";
                        onFinished(APP_STOPPED);
					}

        	} else if(type.equals("j2ee.state.stopping")) {

				if (logger.isLogging(111))
                	logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_STOPPING_INFO_1, new Object[] {handback.toString()});

					state = 3;

				} else {
				logger.message(102, M_PREFIX, AppServerAdminMessages.ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2, new Object[] {handback.toString(), type});
			}

       
        }
        catch (ConnectorException e) {
            logger.message(100, M_PREFIX,
                           AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] {handback.toString()}, e);
			// In the state branches the removal comes before onFinished, so a removal failure
			// there leaves the waiter to run to its timeout.
			state = -1;
       	} catch (InstanceNotFoundException e) {
			logger.message(100, M_PREFIX,
						   AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] {handback.toString()}, e);
			state = -1;
       	} catch (ListenerNotFoundException e) {
			logger.message(100, M_PREFIX,
						   AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] {handback.toString()}, e);        	
			state = -1;
		}
        finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(sb.toString(), st);
            }
        }

		if (logger.isLogging(111)) {
			logger.exit(111, M_PREFIX);
		}
    }

    /**
     * Wakes the thread blocked in waitForNotification. Clearing lock inside its monitor ends the
     * waiter's loop, and clearing hasTimedOut makes the wait report true. With no pending wait
     * (lock null) it only logs.
     */
    public void onFinished(String type) {

        final String M_PREFIX = M_OF;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX, type);

        long st = 0;

        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_OF).append("(")
                    .append(type).append(")").toString());
        }

        // lock is read once and checked again inside its monitor. Only the wait registered with
        // this monitor is woken and cleared, even if a new listener has replaced lock in the
        // meantime.
        Object monitor = lock;
        if(monitor != null) {
            synchronized(monitor) {
                if (lock == monitor) {
                    monitor.notify();
                    lock = null;
                    hasTimedOut = false;
                }
            }
        }

        
        if (LogTimes.isLogging()) {
            LogTimes.logDuration(new StringBuffer().append(M_OF).append("(")
                    .append(type).append(") = ").append(hasTimedOut).toString(), st);
        }

		if (logger.isLogging(111))
			logger.exit(111, M_PREFIX, hasTimedOut);
    }

    /*
     * Wait notification from the server for a specific amount of time.
     */
    private boolean waitForNotification(int timeout, String name) {

        final String M_PREFIX = M_WFN;
		if (logger.isLogging(111))
			logger.entry(111, M_PREFIX, name);

        long st = 0;


        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_WFN).append("(")
                    .append(name).append(")").toString());
        }

		



        // A null lock means onFinished already ran or no listener was registered, so the result is
        // read at once without waiting.
        Object monitor = lock;

		if (monitor != null) {
			synchronized(monitor) {
				// The loop ends after one wait, notified or timed out, because lock is cleared
				// straight after it. An interrupt skips the clear and starts a new full wait.
				while (lock == monitor) {
					try{
						// A NOTIFICATION_TIMEOUT_APP of 120 waits at most 120000 ms. A wake-up
						// without onFinished leaves hasTimedOut true and counts as a timeout.
						monitor.wait(timeout * 1000);
						lock = null;
					} catch (InterruptedException ex) {
					}
				}
			}
        }

        if (logger.isLogging(111))
            logger.exit(111, M_PREFIX, !hasTimedOut);


        if (LogTimes.isLogging()) {
            LogTimes.logDuration(new StringBuffer().append(M_WFN).append("(")
                    .append(name).append(") = ").append(!hasTimedOut).toString(), st);
        }

		// True only if onFinished cleared hasTimedOut after the listener was registered.
		return !hasTimedOut;
    }

    // Drops the AppManagement listener when no final event removed it.
    private void removeAppMgmtListener() {
        try {
            // on is null when no AppManagement MBean was found, and then there is nothing to
            // remove.
            if (on != null)
                adminClient.removeNotificationListener(on, this);
        } catch (Throwable e) {
            // already removed by handleNotification
        }
    }

    // Loads a class by name, turning a missing class into an error.
    static Class classForName(String className) {
        try {
            // Called while the static logger is set up. Turning the checked exception into an
            // error lets a field initializer throw it.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
