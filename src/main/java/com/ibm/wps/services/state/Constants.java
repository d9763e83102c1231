/*
 * Holds configuration keys and their default values for the state services, adding them to the URL
 * constants it inherits; the session suspend and resume service reads the XSL file and object ID
 * keys with these defaults.
 */
package com.ibm.wps.services.state;

public interface Constants extends com.ibm.wps.state.accessors.url.Constants {

    public static final String KEY_CONTEXT_ROOT = "uri.context.path";

    public static final String KEY_HOME_PUBLIC = "uri.home.public";

    public static final String KEY_HOME_PROTECTED = "uri.home.protected";

    public static final String KEY_XMLFACTORY_OBJECTID = "XMLFactory.ObjectId";

    /**
     * Used when the object ID key is absent, and also when no properties are given at all.
     */
    public static final String KEY_XMLFACTORY_OBJECTID_DEFAULT = "c0";

    // Constants related to session resume
    public static final String DEFAULT_SESSION_SUSPEND_RESUME_XSL = "WPUserSessionResume.xsl";

    public static final String KEY_SUSPEND_USERSESSION_XSLFILE = "UserSession.SupendFilter";

    public static final String JNDI_PREFIX = "jndi:";

    public static final String JNDI_PORTAL_SERVICE_BASE = "portalservice";

}
