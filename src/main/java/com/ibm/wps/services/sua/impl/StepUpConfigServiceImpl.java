package com.ibm.wps.services.sua.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.AuthLevelVerifier;
import com.ibm.portal.auth.stepup.StepUpAuthHandler;
import com.ibm.portal.cache.Cache;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.auth.sua.RequiredAuthLevelProvider;
import com.ibm.wps.auth.sua.SUAAdminHome;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;
import com.ibm.wps.auth.sua.exceptions.SUASystemException;
import com.ibm.wps.auth.sua.exceptions.impl.SUAInitializationException;
import com.ibm.wps.auth.sua.exceptions.impl.SUASystemExceptionImpl;
import com.ibm.wps.auth.sua.impl.AuthLevelConfigImpl;
import com.ibm.wps.auth.sua.impl.RequiredAuthLevelProviderImpl;
import com.ibm.wps.auth.sua.impl.SUAAdminHomeImpl;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.AuthenticationLevel;
import com.ibm.wps.datastore.ac.AuthenticationLevelHome;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.rememberme.RememberMeConfig;
import com.ibm.wps.services.sua.StepUpConfigService;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.HttpUtils;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds the static settings for step-up authentication.
 * 
 * @see com.ibm.wps.services.sua.StepUpConfigService
 */
public class StepUpConfigServiceImpl extends StepUpConfigService {

    /** The copyright statement. */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "+
        "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users "+
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with IBM Corp.";
    
    /** The logger. */
    private static final Logger m_logger = LogManager.getLogManager().getLogger(
        StepUpConfigServiceImpl.class);

    /** The list of all configured authentication levels, which is ordered by stregth. */
    private List m_allAuthLevels = new ArrayList();
    
    /** The cache that stores the mapping between ObjectID's and their associated 
     * authentication level configurations. 
     */
    private Cache m_authLevelDBCache = null;
    
    /** The pool of the authentication level verifier implementations contributed for the 
     * configured authentication levels. */
    private Map m_authLevelVerifierPool = new HashMap();
    
    /** The pool of the step-up authentication handler implementations contributed for the 
     * configured authentication levels. */
    private Map m_stepUpAuthHandlerPool = new HashMap();
    
    /** The provider for the required authentication levels for resources. */
    private RequiredAuthLevelProvider m_requiredAuthLevelProvider = null;
    
    /** The init parameters for this service. */
    private Properties m_properties = null;
    
    /** Indicates whether step-up authentication is enabled. */
    private boolean m_isSUAEnabled = false;
    
    /** Indicates whether the "identified" authentication level is enabled. */
    private boolean m_isAuthLevelIdentifiedEnabled = false;
    
    /** The ACPrinciple representation of the anonymous user. */
    private ACPrincipal m_anonymousUser = null;
    
    
    /*-------------------------------------------------------------------------------------------*
     * Service implementation
     *-------------------------------------------------------------------------------------------*/
    
