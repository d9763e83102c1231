/*
 * Deploys, redeploys, removes, starts and stops portlet web applications on the application server
 * through its JMX admin client, and reports the last application state it observed. Each public
 * operation can run under an admin subject taken from the credential vault through WSSubject.doAs;
 * its Impl method then checks admin rights, asks whether the application exists, registers this
 * object as a notification listener, makes the asynchronous call through WAS5AppMgmtHelper and
 * blocks in waitForNotification until handleNotification releases the shared Lock or the timeout
 * passes. Configuration edits live in a named workspace session that saveConfig commits, and on
 * failure discardConfig and initWorkspace switch to a fresh workspace. One lazily created instance
 * is held statically, and the operation thread and the listener callback coordinate only through
 * instance fields, so every operation sets its expected event, handback and lock before making its
 * server call.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppNotification;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.ac.NotAllowedException;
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
import com.ibm.wps.pe.mgr.exceptions.InitException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.pe.mgr.util.LogTimes;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.services.credentialvault.exceptions.VaultServiceException;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.SecurityConfigHelper;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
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
import javax.security.auth.Subject;

/**
 * This object both makes the admin calls and is the JMX listener whose callbacks those calls wait
 * for, so results travel from handleNotification back to the waiting thread through fields such as
 * desiredState, state, eventMsgBuffer and lock rather than through return values.
 */
public class WAS5Admin implements NotificationListener, AppServerAdminManager, EventNotification {
	/**
	 * Static copyright comment.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44,"
			+ " (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String moduleToserver = null;

	/**
	 * Deployment target returned by the service helper in initVars; every moduleToServer table
	 * built by the operations maps its single module key to this value.
	 */
	private String target = null;

	/**
	 * Portal context handed to the constructor and kept for the lifetime of the single instance.
	 */
	private String context = null;

	/**
	 * Connection built by initVars and shared by every MBean query, listener registration, the
	 * application management helper and the config service proxy; it is replaced whenever initVars
	 * runs again.
	 */
	private AdminClient adminClient = null;

	/**
	 * Name of the AppManagement MBean found by the latest addNotificationListener_AppManagement
	 * call; handleNotification, waitForNotification and the install cleanup remove the listener
	 * from this name, so it has to still hold the name the listener was registered with.
	 */
	private ObjectName on = null;

	/**
	 * Pattern name for Application MBeans that the state listener is registered against and that
	 * handleNotification removes it from on a running or stopped event.
	 */
	private ObjectName obj = null;

	private WAS5AdminServiceHelper adminServiceHelper = null;

	private WAS5AppMgmtHelper appMgmtHelper = null;

	/**
	 * Configuration session bound to the current workspace id; initVars and initWorkspace replace
	 * it together with that id, saveConfig commits the changes made under it and discardConfig
	 * drops them.
	 */
	private Session session = null;

	/**
	 * Proxy over adminClient used to save or discard the workspace, and passed to setAttributes
	 * after an install or redeploy.
	 */
	private ConfigService configService = null;

	private String processType = null;

	/**
	 * A fresh Lock for each waiting operation, locked before the server call so that a
	 * notification arriving while the call is still running already finds something to release;
	 * handleNotification hands this field to onFinished.
	 */
	private Lock lock = null;

	/**
	 * Read from SecurityConfigHelper in initVars and passed to getAdminClient when the connection
	 * is built.
	 */
	private boolean isSecurityEnabled = false;

	/**
	 * Becomes true once a rights check succeeds; while false, checkAdminRights first reruns
	 * initVars, so any failed check makes the next operation rebuild the whole connection.
	 */
	private boolean hasCredentials = false;

	/**
	 * Monitor held around the server-changing section of each operation. The field holds a string
	 * literal, and literals are interned, so every instance and any other code synchronizing on
	 * the same literal share this monitor.
	 */
	private String classLockObject = "class lock";

	/**
	 * Task name, "InstallApplication" or "UninstallApplication", that the current operation waits
	 * for; handleNotification clears it to "" after the first matching Completed event, so a
	 * repeated event cannot signal the operation a second time.
	 */
	private String desiredAppMgmtNotifyType = null;

	/**
	 * Set to "Completed" and cleared together with the task name, but handleNotification only logs
	 * this value and compares task status against literal strings.
	 */
	private String desiredAppMgmtNotifyStatus = null;

	/**
	 * j2ee state that ends the current start or stop, cleared to "" once matched.
	 * handleNotification calls equals on it, so a null value sends a running or stopped event into
	 * the error branch, which sets state to -1.
	 */
	private String desiredAppNotifyStatus = null;

	/**
	 * Handback of the latest listener registration; handleNotification ignores every notification
	 * whose handback is not equal to it. For AppManagement events it is the display name, for
	 * Application events a one-element list, and ArrayList.equals compares elements, so any list
	 * holding the same name matches.
	 */
	private Object desiredHandback = null;

	/**
	 * Last application state seen by handleNotification: 0 stopped, 1 running, 2 starting, 3
	 * stopping, and -1 after an error while handling a notification. queryState returns this value
	 * as it stands.
	 */
	private int state = 0;

	/**
	 * Display names installed through this object; the constructor replaces it with the caller's
	 * list, so additions by installImpl and removals by removeImpl show up in that caller's list.
	 */
	private ArrayList installedApps = new ArrayList(50);

	/**
	 * Single instance created by getInstanceImpl; it stays null until a construction succeeds.
	 */
	private static WAS5Admin was5Admin = null;

	private WrapWarFile wrapper = null;

	/**
	 * Not final, because the constructor appends a separator when the configured path lacks one,
	 * so later concatenations need none.
	 */
	private static String WPS_HOME = Deployment.getPortalHomePath();

	private static final String WPS_HOME_VAR = Deployment.getPortalHomePathVar();

	/**
	 * Passed as installed.ear.destination in every operation's property table.
	 */
	private static final String WPS_PORTLET_INSTALL_DIR = WPS_HOME_VAR + "/" + "installedApps";

	/**
	 * Timeout in seconds; waitForNotification multiplies it by 1000 to get milliseconds.
	 */
	private static final int NOTIFICATION_TIMEOUT_APP = Deployment.getNotificationTimeout();

	/**
	 * Start and stop wait with the same timeout as install, redeploy and remove.
	 */
	private static final int NOTIFICATION_TIMEOUT_ACT = NOTIFICATION_TIMEOUT_APP;

	/**
	 * Starting weight, class loader mode and policy and the reload setting are handed to
	 * setAttributes after a successful install or redeploy.
	 */
	private static final int STARTING_WEIGHT = Deployment.getPortletAppStartingWeight();

	private static final String CLASSLOADER_MODE = Deployment.getPortletAppClassloaderMode();

	private static final String CLASSLOADER_POLICY = Deployment.getPortletAppClassloaderPolicy();

	private static final int ENABLE_RELOAD = Deployment.enableReloading();

	/**
	 * Prefix of the workspace ids built in getUniqueWorkspace.
	 */
	private static final String WORKSPACE_PREFIX = "wp_";

	/**
	 * Name that initVars requires to resolve to a server, or to a cluster on a managed node,
	 * unless the helper reports a cluster setup.
	 */
	private static final String APPSERVER_NAME = Deployment.getAppServerName();

	/**
	 * Together with DEPLOYMENT_NAMES_LIMIT decides in shortenFileName whether a long WAR file name
	 * is replaced by one built from the context root.
	 */
	private static final boolean SHORTEN_DEPLOYMENT_NAMES = Deployment.shortenDeploymentNames();

	private static final int DEPLOYMENT_NAMES_LIMIT = Deployment.getDeploymentNamesLimit();

	/**
	 * When true, install and redeploy delete the EAR file named by earName in their finally
	 * blocks, whether or not the operation succeeded.
	 */
	private static final boolean DELETE_TEMP_FILES = Deployment.deleteTempFiles();

	private Boolean cellMgr = null; // Deployment Manager

	/**
	 * Set from the helper in initVars; it enables the cluster lookup in checkServerName and the
	 * node synchronization check in startImpl.
	 */
	private boolean isManaged = false;

	/**
	 * When true, initVars skips the server name check.
	 */
	private boolean isCluster = false;

	/**
	 * Outcome flag for install, remove and redeploy: reset to false before the server call and set
	 * to true only by a matching Completed notification.
	 */
	private boolean desiredState = false;

	/**
	 * Collects the messages carried by matching AppManagement notifications for the current
	 * operation; cleared before each wait and used as the reason text when an operation fails.
	 */
	private StringBuffer eventMsgBuffer = new StringBuffer(512);

	private static boolean debug = false;

	/**
	 * The display name suffix that is appended to each display name by the admin class.
	 */
	private static final String DISPLAY_NAME_SUFFIX = "_PA";

	/** Method name */
	private static final String M_W5A = "WAS5Admin";

	/** Method name */
	private static final String M_GI = "getInstance";

	/** Method name */
	private static final String M_GII = "getInstanceImpl";

	/** Method name */
	private static final String M_IV = "initVars";

	/** Method name */
	private static final String M_CSN = "checkServerName";

	/** Method name */
	private static final String M_ANLAM = "addNotificationListener_AppManagement";

	/** Method name */
	private static final String M_ANLA = "addNotificationListener_Application";

	/** Method name */
	private static final String M_START = "start";

	/** Method name */
	private static final String M_STOP = "stop";

	/** Method name */
	private static final String M_C = "check";

	/** Method name */
	private static final String M_I = "install";

	/** Method name */
	private static final String M_R_WS = "remove";

	/** Method name */
	private static final String M_R_WSS = "redeploy";

	/** Method name */
	private static final String M_U = "update";

	/** Method name */
	private static final String M_QS = "queryState";

	/** Method name */
	private static final String M_WFT = "waitForTimeout";

	/** Method name */
	private static final String M_WFN = "waitForNotification";

	/** Method name */
	private static final String M_HN = "handleNotification";

	/** Method name */
	private static final String M_DC = "discardConfig";

	/** Method name */
	private static final String M_IW = "initWorkspace";

	/** Method name */
	private static final String M_GS = "getSession";

	/** Method name */
	private static final String M_GUW = "getUniqueWorkspace";

	/** Method name */
	private static final String M_SC = "saveConfig";

	/** Method name */
	private static final String M_OF = "onFinished";

	/** Method name */
	private static final String M_CAR = "checkAdminRights";

	/** Method name */
	private static final String M_GM2SFD = "getModule2ServerFromDisplayname";

	/** Method name */
	private static final String M_GM2SFF = "getModule2ServerFromFilename";

	/** Method name */
	private static final String M_SFN = "shortenFilename";

	/** Method name */
	private static final String M_REF = "renameEARFile";

	/** Fragment of notification text - installation OK */
	private static final String INST_OK = "Install OK";

	/** Fragment of notification text - installation failed */
	private static final String INST_FAIL = "Install failed";

	/** Fragment of notification text - uninstall OK */
	private static final String UNINST_OK = "Uninstall OK";

	/** Fragment of notification text - uninstall failed */
	private static final String UNINST_FAIL = "Uninstall failed";

	/** Fragment of notification text - application stopped */
	private static final String APP_STOPPED = "Application stopped";

	/** Fragment of notification text - application running */
	private static final String APP_RUNNIG = "Application started";

	/**
	 * Current workspace id. It is static while session belongs to the instance; initVars and
	 * initWorkspace always replace both together.
	 */
	private static String workspace = null;

	/** Line separator */
	private static final String NL = StringUtils.lineSeparator;

	private int save = 0;

	private boolean install = true;

	private static final Logger logger = LogManager.getLogManager().getLogger(WAS5Admin.class);

