package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.state.keymanager.caching.GroupCacheThreshold;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.utils.CharData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
  * This KeyManager implementation delegates to the KeyManager bound to the HTTP session of the request.
  * If the session has no KeyManager yet, a default KeyManagerImpl is created and bound to it.
 */
public class KeyManagerOnRequest implements KeyManager, Constants
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";

    private static final Base64Alphabet BASE64_ALPHABET = Base64Alphabet.BASE64;

    private static final int             LOG_LEVEL  = 111;
    private final Logger            LOGGER     = LogManager.getLogManager().getLogger(KeyManagerOnRequest.class);
    protected final CachedStateService  cacheService;
    /**
     * Size of LRU
     */
    protected final int                 lruSize;
    /**
     * HTTP request used to look up the session of the key manager
     */
    protected final HttpServletRequest  request;
    
    /**
     * Construct
     */
    public KeyManagerOnRequest(HttpServletRequest request, int lruSize, CachedStateService cacheService)
    {
        this.request   = request;
        this.lruSize   = lruSize;
        this.cacheService = cacheService;
    }

    /**
     * Get the current key manager to delegate calls to
     */
    protected KeyManager getDelegateKeyManager()
    {
        // The logging flag is read once per call, so entry and exit stay paired even if the level
        // changes during the call.
        boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL,"getDelegateKeyManager()");
        }
        
        // Default result
        KeyManager result = null;
        
        // Try and get a http session. This only WILL work if this key manager is used in an HTTP environment!
        HttpSession session = request.getSession(false);
        
        // getSession(false) never creates a session. A request without one gets
        // NullKeyManager.SINGLETON, and nothing is bound anywhere.
        if (session != null)
        {
            // Find appropriate key manager for this session
            result = getKeyManager( session );
        }
        else
        {
            if(bIsLogging)
            {
                LOGGER.text(LOG_LEVEL,"getDelegateKeyManager()","No HTTP session found.");
            }
            result = NullKeyManager.SINGLETON;
        }
        assert(result != null);
        
        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL,"getDelegateKeyManager()",result.getClass().getName());
        }
        return result;
    }
    
    /**
     * Access to generated key
     */
    public CharData getKey(CharData aData, ObjectID aUniqueId) throws CannotCreateKeyException
    {
        // Try and get a key from the currently bound KeyMangager
        return getDelegateKeyManager().getKey(aData, aUniqueId);
    }
    
    /**
     * Internal method to get the key manager from the http session!
     * @param session non-null HTTP session.
     * @return KeyManager non-null instance.
     */
    protected KeyManager getKeyManager(HttpSession session)
    {
        boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL,"getKeyManager(HttpSession)", session);
        }

        assert(session != null);
        KeyManager aKeyManager = null;

        // The first lookup in a session creates and binds a KeyManagerImpl under this attribute
        // name. Later requests of that session reuse it until the session ends.
        synchronized (session)
        {
        aKeyManager = (KeyManager) session.getAttribute("com.ibm.portal.state.KeyManager");
        if (aKeyManager == null)
        {
            if(bIsLogging)
            {
                LOGGER.text(LOG_LEVEL,"getKeyManager(HttpSession)", "No key manager found in session. Creating a new one.");
            }
            aKeyManager = newKeyManager(session);
            // Bind newly created KeyMangager to session for the sessions life!
            session.setAttribute("com.ibm.portal.state.KeyManager",aKeyManager);
        }
        }

        assert(aKeyManager != null);
        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL,"getKeyManager(HttpSession)");
        }
        return aKeyManager;
    }
    
    /**
     * Access to session id
     */
    public String getSessionID()
    {
        // Without a session, the id comes from NullKeyManager.
        return getDelegateKeyManager().getSessionID();
    }
    
    /**
     * Look up a CharData object
     * 
     * @param aKey 
     */
    public CharData getValue(CharData aKey)
    {
        // Try and get value from the currently bound KeyMangager
        return getDelegateKeyManager().getValue(aKey);   
        
    }   
    
    /**
     * Create a new key manager for the session and verify before returning...
     */
    protected KeyManager newKeyManager(HttpSession session)
    {
        assert (session != null);
        KeyManager result;
        // The key manager's session id is the Base64 form of the session id's String.hashCode, not
        // the id itself. Different sessions can therefore yield the same value.
        String aSessionID = BASE64_ALPHABET.valueOf(session.getId().hashCode());
        Cache aCache = cacheService.getSessionDependentCache(session,null);
        // Each session gets its own key generator and a GroupCacheThreshold limited by lruSize,
        // backed by that session's dependent cache.
        result = new KeyManagerImpl(aSessionID, new CharDataKeyGenerator(), new GroupCacheThreshold(lruSize,aCache));
        assert (result != null);
        return result;
    }

    /**
     * Reset the state for only the specified Group
     */
    public void reset(Group g)
    {
        assert(g != null);
        // When a session exists but has no key manager yet, this call creates and binds one before
        // resetting it.
        getDelegateKeyManager().reset(g);
    }   
}
