/*
 * Declares the abstract service that RememberMeConfig looks up to learn whether remember-me
 * cookies are on, to read their parameters and to get the cookie handler; concrete subclasses
 * supply all three.
 */
package com.ibm.wps.services.rememberme;

import com.ibm.portal.auth.rememberme.RememberMeCookieHandler;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

public abstract class RememberMeConfigService extends Service {
    
    /**
     * Property key and default handler class name kept for subclasses; this abstract class itself
     * never reads them.
     */
    protected static final String PROP_REMEMBER_ME_COOKIE_ENABLE = "rememberMeCookie.enable";
    protected static final String DEFAULT_REMEMBER_ME_COOKIE_HANDLER =
        "com.ibm.wps.auth.rememberme.impl.RememberMeCookieHandlerImpl";
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public RememberMeConfigService() {}

    public abstract boolean isRememberMeCookieEnabled();
    public abstract Properties getParameters();
    public abstract RememberMeCookieHandler getRememberMeCookieHandler();
}
