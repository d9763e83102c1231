/*
 * Defines, as an abstract service, everything StepUpConfig forwards to, plus the parameter keys,
 * request attribute names, default level names and default implementation class names that
 * implementations share. Auth levels can be looked up by name, by integer strength or by resource
 * ObjectID, while verifiers and handlers are picked by strength. The redirect group
 * (requestImmediateSUARedirect, getSUARedirectURL and testSUARedirectState) takes the servlet
 * request and response, and two of its methods have an overload with an explicit request URL. The
 * class holds nothing but constants; implementations supply all behaviour.
 */
package com.ibm.wps.services.sua;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.AuthLevelVerifier;
import com.ibm.portal.auth.stepup.StepUpAuthHandler;
import com.ibm.wps.auth.sua.RequiredAuthLevelProvider;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;
import com.ibm.wps.auth.sua.exceptions.SUASystemException;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class defines the service contract for the
 * Step-Up Authentication (SUA) framework implementation
 */
public abstract class StepUpConfigService extends Service {
    
    // -----------------------------------------
    //
    // Generic properties support for Step-Up Authentication
    //
    // -----------------------------------------
    protected final String AUTH_LEVEL_CONFIGURATION_CACHE_NAME = 
                        "com.ibm.wps.ac.AuthLevelConfigurationCache";
    /**
     * These keys are instance fields, not static, so static code, including the static constants
     * below, cannot refer to them.
     */
    protected final String SUA_PREFIX = "sua.";
    /**
     * Concatenation gives "sua.authLevel."; SUA_PREFIX must stay declared above, since Java
     * rejects a simple-name forward reference in a field initializer.
     */
    protected final String AUTH_LEVEL_PARAM_PREFIX = SUA_PREFIX + "authLevel.";
    protected final String AUTH_LEVEL_CUSTOM_PROPERTY_POSTFIX = ".property.";

    
    // -----------------------------------------
    //
    // Property names and request attributes
    //
    // -----------------------------------------
    public final static String PROP_STEP_UP_AUTH_HANDLER = "stepUpAuthHandler";
    /**
     * Property names without the "sua." prefix that the keys further down carry.
     */
    public final static String PROP_AUTH_LEVEL_VERIFIER = "authLevelVerifier";
    public final static String PROP_POST_REDIRECTION_TARGET_PROTECTED = "postRedirectionTargetProtected";
    public final static String PROP_POST_REDIRECTION_TARGET_SECURE = "postRedirectionTargetSecure";
    
    /**
     * Public, so code outside this package can use the same keys as implementations.
     */
    public final static String PROP_REQUIRED = "required";
    public final static String PROP_STRENGTH = "strength";
    public final static String PROP_AUTH_LEVEL_NAME = "authLevelName";
    
    /**
     * All attributes of a request share one namespace, so these long dotted names keep them apart
     * from attributes set elsewhere.
     */
    public final static String REQ_ATTR_STEP_UP_AUTH_HANDLER_DELEGATION = "com.ibm.wps.auth.sua.stepUpAuthHandlerDelegation";
    public final static String REQ_ATTR_POST_DELEGATED_REDIRECTION_TARGET_PROTECTED = "com.ibm.wps.auth.sua.postDelegatedRedirectionTargetProtected";
    public final static String REQ_ATTR_POST_DELEGATED_REDIRECTION_TARGET_SECURE = "com.ibm.wps.auth.sua.postDelegatedRedirectionTargetSecure";
    public final static String REQ_ATTR_CUR_AUTH_LEVEL_NAME = "com.ibm.wps.auth.sua.curAuthLevelName";
    
    
    // -----------------------------------------
    //
    // Auth level defaults
    //
    // -----------------------------------------
    public final static String AUTH_LEVEL_NAME_AUTHENTICATED = "authenticated";
    /**
     * Compare level names against these constants rather than retyping the strings, since a
     * different case or spelling gives a different name.
     */
    public final static String AUTH_LEVEL_NAME_IDENTIFIED = "identified";
    public final static String AUTH_LEVEL_NAME_DEFAULT = "default";
    /**
     * Kept as an int so it can be compared directly with the int strengths taken by the lookup
     * methods below.
     */
    public final static int AUTH_LEVEL_STRENGTH_DEFAULT = -1;
    
