/*
 * Holds the settings that the deployment service reads from servlet init parameters, servlet
 * context parameters and a properties object that init receives. init links these three sources
 * and fixes the portal home path. After that, each getter resolves one setting by key and falls
 * back to a built-in default. The numeric getters, the classloader getters and the reloading
 * getter check the raw value and log a warning before falling back. getString calls every getter
 * in turn and builds a multi-line key/value dump, with the password values masked.
 */
package com.ibm.wps.services.deployment;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import javax.servlet.ServletConfig;

/**
 * Most getters read iParameters, so init must run before them and destroy must not have run yet;
 * getAppServerHomePath and getPortalUriContextPath read Config.getParameters() instead.
 */
public class DeploymentServiceImpl extends DeploymentService
{
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
    "(C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - " + 
    "Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with Acme Systems.";
    
    private static final boolean logId = true;
    
    //constants
    
    private static final String WAS_HOME = "was.home";
    private static final String WPS_HOME = "wps.home";
    private static final String URI_CONTEXT_PATH = "uri.context.path";    
    private static final String USE_REDEPLOY = "use.redeploy";
    private static final String DELETE_TEMP_FILES = "delete.temp.files";
    private static final String PRESERVE_CONFIG_SETTINGS = "update.portlet.preserves.config.settings";
    private static final String REPOSITORY_ROOT_DIR = "application.repository.root.dir";
    
    /**
     * Starts out holding the key text "wps.home" as a placeholder; init swaps it for the real
     * portal home path, and because it is static that swap is seen by every instance.
     */
    private static String REPOSITORY_ROOT_DIR_DEF = WPS_HOME;

    private static final String REPOSITORY_DIR_NAME = "application.repository.dir.name";
    
    private static final String REPOSITORY_DIR_NAME_DEF = "deployed";
    
    private static final String JOBS_ROOT_DIR = "jobs.root.dir";
    /**
     * Same placeholder scheme as REPOSITORY_ROOT_DIR_DEF: it is rewritten in init only while it
     * still equals the "wps.home" key.
     */
    private static String JOBS_ROOT_DIR_DEF = WPS_HOME;
    private static final String JOBS_DIR_NAME = "jobs.dir.name";
    private static final String JOBS_DIR_NAME_DEF = "jobs";
    
    private static final String WAS_NOTIFICATION_TIMEOUT = "was.notification.timeout";
    /**
     * Used both as the lookup default and as the fallback after a NumberFormatException in
     * getNotificationTimeout.
     */
    private static final int WAS_NOTIFICATION_TIMEOUT_DEF = 60;
    private static final String WAS_PORTLETA_APP_STARTING_WEIGHT = "portletapp.starting.weight";
    private static final int WAS_PORTLETA_APP_STARTING_WEIGHT_DEF = 100;
    
    private static final String WAS_PORTLETA_APP_CLASSLOADER_MODE = "portletapp.classloader.mode";
    private static final String WAS_PORTLETA_APP_CLASSLOADER_MODE_DEF = "PARENT_LAST";
    
    private static final String WAS_PORTLETA_APP_CLASSLOADER_POLICY = "portletapp.classloader.policy";
    private static final String WAS_PORTLETA_APP_CLASSLOADER_POLICY_DEF = "MULTIPLE";
    
    private static final String WAS_PORTLETA_APP_ENABLE_RELOADING = "portletapp.enable.reloading";
    private static final String WAS_PORTLETA_APP_ENABLE_RELOADING_DEF = "false";
        
    private static final String APPSERVER_NAME = "wps.appserver.name";
    private static final String APPSERVER_NAME_DEF = "WebSphere_Portal";
    private static final String WAS_ADMIN_HOST = "was.admin.host";
    private static final String WAS_ADMIN_HOST_DEF = "localhost";
    private static final String WAS_ADMIN_PORT = "was.admin.port";
    private static final String WAS_ADMIN_PORT_DEF = "8881";
    private static final String WAS_ADMIN_USER = "was.admin.user";
    private static final String WAS_ADMIN_USER_PWD = "was.admin.pwd";
    private static final String WAS_SSL_TRUSTSTORE = "was.ssl.truststore";
    private static final String WAS_SSL_TRUSTSTORE_DEF = "/etc/DummyClientTrustFile.jks";
    private static final String WAS_SSL_KEYSTORE = "was.ssl.keystore";
    private static final String WAS_SSL_KEYSTORE_DEF = "/etc/DummyClientKeyFile.jks";
    private static final String WAS_SSL_TRUSTSTORE_PWD = "was.ssl.truststore.pwd";
    private static final String WAS_SSL_KEYSTORE_PWD = "was.ssl.keystore.pwd";

