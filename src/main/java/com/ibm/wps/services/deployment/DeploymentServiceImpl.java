package com.ibm.wps.services.deployment;

import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;

/**
 * <p>
 * Deployment service implementation. Settings are read from the service configuration, the servlet context and the
 * given properties, each falling back to a built-in default.
 * </p>
 * <p>
 * Application management data is obtained through <code>DeploymentServiceManagementHelper</code>.
 * </p>
 */
public class DeploymentServiceImpl extends DeploymentService {

    /** Standard Copyright. */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, "
                    + "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                    + "Contract with Example Corp.";

    private final static boolean logId = true;

    /**
     * identifies the deployment service parameter <code>was.home</code>
     */
    private static final String WAS_HOME = "was.home";

    /**
     * identifies the deployment service parameter <code>wps.home</code>
     */
    private static final String WPS_HOME = "wps.home";

    /**
     * identifies the deployment service parameter <code>wps.home.var</code>
     */
    private static final String WPS_HOME_VAR = "wps.home.var";

    /**
     * the default is <code>$(WPS_HOME)</code>
     */
    private static final String WPS_HOME_VAR_DEF = "$(WPS_HOME)";

    /**
     * identifies the deployment service parameter <code>uri.context.path</code>
     */
    private static final String URI_CONTEXT_PATH = "uri.context.path";

    /**
     * identifies the deployment service parameter <code>use.redeploy</code>
     */
    private static final String USE_REDEPLOY = "use.redeploy";

    /**
     * identifies the deployment service parameter <code>delete.temp.files</code>
     */
    private static final String DELETE_TEMP_FILES = "delete.temp.files";

    /**
     * identifies the deployment service parameter
     * <code>update.portlet.preserves.config.settings</code>
     */
    private static final String PRESERVE_CONFIG_SETTINGS = "update.portlet.preserves.config.settings";

    /**
     * identifies the deployment service parameter
     * <code>application.repository.root.dir</code>, which is the root directory of the application repository.
     */
    private static final String REPOSITORY_ROOT_DIR = "application.repository.root.dir";

    /**
     * the default is <code>wps.home</code>; replaced by the portal home path in <code>init</code>.
     */
    private static String REPOSITORY_ROOT_DIR_DEF = WPS_HOME;

    /**
     * identifies the deployment service parameter <code>application.repository.dir.name</code>,
     * which is relative to the root directory of the application repository.
     */
    private static final String REPOSITORY_DIR_NAME = "application.repository.dir.name";

    /**
     * the default is <code>deployed</code>.
     */
    private static final String REPOSITORY_DIR_NAME_DEF = "deployed";

    /**
     * the repository temp directory name.
     */
    private static final String REPOSITORY_TEMP_DIR_NAME_DEF = "temp";

    /**
     * identifies the deployment service parameter <code>jobs.root.dir</code>, which is the root
     * directory of the job repository.
     */
    private static final String JOBS_ROOT_DIR = "jobs.root.dir";

    /**
     * the default is <code>wps.home</code>; replaced by the portal home path in <code>init</code>.
     */
    private static String JOBS_ROOT_DIR_DEF = WPS_HOME;

    /**
     * identifies the deployment service parameter <code>jobs.dir.name</code>, which is relative
     * to the root directory of the job repository.
     */
    private static final String JOBS_DIR_NAME = "jobs.dir.name";

    /**
     * the default is <code>jobs</code>.
     */
    private static final String JOBS_DIR_NAME_DEF = "jobs";

    /**
     * identifies the deployment service parameter <code>was.notification.timeout</code>. The default is
     * <code>60</code>.
     */
    private static final String WAS_NOTIFICATION_TIMEOUT = "was.notification.timeout";

    private static final int WAS_NOTIFICATION_TIMEOUT_DEF = 60;

    /**
     * identifies the deployment service parameter <code>portletapp.starting.weight</code>. The default value is
     * <code>100</code>.
     */
    private static final String WAS_PORTLET_APP_STARTING_WEIGHT = "portletapp.starting.weight";

    private static final int WAS_PORTLET_APP_STARTING_WEIGHT_DEF = 100;

    /**
     * identifies the deployment service parameter <code>portletapp.classloader.mode</code>. Allowed values are
     * <code>PARENT_FIRST</code> and <code>PARENT_LAST</code>; the default is <code>PARENT_LAST</code>.
     */
    private static final String WAS_PORTLET_APP_CLASSLOADER_MODE = "portletapp.classloader.mode";