    // -----------------------------------------
    //
    // SUA Step-up redirect URL storage cookie
    //
    // -----------------------------------------
    public final static String REQUEST_URL_COOKIE_PATH = "/";
    /**
     * A path of "/" makes browsers send this cookie with every request to the host, whichever page
     * set it.
     */
    public final static String REQUEST_URL_COOKIE_NAME = "com.ibm.portal.SUA_WPReqURL";
   
    
    // -----------------------------------------
    //
    // Auth Level Verifier and Auth Handler Defines
    //
    // -----------------------------------------
    protected final static String DEFAULT_VERIFIER_IDENTIFIED = 
                        "com.ibm.wps.auth.sua.impl.AuthLevelVerifierRememberMeCookie";
    /**
     * Class names are kept as strings, so nothing here depends on those classes at compile time;
     * each of the identified and authenticated levels gets one verifier and one handler.
     */
    protected final static String DEFAULT_VERIFIER_AUTHENTICATED = 
                        "com.ibm.wps.auth.sua.impl.AuthLevelVerifierAuthenticated";
    protected final static String DEFAULT_HANDLER_IDENTIFIED = 
                        "com.ibm.wps.auth.sua.impl.StepUpAuthHandlerDelegation";
    protected final static String DEFAULT_HANDLER_AUTHENTICATED = 
                        "com.ibm.wps.auth.sua.impl.StepUpAuthHandlerAuthenticated";
    // -----------------------------------------
    //
    // Service api properties
    //
    // -----------------------------------------
    protected final static String PROP_SUA_ENABLE = "sua.enable";
    /**
     * Being static, these cannot read the instance field SUA_PREFIX, so the "sua." prefix is
     * written out and must be kept in step with it by hand.
     */
    protected final static String PROP_AUTH_LEVEL_ENABLE = "sua.authLevel.enable";
    /**
     * Two separator characters in one string: a comma and a semicolon.
     */
    protected final static String AUTH_LEVEL_ENABLE_DELIMINITERS = ",;";
    
    
    // -----------------------------------------
    //
    // Auth level overrides for unspecified pages and/or portlets
    //
    // -----------------------------------------
    protected final String UNSPECIFIED_PAGE_AUTH_LEVEL_OVERRIDE_PROPERTYNAME = 
                                    SUA_PREFIX + "overrideUnspecifiedPageAuthLevelName";
    /**
     * Together with the page key above, this yields "sua.overrideUnspecifiedPortletAuthLevelName";
     * both are instance fields built from SUA_PREFIX.
     */
    protected final String UNSPECIFIED_PORTLET_AUTH_LEVEL_OVERRIDE_PROPERTYNAME = 
                                    SUA_PREFIX + "overrideUnspecifiedPortletAuthLevelName";
    
    // -----------------------------------------
    //
    // Redirection URLs verification Property String
    //
    // -----------------------------------------
    protected final String REDIRECT_WHITELIST_PROPERTYNAME = 
                                    SUA_PREFIX + "requrl.whitelist";
    
    // -----------------------------------------
    //
    // SUA cookie domain 
    //
    // -----------------------------------------    
    protected final String SUA_COOKIE_DOMAIN_PROPERTYNAME = 
        SUA_PREFIX + "cookie.domain"; 

    
    public abstract boolean isSUAEnabled();
    
    
    /**
     * Takes a raw List of level names and returns an int strength; failures come as
     * SUASystemException, while the resource methods use SUAAdminException.
     */
    public abstract int getDefaultAuthLevelStrength(List pAvailableAuthLevelNames) 
        throws SUASystemException;
    
