package com.ibm.wps.services.deployment;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Parameters;

import java.util.Set;

/**
 * Class providing static access to deployment jobs related configuration data through
 * <code>DeploymentService</code>.
 */

public class Deployment
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Key of a parameter that stores web application's context path.
     */
    public static final String URI_CONTEXT_PATH = "uri.context.path";

    /**
     * Constant holding a message to be shown on the UI (Deploy Portlets view) when application
     * have no application name (context path) defined.
     */
    public static final String NOT_DEFINED = "Application Name not available for this Application";

    /**
     * Deployment service.
     */
    private static final DeploymentService dService = (DeploymentService)ServiceManager.getService(DeploymentService.class, true);


    /**
     * Get service's parameters.
     * @return service's parameters
     */

    public static Parameters getParameters()
    {
        // Every method here forwards to the one DeploymentService looked up when this class
        // initialises. If that lookup throws, the class fails to load and later uses raise
        // NoClassDefFoundError.
        return dService.getParameters();
    }

    /**
     * Get service instance.
     * @return service instance
     */

    public static DeploymentService getService()
    {
        // Returns that same shared instance on every call. Callers use it to reach service methods
        // not mirrored here, such as getAppManagementData and the keyed parameter lookups.
        return dService;
    }


    /**
     * Get portal home directory.
     * Is must be place where (root) configuration xml file is located.
     * @return portal home directory
     */

    public static String getPortalHomePath()
    {
        return dService.getPortalHomePath();
    }

    /**
     * Get portal home directory.
     * Is must be place where (root) configuration xml file is located using variable name
     * @return portal home path variable
     */

    public static String getPortalHomePathVar()
    {
        return dService.getPortalHomePathVar();
    }

    /**
     * Get portal server home directory.
     * @return portal server home directory
     */

    public static String getAppServerHomePath()
    {
        return dService.getAppServerHomePath();
    }

    /**
     * Get portal context path.
     * This needs to be accessed to get correct "portal names".
     * @return portal context path
     */

    public static String getPortalUriContextPath()
    {
        return dService.getPortalUriContextPath();
    }


    /**
     * Get name of directory where (deployment processing) repository is placed.
     * Repository is used during deployment processing by to keep data and files.
     * @return path of repository
     */

    public static String getRepositoryDir()
    {
        return dService.getRepositoryDir();
    }


    /**
     * Get name of a directory used to store all temporary files from deployment
     * processing.
     * @return path of a temporary directory
     */

    public static String getRepositoryTempDir()
    {
        return dService.getRepositoryTempDir();
    }
    
    /**
     * Get root of directory where repositories are located.
     * @return a path to repositories
     */
    protected static String getRepositoryRootDir()
    {
    	// Protected, so only this package and subclasses can call it. The call to the service's
    	// protected method compiles because both classes are in the same package.
    	return dService.getRepositoryRootDir();
    }
    
    /**
     * Get the name of the repositories directory.
     * @return a name of repositories'directory
     */
    protected static String getRepositoryDirName()
    {
    	// Same package-level access as getRepositoryRootDir.
    	return dService.getRepositoryDirName();
    }
    
    /**
     * Get name of directory where jobs repository is placed.
     * Jobs repository is used during jobs processing to remember job history.
     * @return path of repository
     */
    public static String getJobsDir()
    {
    	return dService.getJobsDir();
    }
    
    /**
     * Get root of directory where jobs repositories are located.
     * @return a path to jobs repositories
     */
    protected static String getJobsRootDir()
    {
    	// Same package-level access as getRepositoryRootDir.
    	return dService.getJobsRootDir();
    }

    /**
     * Get jobs repository folder's name.
     * Jobs repository is used during jobs processing to remember job history.
     * @return jobs repository folder's name
     */
    protected static String getJobsDirName()
    {
    	// Same package-level access as getRepositoryRootDir.
    	return dService.getJobsDirName();
    }


    /**
     * Get host's name where admin server is running.
     * This is used to communicate with admin server through remote methods.
     * @return host name
     */

    public static String getAdminHostName()
    {
        return dService.getAdminHostName();
    }


    /**
     * Get host's port number where admin server is running.
     * This is used to communicate with admin server through remote methods.
     * @return host port number
     */

    public static String getAdminHostPort()
    {
        // The port comes back as a String and is not parsed here, so callers needing a number
        // convert it themselves.
        return dService.getAdminHostPort();
    }


    /**
     * Get application server name, of course with a host name
     * where it is running.
     *
     * @return application server name and host name
     */

    public static String getAppServerName()
    {
        return dService.getAppServerName();
    }

    /**
     * Get names of shared library references.
     * @return any shared libraries
     */
    
    public static Set getSharedLibraryReferenceNames()
    {
        return dService.getSharedLibraryReferenceNames();
    }


    /**
     * Get appserver cluster name.
     * This parameter is used for clustered/unclustered environments.
     * @return cluster name
     */

    public static String getAppServerClusterName()
    {
        return dService.getAppServerClusterName();
    }


    /**
     * Get value of notification timeout.
     * It defines maximum time the job can wait for explicite done call.
     * If this time will be exceeded the job will fail.
     * @return amount of mili seconds
     */

    public static int getNotificationTimeout()
    {
        // An int of milliseconds caps the timeout at Integer.MAX_VALUE, 2147483647 ms, about 24.8
        // days.
        return dService.getNotificationTimeout();
    }


    /**
     * Number of portlets of an application to be started at the beginning.
     * All other portlets (if any) will be started in a background.
     * @return how many portlets to start as the first ones
     */

    public static int getPortletAppStartingWeight()
    {
        return dService.getPortletAppStartingWeight();
    }

    /**
     * Get classloader mode for portlet applications.
     * @return classloader mode ("ParentFirst" or "ParentLast")
     */

    public static String getPortletAppClassloaderMode()
    {
        // The mode string is passed through exactly as the service returns it; nothing here checks
        // it against the documented values.
        return dService.getPortletAppClassloaderMode();
    }
    
    /**
	 * Get classloader policy for portlet applications.
	 * @return classloader policy ("Application" or "PortletApplication")
	 */
	public static String getPortletAppClassloaderPolicy()
	{
		// The policy string is also passed through without checking it against the documented
		// values.
		return dService.getPortletAppClassloaderPolicy();
	}	

    /**
     * Get value of parameter "enable.reloading".
     * @return value of the parameter
     */

    public static int enableReloading()
    {
        // Despite the flag-like name this returns an int, so callers must compare the value rather
        // than use it as a boolean.
        return dService.enableReloading();
    }


    /**
     * Flag telling if the debug mode is enabled.
     * @return true if the debug mode is enabled or false otherwise
     */

    public static boolean isDebugEnabled()
    {
        return dService.isDebugEnabled();
    }


    /**
     * Flag telling if some jobs should log their start times and end times.
     * @return true or false
     */

    public static boolean isLogTimesEnabled()
    {
        return dService.isLogTimesEnabled();
    }


    /**
     * Flag telling if redeployment is enabled.
     * Value of redeployment depends on other config. properties.
     * @return true or false
     */

    public static boolean useRedeployFeature()
    {
        return dService.useRedeployFeature();
    }


    /**
     * Flag telling if we must preserve existing configuration settings.
     * Some of settings can be preserved or restored and this flag
     * is telling us if we must do it or restore some default values.
     * @return true if we want to preserve settings
     */

    public static boolean preserveConfigSettings()
    {
        return dService.preserveConfigSettings();
    }


    /**
     * Flag telling if temporary files, that are created during deployment processing,
     * should be deleted when processing of jobs will end.
     * If false is returned deleting will be used only when debug mode is disabled.
     * @return true means just that the condition is satisfied
     */

    public static boolean deleteTempFiles()
    {
        return dService.deleteTempFiles();
    }

    /**
     * Flag telling if admin logged in user should be used for deployment
     * @return true if admin user should be used for deployment, false otherwise
     */

    public static boolean useAdminUser()
    {
        return dService.useAdminUser();
    }

    /**
     * Flag telling if names of portlets and apps in portlet.entity.xml, portlet.xml, user.profile.xml
     * should be shortened to a length specified.
     * @return true if the names should be shortened
     */

    public static boolean shortenDeploymentNames()
    {
        return dService.shortenDeploymentNames();
    }


    /**
     * Get the length to which names of portlets and apps in portlet.entity.xml, portlet.xml, user.profile.xml
     * should be shortened.
     * @return the length
     */

    public static int getDeploymentNamesLimit()
    {
        return dService.getDeploymentNamesLimit();
    }

    /**
     * Flag telling if deployment processing will be mocking in some aspects.
     * It can be used for debugging or testing purposes.
     */
    
    public static boolean isMocking()
    {
        return dService.isMocking();
    }
    
    /**
     * Get string description for this service.
     * @return String description of the service
     */
    
    public static String getString()
    {
        // Only the no-argument form exists here. The one-argument getString(String) parameter
        // lookup is on DeploymentService and is reached through getService().
        return dService.getString();
    }



}
