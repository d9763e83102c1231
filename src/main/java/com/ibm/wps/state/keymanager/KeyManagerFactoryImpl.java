/*
 * Supplies one key manager per HTTP session and initializes it once per request. getKeyManager
 * looks first in a per-request cache and then in the session. If neither holds a manager, it
 * creates a KeyManagerImpl with a counter-based key generator and a session-dependent LRU cache; a
 * request without a session gets the shared NullKeyManager instead. Every lookup then runs
 * initKeyManager, which resets the manager with a Group chosen by the client's markup name and
 * flags the request. init is expected before use: until it runs, lruSize is 0 and only the default
 * page group factory exists.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.state.accessors.exceptions.StateAttributeNotInRequestException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.keymanager.caching.GroupCacheThreshold;
import com.ibm.wps.state.keymanager.groups.PageGroupFactory;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KeyManagerFactoryImpl
    implements KeyManagerFactory, Constants, Initializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    private final Logger LOGGER = LogManager
            .getLogManager().getLogger(KeyManagerFactoryImpl.class);
    
    private static final int LOG_LEVEL
        = 111;

    /**
     * Set only by init and passed to each new GroupCacheThreshold; it stays 0 if init never ran or
     * received null properties.
     */
    protected int lruSize;
    protected final CachedStateService cacheService;
    protected final ProfileFactory profileFactory;
    protected final Instantiator instantiator;
    /**
     * Keyed by markup name, filled only by init and afterwards only read by getGroup.
     */
    protected final Map<String, GroupFactory> groupFactories = Collections.newHashMap(4);
    protected final GroupFactory defaultGroupFactory;

    public KeyManagerFactoryImpl(CachedStateService cache, ProfileFactory aProfileFactory,
            Instantiator anInstantiator) 
    {
        cacheService = cache;
        profileFactory = aProfileFactory;
        instantiator = anInstantiator;
        // Used whenever the markup name is null or has no registered factory.
        defaultGroupFactory = new PageGroupFactory();
    }

    public KeyManager getKeyManager(HttpServletRequest request)
    {
        final boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if ( tracing )
            LOGGER.entry(LOG_LEVEL, "getKeyManager(request)", request);

        assert(request != null);
        // Try the request:
        Map requestMap = CacheOnRequest.get(request);
        // A hit here skips the session lookup for repeated calls within the same request.
        KeyManager km = (KeyManager)requestMap.get(Constants.KEY_MANAGER_REQUEST_KEY);
        if (km==null) {
            // Try the session:
            HttpSession session = request.getSession(false);
            // getSession(false) never creates a session, so requests without one are served by the
            // shared NullKeyManager.
            if (session!=null) {
                km = getKeyManager(session);
            } 
            else {
                if ( tracing )
                    LOGGER.text(LOG_LEVEL, "getKeyManager(request)", "No HTTP session found.");

                km = NullKeyManager.SINGLETON;
            }
            // The result is cached even when it is the NullKeyManager, so a session created later
            // in the same request is not consulted until the next request.
            requestMap.put(Constants.KEY_MANAGER_REQUEST_KEY, km);
        }
        // Runs on every call, including cache hits; the request flag makes repeat calls cheap and
        // lets a failed initialization be retried.
        initKeyManager(km, request);

        assert(km != null);
        if ( tracing )
            LOGGER.exit(LOG_LEVEL, "getKeyManager(request)", km);

        return km;
    }
    
    protected KeyManager getKeyManager(HttpSession aSession)
    {
        final boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if ( tracing )
            LOGGER.entry(LOG_LEVEL, "getKeyManager(HttpSession)", aSession);

        // We will return a valid KeyManager:
        assert(aSession != null);

        KeyManager km = (KeyManager)aSession.getAttribute(KEY_MANAGER_SESSION_KEY);
        // Double-checked: a cheap unlocked read first, then a reread under the factory-wide lock
        // so that two concurrent requests of one session cannot each store their own manager. The
        // lock is shared across all sessions but is taken only when a manager is missing.
        if (km==null) {
            synchronized (this) {
                km = (KeyManager)aSession.getAttribute(KEY_MANAGER_SESSION_KEY);
                if (km==null) {
                    if ( tracing )
                        LOGGER.text(LOG_LEVEL, "getKeyManager(HttpSession)", "No key manager found in session. Creating a new one.");
                    km = newKeyManager(aSession);
                    aSession.setAttribute(KEY_MANAGER_SESSION_KEY, km);
                }
            }
        }

        assert(km != null);
        if ( tracing )
            LOGGER.exit(LOG_LEVEL, "getKeyManager(HttpSession)");

        return km;
    }

    protected KeyManager newKeyManager(HttpSession aSession)
    {
        Cache sessionDependentCache = cacheService.getSessionDependentCache(aSession, null);
    	// Each session gets its own generator, so keys restart in each session: the first key is
    	// "B", from counter 1.
    	return new KeyManagerImpl(new CharDataKeyGenerator(), new GroupCacheThreshold(lruSize, sessionDependentCache));
    }

    protected Group getGroup(HttpServletRequest aRequest) throws StateException
    {
        // Read from the "MarkupName" attribute of the request's CC/PP profile; a null result falls
        // through to the default factory.
        String markupName = determineMarkupName(aRequest);
        
        if (markupName != null)
        {
            if ( LOGGER.isLogging(LOG_LEVEL) )
                LOGGER.text(LOG_LEVEL, "getGroup", "Group requested for markup name \"" + markupName + "\"");

            // The lookup is exact, so the markup name must equal the name registered in init.
            GroupFactory factory = groupFactories.get(markupName);
            if (factory != null)
                return factory.newGroup(aRequest);
        }
        
        return defaultGroupFactory.newGroup(aRequest);
    }
    
    protected void initKeyManager(KeyManager aKeyManager, HttpServletRequest aRequest)
    {
        final boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        
        if ( tracing )
            LOGGER.entry(LOG_LEVEL, "initKeyManager");
        
        assert(aKeyManager != null);
        assert(aRequest != null);
        // The flag is set only after reset succeeds, so any failure below leaves it unset and the
        // next getKeyManager in the same request tries again.
        if (aRequest.getAttribute(KEY_MANAGER_INIT_FLAG) == null)
        {
            try
            {
                Group group = getGroup(aRequest);
                if (tracing)
                    LOGGER.text(LOG_LEVEL, "initKeyManager", "Initialized key manager with group " + group);
                // Reset comes before the flag is set; if reset throws, the manager stays
                // uninitialized for now.
                aKeyManager.reset(group);
                aRequest.setAttribute(KEY_MANAGER_INIT_FLAG, Boolean.TRUE);
            }
            catch (StateAttributeNotInRequestException e)
            {
                // Expected when the navigational state is not decoded yet; it is only traced, and
                // the missing flag triggers the retry.
                if (tracing)
                    LOGGER.text(LOG_LEVEL, "initKeyManager", "Key manager initialization failed because the navigational state is not yet decoded. This is no problem, initialization will be re-executed as soon as the state is available.");
            }
            catch (StateException e)
            {
                // Other StateExceptions are logged and swallowed, so the caller still receives the
                // manager without a reset.
                if ( LOGGER.isLogging(101) )
                    LOGGER
                            .text(101, "initKeyManager", "Key manager initialization failed.", e);
            }
        }
        else if (tracing)
            LOGGER.text(LOG_LEVEL, "initKeyManager", "Key manager already initialized.");
                
        if ( tracing )
            LOGGER.exit(LOG_LEVEL, "initKeyManager");
    }
    
    protected String determineMarkupName(HttpServletRequest aRequest)
    {
        return CcppUtils.readStringAttribute("MarkupName", profileFactory.newProfile(aRequest));
    }
    
    
    /*
     * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
     */
    public void init(Properties aProperties) throws InvalidPropertyException, MissingPropertyException, SelectorException
    {
        final boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if ( tracing )
            LOGGER.entry(LOG_LEVEL, "init(Properties)", aProperties);
        
        // With null properties the previous lruSize and registered factories stay as they were.
        if ( aProperties != null )
        {
            // Defaults to 1 when the property is absent.
            lruSize = aProperties.getInteger(LRU_SIZE, 1);
            
            // iterate over all configured group factories
            Properties groupProps = aProperties.getSubSet(GROUP_FACTORY);
            Iterator names = groupProps.names();
            // Each name in the group subset is treated as a markup name, and its value is the
            // factory class name.
            while (names.hasNext())
            {
                String markupName = (String) names.next();
                String implClass = groupProps.getString(markupName);
                try
                {
                    // A name without a class value is skipped silently.
                    if (implClass != null)
                    {
                        GroupFactory factory = (GroupFactory) instantiator.newInstance(implClass);
                        if (factory instanceof Initializable)
                            ((Initializable) factory).init(aProperties.getSubSet(markupName + "."));
    
                        // A later init call replaces the factory for the same markup but never
                        // removes factories registered earlier.
                        groupFactories.put(markupName, factory);
                        
                        if ( tracing )
                            LOGGER.text(LOG_LEVEL, "init(Properties)", "Registered group factory \"" + implClass + "\" for markup \"" + markupName + "\"");
                    }
                }
                catch (ExceptionInInitializerError ex)
                {
                    // Every reflective failure is wrapped with the markup name and the group
                    // properties and aborts init, leaving factories registered before it in place.
                    throw new NlsInvalidPropertyException(markupName, groupProps, ex);
                }
                catch (SecurityException ex)
                {
                    throw new NlsInvalidPropertyException(markupName, groupProps, ex);
                }
                catch (IllegalAccessException ex)
                {
                    throw new NlsInvalidPropertyException(markupName, groupProps, ex);
                }
                catch (InstantiationException ex)
                {
                    throw new NlsInvalidPropertyException(markupName, groupProps, ex);
                }
                catch (ClassNotFoundException ex)
                {
                    throw new NlsInvalidPropertyException(markupName, groupProps, ex);
                }
            }
            
            if ( tracing )
                LOGGER.text(LOG_LEVEL, "init(Properties)", "LRU size: " + lruSize);
        }
        
        if ( tracing )
            LOGGER.exit(LOG_LEVEL, "init(Properties)");
    }
}