    private static final String WAS_PORTLET_APP_CLASSLOADER_MODE_DEF = "PARENT_LAST";

    /**
     * identifies the deployment service parameter <code>portletapp.classloader.policy</code>. Allowed values are
     * <code>MULTIPLE</code> and <code>SINGLE</code>; the default is <code>MULTIPLE</code>.
     */
    private static final String WAS_PORTLET_APP_CLASSLOADER_POLICY = "portletapp.classloader.policy";

    private static final String WAS_PORTLET_APP_CLASSLOADER_POLICY_DEF = "MULTIPLE";

    /**
     * identifies the deployment service parameter <code>portletapp.enable.reloading</code>. Allowed values are
     * <code>false</code>, <code>true</code> and <code>preserve</code>; the default is <code>false</code>.
     */
    private static final String WAS_PORTLET_APP_ENABLE_RELOADING = "portletapp.enable.reloading";

    private static final String WAS_PORTLET_APP_ENABLE_RELOADING_DEF = "false";

    /**
     * identifies the deployment service parameter <code>portletapp.shared.library.list</code>, a list of names
     * separated by commas or spaces. The default list is empty.
     */
    private static final String WPS_SHARED_LIBRARY_SET = "portletapp.shared.library.list";

    /**
     * identifies the deployment service parameter <code>use.admin.user</code>. The default for this value is
     * <code>true</code>.
     */
    private static final String USE_ADMIN_USER = "use.admin.user";

    private static final boolean USE_ADMIN_USER_DEF = true;

    /**
     * identifies the deployment service parameter <code>shorten.deployment.names</code>. The default for this
     * value is <code>true</code>.
     */
    private static final String SHORTEN_DEPLOYMENT_NAMES = "shorten.deployment.names";

    private static final boolean SHORTEN_DEPLOYMENT_NAMES_DEF = true;

    /**
     * identifies the deployment service parameter <code>deployment.names.limit</code>. The default for this value
     * is <code>21</code>.
     */
    private static final String DEPLOYMENT_NAMES_LIMIT = "deployment.names.limit";

    private static final int DEPLOYMENT_NAMES_LIMIT_DEF = 21;

    /**
     * identifies the deployment service parameter <code>wps.appserver.name</code>. The default value is
     * <code>WebSphere_Portal</code>.
     */
    private static final String APPSERVER_NAME = "wps.appserver.name";

    private static final String APPSERVER_NAME_DEF = "WebSphere_Portal";

    /**
     * identifies the deployment service parameter <code>was.admin.host</code>. The default value is
     * <code>localhost</code>.
     */
    private static final String WAS_ADMIN_HOST = "was.admin.host";

    private static final String WAS_ADMIN_HOST_DEF = "localhost";

    /**
     * identifies the deployment service parameter <code>was.admin.port</code>. The default value is
     * <code>8881</code>.
     */
    private static final String WAS_ADMIN_PORT = "was.admin.port";

    private static final String WAS_ADMIN_PORT_DEF = "8881";

    private static final String DEBUG_TRACE = "deployment.debug.traces";

    private static final String DEBUG_LOG_TIMES = "deployment.debug.log.times";

    /** Set of configuration properties to be used with this service */
    private Parameters iParameters;

    /**
     * Set in init from the global configuration; null before init.
     */
    private String wpsHome;

    /** Local resource object */
    private DeploymentServiceManagementHelper dsmh;