    // debugging settings
    private static final String DEBUG_TRACE = "deployment.debug.traces";
    private static final String DEBUG_LOG_TIMES = "deployment.debug.log.times";


    private static final Logger logger = LogManager.getLogManager().getLogger(
            DeploymentServiceImpl.class);

    /**
     * Servlet init parameters whose parent is the context parameters, whose parent is in turn the
     * properties passed to init; set in init and cleared in destroy.
     */
    private Parameters iParameters;

    /**
     * Taken only from the servlet's own init parameter, not from the parent chain; it may be null
     * if that parameter is absent.
     */
    private String wpsHome;

    public void init(ServletConfig config, Properties properties) throws Exception
    {
        // The servlet config parameters form the head of the chain, and every getter that reads
        // iParameters starts there.
        iParameters = new Parameters(config);
        
        Parameters contextParams = new Parameters(config.getServletContext());
        contextParams.setParent(properties);        
        // The context parameters get their parent before they are attached, so the chain is
        // complete as soon as iParameters can see it.
        iParameters.setParent(contextParams);
        
        // Must be read before the placeholder checks below, which copy this value into the static
        // defaults.
        wpsHome = config.getInitParameter(WPS_HOME);                    
        
        // defaults still naming the wps.home placeholder resolve to the portal home
        if (WPS_HOME.equals(REPOSITORY_ROOT_DIR_DEF))
        {
            // With wps.home set to /opt/portal, the repository root default becomes /opt/portal,
            // so getRepositoryDir yields the path of /opt/portal and "deployed" joined by
            // StringUtils.pathOf.
            REPOSITORY_ROOT_DIR_DEF=wpsHome;
        }
        if (WPS_HOME.equals(JOBS_ROOT_DIR_DEF))
        {
            JOBS_ROOT_DIR_DEF=wpsHome;
        }        
        
        // The settings dump runs only when this logger check passes, so the work of getString and
        // any warnings its getters log are skipped otherwise.
        if( logger.isLogging(112) ) 
        {
            logger.text(102, "init", "DeploymentServiceSettings: {0}", 
                                                                new Object[]{getString()});    
        } 
    }

    public void destroy()
    {
        // Drops the parameter chain; any later getter that reads iParameters has nothing to read
        // from.
        iParameters = null;
    }

    public Parameters getParameters()
    {
        return iParameters;
    }

    public String getPortalHomePath()
    {
        return wpsHome;
    }
    
    /**
     * Reads the global Config parameters rather than the servlet chain, and has no default, so it
     * returns null when was.home is not set.
     */
    public String getAppServerHomePath()
    {
        return Config.getParameters().getString(WAS_HOME);
    }

    public String getPortalUriContextPath()
    {
        String uri = Config.getParameters().getString(URI_CONTEXT_PATH);
        // Null and values that already begin with a slash come back unchanged; any other value
        // gets a leading slash, so "wps" becomes "/wps".
        if (uri == null || uri.startsWith("/"))
        {
            return uri;
        }
        else
        {
            return "/" + uri;
        }
    }    
    
    /**
     * Joins the root and the name, each of which can be overridden on its own; with neither set,
     * the result is the portal home joined with "deployed".
     */
    public String getRepositoryDir()
    {
        return StringUtils.pathOf(getRepositoryRootDir(), getRepositoryDirName());
    }

    /**
     * Protected so that subclasses can replace how the root is found; getRepositoryDir and
     * getString both go through it.
     */
    protected String getRepositoryRootDir()
    {
        return iParameters.getString(REPOSITORY_ROOT_DIR, REPOSITORY_ROOT_DIR_DEF);
    }
    
    protected String getRepositoryDirName()
    {
        return iParameters.getString(REPOSITORY_DIR_NAME, REPOSITORY_DIR_NAME_DEF);
    }

    /**
     * Built the same way as the repository path; by default it is the portal home joined with
     * "jobs".
     */
    public String getJobsDir()
    {
        return StringUtils.pathOf(getJobsRootDir(), getJobsDirName());
    }

    protected String getJobsRootDir()
    {
        return iParameters.getString(JOBS_ROOT_DIR, JOBS_ROOT_DIR_DEF);
    }

