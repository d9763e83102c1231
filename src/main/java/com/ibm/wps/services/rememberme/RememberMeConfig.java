/*
 * Exposes remember-me cookie settings as static constants and forwards two service queries, all
 * backed by one RememberMeConfigService fetched from ServiceManager. The cookie name, path,
 * expiration, secure flag and J2EE authentication flag are read from the service parameters once,
 * when the class initializes. A later change to those parameters is not seen until the class is
 * loaded again.
 */
package com.ibm.wps.services.rememberme;

import com.ibm.portal.auth.rememberme.RememberMeCookieHandler;
import com.ibm.wps.services.ServiceManager;

public class RememberMeConfig {

    /**
     * Remember Me static values
     */
    public static final String REMEMBER_ME_COOKIE_NAME;
    public static final boolean REMEMBER_ME_COOKIE_SECURE;
    public static final String REMEMBER_ME_COOKIE_PATH;
    public static final int REMEMBER_ME_COOKIE_EXPIRATION;
    public static final boolean J2EE_AUTHENTICATION_ENABLED;
    /**
     * Java runs static field initializers and static blocks in text order, so this lookup must
     * stay above the static block that reads cService; moved below it, the block would see null.
     */
    private static final RememberMeConfigService cService = (RememberMeConfigService)ServiceManager.getService(RememberMeConfigService.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static {
        REMEMBER_ME_COOKIE_NAME = cService.getParameters().getString("name", "com.ibm.portal.RememberMe");
        REMEMBER_ME_COOKIE_PATH = cService.getParameters().getString("path", "/");
        REMEMBER_ME_COOKIE_EXPIRATION = cService.getParameters().getInteger("expiration", 0);
        REMEMBER_ME_COOKIE_SECURE = cService.getParameters().getBoolean("secure", true);
        J2EE_AUTHENTICATION_ENABLED = cService.getParameters().getBoolean("j2eeAuthenticate", false);         
    }
    
    /**
     * Remember Me Services
     */
    public static boolean isRememberMeCookieEnabled() {
        return cService.isRememberMeCookieEnabled();        
    } 

    public static RememberMeCookieHandler getRememberMeCookieHandler() {
        return cService.getRememberMeCookieHandler();
    }
}
