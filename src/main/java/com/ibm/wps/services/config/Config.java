package com.ibm.wps.services.config;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.Properties;

/**
 * Collection of all {@link com.ibm.wps.services.Service Service}
 * configuration parameters.
 */
public class Config  {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This must be declared above cService and every constant below. Static fields initialize in
     * textual order, and getParameters would otherwise return a not-yet-set value.
     */
    private static NameValuePairs EMPTY_PARAMETERS = new Properties();
    /**
     * This must precede the parameter-derived constants. Declared later, it would still be null
     * when they are read, and they would all take defaults.
     */
    private static final ConfigService cService = getService(); 

    /**
     * These keys are package-visible so that other classes in this package read the same names.
     */
    static final String KEY_WAS_INSTALL_ROOT = "was.install.root";
    static final String KEY_WPS_INSTALL_ROOT = "wps.install.root";
    static final String KEY_USER_INSTALL_ROOT = "user.install.root";
    static final String KEY_USER_INSTALL_ROOT_VAR = "user.install.root.var";

    /**
     * The name of the Property that specifies whether the support
     * for the X-Http-Method-Override header should be enabled.
     */
    public static final String KEY_X_METHOD_OVERRIDE_ENABLED = "x-method-override.enabled";

    /** The default value for the x-method-override.enabled property */
	public static final boolean DEFAULT_X_METHOD_OVERRIDE_ENABLED = false;
	
    /**
     * URI cache invalidation is on unless the property says otherwise.
     */
    public static final String KEY_INVALIDATE_URI_CACHE = "invalidate-uri-cache.enabled";
    public static final boolean DEFAULT_INVALIDATE_URI_CACHE = true;

    // --------------------------------------------------------------
    // Special parameter names
    // --------------------------------------------------------------

    /**
     * The root of the application server
     */

    public static final String WAS_INSTALL_ROOT = getParameters().getString(KEY_WAS_INSTALL_ROOT);

    /**
     * The root of the WebSphere portal installation. This resolves to
     * [WPS_INSTALL_ROOT].
     */

    public static final String WPS_INSTALL_ROOT = getParameters().getString(KEY_WPS_INSTALL_ROOT);

    /**
     * The root of the user portal installation. This resolves to
     * [USER_INSTALL_ROOT].
     */

    public static final String USER_INSTALL_ROOT = getParameters().getString(KEY_USER_INSTALL_ROOT);
    /**
     * The path where configuration files, portal applications, etc reside
     */
    public static final String USER_INSTALL_ROOT_VAR = getParameters().getString(KEY_USER_INSTALL_ROOT_VAR);
    /**
     * A literal placeholder string; it is not read from the parameters.
     */
    public static final String USER_INSTALL_ROOT_VAR_DEF = "$(USER_INSTALL_ROOT)";

    /**
     * The configured host name.
     */

    public static final String HOST_NAME = getParameters().getString("host.name");

    /**
     * The configured HTTP port.
     */

    public static final String HOST_PORT_HTTP = getParameters().getString("host.port.http");

    /**
     * The configured HTTPS port.
     */

    public static final String HOST_PORT_HTTPS = getParameters().getString("host.port.https");

    /**
     * Indicates whether the login redirects; defaults to true.
     */

    public static final boolean REDIRECT_LOGIN = getParameters().getBoolean("redirect.login", true);

    public static final String REDIRECT_LOGIN_URL = getParameters().getString("redirect.login.url");

    /**
     * Indicates whether the login redirect uses SSL; defaults to false.
     */

    public static final Boolean REDIRECT_LOGIN_SSL = getParameters().getBoolean("redirect.login.ssl", false);

    /**
     * Indicates that the logout process redirects to {@link Config#REDIRECT_LOGOUT_URL}.
     * The default value is false.
     */

    public static final boolean REDIRECT_LOGOUT = getParameters().getBoolean("redirect.logout", false);

    public static final String REDIRECT_LOGOUT_URL = getParameters().getString("redirect.logout.url");