    public abstract boolean checkAuthLevelForResource(ObjectID resourceID, String requiredAuthLevelName) 
        throws SUAAdminException;
    
    public abstract String getCurrentAuthLevelName(HttpServletRequest request);
    
    /**
     * The final modifiers on these parameters do not bind implementations, which may declare them
     * without final.
     */
    public abstract boolean isFormAuthenticated(final HttpServletRequest request, 
                                                final HttpServletResponse response) throws com.ibm.portal.security.exceptions.SecurityException;
    
    
    public abstract boolean isAuthLevelIdentifiedEnabled();
    
    public abstract List getAllAuthLevels();
    
    public abstract AuthLevelConfig getNextAuthLevel(int pAuthStrength);
    
    public abstract AuthLevelConfig getPreviousAuthLevel(int pAuthStrength);
    
    public abstract AuthLevelConfig getAuthLevelByName(String pAuthLevelName);
    
    public abstract AuthLevelConfig getAuthLevelByStrength(int pAuthStrength);
    
    /**
     * The one abstract method here that StepUpConfig does not forward; callers reach it only
     * through a service reference.
     */
    public abstract Properties getParameters();
    
    public abstract void setAuthLevelForResource(AuthLevelConfig pLevelConfig, 
                                                 ObjectID resourceID) throws SUAAdminException;
    
    public abstract AuthLevelConfig getAuthLevelByResource(ObjectID resourceID) throws SUAAdminException;
    
    
    public abstract AuthLevelVerifier getAuthLevelVerifier(int pAuthStrength);
    
    public abstract StepUpAuthHandler getStepUpAuthHandler(int pAuthStrength);
    
    public abstract RequiredAuthLevelProvider getRequiredAuthLevelProvider();
    
    public abstract AuthLevelConfig getUnspecifiedPageOverrideAuthLevel();
    
    public abstract AuthLevelConfig getUnspecifiedPortletOverrideAuthLevel();
    
    
    /**
     * Declares no checked exception, unlike the redirect methods that follow, so implementations
     * must handle failures themselves or throw unchecked ones.
     */
    public abstract void cleanupSUAState(HttpServletRequest pRequest, HttpServletResponse pResponse);
    
    public abstract String[] getRedirectDomainWhitelist();
    
    /**
     * Two overloads, differing only by the trailing pRequestURL; a subclass must implement both,
     * since neither has a body here.
     */
    public abstract boolean requestImmediateSUARedirect(HttpServletRequest pRequest, 
                                                        HttpServletResponse pResponse, 
                                                        FilterChainContext pFlowContext) throws com.ibm.portal.security.exceptions.SecurityException;
    
    public abstract boolean requestImmediateSUARedirect(HttpServletRequest pRequest, 
                                                        HttpServletResponse pResponse, 
                                                        FilterChainContext pFlowContext,
                                                        String pRequestURL) throws com.ibm.portal.security.exceptions.SecurityException;
    
    public abstract String getSUARedirectURL(HttpServletRequest pRequest, 
                                             HttpServletResponse pResponse) throws com.ibm.portal.security.exceptions.SecurityException;
    
    /**
     * Same pairing as requestImmediateSUARedirect, with and without pRequestURL; getSUARedirectURL
     * has no such overload.
     */
    public abstract boolean testSUARedirectState(HttpServletRequest pRequest, 
                                                 HttpServletResponse pResponse) throws com.ibm.portal.security.exceptions.SecurityException;
    public abstract boolean testSUARedirectState(HttpServletRequest pRequest, 
                                                 HttpServletResponse pResponse, 
                                                 String pRequestURL) throws com.ibm.portal.security.exceptions.SecurityException;  
    
    /**
     * SUA_COOKIE_DOMAIN_PROPERTYNAME evaluates to "sua.cookie.domain" and
     * REDIRECT_WHITELIST_PROPERTYNAME to "sua.requrl.whitelist".
     */
    public abstract String get_SUACookieDomain();
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and " +
            "5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
