package com.ibm.wps.model.factory;

import java.util.EventListener;

/**
 * <p>
 * Listener class for receiving session removed events.
 * </p>
 * 
 */

public interface SessionRemovedFromCacheListener extends EventListener {
    /**
     * Event fired when the runtime for the specified session id
     * is removed from the cache.
     * <p>
     * This can be used
     * to free up any locally held objects, e.g. caches and other non-static
     * data. 
     * </p> 
     * 
     * @param aSessionId the sessionId of the session removed from the cache(s).
     */
    public void sessionRemovedFromCache(String aSessionId);
}
