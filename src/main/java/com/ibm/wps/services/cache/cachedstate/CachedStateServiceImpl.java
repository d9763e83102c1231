/*
 * Keeps, per session ID, a map of caches keyed by aiid, and hands out or drops those caches.
 * Lookups through the public getter create the session entry and its cache on demand, while
 * findSessionDependentCache only reads and never creates. Every access to the session map holds
 * its lock, and nested wrapper calls run inside it. Destroying a session first clears each of its
 * caches and then drops the session entry. The caches themselves keep their entries in one shared
 * global cache, told apart by the counter ID each one receives here.
 */
package com.ibm.wps.services.cache.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * a <code>CachedStateService</code> which caches objects only as
 * long as the session 'jsessionid' is still valid.
 * 
 */
public class CachedStateServiceImpl extends CachedStateService {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static int internalCacheCounter = 0;

    /**
     * Maps a session ID string to its SessionCachesWrapper.
     */
    private Map sessionMap = new HashMap();

    protected static Logger logger = LogManager.getLogManager().getLogger(
            CachedStateServiceImpl.class);

    public CachedStateServiceImpl() {
        super();
    }

    public Cache getSessionDependentCache(HttpSession session, Object aiid) {
        boolean bLog = logger.isLogging(111);
        if (bLog) {
            logger.entry(111, "getSessionDependentCache");
        }
        Cache c = null;
        synchronized (sessionMap) {
            SessionCachesWrapper sessionWrapper = (SessionCachesWrapper) sessionMap.get(session.getId());
            if (sessionWrapper == null) {
                if (bLog) {
                    logger.text(111, "getSessionDependentCache", "Create new sessionWrapper for session " + session.getId());
                }
                sessionWrapper = new SessionCachesWrapper(session);
                sessionMap.put(session.getId(), sessionWrapper);
            }
            // The wrapper's overridden get never returns null; it creates and stores a cache for
            // an unseen aiid.
            c = (Cache) sessionWrapper.get(aiid);
        }
        if (bLog) {
            logger.exit(111, "getSessionDependentCache");
        }
        return c;
    }
    
    /**
     * The cache held for a session (by its ID) and caiid, or null: what a deserialized
     * {@link CachedStateSerializationProxy} stands for.
     */
    Cache findSessionDependentCache(String sessionID, Object aiid) {
        synchronized (sessionMap) {
            SessionCachesWrapper sessionWrapper = (SessionCachesWrapper) sessionMap.get(sessionID);
            // containsKey is checked first because calling get on a missing aiid would create a
            // new cache instead of reporting null.
            return sessionWrapper == null || !sessionWrapper.containsKey(aiid) ? null : (Cache) sessionWrapper.get(aiid);
        }
    }

    public void destroySessionDependentCache(String sessionID) {
		boolean bLog = logger.isLogging(111);
		if (bLog) {
			logger.entry(111, "destroySessionDependentCache");
		}
		// A null ID returns without touching the map.
		if (sessionID == null) {
			return;
		}
		int size = sessionMap.size();
		if (bLog) {
			logger.text(111, "destroySessionDependentCache", "Removing CSS for session " + sessionID);
		}
		synchronized (sessionMap) {
			SessionCachesWrapper sessionWrapper = (SessionCachesWrapper) sessionMap.get(sessionID);
			if (sessionWrapper != null) {
				// Clearing invalidates each cache's entries in the shared global cache, so they do
				// not outlive the session once the wrapper is removed below.
				sessionWrapper.clear();
			}
			sessionMap.remove(sessionID);
		}
		if (bLog) {
			logger.exit(111, "destroySessionDependentCache");
		}
	}

    /**
	 * @see com.ibm.wps.services.cache.cachedstate.CachedStateService#destroySessionDependentCache(javax.servlet.http.HttpSession)
	 */
    public void destroySessionDependentCache(HttpSession session) {
		// Looks up by session ID, the same path used when a session is removed from the session
		// cache by ID alone.
		destroySessionDependentCache(session.getId()); 
	}

    /**
     * Used to get the cache Id for the new cache. This is used as part of
     * the key for the map.
     */
    private static int getCacheCounter() {
        // IDs run 0, 1, …, MAX_VALUE−1; at MAX_VALUE the counter resets, so the next call returns
        // 0 again and MAX_VALUE itself is never handed out.
        if (internalCacheCounter == Integer.MAX_VALUE) {
            internalCacheCounter = 0;
        }
        return internalCacheCounter++;
    }

    /**
     * used to create new Caches for a specific session on the fly when requested,
     * one cache per aiid.
     */
    private class SessionCachesWrapper extends HashMap {
        private HttpSession session = null;

        public SessionCachesWrapper(HttpSession session) {
            this.session = session;
        }

        public Object get(Object aiid) {
            Cache c = (Cache) super.get(aiid);
            if (c == null) {
                if (logger.isLogging(111)) {
                    logger.text(111, "SessionCachesWrapper.get", " creating new cache for session: " + session + " and caiid: " + aiid);
                }
                // The counter ID is combined with each key inside the new cache, separating its
                // entries from other caches in the shared global store.
                c = new CachedStateServiceSessionBound(session, aiid, getCacheCounter());
                super.put(aiid, c);
            }
            if (logger.isLogging(111)) {
                logger.exit(111, "SessionCachesWrapper.get", "return cache for caiid: " + aiid + "  cache (hashCode): " + c.hashCode());
            }
            return c;
        }
        
        public void clear() {
        	if (logger.isLogging(111)) {
        		logger.entry(111, "SessionCachesWrapper.clear", "clearing all caches for sessionId: " + session.getId());
        	}
        	// Only each cache's contents are cleared; the aiid entries of this map stay in place.
        	for (Iterator iter = values().iterator(); iter.hasNext(); ) {
        		Cache cache = (Cache) iter.next();
        		cache.clear();
        	}
        }
    }
}