    protected String getJobsDirName()
    {
        return iParameters.getString(JOBS_DIR_NAME, JOBS_DIR_NAME_DEF);
    }
    
    public String getAdminHostName()
    {
        return iParameters.getString(WAS_ADMIN_HOST, WAS_ADMIN_HOST_DEF);
    }
    
    public String getAdminHostPort()
    {
        return iParameters.getString(WAS_ADMIN_PORT, WAS_ADMIN_PORT_DEF);
    }
    
    /**
     * Has no default, so it returns null when the key is unset; getString prints it as is, without
     * masking.
     */
    public String getAdminUser()
    {
        return iParameters.getString(WAS_ADMIN_USER); 
    }
    
    /**
     * Has no default; getString passes the result through mask before printing it.
     */
    public String getAdminUserPwd()
    {
        return iParameters.getString(WAS_ADMIN_USER_PWD); 
    }
    
    public String getSslTrustStore()
    {
        return iParameters.getString(WAS_SSL_TRUSTSTORE, WAS_SSL_TRUSTSTORE_DEF);
    }
    
    public String getSslKeyStore()
    {
        return iParameters.getString(WAS_SSL_KEYSTORE, WAS_SSL_KEYSTORE_DEF);
    }
    
    public String getSslTrustStorePwd()
    {
        return iParameters.getString(WAS_SSL_TRUSTSTORE_PWD);
    }
    
    public String getSslKeyStorePwd()
    {
        return iParameters.getString(WAS_SSL_KEYSTORE_PWD);
    }
    
    public String getAppServerName()
    {
       return iParameters.getString(APPSERVER_NAME, APPSERVER_NAME_DEF);
    }
    
    /**
     * Returns exactly getAppServerName, so both answer the same for any configuration.
     */
    public String getAppServerClusterName()
    {
       return getAppServerName();
    }
    
    public int getNotificationTimeout()
    {
        // The 0 never reaches the caller, because both the try path and the catch path assign
        // timeout.
        int timeout=0;
        try
        {
            timeout = iParameters.getInteger(WAS_NOTIFICATION_TIMEOUT, WAS_NOTIFICATION_TIMEOUT_DEF);
        }
        catch (NumberFormatException e)
        {
            // A value that does not parse as an integer, such as "6o", gives 60 and a warning
            // naming the key and the value used; a value that parses is returned without any range
            // check.
            timeout = WAS_NOTIFICATION_TIMEOUT_DEF;
            logger.message(101, "getNotificationTimeout", 
                    ServicesMessages.INVALID_NUMERIC_PARAM_WARNING_2, 
                    new Object[]{WAS_NOTIFICATION_TIMEOUT, new Integer(timeout)});
        }
        return timeout;
    }
    
    public int getPortletAppStartingWeight()
    {
        int weight = 0;
        try
        {
            weight = iParameters.getInteger(WAS_PORTLETA_APP_STARTING_WEIGHT, 
                   WAS_PORTLETA_APP_STARTING_WEIGHT_DEF);
        }
        catch (NumberFormatException e)
        {
            // Same fallback as the timeout: a non-integer value yields 100 and a logged warning.
            weight = WAS_PORTLETA_APP_STARTING_WEIGHT_DEF;
            logger.message(101, "getPortletAppStartingWeight", 
                    ServicesMessages.INVALID_NUMERIC_PARAM_WARNING_2, 
                    new Object[]{WAS_PORTLETA_APP_STARTING_WEIGHT, new Integer(weight)});
        }
        return weight;
    }
    
    public String getPortletAppClassloaderPolicy()
    {
        String value = iParameters.getString(WAS_PORTLETA_APP_CLASSLOADER_POLICY, 
                WAS_PORTLETA_APP_CLASSLOADER_POLICY_DEF);
        // The comparison is exact and case-sensitive, so "single" is rejected, a warning is logged
        // and "MULTIPLE" is returned.
        if ( value.equals("MULTIPLE") || value.equals("SINGLE") ) 
        {
            return value;
        }
        else
        {
            logger.message(101, "getPortletAppClassloaderPolicy", 
                    ServicesMessages.INVALID_PARAM_WARNING_3, 
                    new Object[]{value, WAS_PORTLETA_APP_CLASSLOADER_POLICY, 
                    WAS_PORTLETA_APP_CLASSLOADER_POLICY_DEF});
            return WAS_PORTLETA_APP_CLASSLOADER_POLICY_DEF;
        }
    }       
    
