package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.state.keymanager.caching.GroupCacheThreshold;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.utils.CharData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>This key manager uses a servlet request to create an underlying Key
 * Manager.</p>
 * <p>It stores a Key Manager in the HttpSession Object obtained through the
 * Servlet request and delegates all calls to this manager.</p>
 *
 */
public class KeyManagerOnRequest implements KeyManager, Constants {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright " +
    "Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
    "Example Corp.";
  
  private final Logger LOGGER = LogManager.getLogManager().getLogger(KeyManagerOnRequest.class);
  private static final int LOG_LEVEL = 111;

  /**
   * The request sent to each method.
   */
  protected final HttpServletRequest request;
  /**
   * The size of the LRU to set for any new key managers.
   */
  protected final int lruSize;
  /**
   * The caching service that can be used to get caches.
   */
  protected final CachedStateService cacheService;

  /**
   * <p>Public Constructor</p>
   * @param request a request for initializing a key manager.
   * @param lruSize the size of the LRU.
   * @param cacheService the cached state service for finding caches.
   */
  public KeyManagerOnRequest( final HttpServletRequest request, 
                              final int lruSize, 
                              final CachedStateService cacheService ) {
    this.request = request;
    this.lruSize = lruSize;
    this.cacheService = cacheService;
  }

  /**
   * Resets the delegate key manager.
   * @param group the key group that this key manager manages.
   */
  public void reset (Group group){
    // Every delegating method looks up the session again, so this object caches no key manager
    // between calls. Each call uses whatever the session holds at that moment.
    getDelegateKeyManager().reset(group);
  }

  /**
   * Gets a key for the provided value from the delegate key manager.
   * @param value the value of the key.
   * @param typeID the type of the key.
   * @return the generated key
   * @throws CannotCreateKeyException if the key cannot be generated.
   */
  public CharData getKey(final CharData value, final ObjectID typeID ) throws CannotCreateKeyException {
    return getDelegateKeyManager().getKey(value, typeID);
  }

  /**
   * For a given key, retrieve its original value from the delegate key manager.
   * @param key the key whose value will be extracted.
   * @return the extracted value.
   */
  public CharData getValue( final CharData key ) {
    return getDelegateKeyManager().getValue(key);
  }

  /**
   * <p>Convenience method which fetches the key manager from the HttpSession.</p>
   * <p>If there is no session, the null key manager is returned.</p>
   * @return KeyManager a delegate key manager.
   */
  protected KeyManager getDelegateKeyManager() {
    final boolean __DEBUG__ = LOGGER.isLogging(LOG_LEVEL);
    if( __DEBUG__ ) {
      LOGGER.entry(LOG_LEVEL, "getDelegateKeyManager()");
    }
    // getSession(false) never creates a session. Without one, all calls go to NullKeyManager:
    // getKey and getValue return null, and reset does nothing.
    final HttpSession session = request.getSession(false);
    final KeyManager keyManager;
    if( session != null ) {
      keyManager = getKeyManager(session);
    } else {
      if( __DEBUG__ ) {
        LOGGER.text(LOG_LEVEL, "getDelegateKeyManager()", "No HTTP session found.");
      }
      keyManager = NullKeyManager.SINGLETON;
    }
    assert keyManager != null;
    if( __DEBUG__ ) {
      LOGGER.exit(LOG_LEVEL, "getDelegateKeyManager()", keyManager.getClass().getName());
    }
    return keyManager;
  }

  /**
   * Convenience method to extract the Key Manager from the provided session.
   * A new one is created and stored in the session if none is found.
   * @param session the session from whom the key manager is extracted.
   * @return A key manager extracted from the session.
   */
  protected KeyManager getKeyManager(final HttpSession session) {
    final boolean __DEBUG__ = LOGGER.isLogging(LOG_LEVEL);
    if( __DEBUG__ ) {
      LOGGER.entry(LOG_LEVEL, "getKeyManager(HttpSession)", session);
    }
    assert session != null;
    // This attribute name is where the manager lives, so all KeyManagerOnRequest instances serving
    // requests of one session share the same key manager.
    KeyManager keyManager;
    synchronized( session ) {
    keyManager = (KeyManager)session.getAttribute("com.ibm.portal.state.KeyManager");
    if( keyManager == null ) {
      if( __DEBUG__ ) {
        LOGGER.text(LOG_LEVEL, "getKeyManager(HttpSession)", "No key manager found in session. Creating a new one.");
      }
      // The new manager is stored right away, so later requests in this session reuse its keys
      // instead of building a fresh, empty manager.
      keyManager = newKeyManager(session);
      session.setAttribute("com.ibm.portal.state.KeyManager", keyManager);
    }
    }
    assert keyManager != null;
    if( __DEBUG__ ) {
      LOGGER.exit(LOG_LEVEL, "getKeyManager(HttpSession)");
    }
    return keyManager;
  }

  /**
   * New key manager creator. This will create a new key manager
   * configured for the provided HTTP session.
   * @param session the session whose dependent cache backs the key manager.
   * @return a properly configured key manager.
   */
  protected KeyManager newKeyManager(final HttpSession session) {
    assert session != null;
    // The cache depends on the session, so the stored keys do not outlive it. lruSize is passed
    // with this cache to GroupCacheThreshold.
    final Cache cache = cacheService.getSessionDependentCache(session, null);
    final KeyManager retValue = new KeyManagerImpl(
      new CharDataKeyGenerator(),
      new GroupCacheThreshold(lruSize, cache)
    );
    assert retValue != null;
    return retValue;
  }
}
