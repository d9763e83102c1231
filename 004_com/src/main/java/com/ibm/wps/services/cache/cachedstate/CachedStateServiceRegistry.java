package com.ibm.wps.services.cache.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.pluto.om.common.ObjectID;

/**
 * Registry of the session bound cached state services. Each instance is
 * registered under the session ID and, for portlet sessions, the ID of the
 * portlet application.
 */
public class CachedStateServiceRegistry {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Counter for the IDs of the session bound caches. */
	private static int internalCacheCounter = 0;
	/** List of internally guarded instances. */
	private static HashMap cachedStateServiceList = new HashMap();
	/** Session attribute name of the internal listener */ 
	private static final String LISTENER_SESSION_ATTRIBUTE = "cachedstateservice.sessionlistener";

	/** Current logger. */
	protected static Logger logger = LogManager.getLogManager().getLogger(
			CachedStateServiceRegistry.cachedStateServiceRegistryClass == null
					? (CachedStateServiceRegistry.cachedStateServiceRegistryClass = class$("com.ibm.wps.services.cache.cachedstate.CachedStateServiceRegistry"))
					: CachedStateServiceRegistry.cachedStateServiceRegistryClass);

	/**
	 * Creates an instance of the cached state service. The cached state service
	 * is valid for the session passed to this method.
	 * 
	 * This method also creates an internal listener attached to the session. By
	 * this the cache gets notified when the session gets destroyed and can handle
	 * this event.
	 * 
	 * If a portlet session is used for <I>session </I> , the caai of the
	 * portlet application is included in the name to separate caches of
	 * different applications.
	 * 
	 * @param session :
	 *            the session the cached state service is bound to
	 * @param caiid :
	 *            id of portlet application instance
	 * @return the new instance of the cached state service.
	 */
	private static Cache internalGetCachedStateService(HttpSession session,
			ObjectID caiid) {
		/* check wether tracing is active */
		boolean isTracing = logger != null && logger.isLogging(111);
		if (isTracing) {
			logger.entry(111, "<getCachedStateService>");
		}

		Cache css = null;

		// synchronize on list of cached state service instances
		// in this synchronize block:
		// - check if there is a mapped instance for the session
		// - if not 
		//       - create a new instance
		//       - add the instance identified by the session id
		//         to the list
		//       - set an instance by the internal listener 
		//         class to the session
		synchronized (cachedStateServiceList) {
			// Lookup and insertion happen under one lock, so callers asking for the same session
			// and application ID get the same instance. On a miss, the new service takes the next
			// counter value inside this lock. A null application ID forms its own key.
			css = (Cache) cachedStateServiceList.get(new KeyWrapper(session.getId(), caiid));

			if (css == null) {
				/* write tracing point if wished */
				if (isTracing) {
					logger.text(111, "<internalGetCachedStateService>",
							"Cache Miss for session " + session.getId()
									+ ". Creating new CSS Object");
				}

				/*
				 * not in list => create instance put new instance to the session
				 */
				css = new com.ibm.wps.services.cache.cachedstate.CachedStateServiceSessionBound(session, getCacheCounter());
				// The listener is stored under a fixed attribute name, so each new service
				// replaces the listener object stored earlier for that session.
				session.setAttribute(LISTENER_SESSION_ATTRIBUTE,
                    new com.ibm.wps.services.cache.cachedstate.CachedStateSessionListener());
				cachedStateServiceList.put(new KeyWrapper(session.getId(), caiid), css);
			} else {
				/* write tracing point if wished */
				if (isTracing) {
					logger.text(111, "<internalGetCachedStateService>",
							"Got CSS Object from cache  for session "
									+ session.getId());
				}
			}
		}

		/* write tracing point if wished */
		if (isTracing) {
			logger.exit(111, "<internalGetCachedStateService>");
		}

		return css;
	}