    public String getPortletAppClassloaderMode()
    {
        String value = iParameters.getString(WAS_PORTLETA_APP_CLASSLOADER_MODE,
                WAS_PORTLETA_APP_CLASSLOADER_MODE_DEF);
        // Only the two exact upper-case words pass; anything else, including "parent_last", is
        // logged and replaced by "PARENT_LAST".
        if ( value.equals("PARENT_FIRST") || value.equals("PARENT_LAST") )
        { 
            return value;
        }
        else
        {
            logger.message(101, "getPortletAppClassloaderMode", 
                    ServicesMessages.INVALID_PARAM_WARNING_3, 
                    new Object[]{value, WAS_PORTLETA_APP_CLASSLOADER_MODE, 
                    WAS_PORTLETA_APP_CLASSLOADER_MODE_DEF});
            return WAS_PORTLETA_APP_CLASSLOADER_MODE_DEF;
        }
    }
    
    /**
     * Maps the setting onto three states, ignoring case: "false" gives 0, "TRUE" gives 1 and
     * "preserve" gives -1. Any other text logs a warning and gives 0, the same as the default
     * "false".
     */
    public int enableReloading()
    {
    	String value = iParameters.getString(WAS_PORTLETA_APP_ENABLE_RELOADING,
                WAS_PORTLETA_APP_ENABLE_RELOADING_DEF);
    	// This starting value is overwritten on every branch below, so the return never depends on
    	// it.
    	int val = -1;
        if ( value.equalsIgnoreCase("false") )
        { 
            val = 0;
        }
        else
        	if ( value.equalsIgnoreCase("true") )
        	{
        		val = 1;
        	} 
        	else
        		if ( value.equalsIgnoreCase("preserve") )
        		{
        			// Repeats the starting value explicitly, so "preserve" is a deliberate result
        			// and not a leftover.
        			val = -1;
        		}
        		else
        		{
        			// The warning reports the rejected text and the default, and the value
        			// returned here (0) matches what that default "false" maps to.
        			logger.message(101, "enableReloading", 
        					ServicesMessages.INVALID_PARAM_WARNING_3, 
        					new Object[]{value, WAS_PORTLETA_APP_ENABLE_RELOADING, 
        					WAS_PORTLETA_APP_ENABLE_RELOADING_DEF});
        			val = 0;
        		}
        return val;
    }
    
    public boolean isDebugEnabled()
    {
        return iParameters.getBoolean(DEBUG_TRACE, false);
    }
    
    public boolean isLogTimesEnabled()
    {
        // Defaults to true, unlike deployment.debug.traces, so the log-times setting is on unless
        // it is turned off.
        return iParameters.getBoolean(DEBUG_LOG_TIMES, true);
    }
    
    public boolean useRedeployFeature()
    {
        // Defaults to true, as does preserveConfigSettings; deleteTempFiles and isMocking default
        // to false.
        return iParameters.getBoolean(USE_REDEPLOY, true);
    }
    
    public boolean preserveConfigSettings()
    {
        return iParameters.getBoolean(PRESERVE_CONFIG_SETTINGS, true);
    }
    
    public boolean deleteTempFiles()
    {
        return iParameters.getBoolean(DELETE_TEMP_FILES, false); 
    }
    
    /**
     * The key is written inline here and again in getString, with no constant like the other keys
     * have.
     */
    public boolean isMocking()
    {
        return iParameters.getBoolean("mocking", false); 
    }
    
    // hides a configured secret in the settings dump
    private static String mask(String secret)
    {
        // Null stays null, so the dump still tells an unset password from a set one; any non-null
        // value, including an empty one, prints as eight asterisks.
        return secret == null ? null : "********";
    }
    
