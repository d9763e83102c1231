package com.ibm.wps.services.cache.cachedstate;

import com.ibm.websphere.servlet.session.IBMSessionListener;
import com.ibm.wps.services.ServiceManager;

import javax.servlet.http.HttpSessionEvent;

/**
 * The listener which is notified when the session is invalidated. It will trigger the
 * CachedStateService to clean up all session (jsessionid) specific resources it has allocated for that
 * session.
 * 
 */
public class CachedStateSessionListener implements IBMSessionListener {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Nothing is allocated at creation, because caches are built on first request.
	 */
	public void sessionCreated(HttpSessionEvent e) {
	}

	public void sessionDestroyed(HttpSessionEvent e) {
		// If no service is returned, the session's caches are not cleaned up here.
		CachedStateService cacheService = (CachedStateService) ServiceManager.getService(
				CachedStateService.class, false);
		if (cacheService != null) {
			cacheService.destroySessionDependentCache(e.getSession());
		}
	}

	/**
	 * Only an id is available here, so the String overload is used. This requires the service to
	 * be a CachedStateServiceImpl, otherwise the cast throws ClassCastException.
	 */
	public void sessionRemovedFromCache(String sessionID) {
		CachedStateService service = (CachedStateService) ServiceManager.getService(
				CachedStateService.class, false);

		if (service != null)
			((CachedStateServiceImpl) service).destroySessionDependentCache(sessionID);
	}
}