    /**
     * Indicates whether the logout redirect uses SSL. Returned value may be
     * null if not set.
     */

    public static final Boolean REDIRECT_LOGOUT_SSL = getParameters().getBoolean("redirect.logout.ssl");

    /**
     * Defaults to level 2 when the property is absent.
     */
    public static final int SESSION_RESUME_LEVEL = getParameters().getInteger("persistent.session.level", 2);
    /**
     * Resuming is enabled only when the option equals 1, which is also the default.
     */
    public static final boolean SESSION_RESUME_ENABLE = (getParameters().getInteger("persistent.session.option", 1) == 1);
    public static final boolean SESSION_RESUME_TIMEOUT = getParameters().getBoolean("timeout.resume.session", false);
    /**
     * When unset, the standard servlet session cookie name is used.
     */
    public static final String PORTAL_SESSION_COOKIE_NAME = getParameters().getString("cookie.sessionid.name", "JSESSIONID");
    public static final boolean PORTLETS_UNAUTHORIZED_VISIBLE = getParameters().getBoolean("portlets.unauthorized.visible", false);

    public static final boolean X_METHOD_OVERRIDE_ENABLED = getParameters().getBoolean(KEY_X_METHOD_OVERRIDE_ENABLED, DEFAULT_X_METHOD_OVERRIDE_ENABLED);

    // WC Context Root & Path's
    public static String URI_CONTEXT_PATH;
    public static String URI_SERVLET_PATH_PUBLIC;
    public static String URI_SERVLET_PATH_PROTECTED;
    public static String URI_SERVLET_PATH_DOC;

    static {
        // This normalizes the path so that it is either empty or starts with "/". For example,
        // "wps" becomes "/wps", "/wps" stays "/wps", and "/" becomes "", so that context path plus
        // servlet path never produces "//".
        String path = getParameters().getString("uri.context.path", "/wps");
        if (path.equals("/"))
            URI_CONTEXT_PATH = "";
        else if (path.startsWith("/"))
            URI_CONTEXT_PATH = path;
        else
            URI_CONTEXT_PATH = "/" + path;

        // Same normalization as the context path. For example, "portal" becomes "/portal", and "/"
        // becomes "".
        path = getParameters().getString("uri.home.public", "/portal");
        if (path.equals("/"))
            URI_SERVLET_PATH_PUBLIC = "";
        else if (path.startsWith("/"))
            URI_SERVLET_PATH_PUBLIC = path;
        else
            URI_SERVLET_PATH_PUBLIC = "/" + path;

        // Same normalization. For example, "myportal" becomes "/myportal", and "/" becomes "".
        path = getParameters().getString("uri.home.protected", "/myportal");
        if (path.equals("/"))
            URI_SERVLET_PATH_PROTECTED = "";
        else if (path.startsWith("/"))
            URI_SERVLET_PATH_PROTECTED = path;
        else
            URI_SERVLET_PATH_PROTECTED = "/" + path;
        
        // Only a missing leading slash is added here. For example, "doc" becomes "/doc".
        path = getParameters().getString("uri.home.doc", "/doc");
        if (path.startsWith("/"))
            URI_SERVLET_PATH_DOC = path;
        else
            URI_SERVLET_PATH_DOC = "/" + path;
    }

    /**
     * Accessor method for the parameters
     */

    public static NameValuePairs getParameters() {
        // With no service, every lookup reads from an empty set, so all constants above take their
        // defaults.
        if (cService != null) {
            return cService.getParameters();
        } else {
            return EMPTY_PARAMETERS;
        }
    }

    private static ConfigService getService() {
        // Any Throwable is swallowed so that Config itself always initializes. A failed lookup
        // simply yields the empty parameter set.
        try {
            return (ConfigService) ServiceManager.getService(ConfigService.class);
        } catch (Throwable t) {
            return null;
        }
    }

    public static final String ENFORCE_FRIENDLY_NAME_UNIQUENESS_PARAM_NAME = "friendlyname.uniqueness.enforcement";    
}