    /**
     * Each entry is printed on its own line, indented four spaces, in the form "key = value". The
     * values come from the same getters callers use, so the dump shows defaults and corrected
     * values, not the raw settings.
     */
    public String getString()
    {
        // The initial capacity of 100 is only a hint, and the buffer grows as the roughly thirty
        // entries are added.
        StringBuffer sb = new StringBuffer(100);
        String NL = StringUtils.lineSeparator;
        String DEL = " = ";
        String INDENT = "    ";
        // A leading line separator makes the first entry start on a new line under the log message
        // prefix.
        sb.append(NL);
        
        sb.append(INDENT); sb.append(WPS_HOME); 
        sb.append(DEL); sb.append(getPortalHomePath()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_HOME); 
        sb.append(DEL); sb.append(getAppServerHomePath()).append(NL);
        
        sb.append(INDENT); sb.append(URI_CONTEXT_PATH); 
        sb.append(DEL); sb.append(getPortalUriContextPath()).append(NL);
        
        sb.append(INDENT); sb.append(USE_REDEPLOY); 
        sb.append(DEL); sb.append(useRedeployFeature()).append(NL);
        
        sb.append(INDENT); sb.append(DELETE_TEMP_FILES); 
        sb.append(DEL); sb.append(deleteTempFiles()).append(NL);
        
        sb.append(INDENT); sb.append(PRESERVE_CONFIG_SETTINGS); 
        sb.append(DEL); sb.append(preserveConfigSettings()).append(NL);
        
        sb.append(INDENT); sb.append(REPOSITORY_ROOT_DIR); 
        sb.append(DEL); sb.append(getRepositoryRootDir()).append(NL);
        
        sb.append(INDENT); sb.append(REPOSITORY_DIR_NAME); 
        sb.append(DEL); sb.append(getRepositoryDirName()).append(NL);
        
        // Like "Jobs Dir" below, this label is not a configuration key; it shows the combined path
        // that getRepositoryDir builds.
        sb.append(INDENT); sb.append("Repository Dir"); 
        sb.append(DEL); sb.append(getRepositoryDir()).append(NL);
        
        sb.append(INDENT); sb.append(JOBS_ROOT_DIR); 
        sb.append(DEL); sb.append(getJobsRootDir()).append(NL);
        
        sb.append(INDENT); sb.append(JOBS_DIR_NAME); 
        sb.append(DEL); sb.append(getJobsDirName()).append(NL);
        
        sb.append(INDENT); sb.append("Jobs Dir"); 
        sb.append(DEL); sb.append(getJobsDir()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_NOTIFICATION_TIMEOUT);
        // Calling a validating getter here can log its own warning, so one dump can produce
        // several warnings before it finishes.
        sb.append(DEL); sb.append(getNotificationTimeout()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_PORTLETA_APP_STARTING_WEIGHT);
        sb.append(DEL); sb.append(getPortletAppStartingWeight()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_PORTLETA_APP_CLASSLOADER_POLICY);
        sb.append(DEL); sb.append(getPortletAppClassloaderPolicy()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_PORTLETA_APP_CLASSLOADER_MODE);
        sb.append(DEL); sb.append(getPortletAppClassloaderMode()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_PORTLETA_APP_ENABLE_RELOADING);
        // Prints the mapped number (0, 1 or -1), not the configured text.
        sb.append(DEL); sb.append(enableReloading()).append(NL);
        
        sb.append(INDENT); sb.append(APPSERVER_NAME); 
        sb.append(DEL); sb.append(getAppServerName()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_ADMIN_HOST); 
        sb.append(DEL); sb.append(getAdminHostName()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_ADMIN_PORT); 
        sb.append(DEL); sb.append(getAdminHostPort()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_ADMIN_USER); 
        sb.append(DEL); sb.append(getAdminUser()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_ADMIN_USER_PWD); 
        // This password, the trust store password and the key store password are the only values
        // passed through mask; the admin user name is printed in plain text.
        sb.append(DEL); sb.append(mask(getAdminUserPwd())).append(NL);
        
        sb.append(INDENT); sb.append(WAS_SSL_TRUSTSTORE); 
        sb.append(DEL); sb.append(getSslTrustStore()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_SSL_KEYSTORE);
        sb.append(DEL); sb.append(getSslKeyStore()).append(NL);
        
        sb.append(INDENT); sb.append(WAS_SSL_TRUSTSTORE_PWD);
        sb.append(DEL); sb.append(mask(getSslTrustStorePwd())).append(NL);
        
        sb.append(INDENT); sb.append(WAS_SSL_KEYSTORE_PWD);
        sb.append(DEL); sb.append(mask(getSslKeyStorePwd())).append(NL);
        
        sb.append(INDENT); sb.append(DEBUG_LOG_TIMES);
        sb.append(DEL); sb.append(isLogTimesEnabled()).append(NL);
        
        sb.append(INDENT); sb.append(DEBUG_TRACE);
        sb.append(DEL); sb.append(isDebugEnabled()).append(NL);
        
        sb.append(INDENT); sb.append("mocking");
        sb.append(DEL); sb.append(isMocking()).append(NL);
        
        return sb.toString();
    }
}