    /**
     * Initializes the service.
     * 
     * @param properties The init parameters for this service. 
     */
    protected void init(Properties properties) throws Exception {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "init");
        }
        
        // Initialize the properties for this service
        m_properties = properties;
        
        // If SUA is enabled, create the service-specific data structures. 
        if (properties.getBoolean("sua.enable", false)) {
            try {
                // Get the ACPrinciple object representing the anonymous user
                m_anonymousUser = 
                    ACManager.getAccessControl().createPrincipal(ObjectIDConstants.ANONYMOUS_USER);
                
                // Read the authentication level configuration and create the implementation pools
                initAuthLevelConfig();
                // This must follow initAuthLevelConfig, which fills the list of levels that the
                // pools are built from.
                initAuthLevelImplPools();
                
                // Create a dummy auth level config for the resources without data store records 
                // and add it to the beginning of the list of auth levels.
                // Its strength is -1, below all configured auth levels.
                Properties p = new Properties();
                p.add("authLevelName", "default");
                p.add("strength", IntFactory.SINGLETON.get(-1).toString());
                p.add("required", Boolean.FALSE.toString());
                AuthLevelConfig authLevelConfig = new AuthLevelConfigImpl(p);
                // The placeholder level is added only after the verifier and handler pools are
                // built, because it carries no verifier or handler class names. As a result, the
                // pools never hold an entry for strength -1, and getAuthLevelVerifier(-1) returns
                // null. Configured strengths are at least 1, so inserting at index 0 keeps the
                // list ascending, e.g. [default -1, identified 5, authenticated 10, strong 20].
                m_allAuthLevels.add(0, authLevelConfig);
                
                // Create the provider for the required auth levels for portal resources
                m_requiredAuthLevelProvider = new RequiredAuthLevelProviderImpl();
                m_requiredAuthLevelProvider.init();
                if (m_logger.isLogging(110)) {
                    m_logger.text(110, "init", "Initialized the required authentication level " +
                        "provider.");
                }
                
                // Register the admin home with JNDI, if not already done, and get the
                // authentication level cache.
                try {
                    // The lookup serves as an existence test. Any exception, including an unbound
                    // name, leads to binding a new admin home, so a name that is already bound is
                    // left as it is.
                    RootPortalJNDIContext.lookupObject("portal:service/sua/AdminHome");
                } catch (Exception e) {
                    RootPortalJNDIContext.bindObject("portal:service/sua/AdminHome", 
                                                     new SUAAdminHomeImpl());
                    if (m_logger.isLogging(110)) {
                        m_logger.text(110, "init", "Registered " + SUAAdminHome.class + " as " +
                            "portal:service/sua/AdminHome");
                        
                    }
                }
                
                m_authLevelDBCache = CacheManager.getCacheFactory().getCache(
                    "com.ibm.wps.ac.AuthLevelConfigurationCache");
                
                // This flag is set only after every step above has succeeded, so an exception
                // anywhere on the way leaves step-up authentication reported as disabled.
                m_isSUAEnabled = true;
                
                if (m_logger.isLogging(110)) {
                    m_logger.text(110, "init", "Step-up authentication is enabled and ready.");
                }
                
            } catch (Exception e) {
                // initAuthLevelConfig may already have switched the identified flag on before a
                // later check failed, so both flags are reset here. The failure is logged and not
                // rethrown, so the service starts with step-up authentication off.
                m_isSUAEnabled = false;
                m_isAuthLevelIdentifiedEnabled = false;
                
                m_logger.message(101, "init", 
                    AuthenticationMessages.STEP_UP_AUTH_FORCED_DISABLE_WARN_1,
                    new Object[] { e.getClass().getName() }, e);                
            }
             
        // If SUA is not enabled, just log a message.
        } else {
            m_isSUAEnabled = false;
            m_isAuthLevelIdentifiedEnabled = false;
            
            if (m_logger.isLogging(110)) {
                m_logger.text(110, "init", "Step-up authentication is disabled.");
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "init");
        }
    }


    
    /**
     * Destroys the service.
     * 
     */
    protected void destroy() {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "destroy");
        }
        
        // The collections are replaced with new empty ones rather than cleared, and the cache is
        // emptied before its reference is dropped.
        m_allAuthLevels = new ArrayList();
        if (m_authLevelDBCache != null) {
            m_authLevelDBCache.clear();
        }
        m_authLevelDBCache = null;
        m_authLevelVerifierPool = new HashMap();
        m_stepUpAuthHandlerPool = new HashMap();
        m_requiredAuthLevelProvider = null;
        m_properties = null;
        
        // Unregister the admin home from JNDI
        try {
            // A failure to unbind is only logged, so destroy always completes.
            RootPortalJNDIContext.unbindObject("portal:service/sua/AdminHome");
            
        } catch (NamingException e) {
            if (m_logger.isLogging(110)) {
                m_logger.text(110, "destroy", "Unbinding portal:service/sua/AdminHome failed.");
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "destroy");
        }
    }

    /**
     * Checks whether step-up authentication is enabled.
     * 
     * @return True, if step-up authentication is enabled. False, if it is disabled.
     */
    public boolean isSUAEnabled() {
        return m_isSUAEnabled;
    }
    
    /**
     * Returns the strength of the default authentication level for the specified resources.
     * 
     * @param objectTypes The list of the ObjectID's for which this method is called.
     * 
     * @return The strength of the default authentication level.
     * 
     * @throws SUASystemException Thrown when an error occurs while accessing the data 
     *    infrastructure.
     */
    public int getDefaultAuthLevelStrength(List objectTypes) throws SUASystemException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getDefaultAuthLevelStrength", objectTypes);
        }
        
        int defaultAuthLevelStrength = 0;
        
        AccessControl ac = ACManager.getAccessControl();
        
        // An empty list leaves the result at 0. The loop stops at the first resource the anonymous
        // user may not view, so one such resource is enough to require "authenticated". The lookup
        // by name relies on initAuthLevelConfig having rejected any configuration without
        // "authenticated".
        for (Iterator iter = objectTypes.iterator(); iter.hasNext();) {
            ObjectID curObjectID = (ObjectID) iter.next();
            
            try {
                // If all the resources are viewable by anonymous user, return 0.
                if (!ac.hasPermission(m_anonymousUser, ac.createPermission(Action.VIEW, 
                    curObjectID))) {

                    // Otherwise, return the "authenticated" level as the default.
                    defaultAuthLevelStrength =
                            getAuthLevelByName("authenticated").getWeight();
                    break;
                }

            } catch (AuthorizationDataException e) {
                // Authorization lookup failures are reported as SUASystemException, the only
                // checked exception this method declares.
                throw new SUASystemExceptionImpl(e);
            }
        }
        
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getDefaultAuthLevelStrength", defaultAuthLevelStrength);
        }
        
        return defaultAuthLevelStrength;
    }

    /**
     * Checks whether the user is authenticated at an authentication level high enough to 
     * access the specified resource, based on the configured authentication level requirements.
     * 
     * @param rid            The RID of the resource.
     * @param userAuthLevel  The name of the current authentication level.
     * 
     * @return True, if the user is authenticated at a sufficient level to access the resource.
     * 
     * @throws SUAAdminException Thrown if the authentication level associated with the resource  
     *    cannot be determined.
     */
    public boolean checkAuthLevelForResource(ObjectID rid, String userAuthLevel) 
            throws SUAAdminException {
        
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "checkAuthLevelForResource", rid, userAuthLevel);
        }
        
        boolean isSufficient = false;
        
        // If SUA is enabled
        if (m_isSUAEnabled) {
            
            // Determine the required authentication level
            AuthLevelConfig requiredAuthLevel = getAuthLevelByResource(rid);
            int requiredStrength = -1;
            if (requiredAuthLevel != null) {
                requiredStrength = requiredAuthLevel.getWeight();
            }
            
            // A strength of -1 covers three cases: no record for the resource, a stored strength
            // that matches no configured level, and a resource explicitly set to the "default"
            // placeholder. In each case the requirement is derived from anonymous view access,
            // which gives either 0 or the strength of "authenticated".
            if (requiredStrength == -1) {
                List objectList = new ArrayList();
                objectList.add(rid);
                requiredStrength = getDefaultAuthLevelStrength(objectList);
            }
            
            // If the required authentication level is 0, access is granted, even if the user
            // is not authenticated at any level.
            if (requiredStrength == 0) {
                isSufficient = true;
                
            // Otherwise, get the configuration of the current authentication level
            } else {
                AuthLevelConfig userAuthLevelConfig = null;
                if (userAuthLevel != null) {
                    userAuthLevelConfig = getAuthLevelByName(userAuthLevel);
                }
                
                // If the thread does not have operating user credentials...
                if (WSSubject.getCallerPrincipal() == null) {
                    
                    // ...and the user is not an authenticated / identified user, the user is not
                    // suthorized. Otherwise, check the authentication level of the user.
                    if (userAuthLevelConfig == null) {
                        isSufficient = false;
                        
                    } else {
                        // Worked example: with "authenticated" at 10 and a resource set to a level
                        // of strength 20, a user at "authenticated" gets 10 >= 20, which is false.
                        // A user at strength 20 or above passes.
                        isSufficient = userAuthLevelConfig.getWeight() >= requiredStrength;
                    }
                    
                // If the thread has operating user credentials...
                } else {
                    
                    // ...and no current authentication level is known, the user is authorized.
                    // Otherwise, check the authentication level of the user.
                    if (userAuthLevelConfig == null) {
                        isSufficient = true;
                       
                    } else {
                        isSufficient = userAuthLevelConfig.getWeight() >= requiredStrength;
                    }
                }
            }
        
        // If SUA is not enabled, return "true".
        } else {
            isSufficient = true;
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "checkAuthLevelForResource", isSufficient);
        }
        return isSufficient;
    }

    
    /**
     * Returns the name of the authentication level under which the current request is authenticated.
     *  
     * @param req                  The HttpServletRequest object.
     * 
     * @return The current authentication level of the user, or null, if the user is not
     *     authenticated.
     */
    public String getCurrentAuthLevelName(HttpServletRequest req) {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getCurrentAuthLevelName", req);
        }
        
        String currentAuthLevel = null;
        
        if (m_isSUAEnabled) {
            currentAuthLevel = (String) req.getAttribute(
                "com.ibm.wps.auth.sua.curAuthLevelName");

            // The attribute is expected to be set by session validation. A missing value is
            // treated as a call made too early, not as an unauthenticated user.
            if (currentAuthLevel == null) {
                if (m_logger.isLogging(110)) {
                    m_logger.text(110, "getCurrentAuthLevelName", "Calling this method is " +
                        "prohibited before or during session validation.");
                }
                
                throw new IllegalStateException("getCurrentAuthLevelName must not be called " +
                    "before the session validation has been performed.");
            }
            
            // The placeholder name is mapped to null, so callers get the same result as for an
            // unauthenticated request. When step-up authentication is disabled, the attribute is
            // never read and null is returned.
            if (currentAuthLevel.equals("default")) {
                currentAuthLevel = null;
            }
        }
     
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getCurrentAuthLevelName", currentAuthLevel);
        }
        return currentAuthLevel;
    }

    /**
     * Returns true if TA has a form authenticated user for this request.
     * 
     * @param request
     *            The HttpServletRequest object.
     * @param response
     *            The HttpServletResponse object.
     * @return True if there is a form authenticated user attached to this request.
     * 
     * @throws SecurityException
     *             Thrown when an error occurs while validating the authentication level of the
     *             user.
     */
    public boolean isFormAuthenticated(HttpServletRequest request, HttpServletResponse response)
            throws com.ibm.portal.security.exceptions.SecurityException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "isFormAuthenticated", request, response);
        }
        boolean bFormAuth = false;

        // Without a caller principal the result is false, whether or not step-up authentication is
        // enabled.
        if (WSSubject.getCallerPrincipal() != null) {
             if (m_isSUAEnabled) {
                 // Verify that the user is at least at the "authenticated" level.
                 AuthLevelVerifier alvr = getAuthLevelVerifier(getAuthLevelByName(
                        "authenticated").getWeight());

                 bFormAuth = alvr.verifyAuthLevel(request, response);
             }
             else {
            // No Form Authentication Requirement if the STEP UP AUTHENTICATION 
            // feature is turned off
                 bFormAuth = true;
             }
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "isFormAuthenticated", bFormAuth);
        }
        return bFormAuth;
    }

    /**
     * Checks whether the "identified" authentication level is enabled.
     * 
     * @return True, if the "identified" authentication level is enabled. False, otherwise.
     */
    public boolean isAuthLevelIdentifiedEnabled() {
        return m_isAuthLevelIdentifiedEnabled;
    }
    
    /**
     * Returns the list of all authentication levels configured in this installation.
     * 
     * @return A list of the AuthLevelConfig objects corresponding to the configured authentication
     *  levels, ordered by strength.
     */
    public List getAllAuthLevels() {
        // The list itself is copied, so callers cannot change the ordering that the next and
        // previous lookups depend on. The AuthLevelConfig objects are shared.
        return new ArrayList(m_allAuthLevels);
    }
    
    /**
     * Gets the configuration of a specific authentication level, based on its name.
     * 
     * @param name The name of the authentication level.
     * 
     * @return The AuthLevelConfig object that corresponds to the specified authentication level.
     */
    public AuthLevelConfig getAuthLevelByName(String name) {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getAuthLevelByName", name);
        }
        
        AuthLevelConfig match = null;
        
        for (Iterator iter = m_allAuthLevels.iterator(); iter.hasNext();) {
            AuthLevelConfig curConfig = (AuthLevelConfig) iter.next();
            
            // This returns the first level with the given name. A null name matches nothing and
            // yields null. The placeholder is found under "default".
            if (curConfig.getName().equals(name)) {
                match = curConfig;
                break;
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getAuthLevelByName", match);
        }
        return match;
    }
    
    /**
     * Gets the configuration of a specific authentication level, based on its strength.
     * 
     * @param strength The strength of the authentication level.
     * 
     * @return The AuthLevelConfig object that corresponds to the specified authentication level.
     */
    public AuthLevelConfig getAuthLevelByStrength(int strength) {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getAuthLevelByStrength", IntFactory.SINGLETON.get(strength));
        }
        
        AuthLevelConfig match = null;
        
        for (Iterator iter = m_allAuthLevels.iterator(); iter.hasNext();) {
            AuthLevelConfig curConfig = (AuthLevelConfig) iter.next();
            
            // Configured strengths are unique, as checked in initAuthLevelConfig, so at most one
            // of them matches. A strength of -1 finds the placeholder.
            if (curConfig.getWeight() == strength) {
                match = curConfig;
                break;
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getAuthLevelByStrength", match);
        }
        return match;
    }

    /**
     * Returns the AuthLevelConfig object for the next authentication level following the 
     * current authentication level associated with this request. If the current authentication
     * level is the strongest, the same AuthLevelConfig object is returned.
     * 
     * @param strength The strength of the current authentication level.
     * 
     * @return The AuthLevelConfig object corresponding to the next authentication level.
     */
    public AuthLevelConfig getNextAuthLevel(int strength) {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getNextAuthLevel", IntFactory.SINGLETON.get(strength));
        }
        
        AuthLevelConfig match = null;
        AuthLevelConfig curAlc = getAuthLevelByStrength(strength);
        // An unknown strength gives null here, and indexOf(null) is -1 because the list holds no
        // nulls, so the method returns null. With [default -1, identified 5, authenticated 10,
        // strong 20]: 10 gives strong, 20 gives strong itself, and 7 gives null.
        int index = m_allAuthLevels.indexOf(curAlc);
        
        if (index != -1) {
            // If there are any stronger authentication levels left...
            if (index < m_allAuthLevels.size()-1) {
                match = (AuthLevelConfig) m_allAuthLevels.get(index+1);
             
            // If the current one is the highest...
            } else {
                match = curAlc;
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getNextAuthLevel", match);
        }
        return match;
    
    }
    
    /**
     * Returns the AuthLevelConfig object for the next authentication level preceeding the 
     * current authentication level associated with this request. If the current authentication
     * level is the weakest, the same AuthLevelConfig object is returned.
     * 
     * @param strength The strength of the current authentication level.
     * 
     * @return The AuthLevelConfig object corresponding to the previous authentication level.
     */
    public AuthLevelConfig getPreviousAuthLevel(int strength) {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getPreviousAuthLevel", IntFactory.SINGLETON.get(strength));
        }
        
        AuthLevelConfig match = null;
        AuthLevelConfig curAlc = getAuthLevelByStrength(strength);
        // With the same list: 5 gives the placeholder at -1, -1 gives the placeholder itself, and
        // 7 gives null.
        int index = m_allAuthLevels.indexOf(curAlc);
        
        if (index != -1) {
            // If there are any weaker authentication levels left...
            if (index > 0) {
                match = (AuthLevelConfig) m_allAuthLevels.get(index-1);
             
            // If the current one is the lowest...
            } else {
                match = curAlc;
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getPreviousAuthLevel", match);
        }
        return match;
    
    }

    
    /**
     * Returns the init parameters for the service.
     * 
     * @return The Properties object containing the service configuration parameters.  
     */
    public Properties getParameters() {
        return m_properties;
    }    

    
    /**
     * Sets the required authentication level for a resource.
     * 
     * @param requiredAuthLevel The configuration of the new required authentication level for 
     *     the specified resource.
     * @param rid               The RID of the resource.
     * 
     * @throws SUAAdminException Thrown if an error occurs while setting the authentication level.  
     */
    public void setAuthLevelForResource(AuthLevelConfig requiredAuthLevel, ObjectID rid)
            throws SUAAdminException {
        
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "setAuthLevelForResource", rid, requiredAuthLevel);
        }
        
        // Make sure the specified authentication level is valid. If not, throw an exception.
        if (requiredAuthLevel == null) {
            if (m_logger.isLogging(100)) {
                m_logger.message(100, "setAuthLevelForResource", 
                    AuthenticationMessages.AUTH_LEVEL_NOT_FOUND_ERROR_1, new Object[] { null });
            }
            
            throw new SUASystemExceptionImpl(new WpsException(
                AuthenticationMessages.AUTH_LEVEL_NOT_FOUND_ERROR_1, new Object[] { null }));
        }
        int newStrength = requiredAuthLevel.getWeight();
        // The level is matched by strength only; the name and other parameters of the passed
        // object are not checked. The placeholder at -1 is accepted, which makes the resource fall
        // back to the derived default requirement in checkAuthLevelForResource.
        AuthLevelConfig domainConfig = getAuthLevelByStrength(newStrength);
        if (domainConfig == null) {
            if (m_logger.isLogging(100)) {
                m_logger.message(100, "setAuthLevelForResource", 
                    AuthenticationMessages.AUTH_LEVEL_NOT_FOUND_ERROR_1, 
                    new Object[] { IntFactory.SINGLETON.get(newStrength) });
            }
            
            throw new SUASystemExceptionImpl(new WpsException(
                    AuthenticationMessages.AUTH_LEVEL_NOT_FOUND_ERROR_1, 
                    new Object[] { IntFactory.SINGLETON.get(newStrength) }));
        }
        
        // Check if the RID has a record in the AC database. If not, throw a data exception.
        try {
            checkResourceID(rid);
            
        } catch (DataBackendException e) {
            throw new SUASystemExceptionImpl(e);
        }
        
        // Invalidate the cache
        m_authLevelDBCache.invalidate(rid);

        // Save the authentication level to the database
        try {
            
            // get/create an AuthenticationLevel object
            AuthenticationLevelHome alhome = (AuthenticationLevelHome) ResourceHomeFactory.getResourceHome(AuthenticationLevelHome.class, null, IdentificationMgr.getIdentification().getDatabaseDomain(rid));
            List dbAuthLevels = alhome.findByExternalID(rid);
            AuthenticationLevel authLevel = null;
            
            // Only the first record returned for the resource is updated. If there is none, one is
            // created with the new strength.
            if (dbAuthLevels.size()>0) {
                authLevel = (AuthenticationLevel) dbAuthLevels.get(0);
                authLevel.setLevel(newStrength);
                
            } else {
                authLevel = alhome.create(rid, newStrength);
            }
            
            // Call store() regardless of the record is new or modified.
            authLevel.store();
            
        } catch (DataBackendException e) {
            throw new SUASystemExceptionImpl(e);
            
        } catch (ConcurrentModificationException e) {
            throw new SUASystemExceptionImpl(e);
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "setAuthLevelForResource");
        }
    }   
    
    /**
     * Returns the authentication level name that is required to access a given resource, or null,
     * if no authentication level is specified for the resource in the database.
     * 
     * @param rid The RID of the resource.
     * 
     * @return An AuthLevelConfig object corresponding to the the required authentication level. 
     * 
     * @throws SUAAdminException Thrown if an error occurs while retrieving the authentication 
     *     level.
     */
    public AuthLevelConfig getAuthLevelByResource(ObjectID rid) throws SUAAdminException {

        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getAuthLevelByResource", rid);
        }
        
        try {
            // The existence check runs before the cache is consulted, so a removed or unsupported
            // resource fails even when a requirement for it is still cached.
            checkResourceID(rid);
            
        } catch (DataBackendException e) {
            throw new SUASystemExceptionImpl(e);
        }
        
        // Load the resource autentication level from the db
        List dbAuthLevels = null;
        AuthenticationLevel authLevel = null;
        AuthLevelConfig requiredAuthLevel = 
                (AuthLevelConfig) m_authLevelDBCache.get(rid);
            
        // A resource without a record is never cached, so every lookup for it reads the data store
        // again.
        if (requiredAuthLevel == null) {
            
            try {
                dbAuthLevels = ((AuthenticationLevelHome) ResourceHomeFactory.getResourceHome(
                    AuthenticationLevelHome.class, null, 
                    IdentificationMgr.getIdentification().getDatabaseDomain(rid)))
                        .findByExternalID(rid);
                
                if (dbAuthLevels.size()>0) {
                    authLevel = (AuthenticationLevel) dbAuthLevels.get(0);
                }
                
            } catch (DataBackendException e) {
                throw new SUASystemExceptionImpl(e);
            }

            if (authLevel != null) {
                // The stored strength is mapped back to the configured level object. If it matches
                // no configured level, the result is null.
                requiredAuthLevel = getAuthLevelByStrength(authLevel.getLevel());
                m_authLevelDBCache.put(rid, requiredAuthLevel);
                if (m_logger.isLogging(110)) {
                    m_logger.text(110, "getAuthLevelByResource", 
                        "Cached the authentication level requirement for resource " + rid + ".");
                }
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getAuthLevelByResource", requiredAuthLevel);
        }
        return requiredAuthLevel;
    }   
    
    
    /*-------------------------------------------------------------------------------------------*
     * StepUpConfigServiceImpl Getters
     *-------------------------------------------------------------------------------------------*/

    /**
     * Returns the authentication level verifier for the specified authentication level.
     * 
     * @param strength The strength of the authentication level.
     * 
     * @return The AuthLevelVerifier implementation configured for the specific authentication 
     *      level. 
     */
    public AuthLevelVerifier getAuthLevelVerifier(int strength) {
        // The key is built with IntFactory, as in initAuthLevelImplPools, and HashMap compares
        // Integer keys by value. The result is null for -1 and for any strength that is not
        // configured.
        return (AuthLevelVerifier) m_authLevelVerifierPool.get(IntFactory.SINGLETON.get(strength));
    }

    /**
     * Returns the step-up authentication handler for the specified authentication level.
     * 
     * @param strength The strength of the authentication level.
     * 
     * @return The StepUpAuthHandler implementation configured for the specific authentication 
     *      level. 
     */    
    public StepUpAuthHandler getStepUpAuthHandler(int strength) {
        // This is keyed the same way as the verifier pool, and also returns null for -1 and for
        // unconfigured strengths.
        return (StepUpAuthHandler) m_stepUpAuthHandlerPool.get(IntFactory.SINGLETON.get(strength));
    }

    /**
     * Returns the provider for the required authentication levels of resources.
     * 
     * @return The RequiredAuthLevelProvider implementation. 
     */    
    public RequiredAuthLevelProvider getRequiredAuthLevelProvider() {
        return m_requiredAuthLevelProvider;
    }

    /**
     * Returns the level that pages without a level of their own require, if one is configured.
     */
    public AuthLevelConfig getUnspecifiedPageOverrideAuthLevel() {
        return getAuthLevelByName(getParameters().getString(UNSPECIFIED_PAGE_AUTH_LEVEL_OVERRIDE_PROPERTYNAME));
    }

    /**
     * Returns the level that portlets without a level of their own require, if one is configured.
     */
    public AuthLevelConfig getUnspecifiedPortletOverrideAuthLevel() {
        return getAuthLevelByName(getParameters().getString(UNSPECIFIED_PORTLET_AUTH_LEVEL_OVERRIDE_PROPERTYNAME));
    }

    /**
     * Returns the domain the step-up cookies are set for, or null for the request's host.
     */
    public String get_SUACookieDomain() {
        return getParameters().getString(SUA_COOKIE_DOMAIN_PROPERTYNAME);
    }

    /**
     * Returns the domains a step-up redirect may lead to, as listed in sua.requrl.whitelist.
     */
    public String[] getRedirectDomainWhitelist() {
        List domains = new ArrayList();
        String whitelist = getParameters().getString(REDIRECT_WHITELIST_PROPERTYNAME);
        if (whitelist != null) {
            for (StringTokenizer st = new StringTokenizer(whitelist, AUTH_LEVEL_ENABLE_DELIMINITERS); st.hasMoreTokens();) {
                String domain = st.nextToken().trim();
                if (domain.length() > 0) {
                    domains.add(domain);
                }
            }
        }
        return (String[]) domains.toArray(new String[domains.size()]);
    }

    /**
     * Drops the stored step-up request URL, so no redirect to it follows.
     */
    public void cleanupSUAState(HttpServletRequest request, HttpServletResponse response) {
        if (HttpUtils.getCookie(request, REQUEST_URL_COOKIE_NAME) != null) {
            response.addCookie(newRequestURLCookie(null, 0));
        }
    }

    /**
     * Asks for the next stronger authentication level now: its step-up handler gives the redirect,
     * which is set on the filter chain context, and the current request URL is kept to come back to.
     */
    public boolean requestImmediateSUARedirect(HttpServletRequest request, HttpServletResponse response,
                                               FilterChainContext flowContext) throws com.ibm.portal.security.exceptions.SecurityException {
        return requestImmediateSUARedirect(request, response, flowContext, request.getRequestURL().toString());
    }

    /**
     * As above, coming back to the given URL after the step-up.
     */
    public boolean requestImmediateSUARedirect(HttpServletRequest request, HttpServletResponse response,
                                               FilterChainContext flowContext, String requestURL)
            throws com.ibm.portal.security.exceptions.SecurityException {
        if (!m_isSUAEnabled) {
            return false;
        }
        AuthLevelConfig current = getAuthLevelByName((String) request.getAttribute(REQ_ATTR_CUR_AUTH_LEVEL_NAME));
        int weight = (current == null) ? AUTH_LEVEL_STRENGTH_DEFAULT : current.getWeight();
        AuthLevelConfig next = getNextAuthLevel(weight);
        if (next == null || next.getWeight() <= weight) {
            return false;
        }
        String redirectURL = getStepUpAuthHandler(next.getWeight()).establishAuthLevel(request, response);
        if (redirectURL == null || redirectURL.length() == 0) {
            return false;
        }
        response.addCookie(newRequestURLCookie(next.getWeight() + ":" + requestURL, -1));
        flowContext.setRedirectURL(redirectURL);
        return true;
    }

    /**
     * Returns the URL stored for the return after a step-up, or null if none is stored.
     */
    public String getSUARedirectURL(HttpServletRequest request, HttpServletResponse response) {
        Cookie cookie = HttpUtils.getCookie(request, REQUEST_URL_COOKIE_NAME);
        String value = (cookie == null) ? null : cookie.getValue();
        int delimiterIndex = (value == null) ? -1 : value.indexOf(':');
        return (delimiterIndex > 0) ? value.substring(delimiterIndex + 1) : null;
    }

    /**
     * Checks whether a step-up redirect is pending.
     */
    public boolean testSUARedirectState(HttpServletRequest request, HttpServletResponse response) {
        return getSUARedirectURL(request, response) != null;
    }

    /**
     * Checks whether a step-up redirect back to the given URL is pending.
     */
    public boolean testSUARedirectState(HttpServletRequest request, HttpServletResponse response, String requestURL) {
        String redirectURL = getSUARedirectURL(request, response);
        return redirectURL != null && redirectURL.equals(requestURL);
    }

    /**
     * The cookie holding "strength:URL" of a pending step-up, as session validation reads it.
     */
    private Cookie newRequestURLCookie(String value, int maxAge) {
        Cookie cookie = new Cookie(REQUEST_URL_COOKIE_NAME, value);
        cookie.setPath(REQUEST_URL_COOKIE_PATH);
        cookie.setMaxAge(maxAge);
        String domain = get_SUACookieDomain();
        if (domain != null) {
            cookie.setDomain(domain);
        }
        return cookie;
    }
    
    
    /*-------------------------------------------------------------------------------------------*
     * Private helper methods
     *-------------------------------------------------------------------------------------------*/
    
    /**
     * Initializes the implementatino pools for the authentication level verifiers and step-up
     * authentication handlers.
     * 
     * @throws SUAInitializationException Thrown if the initialization of an implementation 
     *  fails.
     */
    private void initAuthLevelImplPools() throws SUAInitializationException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "initAuthLevelHandlerPool");
        }
        
        // For each configured authentication level, create an instance of the authentication level
        // verifier and the step-up authentication handler, and initialize them.
        for (Iterator iter = m_allAuthLevels.iterator(); iter.hasNext();) {
            AuthLevelConfig curAuthLevelConfig = (AuthLevelConfig) iter.next();
            
            String curVerifierClassName = curAuthLevelConfig.getInitParam(
                "authLevelVerifier");
            AuthLevelVerifier curVerifier = null;

            try {
                // The class named in the level parameters is created through its public
                // no-argument constructor. Any of the following aborts the whole pool setup: a
                // missing name, class or constructor; a class of the wrong type; or an exception
                // from init. The init method then turns step-up authentication off.
                curVerifier = (AuthLevelVerifier) (Class.forName(curVerifierClassName).newInstance());
                curVerifier.init(curAuthLevelConfig);
                if (m_logger.isLogging(110)) {
                    m_logger.text(110, "initAuthLevelHandlerPool",
                        "Initialized " + curVerifierClassName + " for authenticaftion level " + 
                        curAuthLevelConfig.getName() + ".");
                }
                
            } catch (Exception e) {
                // Log an error message and throw an exception.
                m_logger.message(100, "initAuthLevelHandlerPool", 
                    AuthenticationMessages.AUTH_LEVEL_VERIFIER_INIT_ERROR_2,
                    new Object[] { curVerifierClassName, e.getClass().getName() });
                
                throw new SUAInitializationException(
                    AuthenticationMessages.AUTH_LEVEL_VERIFIER_INIT_ERROR_2,
                    new Object[] { curVerifierClassName, e.getClass().getName() }, e);
            }
            
            // The verifier is added only after its init has succeeded. It is keyed by strength,
            // and strengths are unique, so no entry overwrites another.
            m_authLevelVerifierPool.put(IntFactory.SINGLETON.get(curAuthLevelConfig.getWeight()),
                curVerifier);

            
            String curHandlerClassName = curAuthLevelConfig.getInitParam(
                "stepUpAuthHandler");
            StepUpAuthHandler curHandler = null;

            try {
                // The same rules as for the verifier apply to the handler class.
                curHandler = (StepUpAuthHandler) (Class.forName(curHandlerClassName).newInstance());
                curHandler.init(curAuthLevelConfig);
                if (m_logger.isLogging(110)) {
                    m_logger.text(110, "initAuthLevelHandlerPool",
                        "Initialized " + curHandlerClassName + " for authenticaftion level " + 
                        curAuthLevelConfig.getName() + ".");
                }
                
            } catch (Exception e) {
                // Log an error message and throw an exception.
                m_logger.message(100, "initAuthLevelHandlerPool", 
                    AuthenticationMessages.STEP_UP_AUTH_HANDLER_INIT_ERROR_2,
                    new Object[] { curHandlerClassName, e.getClass().getName() });
                
                throw new SUAInitializationException(
                    AuthenticationMessages.STEP_UP_AUTH_HANDLER_INIT_ERROR_2,
                    new Object[] { curHandlerClassName, e.getClass().getName() }, e);
            }
            
            m_stepUpAuthHandlerPool.put(IntFactory.SINGLETON.get(curAuthLevelConfig.getWeight()),
                curHandler);
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "initAuthLevelHandlerPool");
        }
    }
    
    /**
     * Reads and validates the authentication level configuration from the service parameters.
     * 
     * @throws SUAInitializationException Thrown if invalid or missing parameters are found. 
     */
    private void initAuthLevelConfig() throws SUAInitializationException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "initAuthLevelConfig");
        }
        
        // Parse the list of enabled authentication levels
        StringTokenizer authLevelST = null;
        String authLevels = getParameters().getString("sua.authLevel.enable");
        if ((authLevels != null) && (authLevels.length() != 0)) {

            // Levels may be separated by commas or semicolons, and each token is trimmed. A
            // missing or empty list yields no levels, which then fails the "authenticated" check
            // below.
            authLevelST = new StringTokenizer(authLevels, ",;");
        }
        
        Map authLevelStrengthMap = new HashMap();
        while ((authLevelST != null) && (authLevelST.hasMoreTokens())) {
            String curAuthLevel = authLevelST.nextToken().trim();
            
            // Read the strength of the current authentication level
            Integer curAuthLevelStrength = getParameters().getInteger(
                "sua.authLevel." + 
                curAuthLevel + ".strength");
            
            // If the parameter is not set properly, or any of the auth level
            // strength or name is duplicate, throw an exception.
            if ((curAuthLevelStrength == null) || 
                authLevelStrengthMap.containsKey(curAuthLevelStrength) || 
                authLevelStrengthMap.containsValue(curAuthLevel)) {
                
                throwCfgParamErrorException("initAuthLevelConfig", curAuthLevel);
            }        
            
            // Keep the authentication level configuration for sorting and further processing.
            authLevelStrengthMap.put(curAuthLevelStrength, curAuthLevel);
            if (m_logger.isLogging(110)) {
                m_logger.text(110, "initAuthLevelConfig", 
                    "Found authentication level " + curAuthLevel + " with strength " +
                    curAuthLevelStrength);
            }
        }

        // "authenticated" is mandatory, because other methods look it up by name and use the
        // result without a null check.
        if (!authLevelStrengthMap.containsValue("authenticated")) {
            throwCfgParamErrorException("initAuthLevelConfig", "authenticated");
        }
        
        // "identified" is accepted only when the remember-me cookie is enabled.
        if (authLevelStrengthMap.containsValue("identified") && 
            !RememberMeConfig.isRememberMeCookieEnabled()) {
            throwCfgParamErrorException("initAuthLevelConfig", "identified");
            
        } else if (authLevelStrengthMap.containsValue("identified")) {
            // This flag is set before the remaining checks. If one of those checks fails, init
            // resets the flag.
            m_isAuthLevelIdentifiedEnabled = true;
        }
        
        // Sort the authentication levels by strength.
        // This will always result in an ascending ordered list of authentication level names.
        // the first authentication level has the lowest strength.
        List authLevelList = new ArrayList();
        // The keys are Integer objects, so the sort is numeric. For example, identified=5,
        // authenticated=10 and strong=20, listed in any order, give [identified, authenticated,
        // strong].
        Object[] strengthSet = authLevelStrengthMap.keySet().toArray();
        Arrays.sort(strengthSet); 
        for (int i=0; i<strengthSet.length; i++) {
            authLevelList.add(authLevelStrengthMap.get(strengthSet[i]));
            if (m_logger.isLogging(110)) {
                m_logger.text(110, "initAuthLevelConfig", 
                    "Sorted authentication levels: " + 
                    authLevelStrengthMap.get(strengthSet[i]) + " (" + strengthSet[i] + ").");
            }
         }

        // Read service parameters and create an AuthLevelConfig for each authentication level.
        // Ensure that once an authentication level is marked as "required", all stronger
        // authentication levels are marked as "required" as well.
        boolean isInRequiredSet = false;
        for (Iterator iter = authLevelList.iterator(); iter.hasNext();) {
            String curAuthLevelName = (String) iter.next();
            AuthLevelConfig curAuthLevel = 
                getInitParamsForAuthLevel(curAuthLevelName);
            
            boolean curRequiredFlag = 
                Boolean.valueOf(curAuthLevel.getInitParam("required")).
                    booleanValue();

            // Example on that list: identified not required with authenticated and strong required
            // is accepted. Strong not required after authenticated required is rejected.
            if (curRequiredFlag && !isInRequiredSet) {
                isInRequiredSet = true;
            }            
            
            if (!curRequiredFlag && isInRequiredSet) {
                throwCfgParamErrorException("initAuthLevelConfig", curAuthLevelName);                
            }            
            
            m_allAuthLevels.add(curAuthLevel);
        }
        
        // At least one level must be marked as required.
        if (!isInRequiredSet) {
            m_logger.message(100, "initAuthLevelConfig", 
                AuthenticationMessages.NO_REQUIRED_AUTH_LEVEL_DEFINED_0);

            throw new SUAInitializationException(
                AuthenticationMessages.NO_REQUIRED_AUTH_LEVEL_DEFINED_0);
        }

        // "identified" must be weaker than "authenticated". Since strengths are unique, the two
        // cannot be equal, so identified 15 with authenticated 10 is rejected.
        if (m_isAuthLevelIdentifiedEnabled && 
            (getAuthLevelByName("authenticated").getWeight() <
            getAuthLevelByName("identified").getWeight())) {

            throwCfgParamErrorException("initAuthLevelConfig", "identified");
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "initAuthLevelConfig");
        }
    }
    
    /**
     * Throws a SUAInitializationExceptino in case the configuration parameters for a specific 
     * authentication level are invalid or missing.
     * 
     * @param sourceMethod  The name of the method that encountered the error.
     * @param curAuthLevel  The name of the authentication level that caused the error.
     * 
     * @throws SUAInitializationException Thrown to indicate the missing or invalid configuration.
     */
    private void throwCfgParamErrorException(String sourceMethod, String curAuthLevel) 
            throws SUAInitializationException {
        
        // Log an error message and throw an exception.
        m_logger.message(100, sourceMethod, 
            AuthenticationMessages.AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1,
            new Object[] { curAuthLevel });
        
        // This method always throws, so code after a call site runs only when the check there
        // passed.
        throw new SUAInitializationException(
            AuthenticationMessages.AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1,
            new Object[] { curAuthLevel });
    }
    
    /**
     * Returns the initialization parameters for a configured authentication level.
     * 
     * @param  authLevelName The name of the authentication level.
     * 
     * @return An AuthLevelConfig object containing the initialization parameters for the
     *  specified authentication level. 
     * 
     * @throws SUAInitializationException Thrown if the initialization fails.
     */
    private AuthLevelConfig getInitParamsForAuthLevel(String authLevelName) 
            throws SUAInitializationException {
        
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getInitParamsForAuthLevel", authLevelName);
        }
        
        // Load the parameters for the current auth level
        String prefix = "sua.authLevel." + authLevelName + ".";
        
        Integer strength = getParameters().getInteger(prefix + "strength");
        Boolean required = null;
        String verifierClass = null;
        String handlerClass = null;
        Boolean postRedirectionTargetProtected = null;
        Boolean postRedirectionTargetSecure = null;
        
        // Only "identified" and "authenticated" get default classes; any other level must name
        // both classes or it is rejected below. "identified" defaults to not required, and every
        // other level defaults to required.
        if (authLevelName.equals("identified")) {
            required = getParameters().getBoolean(prefix + "required", 
                Boolean.FALSE);
            verifierClass = getParameters().getString(prefix + 
                "authLevelVerifier", 
                "com.ibm.wps.auth.sua.impl.AuthLevelVerifierRememberMeCookie");
            handlerClass = getParameters().getString(prefix + 
                "stepUpAuthHandler",
                "com.ibm.wps.auth.sua.impl.StepUpAuthHandlerDelegation");
            postRedirectionTargetProtected = getParameters().getBoolean(prefix + 
                "postRedirectionTargetProtected");
            postRedirectionTargetSecure = getParameters().getBoolean(prefix + 
                "postRedirectionTargetSecure");
            
        } else if (authLevelName.equals("authenticated")) {
            required = getParameters().getBoolean(prefix + "required", 
                Boolean.TRUE);
            verifierClass = getParameters().getString(prefix + 
                "authLevelVerifier", 
                "com.ibm.wps.auth.sua.impl.AuthLevelVerifierAuthenticated");
            handlerClass = getParameters().getString(prefix + 
                "stepUpAuthHandler",
                "com.ibm.wps.auth.sua.impl.StepUpAuthHandlerAuthenticated");
            // For "authenticated" the post redirection target is protected unless configured
            // otherwise. Any flag that is neither configured nor defaulted stays null and is left
            // out of the parameters.
            postRedirectionTargetProtected = getParameters().getBoolean(prefix + 
                "postRedirectionTargetProtected", 
                Boolean.TRUE);
            postRedirectionTargetSecure = getParameters().getBoolean(prefix + 
                "postRedirectionTargetSecure");
        } else {        
            required = getParameters().getBoolean(prefix + "required", 
                Boolean.TRUE);
            verifierClass = getParameters().getString(prefix + 
                "authLevelVerifier");
            handlerClass = getParameters().getString(prefix + 
                "stepUpAuthHandler");
            postRedirectionTargetProtected = getParameters().getBoolean(prefix + 
                "postRedirectionTargetProtected");
            postRedirectionTargetSecure = getParameters().getBoolean(prefix + 
                "postRedirectionTargetSecure");
        }
     
        // Verify that the mandatory parameters are not null.  
        if ((strength == null) || (strength.intValue() < 1) || 
            (verifierClass == null) || (handlerClass == null)) {
            
            throwCfgParamErrorException("getInitParamsForAuthLevel", authLevelName);
        }
        
        Properties params = new Properties();
        
        params.add("authLevelName", authLevelName);
        params.add("strength", strength.toString());
        params.add("authLevelVerifier", verifierClass);
        params.put("stepUpAuthHandler", handlerClass);
        params.add("required", required.toString());
        if (postRedirectionTargetProtected != null) {
            params.add("postRedirectionTargetProtected", 
                postRedirectionTargetProtected.toString());
        }
        if (postRedirectionTargetSecure != null) {
            params.add("postRedirectionTargetSecure", 
                postRedirectionTargetSecure.toString());
        }
                
        // Every parameter under sua.authLevel.<name>.property. is copied into the level
        // configuration after the standard parameters.
        Properties extraProps = 
            getParameters().getSubSet("sua.authLevel." + 
            authLevelName + ".property.");
        
        if (extraProps.size() >0) {
            for (Iterator iter = extraProps.keys(); iter.hasNext();) {
                String curParamKey = (String) iter.next();
                params.put(curParamKey, extraProps.getString(curParamKey));
            }
        }

        // Create the config object
        AuthLevelConfig curAuthLevel = new AuthLevelConfigImpl(params);
        
        if (m_logger.isLogging(110)) {
            m_logger.text(110, "getInitParamsForAuthLevel",
                "Loaded initialization parameters for authentication level " + authLevelName + ":");
            for (Iterator iter = curAuthLevel.getInitParams(); iter.hasNext();) {
                String key = (String) iter.next();
                m_logger.text(110, "getInitParamsForAuthLevel", "\t" + key + " = " + 
                    curAuthLevel.getInitParam(key));
            }
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getInitParamsForAuthLevel", curAuthLevel);
        }
        return curAuthLevel;
    }

    
    /**
     * Makes sure that the RID specified in an admin API method call refers to an existing
     * page or portlet definition.
     * 
     * @param rid The instance of ObjectID representing the resource.
     * 
     * @throws DataBackendException Thrown to indicate an error when accessing the data 
     *    infrastructure.
     * @throws SUASystemException   Thrown to indicate that the resource type is unsupported or
     *    the resource cannot be found. 
     */
    private void checkResourceID(ObjectID rid) 
            throws DataBackendException, SUASystemException {
        
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "checkResourceID");
        }
        
        ResourceHome rh = null;
                    
        // Only content nodes and portlet definitions are accepted; any other resource type fails
        // with a resource-not-found error.
        if (rid.getResourceType().equals(ResourceType.CONTENT_NODE)) {
            rh = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, 
                null, IdentificationMgr.getIdentification().getDatabaseDomain(rid));
            
        } else if (rid.getResourceType().equals(ResourceType.PORTLET_DEFINITION)) {
            rh = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(
                PortletDescriptorHome.class, null, 
                IdentificationMgr.getIdentification().getDatabaseDomain(rid));
                
        } else {
            m_logger.message(100, "checkResourceID", 
                AuthenticationMessages.UNSUPPORTED_RESOURCE_TYPE_ERROR_1,
                new Object[] { rid });

            throw new SUASystemExceptionImpl(
                new WpsException(AuthenticationMessages.RESOURCE_NOT_FOUND_ERROR_1, 
                                 new Object[] { rid }));
        }
        
        // A supported resource that does not exist fails in the same way. A DataBackendException
        // from the lookup is left to the caller, which wraps it.
        if(!rh.exists(rid)){
            m_logger.message(100, "checkResourceID", 
                AuthenticationMessages.UNSUPPORTED_RESOURCE_TYPE_ERROR_1,
                new Object[] { rid });

            throw new SUASystemExceptionImpl(
                new WpsException(AuthenticationMessages.RESOURCE_NOT_FOUND_ERROR_1, 
                                 new Object[] { rid }));
        }
        
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "checkResourceID");
        }
    }    
}