	/**
	 * Creates the admin object and initializes the connection to the application server.
	 */
	private WAS5Admin(String aContext, ArrayList aList) throws AppServerAdminRightsException, InstanceException {
		super();

		if (logger.isLogging(111)) {
			logger.entry(111, "WAS5Admin", new Object[] { aContext, WPS_HOME,
					new Integer(NOTIFICATION_TIMEOUT_APP), new Integer(NOTIFICATION_TIMEOUT_ACT),
					new Integer(STARTING_WEIGHT), new Integer(ENABLE_RELOAD), WORKSPACE_PREFIX });
		}

		context = aContext;
		// Makes sure WPS_HOME ends with a separator: "/opt/wp" becomes "/opt/wp/", while a path
		// already ending in a slash or backslash is left as it is.
		if (!WPS_HOME.endsWith("/") && !WPS_HOME.endsWith("\\")) {
			WPS_HOME += "/";
		}

		if (logger.isLogging(111)) {
			logger.text(111, "WAS5Admin", "WPS_HOME: {0}", new Object[] { WPS_HOME });
		}

		try {
			installedApps = aList;
			// initVars builds the connection, helpers and workspace; an InitException becomes an
			// InstanceException with the get-instance message, while an
			// AppServerAdminRightsException passes through unchanged.
			initVars();
		} catch (InitException ex) {
			logger.message(100, "constructor", AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
					new Object[] { aContext });
			throw new InstanceException(AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
					new Object[] { aContext }, ex);
		}
	}

