package com.ibm.wps.services.deployment;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Parameters;

/**
 * Static access to the portal deployment settings held by the
 * DeploymentService.
 */

public class Deployment
{

    private static final String COPYRIGHT        =
        "Licensed Materials - " +
        "Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * URI context path, the portal application is attached to.
     */
    public final static String      URI_CONTEXT_PATH = "uri.context.path";

	/**
	 * The service is resolved once, when this class is initialized. Every accessor below delegates
	 * to this single final instance, so a service registered later in ServiceManager is never seen
	 * here. If the lookup yields null, every accessor throws NullPointerException.
	 */
	private final static DeploymentService
	   dService = (DeploymentService) ServiceManager.getService(DeploymentService.class);

    /**
     * Retrieve parameters.
     * 
     * @return Parameters
     */
    public static Parameters getParameters()
    {
        // Values pass straight through from the service. This class adds no defaults, caching or
        // checks, so null or empty settings reach the caller unchanged.
        return dService.getParameters();
    }

    /**
     * Returns the DeploymentService.
     * @return DeploymentService The DeploymentService
     */
    public static DeploymentService getService()
    {
        // This returns the same instance on every call, the one all other static accessors here
        // use.
        return dService;
    }

    /**
     * Returns the portal home path.
     * 
     * @return String
     */
    public static String getPortalHomePath()
    {
        return dService.getPortalHomePath();
    }

    /**
     * Returns the application server home path.
     * 
     * @return String
     */
    public static String getAppServerHomePath()
    {
        return dService.getAppServerHomePath();
    }

    /**
     * Returns portals URI context path.
     * 
     * @return String
     */
    public static String getPortalUriContextPath()
    {
        return dService.getPortalUriContextPath();
    }

    /**
     * Returns the repository directory.
     * 
     * @return String
     */
    public static String getRepositoryDir()
    {
        return dService.getRepositoryDir();
    }

    /**
     * Returns the root path of the repository
     * 
     * @return String
     */
    protected static String getRepositoryRootDir()
    {
        // This is protected, so it is reachable only from this package and subclasses, unlike
        // getRepositoryDir().
        return dService.getRepositoryRootDir();
    }

    /**
     * Returns the name of the repository directory.
     * 
     * @return String
     */
    protected static String getRepositoryDirName()
    {
        return dService.getRepositoryDirName();
    }

    /**
     * Returns the jobs directory.
     * 
     * @return String
     */
    public static String getJobsDir()
    {
        return dService.getJobsDir();
    }

    /**
     * Returns the root path of the jobs directory.
     * 
     * @return String
     */
    protected static String getJobsRootDir()
    {
        // Like the repository root accessors, this is limited to this package and subclasses,
        // while getJobsDir() is public.
        return dService.getJobsRootDir();
    }

    /**
     * Returns the name of the jobs directory.
     * 
     * @return String
     */
    protected static String getJobsDirName()
    {
        return dService.getJobsDirName();
    }

    /**
     * Return the admin host name.
     * 
     * @return String
     */
    public static String getAdminHostName()
    {
        return dService.getAdminHostName();
    }

    /**
     * Return the admin host port.
     * 
     * @return String
     */
    public static String getAdminHostPort()
    {
        return dService.getAdminHostPort();
    }

    /**
     * Return the admin user name.
     * 
     * @return String
     */
    public static String getAdminUser()
    {
        return dService.getAdminUser();
    }

    /**
     * Return the admin user password.
     * 
     * @return String
     */
    public static String getAdminUserPwd()
    {
        // The password is returned exactly as the service holds it. Nothing is masked or
        // transformed in this class.
        return dService.getAdminUserPwd();
    }

    /**
     * Return the SSL trust store location.
     * 
     * @return String
     */
    public static String getSslTrustStore()
    {
        return dService.getSslTrustStore();
    }

    /**
     * Return the SSL key store location.
     * 
     * @return String
     */
    public static String getSslKeyStore()
    {
        return dService.getSslKeyStore();
    }

    /**
     * Return the SSL trust store password.
     * 
     * @return String
     */
    public static String getSslTrustStorePwd()
    {
        return dService.getSslTrustStorePwd();
    }

    /**
     * Return the SSL key store password.
     * 
     * @return String
     */
    public static String getSslKeyStorePwd()
    {
        // The key store password passes through unchanged, as for the trust store password.
        return dService.getSslKeyStorePwd();
    }

    /**
     * Return the name of the app server.
     * 
     * @return String
     */
    public static String getAppServerName()
    {
        return dService.getAppServerName();
    }

    /**
     * Return the name of the app server cluster.
     * 
     * @return String
     */
    public static String getAppServerClusterName()
    {
        return dService.getAppServerClusterName();
    }

    /**
     * Returns the notification timeout.
     * 
     * @return int
     */
    public static int getNotificationTimeout()
    {
        // Unit and range are whatever the service supplies; no conversion happens here.
        return dService.getNotificationTimeout();
    }

    /**
     * Retrieve application startup weight.
     * 
     * @return int
     */
    public static int getPortletAppStartingWeight()
    {
        return dService.getPortletAppStartingWeight();
    }

    /**
     * Retrieve portlet class loader mode.
     * 
     * @return String
     */
    public static String getPortletAppClassloaderMode()
    {
        return dService.getPortletAppClassloaderMode();
    }

    /**
     * Retrieve class loader policy mode.
     * 
     * @return String
     */
    public static String getPortletAppClassloaderPolicy()
    {
        return dService.getPortletAppClassloaderPolicy();
    }

    /**
     * Retrieve the reloading setting.
     * 
     * @return int
     */
    public static int enableReloading()
    {
        // Despite the name, this only reads the service's int setting and returns it. Calling it
        // switches nothing on.
        return dService.enableReloading();
    }

    /**
     * Debug enablement.
     * 
     * @return boolean
     */
    public static boolean isDebugEnabled()
    {
        return dService.isDebugEnabled();
    }

    /**
     * Log times enablement.
     * 
     * @return boolean logtimes enabled.
     */
    public static boolean isLogTimesEnabled()
    {
        return dService.isLogTimesEnabled();
    }

    /**
     * Whether the redeploy feature is used.
     * 
     * @return boolean
     */
    public static boolean useRedeployFeature()
    {
        return dService.useRedeployFeature();
    }

    /**
     * Whether config settings are preserved.
     * 
     * @return boolean
     */
    public static boolean preserveConfigSettings()
    {
        return dService.preserveConfigSettings();
    }

    /**
     * Whether temp files are deleted.
     * 
     * @return boolean
     */
    public static boolean deleteTempFiles()
    {
        return dService.deleteTempFiles();
    }

    /**
     * Returns boolean indicating site mocking mode.
     * 
     * @return boolean
     */
    public static boolean isMocking()
    {
        // This reads the service's flag on each call, so it reflects the service's current value
        // rather than a copy taken here.
        return dService.isMocking();
    }

    /**
     * Returns string.
     * 
     * @return String
     */
    public static String getString()
    {
        return dService.getString();
    }
}