	/**
	 * Creates an instance of the cached state service. The cached state
	 * service is valid for the session passed to this method.
	 * 
	 * This method also creates an internal listener attached to the session.
	 * By this the cache gets notified when the session gets destroyed and can
	 * handle this event.
	 * 
	 * @param session :
	 *            the session the cached state service is bound to
	 * @return the new instance of the cached state service.
	 */
	public static Cache getCachedStateService(HttpSession session) {
		/* check wether tracing is active */
		boolean isTracing = logger != null && logger.isLogging(111);
		if (isTracing) {
			logger.entry(111, "<getCachedStateService>");
		}

		/* session must be set, if not throw expeption */
		if (session == null) {
			// A null session is rejected before any lookup.
			throw new NullPointerException("HttpSession must not be null");
		}

		/* if session is an internal session use applications caai too */
		if (session instanceof InternalPortletSession) {
			// Portlet sessions get one service per portlet application, keyed by the application
			// entity's ID. Other sessions use a null ID.
			ObjectID caiid = ((InternalPortletSession) session)
					.getPortletApplicationEntity().getId();

			// The exit trace is written before the lookup, which traces its own entry and exit.
			if (isTracing) {
				logger.exit(111, "<getCachedStateService>");
			}

			return internalGetCachedStateService(session, caiid);
		}

		if (isTracing) {
			logger.exit(111, "<getCachedStateService>");
		}

		/* no special caai => take empty */
		return internalGetCachedStateService(session, null);
	}

	/**
	 * Method making sure that the cacheCounter is not overflowing
	 * 
	 * @return the actual counter value
	 */
	private static int getCacheCounter() {
		/* if the counter reaches its end really start from 0 again */
		if (internalCacheCounter == 0x7fffffff) {
			// Returned values run from 0 to 0x7ffffffe. When the counter reaches 0x7fffffff it
			// restarts at 0, so the numbering repeats after that many services.
			internalCacheCounter = 0;
		}

		return internalCacheCounter++;
	}

	/**
	 * Method called from the internal listener when the session is destroyed.
	 */
	public static void removeCachedStateService(HttpSession session) {
		/* check wether tracing is active or not */
		boolean isTracing = logger != null && logger.isLogging(111);
		if (isTracing) {
			logger.entry(111, "<removeCachedStateService>");
		}

		/* if session is null return */
		if (session == null) {
			return;
		}

		/* get session id for debugging */
		String sessionID = session.getId();

		/* write tracing message if active */
		if (isTracing) {
			logger.text(111, "<removeCachedStateService>",
					"Removing CSS for session " + sessionID);
		}

		/* synchronize on the list and try to remove the cached state service */
		synchronized (cachedStateServiceList) {
			// Clearing first invalidates each service's keys in the shared cache. Only then is its
			// registry entry dropped. All entries of the session are handled, whatever their application ID.
			Iterator it = cachedStateServiceList.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				if (sessionID.equals(((KeyWrapper) entry.getKey()).getSessionID())) {
					CachedStateServiceSessionBound cacheSessionBound
						= (CachedStateServiceSessionBound) entry.getValue();
					if (cacheSessionBound != null) {
						cacheSessionBound.clear();	
					}
					it.remove();
				}
			}
		}

		/* tracing point, if active */
		if (isTracing) {
			logger.exit(111, "<removeCachedStateService>");
		}
	}

	/* class$ creates Class reference objects
	 */
	static Class class$(String className) 
	{ 
	    try 
	    { 
	        return Class.forName(className); 
	    } 
	    catch(ClassNotFoundException e) 
	    { 
	        throw new NoClassDefFoundError(e.getMessage()); 
	    } 
	} 

    static Class cachedStateServiceRegistryClass;

	/**
	 * This is the registry key: a session ID plus an optional portlet application ID.
	 */
	private static class KeyWrapper {

		private String internalSessionID = null;
		private ObjectID internalCaiid = null;

		public KeyWrapper(String sessionID, ObjectID caaID) {
			internalSessionID = sessionID;
			internalCaiid = caaID;
		}

		public String getSessionID() {
			return internalSessionID;
		}

		public ObjectID getCaaid() {
			return internalCaiid;
		}

		public boolean equals(Object otherKeyAsObject) {
			try {
				// Any exception, including a cast failure or a null session ID in the other key,
				// makes the keys unequal. Two null application IDs are equal.
				KeyWrapper otherKey = (KeyWrapper) otherKeyAsObject;
				if (otherKey.getSessionID().equals(internalSessionID)) {
					ObjectID otherCaiid = otherKey.getCaaid();
					if (otherCaiid == null) {
						return internalCaiid == null;
					} else {
						return otherCaiid.equals(internalCaiid);
					}
				} else {
					return false;
				}
			} catch (ClassCastException ex) {
				return false;
			} catch (Exception ex) {
				return false;
			}
		}

		public int hashCode() {
			// The hash uses the session ID only, so keys of one session with different application
			// IDs are told apart by equals alone.
			return internalSessionID.hashCode();
		}

	}

}