	/**
	 * Returns the single instance, running as the WAS admin user if configured.
	 */
	static synchronized WAS5Admin getInstance(final String wpsContext, final ArrayList installedAppsList)
			throws AppServerAdminRightsException,
			InstanceException {
		// With the admin user configured, the subject comes from the vault, and each vault or
		// authentication failure becomes an AppServerAdminRightsException with the missing-rights
		// message and the original cause.
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
				if (logger.isLogging(112)) {
					logger.text(112, M_GI, "principals: {0}", new Object[] { subject.getPrincipals() });
				}
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				// Runs getInstanceImpl under the admin subject; checked exceptions thrown inside
				// come back wrapped in a PrivilegedActionException.
				return (WAS5Admin) WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException, InstanceException {
						return getInstanceImpl(wpsContext, installedAppsList);
					}
				});
			} catch (PrivilegedActionException pe) {
				// Unwraps the cause: the two declared types and runtime exceptions are rethrown as
				// they are, and any other checked exception becomes an InstanceException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof InstanceException) {
					throw (InstanceException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new InstanceException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}

		} else {
			// Without an admin user the instance is created under the caller's own identity.
			return getInstanceImpl(wpsContext, installedAppsList);
		}
	}

	/**
	 * Creates the single instance if it does not exist yet.
	 */
	private static WAS5Admin getInstanceImpl(final String wpsContext, final ArrayList installedAppsList)
			throws AppServerAdminRightsException,
			InstanceException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_GII, wpsContext, String.valueOf(was5Admin != null));
		}

		try {
			// Created on the first call only; getInstance, the sole caller, is static
			// synchronized, which keeps two threads from constructing at once. Later calls return
			// the existing instance and ignore their arguments.
			if (was5Admin == null) {
				was5Admin = new WAS5Admin(wpsContext, installedAppsList);
			}
		} catch (AppServerAdminRightsException e) {
			// Clearing the field on failure leaves no half-built instance behind, so the next
			// getInstance call tries construction again.
			was5Admin = null;
			throw e;
		} catch (InstanceException e) {
			was5Admin = null;
			throw e;
		} catch (Throwable e) {
			was5Admin = null;
			logger.message(100, M_GI, AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
					new Object[] { wpsContext }, e);
			throw new InstanceException(AppServerAdminMessages.ASADMIN_GET_INSTANCE_ERROR_1,
					new Object[] { wpsContext }, e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_GII);
		}
		return was5Admin;
	}

	/**
	 * initialize variables
	 * 
	 * @throws AppServerAdminRightsException
	 *             Rights for application server admin not available
	 */
	private synchronized void initVars() throws AppServerAdminRightsException, InitException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_IV);
		}

		save = 0;
		install = true;

		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_IV);
		}

		// A new helper on every call, so a rerun after a failed rights check rebuilds the
		// connection instead of reusing the old one.
		adminServiceHelper = new WAS5AdminServiceHelper();

		// The new workspace id is taken here because the session created further down is bound to
		// it.
		workspace = getUniqueWorkspace();

		if (logger.isLogging(111)) {
			logger.text(111, M_IV, "adminServiceHelper", new Object[] { adminServiceHelper.toString() });
		}

		isManaged = adminServiceHelper.isManaged();

		isSecurityEnabled = SecurityConfigHelper.isWASSecEnabled;

		Throwable exception = null;
		try {
			if (logger.isLogging(111)) {
				logger.text(111, M_IV, "isManaged = " + isManaged);
				logger.text(111, M_IV, "security enabled = " + isSecurityEnabled);
				logger.text(111, M_IV, "Get adminClient.");
			}
			// The client is built with or without security according to the global security
			// setting.
			adminClient = adminServiceHelper.getAdminClient(isSecurityEnabled);

			// This InitException is thrown inside the try block, so the Throwable handler below
			// catches it and the finally block replaces it with the generic init error, carrying
			// it as cause.
			if (adminClient == null) {
				logger.message(100, M_IV, AppServerAdminMessages.ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0,
						new Object[] {});
				throw new InitException(AppServerAdminMessages.ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0,
						new Object[] {});
			}

			if (logger.isLogging(111)) {
				logger.text(111, M_IV, "Get application management helper.");
			}
			// The helper and the config service proxy are built on adminClient, so they have to
			// follow the null check above.
			appMgmtHelper = new WAS5AppMgmtHelper(adminClient);

			if (logger.isLogging(111)) {
				logger.text(111, M_IV, "Get ConfigServiceProxy.");
			}

			configService = new ConfigServiceProxy(adminClient);

			session = getSession(workspace);

			isCluster = adminServiceHelper.isCluster(adminClient);
			// Outside a cluster the configured name must exist as a server, or as a cluster on a
			// managed node; on failure both known lists go into the message so the setting can be
			// corrected.
			if (!isCluster && !checkServerName(APPSERVER_NAME)) {
				List serverList = adminServiceHelper.getServerDefinitionList(adminClient);
				List clusterList = adminServiceHelper.getClusterDefinitionList(adminClient);
				logger.message(100, M_IV, AppServerAdminMessages.ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3,
						new Object[] { APPSERVER_NAME, clusterList, serverList });
				throw new InitException(AppServerAdminMessages.ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3,
						new Object[] { APPSERVER_NAME, clusterList, serverList }, exception);
			}

			// The target is fetched only after the name check passed and is used as the value in
			// every moduleToServer table.
			target = adminServiceHelper.getAppMgmtTarget();

			// The portal virtual host is looked up for the target in the current workspace and
			// stored in the helper.
			appMgmtHelper.setPortalVirtualHost(appMgmtHelper.getPortalVirtualHostName(workspace, target));

		} catch (ConnectorException ex3) {
			// Failures are only recorded in these handlers; the finally block logs the cause and
			// throws one InitException, so callers see a single exception type whatever went
			// wrong.
			exception = ex3;
		} catch (InstanceNotFoundException ex4) {
			exception = ex4;
		} catch (Throwable ex5) {
			ex5.printStackTrace(System.err);
			exception = ex5;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_IV, st);
			}
			if (exception != null) {
				logger.message(100, M_IV, AppServerAdminMessages.ASADMIN_INIT_VARS_ERROR_0, new Object[] {},
						exception);
				throw new InitException(AppServerAdminMessages.ASADMIN_INIT_VARS_ERROR_0, new Object[] {}, exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_IV);
		}
	}

	/**
	 * check if the WebSphere name part of the web application is sane
	 * 
	 * @return true if the name could be successfully resolved to a cluster or a server, false otherwise
	 * 
	 * @throws MalformedObjectNameException
	 *             The host, port, or user name in a supplied ObjectName is malformed, an empty name has been specified,
	 *             or a supplied attribute name is the empty string.
	 */
	private boolean checkServerName(String name) throws MalformedObjectNameException, ConnectorException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_CSN, name);
		}

		boolean serverFound = false;
		boolean clusterFound = false;
		List clusters = null;

		// Check if cluster with this name exists
		if (isManaged) {
			// Clusters are only queried on a managed node; otherwise clusters stays null and the
			// server list alone decides the result.
			clusters = adminServiceHelper.getClusterDefinitionList(adminClient);
			clusterFound = clusters.contains(name);
		}

		// Check if server with this name exists

		List servers = adminServiceHelper.getServerDefinitionList(adminClient);
		// Servers are always queried. With "server1" in the server list the method returns true
		// even when no cluster has that name.
		serverFound = servers.contains(name);

		// When neither list contains the name, warnings show the known names, the cluster list
		// only on a managed node.
		if (!clusterFound && !serverFound) {
			if (isManaged) {
				logger.message(101, M_CSN, AppServerAdminMessages.ASADMIN_CLUSTER_DEFINITION_WARNING_2,
						new Object[] { name, clusters });
			}
			logger.message(101, M_CSN, AppServerAdminMessages.ASADMIN_SERVER_DEFINITION_WARNING_2,
					new Object[] { name, servers });
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_CSN, new Object[] { new Boolean(clusterFound), new Boolean(serverFound) });
		}

		return clusterFound || serverFound;
	}

	/**
	 * add a notification listener for AppManagement events
	 * 
	 * @param adminClient
	 *            AdminClient
	 * @param appName
	 *            application name
	 */
	private synchronized void addNotificationListener_AppManagement(AdminClient adminClient, String appName)
			throws AppServerAdminListenerException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_ANLAM, adminClient, appName);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_ANLAM);
		}

		// Failures are collected and turned into one AppServerAdminListenerException in the
		// finally block.
		Throwable exception = null;
		try {
			// Get ObjectName of AppManagement MBean object
			on = new ObjectName("WebSphere:type=AppManagement,*");
			if (logger.isLogging(111)) {
				logger.text(111, M_ANLAM, "Getting AppManagement MBean. Object name: {0}",
						new Object[] { on });
			}

			// queryNames with a null query returns every MBean matching the pattern; only the
			// first is used, and on is reset to null beforehand so an empty result is detected
			// below.
			Iterator it = adminClient.queryNames(on, null).iterator();
			on = null;
			if (it.hasNext()) {
				on = (ObjectName) it.next();
				if (logger.isLogging(111)) {
					logger.text(111, M_ANLAM, "Next object name: {0}", new Object[] { on });
				}
			}
			// This exception is thrown inside the try, so the Throwable handler catches it and the
			// finally block rethrows it wrapped in the general listener error.
			if (on == null) {
				logger.message(100, M_ANLAM,
						AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1,
						new Object[] { appName });
				throw new AppServerAdminListenerException(
						AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1,
						new Object[] { appName });
			}

			NotificationFilterSupport myFilter = new NotificationFilterSupport();

			// Only events of type websphere.admin.appmgmt pass the filter, so application state
			// changes never reach handleNotification through this registration.
			myFilter.enableType("websphere.admin.appmgmt");

			if (logger.isLogging(111)) {
				logger.text(111, M_ANLAM,
						"Adding notification listener for AppManagement events. Filter: {0}", new Object[] { myFilter });
			}

			//Add a handlers for all events of type websphere.admin.appmgmt:
			desiredHandback = appName;
			// desiredHandback is set before registering so an event delivered at once already
			// matches; the display name comes back to handleNotification as handback. The
			// registration stays until handleNotification sees a final event, waitForNotification
			// times out or the install cleanup removes it.
			adminClient.addNotificationListener(on, this, myFilter, appName);

			if (logger.isLogging(111)) {
				logger.exit(111, M_ANLAM);
			}
		} catch (MalformedObjectNameException ex1) {
			exception = ex1;
		} catch (ConnectorException ex2) {
			exception = ex2;
		} catch (InstanceNotFoundException ex3) {
			exception = ex3;
		} catch (Throwable ex4) {
			ex4.printStackTrace(System.err);
			exception = ex4;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_ANLAM, st);
			}
			if (exception != null) {
				logger.message(100, M_ANLAM,
						AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1, new Object[] { appName },
						exception);
				throw new AppServerAdminListenerException(
						AppServerAdminMessages.ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1, new Object[] { appName },
						exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_ANLAM);
		}
	}

	/**
	 * add a notification listener for Application state events
	 * 
	 * @param adminClient
	 *            AdminClient
	 * @param installedApps
	 *            applications used as handback
	 */
	private synchronized void addNotificationListener_Application(AdminClient adminClient, ArrayList installedApps)
			throws AppServerAdminListenerException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_ANLA, adminClient, installedApps);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_ANLA);
		}

		try {
			// Get ObjectName of Application Management MBean object
			obj = new ObjectName("WebSphere:type=Application,*");

			if (logger.isLogging(111)) {
				logger.text(111, M_ANLA, "Getting Application Management MBean. Object name: {0}",
						new Object[] { obj });
			}

			// The query result is used only for trace output; obj keeps the pattern name, and the
			// listener below is registered against that pattern.
			Iterator it = adminClient.queryNames(obj, null).iterator();

			if (it.hasNext()) {
				if (logger.isLogging(111)) {
					logger.text(111, M_ANLA, "Next object name: {0}", new Object[] { obj });
				}
			}

			if (obj == null) {
				logger.message(100, M_ANLA,
						AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0, new Object[] {});
				throw new AppServerAdminListenerException(
						AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0, new Object[] {});
			}

			NotificationFilterSupport myFilter = new NotificationFilterSupport();

			// All four j2ee state transitions are delivered; only running and stopped can end a
			// wait, while starting and stopping only update state.
			myFilter.enableType("j2ee.state.starting");
			myFilter.enableType("j2ee.state.running");
			myFilter.enableType("j2ee.state.stopping");
			myFilter.enableType("j2ee.state.stopped");

			if (logger.isLogging(111)) {
				logger.text(111, M_ANLA,
						"Adding notification listener extended for Application events. Filter: {0}",
						new Object[] { myFilter.getEnabledTypes() });
			}

			//Add handlers for all events of type showed above:
			desiredHandback = installedApps;
			// The one-element list serves both as desiredHandback and as the registration's
			// handback, so handleNotification accepts the event when both lists hold equal
			// elements. handleNotification removes this extended registration on a running or
			// stopped event.
			adminClient.addNotificationListenerExtended(obj, this, myFilter, installedApps);

			if (logger.isLogging(111)) {
				logger.exit(111, M_ANLA);
			}
		} catch (MalformedObjectNameException ex1) {
			// Malformed names and connector failures become AppServerAdminListenerException; other
			// runtime exceptions propagate unchanged.
			logger.message(100, M_ANLA, AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1,
					new Object[] { installedApps }, ex1);
			throw new AppServerAdminListenerException(
					AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1,
					new Object[] { installedApps }, ex1);
		} catch (ConnectorException ex2) {
			logger.message(100, M_ANLA, AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1,
					new Object[] { installedApps }, ex2);
			throw new AppServerAdminListenerException(
					AppServerAdminMessages.ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1,
					new Object[] { installedApps }, ex2);
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_ANLA, st);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_ANLA);
		}
	}

	/**
	 * start the application, running as the WAS admin user if configured
	 * 
	 * @param displayName
	 *            application name
	 */
	public synchronized void start(final String displayName) throws AppServerAdminRightsException,
			AppServerWarStartException,
			AppServerAdminRecoverableException {
		// Same identity switch as getInstance: the subject comes from the vault, vault failures
		// become rights exceptions, and startImpl then runs inside WSSubject.doAs.
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException, AppServerWarStartException,
							AppServerAdminRecoverableException {
						startImpl(displayName);
						return null;
					}
				});
			} catch (PrivilegedActionException pe) {
				// Declared exception types and runtime exceptions come out unchanged; any other
				// checked exception is wrapped in an AppServerWarStartException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof AppServerWarStartException) {
					throw (AppServerWarStartException) ex;
				} else if (ex instanceof AppServerAdminRecoverableException) {
					throw (AppServerAdminRecoverableException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new AppServerWarStartException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}
		} else {
			startImpl(displayName);
		}
	}

	/**
	 * start the application
	 * 
	 * @param displayName
	 *            application name
	 */
	private void startImpl(final String displayName) throws AppServerAdminRightsException,
			AppServerWarStartException,
			AppServerAdminRecoverableException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_START, displayName);
		}

		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_START + "(" + displayName + ")");
		}

		// checkAdminRights runs first and may rebuild the connection through initVars, so the
		// fields read below belong to the current connection.
		checkAdminRights(workspace);

		Throwable exception = null;
		try {
			// An application that is not installed only produces a warning and the method returns
			// normally; one that is already started is left alone.
			if (check(displayName)) {
				if (!appMgmtHelper.isApplicationStarted(displayName, adminClient)) {
					synchronized (classLockObject) {
						if (logger.isLogging(111)) {
							logger.text(111, M_START, "Check of {0} successful.",
									new Object[] { displayName });
						}

						// On a managed node the application is started only when all its nodes are
						// synchronized; otherwise one of three recoverable exceptions tells the
						// caller why.
						if (isManaged) {

							List nodes = appMgmtHelper.getNodeList(configService, session, isCluster, adminServiceHelper);
							// The debug.fake.activation.exception parameter lets the recoverable
							// paths be exercised without a real synchronization problem.
							if (Deployment.getParameters().getBoolean("debug.fake.activation.exception", false)) {
								// Generate a Fake Exception
								fakeStartException(nodes, displayName);
							}

							boolean nodesSynchronized = appMgmtHelper.checkNodeSyncMode(nodes, adminClient);

							if (logger.isLogging(111)) {
								logger.text(111, M_START, "Available managed nodes: {0}",
										new Object[] { nodes });
								logger.text(111, M_START, "All nodes synchronized: {0}",
										new Object[] { new Boolean(nodesSynchronized) });
							}

							// The cause decides the exception: disabled automatic synchronization
							// first, then an inconsistent setting, otherwise the caller is told to
							// wait for synchronization. The handler below rethrows these
							// unwrapped.
							if (!nodesSynchronized) {
								if (appMgmtHelper.getAutoSyncDisabled()) {
									throw new AppServerAdminNodeSyncDisabledException(
											AppServerAdminMessages.ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2,
											new Object[] { nodes, displayName });
								} else if (appMgmtHelper.getAutoSyncInconsistent()) {
									throw new AppServerAdminNodeSyncInconsistentException(
											AppServerAdminMessages.ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1,
											new Object[] { displayName });
								} else {
									throw new AppServerAdminWaitForNodeSyncException(
											AppServerAdminMessages.ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2,
											new Object[] { nodes, displayName });
								}
							} else {
								if (logger.isLogging(111)) {
									logger.text(111, M_START,
											"All nodes synchronized. Starting the web module ... ");
								}
							}
						} else {
							if (Deployment.getParameters().getBoolean("debug.fake.activation.exception", false)) {
								// Generate a Fake Exception
								fakeStartException(null, displayName);
							}
						}

						Hashtable module2server = new java.util.Hashtable();

						// The module key comes from the display name, so "Foo_PA" gives
						// "Foo.war+WEB-INF/web.xml", mapped to the deployment target.
						module2server.put(getModuleToServerFromDisplayname(displayName), target);

						if (logger.isLogging(111)) {
							logger.text(111, M_I, "Module2Server table: {0}",
									new Object[] { module2server.toString() });
							logger.text(111, M_START, "Installed Applications: {0}",
									new Object[] { installedApps });
						}

						ArrayList myInstalledApps = new ArrayList(1);

						if (logger.isLogging(111)) {
							logger.text(111, M_START, "My installed Applications: {0}",
									new Object[] { myInstalledApps });
						}

						// Set before the listener is registered, so a running event arriving right
						// after registration already ends the wait.
						desiredAppNotifyStatus = "j2ee.state.running";

						// SPECIFY LISTENER for APPLICATION
						ArrayList mal = new ArrayList(1);

						mal.add(displayName);

						// Registers for j2ee state events, with a one-element list holding the
						// display name as handback.
						addNotificationListener_Application(adminClient, mal);

						Hashtable props = new Hashtable();

						props.put("app.client.locale", Locale.getDefault());
						props.put("moduleToServer", module2server);
						props.put("preCompileJSPs", Boolean.FALSE);
						props.put("installed.ear.destination", WPS_PORTLET_INSTALL_DIR);

						if (logger.isLogging(111)) {
							logger.text(111, M_START, "Starting application {0} (properties: {1}).",
									new Object[] { displayName, props });
						}

						// Locked before startApplication, so a running event that arrives during
						// the call releases it and the wait below returns at once.
						lock = new Lock();
						lock.lock();

						appMgmtHelper.startApplication(displayName, props, workspace);

						// The buffer is emptied so the failure text below holds only messages
						// gathered for this start.
						eventMsgBuffer.setLength(0);
						// On timeout the method logs a warning with the gathered reason and
						// returns without throwing.
						if (waitForNotification(NOTIFICATION_TIMEOUT_ACT, displayName, lock)) {
							if (logger.isLogging(111)) {
								logger.text(111, M_START, "Application {0} started.",
										new Object[] { displayName });
							}

						} else {
							if (logger.isLogging(111)) {
								logger.text(
										111,
										M_I,
										"Start application ''{0}'' failed" + " with error reason: ''{1}''.",
										new Object[] { displayName, eventMsgBuffer.toString() });
							}
							new AppServerWarStartException(AppServerAdminMessages.ASADMIN_WEB_MODULE_START_ERROR_1,
									new Object[] { eventMsgBuffer.toString() });
							logger.message(101, M_START,
									AppServerAdminMessages.ASADMIN_WEB_MODULE_START_ERROR_1,
									new Object[] { displayName });
						}
					}
				} else {
					if (logger.isLogging(111)) {
						logger.text(111, M_START, "The application {0} is already started.",
								new Object[] { displayName });
					}
				}
			} else {
				logger.message(101, M_START,
						AppServerAdminMessages.ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1, new Object[] { displayName });
			}
		} catch (AdminException e1) {
			// These failures are recorded and rethrown from the finally block as an
			// AppServerWarStartException naming the application.
			exception = e1;
		} catch (AppServerAdminListenerException e2) {
			exception = e2;
		} catch (AppServerAdminCheckException e3) {
			exception = e3;
		} catch (MalformedObjectNameException e4) {
			exception = e4;
		} catch (ConnectorException e5) {
			exception = e5;
		} catch (InstanceNotFoundException e6) {
			exception = e6;
		} catch (MBeanException e7) {
			exception = e7;
		} catch (ReflectionException e8) {
			exception = e8;
		} catch (AppServerAdminRecoverableException e9) {
			// Recoverable node synchronization exceptions pass through unwrapped and leave
			// exception null, so the finally block does not wrap them.
			throw e9;
		} catch (Throwable e10) {
			// Every other failure is printed, recorded and wrapped in the finally block like the
			// ones above.
			e10.printStackTrace(System.err);
			exception = e10;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_START + "(" + displayName + ")", st);
			}
			if (exception != null) {
				logger.message(100, M_START, AppServerAdminMessages.ASADMIN_WEB_MODULE_START_ERROR_1,
						new Object[] { displayName }, exception);
				throw new AppServerWarStartException(AppServerAdminMessages.ASADMIN_WEB_MODULE_START_ERROR_1,
						new Object[] { displayName }, exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_START);
		}
	}

	/**
	 * @param nodes
	 * @throws AppServerAdminRecoverableException
	 */
	private void fakeStartException(List nodes, String displayName) throws AppServerAdminRecoverableException {
		// Activate or Not Activate (0.5), SyncMode Disabled (1/6), Inconsistent (1/6), Wait for Sync (2/6)
		double d = Math.random();
		// Math.random gives a value in [0, 1); up to 0.5 nothing is thrown, so d = 0.7 throws the
		// inconsistent-synchronization exception and d = 0.9 the wait-for-synchronization one.
		if (d > 0.5) {
			if (d < 0.67) {
				throw new AppServerAdminNodeSyncDisabledException(
						AppServerAdminMessages.ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2, new Object[] { nodes,
								displayName });
			} else if (d < 0.84) {
				throw new AppServerAdminNodeSyncInconsistentException(
						AppServerAdminMessages.ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1,
						new Object[] { displayName });
			} else {
				throw new AppServerAdminWaitForNodeSyncException(
						AppServerAdminMessages.ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2, new Object[] { nodes,
								displayName });
			}
		}
	}

	/**
	 * stop the application, running as the WAS admin user if configured
	 * 
	 * @param displayName
	 *            application name
	 */
	public synchronized void stop(final String displayName) throws AppServerAdminRightsException,
			AppServerWarStopException {
		// Same identity switch as start, running stopImpl under the admin subject when one is
		// configured.
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException, AppServerWarStopException {
						stopImpl(displayName);
						return null;
					}
				});
			} catch (PrivilegedActionException pe) {
				// Declared types and runtime exceptions come out unchanged; any other checked
				// exception is wrapped in an AppServerWarStopException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof AppServerWarStopException) {
					throw (AppServerWarStopException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new AppServerWarStopException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}

		} else {
			stopImpl(displayName);
		}
	}

	/**
	 * stop the application
	 * 
	 * @param displayName
	 *            application name
	 */
	private void stopImpl(String displayName) throws AppServerAdminRightsException, AppServerWarStopException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_STOP, displayName);
		}

		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_STOP + "(" + displayName + ")");
		}

		// The rights check may rebuild the connection first, as in startImpl.
		checkAdminRights(workspace);

		Throwable exception = null;
		try {
			// An application that is not installed only gives a warning; one that is already
			// stopped needs nothing.
			if (check(displayName)) {
				if (!appMgmtHelper.isApplicationStopped(displayName, adminClient)) {
					synchronized (classLockObject) {
						Hashtable module2server = new java.util.Hashtable();

						module2server.put(getModuleToServerFromDisplayname(displayName), target);

						if (logger.isLogging(111)) {
							logger.text(111, M_I, "Module2Server table: {0}",
									new Object[] { module2server.toString() });
						}

						// Set before the listener so a stopped event arriving early already ends
						// the wait; handleNotification then sets state to 0.
						desiredAppNotifyStatus = "j2ee.state.stopped";

						// SPECIFY LISTENER for APPLICATION
						ArrayList mal = new ArrayList(1);

						mal.add(displayName);

						addNotificationListener_Application(adminClient, mal);

						Hashtable props = new Hashtable();

						props.put("app.client.locale", Locale.getDefault());
						props.put("moduleToServer", module2server);
						props.put("preCompileJSPs", Boolean.FALSE);
						props.put("installed.ear.destination", WPS_PORTLET_INSTALL_DIR);

						if (logger.isLogging(111)) {
							logger.text(111, M_STOP, "Stopping application {0} (properties: {1}).",
									new Object[] { displayName, props });
						}

						// Locked before stopApplication so a stopped event during the call already
						// releases it.
						lock = new Lock();
						lock.lock();

						appMgmtHelper.stopApplication(displayName, props, workspace);

						eventMsgBuffer.setLength(0);
						// On timeout a warning carrying the gathered reason is logged and the
						// method returns without throwing.
						if (waitForNotification(NOTIFICATION_TIMEOUT_ACT, displayName, lock)) {
							if (logger.isLogging(111)) {
								logger.text(111, M_STOP, "Application {0} stopped.",
										new Object[] { displayName });
							}

						} else {
							if (logger.isLogging(111)) {
								logger.text(
										111,
										M_I,
										"Stop application ''{0}'' failed with" + " error reason: ''{1}''.",
										new Object[] { displayName, eventMsgBuffer.toString() });
							}
							AppServerWarStopException e = new AppServerWarStopException(
									AppServerAdminMessages.ASADMIN_GENERAL_PURPOSE_ERROR_1, new Object[] { eventMsgBuffer
											.toString() });
							logger.message(101, M_STOP,
									AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_ERROR_1,
									new Object[] { displayName }, e);
						}
					}
				} else {
					if (logger.isLogging(111)) {
						logger.text(111, M_STOP, "The application {0} is already stopped.",
								new Object[] { displayName });
					}
				}
			} else {
				logger.message(101, M_STOP, AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1,
						new Object[] { displayName });
			}
		} catch (AdminException e1) {
			// Failures are recorded and rethrown from the finally block as an
			// AppServerWarStopException naming the application.
			exception = e1;
		} catch (AppServerAdminListenerException e2) {
			exception = e2;
		} catch (AppServerAdminCheckException e3) {
			exception = e3;
		} catch (Throwable e4) {
			e4.printStackTrace(System.err);
			exception = e4;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_STOP + "(" + displayName + ")", st);
			}
			if (exception != null) {
				logger.message(100, M_STOP, AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_ERROR_1,
						new Object[] { displayName }, exception);
				throw new AppServerWarStopException(AppServerAdminMessages.ASADMIN_WEB_MODULE_STOP_ERROR_1,
						new Object[] { displayName }, exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_STOP);
		}
	}

	/**
	 * checks, if an application is on an application server
	 * 
	 * @param displayName
	 *            application name
	 */
	private synchronized boolean check(String displayName) throws AppServerAdminCheckException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_C, displayName);
		}

		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_C + "(" + displayName + ")");
		}

		// Asks the helper whether an application with this display name exists in the current
		// workspace, passing only the client locale. The result stays false unless the helper
		// reports the application.
		boolean installed = false;
		Hashtable props = new Hashtable();
		props.put("app.client.locale", Locale.getDefault());
		try {
			installed = appMgmtHelper.checkIfAppExists(displayName, props, workspace);
		} catch (AdminException e) {
			// An AdminException becomes an AppServerAdminCheckException; the finally block still
			// logs the duration and exit.
			logger.message(100, M_C, AppServerAdminMessages.ASADMIN_CHECK_APP_EXISTS_ERROR_1,
					new Object[] { displayName });
			throw new AppServerAdminCheckException(AppServerAdminMessages.ASADMIN_CHECK_APP_EXISTS_ERROR_1,
					new Object[] { displayName }, e);
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_C + "(" + displayName + ") = " + installed, st);
			}

			if (logger.isLogging(111)) {
				logger.exit(111, M_C, installed);
			}
		}
		return installed;
	}

	/**
	 * install the war file, running as the WAS admin user if configured
	 * 
	 * If the application is already installed it is redeployed instead.
	 * 
	 * @param aDeploymentData
	 *            data object for deployment related information such as file name, id, displayName and context root.
	 */
	public synchronized void install(final AppServerDeploymentData aDeploymentData) throws AppServerAdminRightsException,
			AppServerWarInstallException, WarWrapperException {
		// Same identity switch as the other public operations, running installImpl under the admin
		// subject when configured.
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException, AppServerWarInstallException,
							WarWrapperException {
						installImpl(aDeploymentData);
						return null;
					}
				});
			} catch (PrivilegedActionException pe) {
				// Declared types and runtime exceptions come out unchanged; any other checked
				// exception is wrapped in an AppServerWarInstallException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof AppServerWarInstallException) {
					throw (AppServerWarInstallException) ex;
				} else if (ex instanceof WarWrapperException) {
					throw (WarWrapperException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}

		} else {
			installImpl(aDeploymentData);
		}
	}

	/**
	 * install the war file
	 * 
	 * If the application is already installed it is redeployed instead.
	 * 
	 * @param aDeploymentData
	 *            data object for deployment related information such as file name, id, displayName and context root.
	 */
	private void installImpl(AppServerDeploymentData aDeploymentData) throws AppServerAdminRightsException,
			AppServerWarInstallException, WarWrapperException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_I, new Object[] { aDeploymentData });
		}

		long st = 0;

		String displayName = aDeploymentData.getDisplayName();
		String id = aDeploymentData.getId();
		String fileName = aDeploymentData.getWarFileName();

		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_I + "(" + fileName + ", " + displayName + ")");
		}

		// The rights check sits outside the try, so a rights failure reaches the caller unwrapped
		// and skips the cleanup in the finally block.
		checkAdminRights(workspace);

		Throwable exception = null;
		String earName = null;
		// Set when redeployImpl handles an application that already existed, so the cleanup below
		// does not remove it.
		boolean appExisted = false;
		try {
			// A new application is installed; an existing one is logged as an error and then
			// redeployed instead.
			if (!check(displayName)) {
				synchronized (classLockObject) {
					if (logger.isLogging(111)) {
						logger.text(111, M_I, "Application {0} not installed.",
								new Object[] { displayName });
					}

					// The WAR may be renamed after its context root before the module key is
					// derived from the resulting file name.
					String shortname = shortenFileName(fileName, aDeploymentData.getContextRoot());

					Hashtable module2server = new java.util.Hashtable();
					// The key is the bare file name plus "+WEB-INF/web.xml": "/tmp/foo.war" gives
					// "foo.war+WEB-INF/web.xml".
					module2server.put(getModuleToServerFromFilename(shortname), target);

					if (logger.isLogging(111)) {
						logger.text(111, M_I, "Module2Server table: {0}",
								new Object[] { module2server.toString() });
					}

					// earName is reassigned at each of the next steps, so the finally block
					// deletes whatever name the last completed step returned.
					earName = WrapWarFile.wrap(shortname, aDeploymentData);
					// Remove "_war" from the EAR file name and make it unique before copying it to the server
					earName = renameEarFile(earName);

					//Copy files from USER DIR to DEPLOYMENT Directory
					earName = adminServiceHelper.copyToServer(adminClient, earName);

					if (logger.isLogging(111)) {
						logger.text(111, M_I, "Wrapped WAR file: {0}", new Object[] { earName });
					}

					// SPECIFY LISTENER for APPMANAGEMENT
					desiredAppMgmtNotifyType = "InstallApplication";
					// The operation waits for an InstallApplication Completed event; both values
					// are set before the listener is registered.
					desiredAppMgmtNotifyStatus = "Completed";

					addNotificationListener_AppManagement(adminClient, displayName);

					Hashtable props = new Hashtable();

					props.put("app.client.locale", Locale.getDefault());
					props.put("moduleToServer", module2server);
					props.put("preCompileJSPs", Boolean.FALSE);
					props.put("installed.ear.destination", WPS_PORTLET_INSTALL_DIR);
					props.put("classLoaderPolicy", "0");
					props.put("classLoadingMode", "1");
					props.put("DeleteSourceEar", Boolean.FALSE);
					props.put("preCompileJSPs", Boolean.FALSE);

					if (logger.isLogging(111)) {
						logger.text(111, M_I, "Installing application {0} (properties: {1}).",
								new Object[] { displayName, props });
					}

					// Reset before the call: the server may report the install before the call
					// returns. desiredState becomes true only through a matching InstallApplication
					// Completed notification. A timeout or a Failed event leaves it false.
					eventMsgBuffer.setLength(0);
					desiredState = false;

					lock = new Lock();
					// Locked before installApplication, as in startImpl, so an early Completed or
					// Failed event already releases it.
					lock.lock();

					appMgmtHelper.installApplication(earName, displayName, props, workspace);

					// noTimeout tells whether the lock was released before the deadline,
					// desiredState whether the release came from Completed rather than Failed. A
					// Failed event gives noTimeout true and desiredState false, so the else branch
					// runs.
					boolean noTimeout = waitForNotification(NOTIFICATION_TIMEOUT_APP, displayName, lock);
					if (noTimeout && desiredState) {
						// Starting weight, class loader settings and reloading are applied to the
						// installed application in the same session before saveConfig commits the
						// workspace.
						Properties properties = new Properties();
						properties.put("configService", configService);
						properties.put("session", session);
						properties.put("displayName", displayName);
						properties.put("weight", new Integer(STARTING_WEIGHT));
						properties.put("clMode", CLASSLOADER_MODE);
						properties.put("clPolicy", CLASSLOADER_POLICY);
						properties.put("reload", new Integer(ENABLE_RELOAD));
						properties.put("props", props);

						appMgmtHelper.setAttributes(properties, workspace, adminServiceHelper);

						saveConfig(session);

						// The name enters the shared list only after the save succeeded.
						installedApps.add(displayName);
						if (logger.isLogging(111)) {
							logger.text(111, M_I, "Application {0} installed.",
									new Object[] { displayName });
						}
					} else {
						if (logger.isLogging(111)) {
							logger.text(111, M_I,
									"Installation of application ''{0}'' failed." + " Timeout = ''{1}'',"
											+ " desiredState = ''{2}''.",
									new Object[] { displayName, new Boolean(!noTimeout), new Boolean(desiredState) });
							logger.text(111, M_I,
									"Installation of application ''{0}'' failed with error reason: ''{1}''.",
									new Object[] { displayName, eventMsgBuffer.toString() });
						}
						// The reason is the gathered event text; on timeout it is nested inside a
						// timeout message naming the configured seconds, and both go inside the
						// install-failed error with the file name.
						AppServerWarInstallException e = new AppServerWarInstallException(
								AppServerAdminMessages.ASADMIN_GENERAL_PURPOSE_ERROR_1, new Object[] { eventMsgBuffer
										.toString() });
						if (!noTimeout) {
							e = new AppServerWarInstallException(
									AppServerAdminMessages.ASADMIN_TIMEOUT_REACHED_INFO_1,
									new Object[] { new Integer(NOTIFICATION_TIMEOUT_APP) }, e);
						}
						// Thrown inside the try, this exception is caught by the Throwable handler
						// and reaches the caller once more wrapped by the finally block, after the
						// cleanup.
						throw new AppServerWarInstallException(
								AppServerAdminMessages.ASADMIN_INSTALL_FAILED_ERROR_1, new Object[] { fileName }, e);
					}
				}
			} else {
				logger.message(100, M_I,
						AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4, new Object[] { id,
								fileName, displayName, aDeploymentData });
				appExisted = true;
				redeployImpl(aDeploymentData);
			}
		} catch (AdminException e1) {
			// An AdminException gets the install message here and then again from the finally
			// block.
			exception = new AppServerWarInstallException(
					AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_ERROR_4, new Object[] { id, fileName,
							displayName, aDeploymentData }, e1);
		} catch (AppServerAdminListenerException e2) {
			exception = e2;
		} catch (AppServerAdminCheckException e3) {
			exception = e3;
		} catch (AppServerAdminConfigSaveException e4) {
			exception = e4;
		} catch (AppServerAdminSetAttributesException e5) {
			exception = e5;
		} catch (AppServerWarFileTransferException e6) {
			exception = e6;
		} catch (Throwable e7) {
			e7.printStackTrace(System.err);
			exception = e7;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_I + "(" + fileName + ", " + displayName + ")", st);
			}

			if (DELETE_TEMP_FILES) {
				// earName is still null when the failure came before wrapping, and deleteFile
				// ignores null.
				deleteFile(earName);
			}

			// On failure, a listener left registered is removed, unsaved changes are discarded
			// and a new workspace is started. Unless the application existed before, a remove is
			// then attempted to undo a partial install. Errors from that remove are only
			// printed, so the original failure is the one reported.
			if (exception != null) {
				try {
					// Exceptions from the removal are ignored, which also covers failures that
					// happened before the listener was registered.
					adminClient.removeNotificationListener(on, this);
				} catch (Exception e) {
					// already removed by handleNotification or waitForNotification
				}
				// Uncommitted changes are dropped and a new workspace and session started, so the
				// next operation does not inherit them.
				discardConfig(session);
				initWorkspace();
				try {
					// removeImpl runs its own existence check, so when the install never reached
					// the server it only logs a warning.
					if (!appExisted)
						removeImpl(displayName);
				} catch (Throwable t) {
					System.err.println("install dont't care of exception on cleanup: " + t);
				}
				logger.message(100, M_I, AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_ERROR_4,
						new Object[] { id, fileName, displayName, aDeploymentData }, exception);
				throw new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_WEB_MODULE_INSTALL_ERROR_4,
						new Object[] { id, fileName, displayName, aDeploymentData }, exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_I);
		}
	}

	/**
	 * remove the application
	 * 
	 * @param displayName
	 *            application name
	 */
	public synchronized void remove(final String displayName) throws AppServerAdminRightsException,
			AppServerWarRemoveException {
		// Same identity switch, running removeImpl under the admin subject when configured.
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException, AppServerWarRemoveException {
						removeImpl(displayName);
						return null;
					}
				});
			} catch (PrivilegedActionException pe) {
				// Declared types and runtime exceptions come out unchanged; any other checked
				// exception is wrapped in an AppServerWarRemoveException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof AppServerWarRemoveException) {
					throw (AppServerWarRemoveException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new AppServerWarRemoveException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}

		} else {
			removeImpl(displayName);
		}
	}

	/**
	 * remove the application
	 * 
	 * @param displayName
	 *            application name
	 */
	private void removeImpl(String displayName) throws AppServerAdminRightsException, AppServerWarRemoveException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_R_WS, displayName);
		}

		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_R_WS + "(" + displayName + ")");
		}

		checkAdminRights(workspace);

		Throwable exception = null;
		try {
			// An application that is not installed only produces a warning and the method returns
			// normally.
			if (check(displayName)) {
				synchronized (classLockObject) {
					if (logger.isLogging(111)) {
						logger.text(111, M_R_WS, "Application {0} is installed.",
								new Object[] { displayName });
					}

					Hashtable module2server = new java.util.Hashtable();
					module2server.put(getModuleToServerFromDisplayname(displayName), target);

					if (logger.isLogging(111)) {
						logger.text(111, M_I, "Module2Server table: {0}",
								new Object[] { module2server.toString() });
					}

					// SPECIFY LISTENER for APPMANAGEMENT
					desiredAppMgmtNotifyType = "UninstallApplication";
					// The operation waits for an UninstallApplication Completed event; both values
					// are set before the listener is registered.
					desiredAppMgmtNotifyStatus = "Completed";

					addNotificationListener_AppManagement(adminClient, displayName);

					Hashtable props = new Hashtable();

					props.put("app.client.locale", Locale.getDefault());
					props.put("moduleToServer", module2server);
					props.put("preCompileJSPs", Boolean.FALSE);
					props.put("installed.ear.destination", WPS_PORTLET_INSTALL_DIR);

					if (logger.isLogging(111)) {
						logger.text(111, M_R_WS, "Removing application {0} (properties: {1}).",
								new Object[] { displayName, props });
					}

					eventMsgBuffer.setLength(0);
					desiredState = false;

					lock = new Lock();
					// Locked before uninstallApplication so an early event already releases it.
					lock.lock();

					appMgmtHelper.uninstallApplication(displayName, props, workspace);

					boolean noTimeout = waitForNotification(NOTIFICATION_TIMEOUT_APP, displayName, lock);
					// Only a Completed uninstall event commits the workspace and updates the list.
					if (noTimeout && desiredState) {
						saveConfig(session);

						// Removes the first occurrence of the name; a name missing from the list
						// is skipped.
						int i = installedApps.indexOf(displayName);
						if (i >= 0) {
							installedApps.remove(i);
						}
						if (logger.isLogging(111)) {
							logger.text(111, M_R_WS, "Application {0} removed.",
									new Object[] { displayName });
						}
					} else {
						if (logger.isLogging(111)) {
							logger.text(111, M_I,
									"Removal of application ''{0}'' failed." + " Timeout = ''{1}'', "
											+ "desiredState = ''{2}''.",
									new Object[] { displayName, new Boolean(!noTimeout), new Boolean(desiredState) });
							logger.text(111, M_I,
									"Removal of application ''{0}'' failed" + " with error reason: ''{1}''.",
									new Object[] { displayName, eventMsgBuffer.toString() });
						}
						// The reason nests like the install failure; thrown inside the try, it is
						// caught by the Throwable handler and wrapped again as a remove error in
						// the finally block.
						AppServerWarRemoveException e = new AppServerWarRemoveException(
								AppServerAdminMessages.ASADMIN_GENERAL_PURPOSE_ERROR_1, new Object[] { eventMsgBuffer
										.toString() });
						if (!noTimeout) {
							e = new AppServerWarRemoveException(
									AppServerAdminMessages.ASADMIN_TIMEOUT_REACHED_INFO_1, new Object[] { new Integer(
											NOTIFICATION_TIMEOUT_APP) }, e);
						}
						throw new AppServerWarRemoveException(
								AppServerAdminMessages.ASADMIN_UNINSTALL_FAILED_ERROR_1,
								new Object[] { displayName }, e);
					}
				}
			} else {
				logger.message(101, M_R_WS,
						AppServerAdminMessages.ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1,
						new Object[] { displayName });
			}
		} catch (AdminException e1) {
			// Failures are recorded and rethrown from the finally block as an
			// AppServerWarRemoveException naming the application.
			exception = e1;
		} catch (AppServerAdminCheckException e3) {
			exception = e3;
		} catch (AppServerAdminListenerException e4) {
			exception = e4;
		} catch (AppServerAdminConfigSaveException e5) {
			exception = e5;
		} catch (Throwable e6) {
			e6.printStackTrace(System.err);
			exception = e6;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_R_WS + "(" + displayName + ")", st);
			}
			if (exception != null) {
				logger.message(100, M_R_WS, AppServerAdminMessages.ASADMIN_WEB_MODULE_REMOVE_ERROR_1,
						new Object[] { displayName }, exception);
				throw new AppServerWarRemoveException(AppServerAdminMessages.ASADMIN_WEB_MODULE_REMOVE_ERROR_1,
						new Object[] { displayName }, exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_R_WS);
		}
	}

	/**
	 * u pdate the war file.
	 * 
	 * @param aDeploymentData
	 *            data object for deployment related information such as file name, id, displayName and context root.
	 */
	public synchronized void redeploy(final AppServerDeploymentData aDeploymentData) throws AppServerAdminRightsException,
			AppServerWarUpdateException, AppServerWarInstallException, WarWrapperException {
		// Same identity switch, running redeployImpl under the admin subject when configured.
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException, AppServerWarUpdateException,
							AppServerWarInstallException, WarWrapperException {
						redeployImpl(aDeploymentData);
						return null;
					}
				});
			} catch (PrivilegedActionException pe) {
				// Declared types and runtime exceptions come out unchanged; any other checked
				// exception is wrapped in an AppServerWarInstallException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof AppServerWarUpdateException) {
					throw (AppServerWarUpdateException) ex;
				} else if (ex instanceof AppServerWarInstallException) {
					throw (AppServerWarInstallException) ex;
				} else if (ex instanceof WarWrapperException) {
					throw (WarWrapperException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new AppServerWarInstallException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}

		} else {
			redeployImpl(aDeploymentData);
		}
	}

	/**
	 * u pdate the war file.
	 * 
	 * @param aDeploymentData
	 *            data object for deployment related information such as file name, id, displayName and context root.
	 */
	private void redeployImpl(AppServerDeploymentData aDeploymentData) throws AppServerAdminRightsException,
			AppServerWarUpdateException, AppServerWarInstallException, WarWrapperException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_R_WSS, new Object[] { aDeploymentData });
		}

		long st = 0;

		String displayName = aDeploymentData.getDisplayName();
		String id = aDeploymentData.getId();
		String fileName = aDeploymentData.getWarFileName();

		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_R_WSS + "(" + fileName + ", " + displayName + ")");
		}

		Throwable exception = null;
		String earName = null;
		try {
			// The rights check sits inside the try, so a rights failure is caught by the Throwable
			// handler and reaches the caller wrapped in an AppServerWarUpdateException.
			checkAdminRights(workspace);

			// An installed application is redeployed; one that is not installed falls through to
			// installImpl further down.
			if (check(displayName)) {
				synchronized (classLockObject) {
					if (logger.isLogging(111)) {
						logger.text(111, M_R_WSS, "Application {0} is installed.",
								new Object[] { displayName });
					}

					// With stop.app.before.update set, the application is stopped first; a failed
					// stop is ignored and the redeploy goes on.
					if (Deployment.getParameters().getBoolean("stop.app.before.update", false)) {
						try {
							stopImpl(displayName);
						} catch (AppServerWarStopException e) {
							// continue anyway
						}
					}

					// The file renaming and module key follow the same steps as in installImpl.
					String shortname = shortenFileName(fileName, aDeploymentData.getContextRoot());

					Hashtable module2server = new java.util.Hashtable();
					module2server.put(getModuleToServerFromFilename(shortname), target);

					if (logger.isLogging(111)) {
						logger.text(111, M_I, "Module2Server table: {0}",
								new Object[] { module2server.toString() });
					}

					earName = WrapWarFile.wrap(shortname, aDeploymentData);
					// Remove "_war" from the EAR file name and make it unique before copying it to the server
					earName = renameEarFile(earName);

					//Copy files from USER DIR to DEPLOYMENT Directory
					earName = adminServiceHelper.copyToServer(adminClient, earName);

					if (logger.isLogging(111)) {
						logger.text(111, M_R_WSS, "Wrapped WAR file: {0}", new Object[] { earName });
					}

					// SPECIFY LISTENER for APPMANAGEMENT
					desiredAppMgmtNotifyType = "InstallApplication";
					// A redeploy is waited for through the same InstallApplication Completed event
					// as an install, since handleNotification accepts no other success task for
					// it.
					desiredAppMgmtNotifyStatus = "Completed";

					addNotificationListener_AppManagement(adminClient, displayName);

					Hashtable props = new Hashtable();
					props.put("app.client.locale", Locale.getDefault());
					props.put("moduleToServer", module2server);
					props.put("preCompileJSPs", Boolean.FALSE);
					props.put("installed.ear.destination", WPS_PORTLET_INSTALL_DIR);
					props.put("classLoaderPolicy", "0");
					props.put("classLoadingMode", "1");
					props.put("DeleteSourceEar", Boolean.FALSE);
					props.put("preCompileJSPs", Boolean.FALSE);

					if (logger.isLogging(111)) {
						logger.text(111, M_R_WSS,
								"Updating application {0} from EAR {1}" + " (properties: {2}).", new Object[] {
										displayName, earName, props });
					}

					eventMsgBuffer.setLength(0);
					desiredState = false;

					lock = new Lock();
					// Locked before redeployApplication so an early event already releases it.
					lock.lock();

					appMgmtHelper.redeployApplication(earName, displayName, props, workspace);

					boolean noTimeout = waitForNotification(NOTIFICATION_TIMEOUT_APP, displayName, lock);
					// Success reapplies the attributes and commits the workspace; installedApps is
					// left unchanged.
					if (noTimeout && desiredState) {
						Properties properties = new Properties();
						properties.put("configService", configService);
						properties.put("session", session);
						properties.put("displayName", displayName);
						properties.put("weight", new Integer(STARTING_WEIGHT));
						properties.put("clMode", CLASSLOADER_MODE);
						properties.put("clPolicy", CLASSLOADER_POLICY);
						properties.put("reload", new Integer(ENABLE_RELOAD));
						properties.put("props", props);

						appMgmtHelper.setAttributes(properties, workspace, adminServiceHelper);

						saveConfig(session);

						if (logger.isLogging(111)) {
							logger.text(111, M_R_WSS, "Application {0} updated.",
									new Object[] { displayName });
						}
					} else {
						if (logger.isLogging(111)) {
							logger.text(111, M_I,
									"Redeployment of application ''{0}'' failed."
											+ " Timeout = ''{1}'', desiredState = ''{2}''.",
									new Object[] { displayName, new Boolean(!noTimeout), new Boolean(desiredState) });
							logger.text(111, M_I,
									"Redeployment of application ''{0}'' failed" + " with error reason: ''{1}''.",
									new Object[] { displayName, eventMsgBuffer.toString() });
						}
						// The reason nests like the install failure and is wrapped again as a
						// redeploy error in the finally block.
						AppServerWarUpdateException e = new AppServerWarUpdateException(
								AppServerAdminMessages.ASADMIN_GENERAL_PURPOSE_ERROR_1, new Object[] { eventMsgBuffer
										.toString() });
						if (!noTimeout) {
							e = new AppServerWarUpdateException(
									AppServerAdminMessages.ASADMIN_TIMEOUT_REACHED_INFO_1, new Object[] { new Integer(
											NOTIFICATION_TIMEOUT_APP) }, e);
						}
						throw new AppServerWarUpdateException(
								AppServerAdminMessages.ASADMIN_INSTALL_FAILED_ERROR_1, new Object[] { fileName }, e);
					}
				}
			} else {
				if (logger.isLogging(111)) {
					logger.text(111, M_R_WSS,
							"Application {0} not installed." + " Install instead of update.",
							new Object[] { displayName });
				}

				// Exceptions from installImpl are caught below and rethrown wrapped as redeploy
				// errors.
				installImpl(aDeploymentData);
			}
		} catch (AdminException e1) {
			// Failures are recorded and rethrown from the finally block as an
			// AppServerWarUpdateException with id, file name and display name.
			exception = e1;
		} catch (AppServerAdminCheckException e2) {
			exception = e2;
		} catch (AppServerAdminListenerException e3) {
			exception = e3;
		} catch (AppServerAdminConfigSaveException e4) {
			exception = e4;
		} catch (AppServerAdminSetAttributesException e5) {
			exception = e5;
		} catch (AppServerWarFileTransferException e6) {
			exception = e6;
		} catch (Throwable e7) {
			e7.printStackTrace(System.err);
			exception = e7;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_R_WSS + "(" + fileName + ", " + displayName + ")", st);
			}

			if (DELETE_TEMP_FILES) {
				deleteFile(earName);
			}

			if (exception != null) {
				logger.message(100, M_R_WSS,
						AppServerAdminMessages.ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3, new Object[] { id, fileName,
								displayName }, exception);
				throw new AppServerWarUpdateException(AppServerAdminMessages.ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3,
						new Object[] { id, fileName, displayName }, exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_R_WSS);
		}
	}

	/**
	 * u pdate the war file.
	 * 
	 * @param aDeploymentData
	 *            data object for deployment related information such as file name, id, displayName and context root.
	 */
	public synchronized void update(final AppServerDeploymentData aDeploymentData) throws AppServerAdminRightsException,
			AppServerWarUpdateException, AppServerWarInstallException, WarWrapperException {
		// Same identity switch, running updateImpl under the admin subject when configured.
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException, AppServerWarUpdateException,
							AppServerWarInstallException, WarWrapperException {
						updateImpl(aDeploymentData);
						return null;
					}
				});
			} catch (PrivilegedActionException pe) {
				// Declared types and runtime exceptions come out unchanged; any other checked
				// exception is wrapped in an AppServerWarUpdateException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof AppServerWarUpdateException) {
					throw (AppServerWarUpdateException) ex;
				} else if (ex instanceof AppServerWarInstallException) {
					throw (AppServerWarInstallException) ex;
				} else if (ex instanceof WarWrapperException) {
					throw (WarWrapperException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new AppServerWarUpdateException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}

		} else {
			updateImpl(aDeploymentData);
		}
	}

	/**
	 * u pdate the war file.
	 * 
	 * @param aDeploymentData
	 *            data object for deployment related information such as file name, id, displayName and context root.
	 */
	private void updateImpl(AppServerDeploymentData aDeploymentData) throws AppServerAdminRightsException,
			AppServerWarUpdateException, AppServerWarInstallException, WarWrapperException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_U, new Object[] { aDeploymentData });
		}

		long st = 0;
		
		String displayName = aDeploymentData.getDisplayName();
		String id = aDeploymentData.getId();
		String fileName = aDeploymentData.getWarFileName();

		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_U + "(" + fileName + ", " + displayName + ")");
		}

		checkAdminRights(workspace);

		try {
			// After a successful remove, the existence check in redeployImpl finds nothing and
			// falls back to installImpl, so an update amounts to a fresh install. When the
			// application was not installed, removeImpl only warns and the install still happens.
			removeImpl(displayName);

		} catch (AppServerWarRemoveException e) {
			// A failed remove ends the update before anything is redeployed.
			logger.message(100, M_U, AppServerAdminMessages.ASADMIN_WEB_MODULE_UPDATE_ERROR_3, new Object[] {
					id, fileName, displayName }, e);
			throw new AppServerWarUpdateException(AppServerAdminMessages.ASADMIN_WEB_MODULE_UPDATE_ERROR_3,
					new Object[] { id, fileName, displayName }, e);
		}

		// Exceptions from the redeploy propagate directly, so the duration below is logged only on
		// success.
		redeployImpl(aDeploymentData);

		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_U + "(" + fileName + ", " + displayName + ")", st);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_U);
		}
	}

	/**
	 * query state of the application
	 * 
	 * @param displayName
	 *            display name of resource
	 */
	public synchronized int queryState(final String displayName) throws AppServerAdminRightsException {
		if (WAS5AdminServiceHelper.useAdminUser()) {
			Subject subject = null;
			
			try {
				subject = Vault.getWASAdminUser();
			} catch (SecretTypeNotSupportedException ex1) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex1);
			} catch (CredentialSecretNotSetException ex2) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex2);
			} catch (NotAllowedException ex3) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex3);
			} catch (VaultServiceException ex4) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex4);
			} catch (DataBackendException ex5) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex5);
			} catch (WASAuthenticationFailedException ex6) {
				throw new AppServerAdminRightsException(
						AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, ex6);
			}

			try {
				// The int result is boxed to pass through doAs and unboxed below.
				Integer result = (Integer) WSSubject.doAs(subject, new PrivilegedExceptionAction() {
					public Object run() throws AppServerAdminRightsException {
						return new Integer(queryStateImpl(displayName));
					}
				});
				return result.intValue();
			} catch (PrivilegedActionException pe) {
				// Declared type and runtime exceptions come out unchanged; any other checked
				// exception is wrapped in an AppServerAdminRightsException.
				Exception ex = pe.getException();
				if (ex instanceof AppServerAdminRightsException) {
					throw (AppServerAdminRightsException) ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException) ex;
				} else {
					throw new AppServerAdminRightsException(AppServerAdminMessages.ASADMIN_PRIVILEGED_ACTION_ERROR_0,
							new Object[] {}, ex);
				}
			}

		} else {
			return queryStateImpl(displayName);
		}
	}

	/**
	 * query state of the application
	 * 
	 * @param displayName
	 *            display name of resource
	 */
	private int queryStateImpl(String displayName) throws AppServerAdminRightsException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_QS, displayName);
		}

		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_QS + "(" + displayName + ")");
		}

		// Only the rights check contacts the server; the returned value is the state last stored
		// by handleNotification.
		checkAdminRights(workspace);

		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_QS + "(" + displayName + ")", st);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_QS, state);
		}
		return state;
	}

	/**
	 * Get Session
	 * 
	 * @return session Session
	 */
	private Session getSession(String workspace) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_GS);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_GS);
		}
		// The session is identified by the workspace id, so every configuration call made with it
		// works on that one workspace.
		com.ibm.websphere.management.Session session = new Session(workspace, true);
		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_GS, st);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_GS);
		}
		return session;
	}

	/**
	 * Save configuration
	 * 
	 * @param session
	 *            Workspace ID
	 */
	private void saveConfig(Session session) throws AppServerAdminConfigSaveException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_SC);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_SC);
		}

		// A missing service or session fails before any save is tried, and nothing is discarded.
		if (configService == null) {
			System.err.println("configService == null");
			throw new AppServerAdminConfigSaveException(AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0,
					new Object[] {});
		}

		if (session == null) {
			System.err.println("session == null");
			throw new AppServerAdminConfigSaveException(AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0,
					new Object[] {});
		}

		Throwable exception = null;
		try {
			// Commits the changes made in this session's workspace.
			configService.save(session, true);
		} catch (ConfigServiceException e) {
			exception = e;
		} catch (ConnectorException e) {
			exception = e;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_SC, st);
			}
			// On failure the changes are discarded and a new workspace started before the error is
			// thrown, so the next operation begins from a fresh workspace.
			if (exception != null) {
				discardConfig(session);
				initWorkspace();
				logger.message(100, M_SC, AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0, new Object[] {},
						exception);
				throw new AppServerAdminConfigSaveException(AppServerAdminMessages.ASADMIN_SAVE_CONFIG_ERROR_0,
						new Object[] {}, exception);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_SC);
		}
	}

	/**
	 * Discard configuration
	 * 
	 * @param session
	 *            Workspace ID
	 */
	private void discardConfig(Session session) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_DC);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_DC);
		}

		try {
			// Errors are only logged, so this can run inside failure handling without replacing
			// the error already being reported.
			configService.discard(session);
		} catch (ConfigServiceException e) {
			logger.message(100, M_HN, AppServerAdminMessages.ASADMIN_DISCARD_CONFIG_ERROR_0,
					new Object[] {}, e);
		} catch (ConnectorException e) {
			logger.message(100, M_HN, AppServerAdminMessages.ASADMIN_DISCARD_CONFIG_ERROR_0,
					new Object[] {}, e);
		}

		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_DC, st);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_DC);
		}
	}

	/**
	 * Init workspace
	 * 
	 */
	private void initWorkspace() {
		if (logger.isLogging(111)) {
			logger.entry(111, M_IW);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_IW);
		}

		// Id and session are replaced together; later operations pick up the new workspace through
		// these fields.
		workspace = getUniqueWorkspace();
		session = getSession(workspace);

		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_IW + "(" + workspace + ")", st);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_IW, workspace);
		}
	}

	/**
	 * Get unique workspace ID
	 * 
	 * @return session Workspace ID
	 */
	private String getUniqueWorkspace() {
		if (logger.isLogging(111)) {
			logger.entry(111, M_GUW);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_GUW);
		}

		// For a clock value of 1,000,000 ms the id is "wp_f4240"; ids created within the same
		// millisecond are equal.
		String ws = WORKSPACE_PREFIX + Long.toHexString(System.currentTimeMillis());

		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_GUW + "(" + ws + ")", st);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_GUW, ws);
		}
		return ws;
	}

	/**
	 * checks rights of operator/administrator
	 * 
	 * @throws AppServerAdminRightsException
	 *             Rights for application server admin not available
	 */
	private void checkAdminRights(String workspace) throws AppServerAdminRightsException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_CAR);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_CAR);
		}

		try {
			// Until a check has succeeded, initVars reruns first and rebuilds the client, helpers
			// and workspace.
			if (!hasCredentials) {
				initVars();
			}
			// The helper's check throws when rights are missing; only success sets the flag, and
			// both failure kinds clear it so the next call reinitializes.
			appMgmtHelper.checkAdminRights(workspace);
			hasCredentials = true;
		} catch (AppServerAdminRightsException e) {
			hasCredentials = false;
			throw e;
		} catch (InitException ex) {
			// An init failure is reported as missing rights, with the init error as cause.
			hasCredentials = false;
			throw new AppServerAdminRightsException(AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0,
					new Object[] {}, ex);
		} finally {

			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_CAR + "(" + workspace + ")", st);
			}
			if (logger.isLogging(111)) {
				logger.exit(111, M_CAR, workspace);
			}
		}
	}

	// *******************************************************************************************************************
	// Listener
	// *******************************************************************************************************************

	/**
	 * Handles a reported notification. It must not throw any Exception raised during processing the notification.
	 * 
	 * @param aNotf
	 *            notification object which encapsulate the notification occurred.
	 * @param aHandback
	 *            to handback object.
	 */
	public void handleNotification(Notification aNotf, Object aHandback) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_HN, aNotf, aHandback);
		}

		// Holds the timing label, built only when timing is on and read again in the finally
		// block.
		StringBuffer sb = new StringBuffer(128);
		long st = 0;

		try {
			String type = aNotf.getType();

			AppNotification ev = null;
		
			try {

				// AppManagement events carry an AppNotification as user data; for other events the
				// cast may fail, which is logged, and ev stays null, so the event is handled as an
				// application state change.
				ev = (AppNotification) aNotf.getUserData();

			} catch (Throwable e) {

				logger.message(100, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] {
						aHandback.toString() }, e);
			}

			if (logger.isLogging(111)) {
				logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_NOTIFY_TYPE_INFO_1,
						new Object[] { type });

				logger.text(111, M_HN, "desired app mgmt notification type:   {0}",
						new Object[] { desiredAppMgmtNotifyType });
				logger.text(111, M_HN, "desired app mgmt notification status: {0}",
						new Object[] { desiredAppMgmtNotifyStatus });
				logger.text(111, M_HN, "desired notification status:          {0}",
						new Object[] { desiredAppNotifyStatus });
				logger.text(111, M_HN, "desired handback:                     {0}",
						new Object[] { desiredHandback });

				// The full notification dump is built only when tracing is on.
				StringBuffer sb1 = new StringBuffer(256);

				sb1.append("WAS notification object: " + aNotf.toString() + NL);
				sb1.append("              seq. nbr = " + aNotf.getSequenceNumber() + NL);
				sb1.append("                source = " + aNotf.getSource() + NL);
				sb1.append("             timestamp = " + aNotf.getTimeStamp() + NL);
				sb1.append("                  type = " + aNotf.getType() + NL);
				sb1.append("               message = " + aNotf.getMessage() + NL);

				if (ev != null) {
					sb1.append("       user Data object: " + NL);
					sb1.append("            properties = " + ev.props + NL);
					sb1.append("           task status = " + ev.taskStatus + NL);
					sb1.append("             task name = " + ev.taskName + NL);
					sb1.append("          subtask name = " + ev.subtaskName + NL);
					sb1.append("        subtask status = " + ev.subtaskStatus + NL);
					sb1.append("               message = " + ev.message + NL);
				}
				logger.text(111, M_HN, "{0}", new Object[] { sb1.toString() });
			}

			if (LogTimes.isLogging()) {
				sb.append("WAS5Amin.handleNotification(");
				if (ev != null) {
					sb.append(ev.taskName);
					sb.append(", ");
					sb.append(ev.taskStatus);
				} else {
					sb.append(type);
				}
				sb.append(")");
				st = LogTimes.logStartTime(sb.toString());
			}

			// Only the handback of the latest registration is accepted: after registering for
			// "Foo_PA", an event whose handback is "Bar_PA" is ignored.
			if ((aHandback != null) && (aHandback.equals(desiredHandback))) {
				if (ev != null) {
					boolean removeListener = false;

					// Every message from a matching AppManagement event, progress events included,
					// is appended for the failure text.
					if (ev.message != null) {
						eventMsgBuffer.append(ev.message + NL);
					}

					// A Completed install counts only when the operation waits for an install;
					// clearing the expected type makes a repeated Completed event fall through
					// without releasing the lock again.
					if (ev.taskName.equals("InstallApplication") && ev.taskStatus.equals("Completed")) {
						if (ev.taskName.equals(desiredAppMgmtNotifyType)) {
							desiredAppMgmtNotifyType = "";
							desiredAppMgmtNotifyStatus = "";
							desiredState = true;
							removeListener = true;
							if (logger.isLogging(102)) {
								logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1,
										new Object[] { aHandback.toString() });
							}
							onFinished(INST_OK, lock);						
						}
					} else if (ev.taskName.equals("InstallApplication")
							&& ev.taskStatus.equals("Failed")) {
						// A Failed install releases the waiter whatever task the operation
						// expects, with desiredState false so the operation reports a failure.
						logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1,
								new Object[] { aHandback.toString() });
						desiredState = false;
						onFinished(INST_FAIL, lock);
						removeListener = true;

					} else if ((ev.taskName.equals("UninstallApplication"))
							&& (ev.taskStatus.equals("Completed"))) {
						// A Completed uninstall counts only when the operation waits for an
						// uninstall, and the expected type is cleared the same way.
						if (ev.taskName.equals(desiredAppMgmtNotifyType)) {
							desiredAppMgmtNotifyType = "";
							desiredAppMgmtNotifyStatus = "";
							desiredState = true;
							removeListener = true;
							if (logger.isLogging(102)) {
								logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1,
										new Object[] { aHandback.toString() });
							}
							onFinished(UNINST_OK, lock);

						}

					} else if ((ev.taskName.equals("UninstallApplication"))
							&& (ev.taskStatus.equals("Failed"))) {
						// A Failed uninstall releases the waiter with desiredState false.
						logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1,
								new Object[] { aHandback.toString() });
						desiredState = false;
						removeListener = true;
						onFinished(UNINST_FAIL, lock);					
					} else {
						// Other tasks or statuses are progress reports: they are logged only and
						// the listener stays registered.
						if (logger.isLogging(111)) {
							logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3,
									new Object[] { aHandback.toString(), ev.taskName, ev.taskStatus });
						}
						removeListener = false;
					}

					if (removeListener) {
						// Removes the AppManagement listener after a final event; onFinished has
						// already run, so an error here does not hold up the waiter.
						adminClient.removeNotificationListener(on, this);
					}
				} else {
					// Without an AppNotification the event is a j2ee state change from the
					// Application listener.
					if (type.equals("j2ee.state.running")) {
						if (logger.isLogging(102)) {
							logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_RUNNING_INFO_1,
									new Object[] { aHandback.toString() });
						}
						// The extended listener is removed before the lock is released, so an
						// exception from the removal skips onFinished and the waiter runs into its
						// timeout.
						adminClient.removeNotificationListenerExtended(obj, this);
						state = 1;
						// Only a start that expects running is released here; state is updated
						// either way.
						if (desiredAppNotifyStatus.equals(type)) {
							desiredAppNotifyStatus = "";
							onFinished(APP_RUNNIG, lock);
						}
					} else if (type.equals("j2ee.state.starting")) {
						if (logger.isLogging(111)) {
							logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_STARTING_INFO_1,
									new Object[] { aHandback.toString() });
						}
						// Starting and stopping only update state; the listener stays registered
						// and no waiter is released.
						state = 2;
					} else if (type.equals("j2ee.state.stopped")) {
						if (logger.isLogging(102)) {
							logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_STOPPED_INFO_1,
									new Object[] { aHandback.toString() });
						}
						// Same removal order as for running: an exception here skips the release
						// below.
						adminClient.removeNotificationListenerExtended(obj, this);
						state = 0;
						if (desiredAppNotifyStatus.equals(type)) {
							desiredAppNotifyStatus = "";
							onFinished(APP_STOPPED, lock);
						}
					} else if (type.equals("j2ee.state.stopping")) {
						if (logger.isLogging(111)) {
							logger.message(102, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_STOPPING_INFO_1,
									new Object[] { aHandback.toString() });
						}
						state = 3;
					} else {
						if (logger.isLogging(111)) {
							logger.message(102, M_HN,
									AppServerAdminMessages.ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2, new Object[] {
											aHandback.toString(), type });
						}
					}
				}
			} else {
				if (logger.isLogging(111)) {
					logger.text(111, M_HN,"ignoring message as the handback does not match");
				}
			}
		} catch (ConnectorException ex5) {
			// Errors are logged and set state to -1; nothing is rethrown, since the listener must
			// not throw.
			logger.message(100, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] { aHandback
					.toString() }, ex5);
			state = -1;
		} catch (InstanceNotFoundException ex6) {
			logger.message(100, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] { aHandback
					.toString() }, ex6);
			state = -1;
		} catch (ListenerNotFoundException ex7) {
			logger.message(100, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] { aHandback
					.toString() }, ex7);
			state = -1;
		} catch (Throwable ex8) {
			logger.message(100, M_HN, AppServerAdminMessages.ASADMIN_APP_NOTIFY_ERROR_1, new Object[] { aHandback
					.toString() }, ex8);
			state = -1;
		} finally {
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(sb.toString(), st);
			}
			if (logger.isLogging(111)) {
				logger.exit(111, M_HN);
			}
		}
	}

	/*
	 * Releases the given lock so that a waiting operation can continue.
	 */
	public void onFinished(String type, Lock aLock) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_OF, type, aLock);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_OF + "(" + type + ")");
		}

		// A null lock is ignored. unlock runs while holding the lock's monitor, the same monitor
		// waitForNotification waits on.
		if (aLock != null) {
			synchronized (aLock) {
				aLock.unlock();
			}
		}

		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_OF + "(" + type + ")", st);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_OF);
		}
	}

	/**
	 * Wait for install operation to finished.
	 * 
	 * @param timeout
	 *            timeout in seconds.
	 */
	private boolean waitForNotification(int timeout, String name, Lock aLock) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_WFN, name, aLock);
		}
		long st = 0;
		if (LogTimes.isLogging()) {
			st = LogTimes.logStartTime(M_WFN + "(" + name + ")");
		}

		// Stays true when aLock is null, so the method then reports a timeout at once.
		boolean hasTimedOut = true;

		// block until install is finished
		if (aLock != null) {
			synchronized (aLock) {
				long now = System.currentTimeMillis();
				// Seconds become milliseconds: a 60-second timeout puts the deadline 60,000 ms
				// ahead. The product is computed in int, so the timeout has to stay below about
				// 2,147,483 seconds to keep its sign; a timeout of 0 or less skips the loop and
				// returns false if the lock is still held.
				long TIMEOUT_TIME = now + timeout * 1000;

				// The loop absorbs early wakeups and interrupts: after each wait the clock is read
				// again and only the remaining span is waited, which is always positive because
				// the condition requires now to be below the deadline.
				while (aLock.isLocked() && (now < TIMEOUT_TIME)) {
					try {
						// wait releases the lock's monitor, which lets onFinished enter and
						// unlock.
						aLock.wait(TIMEOUT_TIME - now);
					} catch (InterruptedException ex) {
						// continue waiting
					}
					now = System.currentTimeMillis();
				}
				// A lock still held after the loop means the deadline passed.
				hasTimedOut = aLock.isLocked();
				if (hasTimedOut) {
					// The lock is released and the AppManagement listener removed, ignoring
					// errors, so the listener does not stay registered after a timeout; the
					// Application state listener is not removed here.
					aLock.unlock(); // to make sure it is removed
					try {
						adminClient.removeNotificationListener(on, this);
					} catch (InstanceNotFoundException e) {
						// ignore
					} catch (ListenerNotFoundException e) {
						// ignore
					} catch (ConnectorException e) {
						// ignore
					}
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_WFN, !hasTimedOut);
		}
		if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_WFN + "(" + name + ") = " + !hasTimedOut, st);
		}
		// True when the lock was released before the deadline.
		return !hasTimedOut;
	}

	/**
	 * determine the name of the module from the given display name.
	 * 
	 * This implementation removes the DISPLAY_NAME_SUFFIX from the display name and replaces it with ".war". The
	 * assumption being made here is that for each WAR file an individual context is specified. The context root is
	 * defining the name of the WAR file thus by stripping off the the DISPLAY_NAME_SUFFIX and appending ".war" the name
	 * of the WAR file is constructed.
	 * 
	 * @param aDisplayName
	 *            display name
	 */
	private String getModuleToServerFromDisplayname(String aDisplayName) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_GM2SFD, aDisplayName);
		}

		// compute the new file name
		StringBuffer mod = new StringBuffer();

		// Uses the first occurrence of "_PA": "Foo_PA" gives "Foo.war", while a name without the
		// suffix, or one starting with it, gives just ".war".
		int j = aDisplayName.indexOf(DISPLAY_NAME_SUFFIX);
		if (j > 0) {
			String prefix = aDisplayName.substring(0, j);
			mod.append(prefix);
		}
		mod.append(".war");

		if (logger.isLogging(111)) {
			logger.text(111, M_GM2SFD, "Modified display name: {0} -> {1}", new Object[] { aDisplayName,
					mod.toString() });
		}

		// The descriptor suffix completes the key, as in "Foo.war+WEB-INF/web.xml".
		mod.append("+WEB-INF/web.xml").toString();

		if (logger.isLogging(111)) {
			logger.exit(111, M_GM2SFD, mod.toString());
		}

		return mod.toString();
	}

	/**
	 * determine the name of the module from the given filename.
	 * 
	 * @param aFilename
	 *            file name of WAR file
	 */
	private String getModuleToServerFromFilename(String aFilename) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_GM2SFF, aFilename);
		}

		StringBuffer mod = new StringBuffer();

		// Takes the part after the last "/", or after the last backslash when there is no "/"; a
		// bare "foo.war" has index -1 and is copied whole.
		int i = aFilename.lastIndexOf("/");
		if (i < 0) {
			// On Windows the file separator is \ instead of /
			i = aFilename.lastIndexOf("\\");
		}
		for (int k = i + 1; k < aFilename.length(); k++) {
			mod.append(aFilename.charAt(k));
		}

		if (logger.isLogging(111)) {
			logger
					.text(111, M_GM2SFF, "Modified file name: {0} -> {1}", new Object[] { aFilename,
							mod.toString() });
		}
		// The descriptor suffix completes the key, as in "foo.war+WEB-INF/web.xml".
		mod.append("+WEB-INF/web.xml");
		if (logger.isLogging(111)) {
			logger
					.exit(111, M_GM2SFF, mod.toString());
		}
		return mod.toString();
	}

	/**
	 * shorten deployment name
	 * 
	 * @param aFilename
	 *            file name
	 * @param aContext
	 *            context root
	 * 
	 * @return shorter name
	 */
	private String shortenFileName(String aFilename, String aContext) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_SFN, new Object[] { aFilename, aContext });
		}

		File orifile = null;
		File newfile = null;

		String shortname = aFilename;

		// Only when the setting is on; otherwise the name comes back unchanged.
		if (SHORTEN_DEPLOYMENT_NAMES) {
			try {
				orifile = new File(aFilename);
				// File.length is 0 for a missing file, so missing or empty files keep their name.
				if (orifile.length() > 0) {
					String path = orifile.getAbsolutePath();
					int i = path.lastIndexOf(File.separatorChar);
					// The difference counts the separator plus the file name: with a limit of 20
					// and a 27-character name it is 28, so the name is replaced.
					if (path.length() - i > DEPLOYMENT_NAMES_LIMIT) {
						path = path.substring(0, i);
						// The new name is the last segment of the context root plus ".war" in the
						// same directory: context "/wps/myapp" gives ".../myapp.war".
						shortname = path + '/' + aContext.substring(aContext.lastIndexOf('/') + 1) + ".war";
						newfile = new File(shortname);
						// Any existing file with the new name is deleted first so the rename can
						// take its place.
						newfile.delete();
						orifile.renameTo(newfile);
					}
				}
			} catch (Exception ex) {
				// On any exception a note is printed and the name computed so far is returned.
				System.err.println("Info: WAS5Admin.shortenFileName() failed for file:");
				System.err.println("      " + aFilename);
				System.err.println("      and context: " + aContext);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_SFN, shortname);
		}

		return shortname;
	}

	/**
	 * Renames the wrapped EAR on disk and returns the new name; a missing or empty file keeps its
	 * name.
	 */
	private String renameEarFile(String aFilename) {
		if (logger.isLogging(111)) {
			logger.entry(111, M_REF, aFilename);
		}

		File orifile = null;
		File newfile = null;

		String shortname = aFilename;
		try {
			orifile = new File(aFilename);
			if (orifile.length() > 0) {
				//First remove the "_war" entry from the filename
				StringBuffer sb = new StringBuffer(orifile.getAbsolutePath());
				String s = sb.toString();
				// "_war." is replaced by "." only when found past the start: "/tmp/foo_war.ear"
				// becomes "/tmp/foo.ear".
				int i = s.lastIndexOf("_war.");
				if (i > 0) {
					sb.replace(i, i + 5, ".");
					shortname = sb.toString();
				}

				//Second, append an id (just before the ".ear") built from the time elapsed since 11-Aug-2005
				GregorianCalendar gc = new GregorianCalendar(2005, 7, 11);
				Date d = gc.getTime();
				long offset = d.getTime();
				long now = System.currentTimeMillis();
				// Base-36 text of the milliseconds elapsed since a fixed calendar point: 46,656 ms
				// elapsed gives "1000". Names made in different milliseconds therefore differ.
				String id = Long.toString(now - offset, 36);

				sb = new StringBuffer(shortname);
				s = sb.toString();
				// The last ".ear" is cut and put back after the id, so "/tmp/foo.ear" becomes
				// "/tmp/foo_1000.ear"; a name without ".ear" just gets "_1000.ear" appended.
				i = s.lastIndexOf(".ear");
				if (i > 0) {
					sb.replace(i, i + 4, "");
				}
				sb.append("_" + id + ".ear");
				shortname = sb.toString();

				newfile = new File(shortname);
				// Any existing file with the new name is deleted first so the rename can take its
				// place.
				newfile.delete();
				orifile.renameTo(newfile);
			}
		} catch (Exception ex) {
			// On any exception the name computed so far is returned.
			System.err.println("Info: WAS5Admin.renameEARFile() failed for file:");
			System.err.println("      " + aFilename);
			System.err.println("      Continue with original filename");
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_REF, shortname);
		}

		return shortname;
	}

	/**
	 * Deletes a file by name when it exists; a null name, left by a failure before the EAR was
	 * built, is ignored.
	 */
	private void deleteFile(String filename) {
		if (filename != null) {
			File f = new File(filename);
			if (f.exists()) {
				f.delete();
			}
		}
	}
}