    /**
     * logger for this class
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(DeploymentServiceImpl.class);

    /**
     * CONSTRUCTOR
     */
    public DeploymentServiceImpl() {
        super();
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#init(javax.servlet.ServletConfig, com.ibm.wps.util.Properties)
     */
    public void init(ServletConfig aConfig, Properties aProperties) throws Exception {
        // The helper is created here, so the getAppManagementData methods need init to have run
        // first.
        dsmh = new DeploymentServiceManagementHelper();

        // set local parameters with this service web application configuration.
        iParameters = new Parameters(aConfig);

        // set local parameters with the portal application configuration.
        Parameters contextParams = new Parameters(aConfig.getServletContext());
        // Lookups fall back from the service's own init parameters to the servlet context
        // parameters and then to the given properties. A key set in the service configuration
        // overrides the same key at the other two levels.
        contextParams.setParent(aProperties);
        iParameters.setParent(contextParams);

        // The portal home comes from the global portal configuration, not from the parameter chain
        // built above, so a wps.home in the service configuration does not change it.
        wpsHome = Config.getParameters().getString(WPS_HOME);

        // The default is a static shared by every instance, and it is replaced only while it still
        // holds the placeholder wps.home. The portal home read by the first init therefore stays
        // the default for all later instances.
        if (WPS_HOME.equals(REPOSITORY_ROOT_DIR_DEF)) {
            REPOSITORY_ROOT_DIR_DEF = wpsHome;
        }

        // Same rule as the repository root default: only the first init replaces the placeholder
        // with the portal home path.
        if (WPS_HOME.equals(JOBS_ROOT_DIR_DEF)) {
            JOBS_ROOT_DIR_DEF = wpsHome;
        }

        // getString calls every getter, so this dump must stay after iParameters, wpsHome and the
        // two directory defaults are set. The invalid-value warnings of those getters are also
        // logged from here.
        if (logger.isLogging(112)) {
            logger.text(102, "init", "DeploymentServiceSettings: {0}", new Object[] { getString() });
        }
    }

    /**
     * Releases the configuration parameters.
     */
    public void destroy() {
        // Getters that read iParameters must not be called after this until init runs again, since
        // they dereference it. Getters that read the global configuration are not affected.
        iParameters = null;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getParameters()
     */
    public Parameters getParameters() {
        return iParameters;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getPortalHomePath()
     */
    public String getPortalHomePath() {
        return wpsHome;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getPortalHomePathVar()
     */
    public String getPortalHomePathVar() {
        // Read from the global portal configuration; when wps.home.var is unset the literal
        // $(WPS_HOME) is returned.
        return Config.getParameters().getString(WPS_HOME_VAR, WPS_HOME_VAR_DEF);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAppServerHomePath()
     */
    public String getAppServerHomePath() {
        return Config.getParameters().getString(WAS_HOME);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getPortalUriContextPath()
     */
    public String getPortalUriContextPath() {
        // Only a missing leading slash is added, e.g. "wps/portal" becomes "/wps/portal" while
        // "/wps/portal" is returned as is.
        String uri = Config.getParameters().getString(URI_CONTEXT_PATH);

        // if missing or leading slash then return as is.
        if ((uri == null) || uri.startsWith("/")) {
            return uri;
        } else {
            return "/" + uri;
        }
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getRepositoryDir()
     */
    public String getRepositoryDir() {
        // With no overrides this is the portal home path joined with deployed.
        return StringUtils.pathOf(getRepositoryRootDir(), getRepositoryDirName());
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getRepositoryTempDir()
     */
    public String getRepositoryTempDir() {
        // Derived from getRepositoryDir, so overriding the repository root or name moves the temp
        // directory too.
        return StringUtils.pathOf(getRepositoryDir(), REPOSITORY_TEMP_DIR_NAME_DEF);
    }

    /**
     * Returns the root directory of the application repository.
     */
    protected String getRepositoryRootDir() {
        // The default is the portal home only after init has replaced the placeholder; before that
        // it is the string wps.home.
        return iParameters.getString(REPOSITORY_ROOT_DIR, REPOSITORY_ROOT_DIR_DEF);
    }

    /**
     * Returns the application repository directory name, relative to its root directory.
     */
    protected String getRepositoryDirName() {
        return iParameters.getString(REPOSITORY_DIR_NAME, REPOSITORY_DIR_NAME_DEF);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getJobsDir()
     */
    public String getJobsDir() {
        // With no overrides this is the portal home path joined with jobs.
        return StringUtils.pathOf(getJobsRootDir(), getJobsDirName());
    }

    /**
     * Returns the root directory of the job repository.
     */
    protected String getJobsRootDir() {
        // The default is the portal home only after init has replaced the placeholder; before that
        // it is the string wps.home.
        return iParameters.getString(JOBS_ROOT_DIR, JOBS_ROOT_DIR_DEF);
    }

    /**
     * Returns the job repository directory name, relative to its root directory.
     */
    protected String getJobsDirName() {
        return iParameters.getString(JOBS_DIR_NAME, JOBS_DIR_NAME_DEF);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAdminHostName()
     */
    public String getAdminHostName() {
        return iParameters.getString(WAS_ADMIN_HOST, WAS_ADMIN_HOST_DEF);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAdminHostPort()
     */
    public String getAdminHostPort() {
        return iParameters.getString(WAS_ADMIN_PORT, WAS_ADMIN_PORT_DEF);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAppServerName()
     */
    public String getAppServerName() {
        return iParameters.getString(APPSERVER_NAME, APPSERVER_NAME_DEF);
    }

    /**
     * Tokens are split on commas and spaces, and empty tokens between adjacent separators are
     * dropped. Duplicates collapse and order is not kept, e.g. "libA, libB libA" yields {libA,
     * libB}. A missing parameter yields an empty set, never null.
     */
    public Set getSharedLibraryReferenceNames() {
        String sharedLibString = iParameters.getString(WPS_SHARED_LIBRARY_SET);
        Set sharedLibs = new HashSet();
        if (sharedLibString != null) {
            StringTokenizer st = new StringTokenizer(iParameters.getString(WPS_SHARED_LIBRARY_SET), ", ");
            while (st.hasMoreTokens()) {
                sharedLibs.add(st.nextToken());
            }
        }
        return sharedLibs;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAppServerClusterName()
     */
    public String getAppServerClusterName() {
        // The cluster name is always the server name, so wps.appserver.name controls both.
        return getAppServerName(); // just use the single server name
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getNotificationTimeout()
     */
    public int getNotificationTimeout() {
        int timeout = 0;

        // A configured value that is not a number falls back to 60 and logs a warning each time
        // this getter is called, including through getString. The 0 above never reaches the
        // caller.
        try {
            timeout = iParameters.getInteger(WAS_NOTIFICATION_TIMEOUT, WAS_NOTIFICATION_TIMEOUT_DEF);
        } catch (NumberFormatException nfe) {
            timeout = WAS_NOTIFICATION_TIMEOUT_DEF;
            logger.message(101, "getNotificationTimeout",
                    ServicesMessages.INVALID_NUMERIC_PARAM_WARNING_2, new Object[] { WAS_NOTIFICATION_TIMEOUT,
                            new Integer(timeout) });
        }

        return timeout;
    }

    /**
     * Returns the configured starting weight, or the default if the value is not a number.
     */
    public int getPortletAppStartingWeight() {
        int weight = 0;

        try {
            // Same fallback as the notification timeout: a non-numeric value yields 100 and a
            // warning.
            weight = iParameters.getInteger(WAS_PORTLET_APP_STARTING_WEIGHT, WAS_PORTLET_APP_STARTING_WEIGHT_DEF);
        } catch (NumberFormatException nfe) {
            weight = WAS_PORTLET_APP_STARTING_WEIGHT_DEF;
            logger.message(101, "getPortletAppStartingWeight",
                    ServicesMessages.INVALID_NUMERIC_PARAM_WARNING_2, new Object[] {
                            WAS_PORTLET_APP_STARTING_WEIGHT, new Integer(weight) });
        }

        return weight;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getPortletAppClassloaderPolicy()
     */
    public String getPortletAppClassloaderPolicy() {
        String value = iParameters.getString(WAS_PORTLET_APP_CLASSLOADER_POLICY,
                WAS_PORTLET_APP_CLASSLOADER_POLICY_DEF);
        // The check is case-sensitive, so "single" is logged as a warning and replaced by
        // MULTIPLE, unlike enableReloading, which ignores case.
        if (value.equals("MULTIPLE") || value.equals("SINGLE")) {
            // value is valid
        } else {
            logger.message(101, "getPortletAppClassloaderPolicy",
                    ServicesMessages.INVALID_PARAM_WARNING_3, new Object[] { value,
                            WAS_PORTLET_APP_CLASSLOADER_POLICY, WAS_PORTLET_APP_CLASSLOADER_POLICY_DEF });
            value = WAS_PORTLET_APP_CLASSLOADER_POLICY_DEF;
        }
        return value;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getPortletAppClassloaderMode()
     */
    public String getPortletAppClassloaderMode() {
        String value = iParameters.getString(WAS_PORTLET_APP_CLASSLOADER_MODE, WAS_PORTLET_APP_CLASSLOADER_MODE_DEF);
        // Case-sensitive like the policy check; any other value, e.g. "parent_last", is logged and
        // replaced by PARENT_LAST.
        if (value.equals("PARENT_FIRST") || value.equals("PARENT_LAST")) {
            // value is valid
        } else {
            logger.message(101, "getPortletAppClassloaderMode",
                    ServicesMessages.INVALID_PARAM_WARNING_3, new Object[] { value,
                            WAS_PORTLET_APP_CLASSLOADER_MODE, WAS_PORTLET_APP_CLASSLOADER_MODE_DEF });
            value = WAS_PORTLET_APP_CLASSLOADER_MODE_DEF;
        }
        return value;
    }

    /**
     * Returns 0 to disable reloading, 1 to enable it and -1 to preserve the current setting.
     *
     * @see com.ibm.wps.services.deployment.DeploymentService#enableReloading()
     */
    public int enableReloading() {
        String value = iParameters.getString(WAS_PORTLET_APP_ENABLE_RELOADING, WAS_PORTLET_APP_ENABLE_RELOADING_DEF);
        // The -1 start value is overwritten on every branch, so the result is always 0, 1 or -1.
        int val = -1;
        // Case is ignored here, so "TRUE" gives 1 and "Preserve" gives -1.
        if (value.equalsIgnoreCase("false")) {
            val = 0;
        } else if (value.equalsIgnoreCase("true")) {
            val = 1;
        } else if (value.equalsIgnoreCase("preserve")) {
            val = -1;
        } else {
            // if not one of the above 3 values, then log a warning and disable
            logger.message(101, "enableReloading",
                    ServicesMessages.INVALID_PARAM_WARNING_3, new Object[] { value,
                            WAS_PORTLET_APP_ENABLE_RELOADING, WAS_PORTLET_APP_ENABLE_RELOADING_DEF });
            // An unrecognised value maps to 0, matching the default false, not to the preserve
            // value -1.
            val = 0;
        }
        return val;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        // Debug traces default to off while log times default to on; both defaults are literals
        // here, not constants.
        return iParameters.getBoolean(DEBUG_TRACE, false);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#isLogTimesEnabled()
     */
    public boolean isLogTimesEnabled() {
        return iParameters.getBoolean(DEBUG_LOG_TIMES, true);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#useRedeployFeature()
     */
    public boolean useRedeployFeature() {
        return iParameters.getBoolean(USE_REDEPLOY, true);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#preserveConfigSettings()
     */
    public boolean preserveConfigSettings() {
        return iParameters.getBoolean(PRESERVE_CONFIG_SETTINGS, true);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#deleteTempFiles()
     */
    public boolean deleteTempFiles() {
        return iParameters.getBoolean(DELETE_TEMP_FILES, true);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#useAdminUser()
     */
    public boolean useAdminUser() {
        return iParameters.getBoolean(USE_ADMIN_USER, USE_ADMIN_USER_DEF);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#shortenDeploymentNames()
     */
    public boolean shortenDeploymentNames() {
        return iParameters.getBoolean(SHORTEN_DEPLOYMENT_NAMES, SHORTEN_DEPLOYMENT_NAMES_DEF);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getDeploymentNamesLimit()
     */
    public int getDeploymentNamesLimit() {
        int limit = 0;

        try {
            // A non-numeric value yields 21 and a warning; any number, including 0 or a negative
            // one, is returned as configured.
            limit = iParameters.getInteger(DEPLOYMENT_NAMES_LIMIT, DEPLOYMENT_NAMES_LIMIT_DEF);
        } catch (NumberFormatException nfe) {
            limit = DEPLOYMENT_NAMES_LIMIT_DEF;
            logger.message(101, "getDeploymentNamesLimit",
                     ServicesMessages.INVALID_NUMERIC_PARAM_WARNING_2,
                    new Object[] { DEPLOYMENT_NAMES_LIMIT, new Integer(limit) });
        }

        return limit;
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#isMocking()
     */
    public boolean isMocking() {
        // The key mocking has no constant and defaults to false; getString prints it under the
        // same literal.
        return iParameters.getBoolean("mocking", false);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAppManagementData(com.ibm.wps.services.deployment.DeploymentAppType,
     *      java.io.InputStream)
     */
    public AppManagementData getAppManagementData(DeploymentAppType appType, InputStream warFileStream)
            throws InstanceException {
        // Delegates to the helper created in init; this service adds no handling of its own.
        return dsmh.getAppManagementData(appType, warFileStream);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAppManagementData(com.ibm.wps.services.deployment.DeploymentAppType,
     *      java.io.File)
     */
    public AppManagementData getAppManagementData(DeploymentAppType appType, File extractDir) throws InstanceException {
        return dsmh.getAppManagementData(appType, extractDir);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getAppManagementData(com.ibm.wps.services.deployment.DeploymentAppType,
     *      com.ibm.wps.datastore.WebModuleDescriptor)
     */
    public AppManagementData getAppManagementData(DeploymentAppType appType, WebModuleDescriptor webModDesc)
            throws InstanceException {
        return dsmh.getAppManagementData(appType, webModDesc);
    }

    /**
     * @see com.ibm.wps.services.deployment.DeploymentService#getString()
     */
    public String getString() {
        // Each setting is written as a line separator, four spaces, the key, " = " and the value,
        // so the text starts with a line separator. The buffer grows past its initial 100
        // characters as needed.
        StringBuffer sb = new StringBuffer(100);
        String NL = StringUtils.lineSeparator;
        String DEL = " = ";
        String INDENT = "    ";

        // Repository Dir and Jobs Dir are derived values, not parameter keys. Every getter called
        // here also runs its validation and may log warnings.
        sb.append(NL).append(INDENT).append(WPS_HOME).append(DEL).append(getPortalHomePath()).append(NL).append(INDENT)
                .append(WPS_HOME_VAR).append(DEL).append(getPortalHomePathVar()).append(NL).append(INDENT).append(
                        WAS_HOME).append(DEL).append(getAppServerHomePath()).append(NL).append(INDENT).append(
                        URI_CONTEXT_PATH).append(DEL).append(getPortalUriContextPath()).append(NL).append(INDENT)
                .append(USE_REDEPLOY).append(DEL).append(useRedeployFeature()).append(NL).append(INDENT).append(
                        DELETE_TEMP_FILES).append(DEL).append(deleteTempFiles()).append(NL).append(INDENT).append(
                        PRESERVE_CONFIG_SETTINGS).append(DEL).append(preserveConfigSettings()).append(NL).append(
                        INDENT).append(REPOSITORY_ROOT_DIR).append(DEL).append(getRepositoryRootDir()).append(NL)
                .append(INDENT).append(REPOSITORY_DIR_NAME).append(DEL).append(getRepositoryDirName()).append(NL)
                .append(INDENT).append("Repository Dir").append(DEL).append(getRepositoryDir()).append(NL).append(
                        INDENT).append(JOBS_ROOT_DIR).append(DEL).append(getJobsRootDir()).append(NL).append(INDENT)
                .append(JOBS_DIR_NAME).append(DEL).append(getJobsDirName()).append(NL).append(INDENT).append(
                        "Jobs Dir").append(DEL).append(getJobsDir()).append(NL).append(INDENT).append(
                        WAS_NOTIFICATION_TIMEOUT).append(DEL).append(getNotificationTimeout()).append(NL).append(INDENT)
                .append(WAS_PORTLET_APP_STARTING_WEIGHT).append(DEL).append(getPortletAppStartingWeight())
                .append(NL).append(INDENT).append(WAS_PORTLET_APP_CLASSLOADER_POLICY).append(DEL).append(
                        getPortletAppClassloaderPolicy()).append(NL).append(INDENT).append(
                        WAS_PORTLET_APP_CLASSLOADER_MODE).append(DEL).append(getPortletAppClassloaderMode()).append(NL)
                .append(INDENT).append(WPS_SHARED_LIBRARY_SET).append(DEL).append(
                        getSharedLibraryReferenceNames()).append(NL).append(INDENT).append(
                        WAS_PORTLET_APP_ENABLE_RELOADING).append(DEL).append(enableReloading()).append(NL).append(
                        INDENT).append(APPSERVER_NAME).append(DEL).append(getAppServerName()).append(NL).append(INDENT)
                .append(WAS_ADMIN_HOST).append(DEL).append(getAdminHostName()).append(NL).append(INDENT).append(
                        WAS_ADMIN_PORT).append(DEL).append(getAdminHostPort()).append(NL).append(INDENT).append(
                        USE_ADMIN_USER).append(DEL).append(useAdminUser()).append(NL).append(INDENT).append(
                        SHORTEN_DEPLOYMENT_NAMES).append(DEL).append(shortenDeploymentNames()).append(NL).append(INDENT)
                .append(DEPLOYMENT_NAMES_LIMIT).append(DEL).append(getDeploymentNamesLimit()).append(NL).append(
                        INDENT).append(DEBUG_LOG_TIMES).append(DEL).append(isLogTimesEnabled()).append(NL).append(
                        INDENT).append(DEBUG_TRACE).append(DEL).append(isDebugEnabled()).append(NL).append(INDENT)
                .append("mocking").append(DEL).append(isMocking()).append(NL);

        return sb.toString();
    }

}
