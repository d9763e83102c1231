package com.ibm.wps.services.cache.cachedstate;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Session listener that removes the cached state service of a destroyed session.
 */
public class CachedStateSessionListener implements HttpSessionListener {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Notification that a session was created. This method does nothing
	 */
	public void sessionCreated(HttpSessionEvent e) {
	}

	/**
	 * Callback called by the session container, This method calls the
	 * removeCachedStateService method of the cached state service registry.
	 * 
	 * @param sessionEvent the event of the destroyed session
	 **/
	public void sessionDestroyed(HttpSessionEvent sessionEvent) {
		// The destroyed session is passed to the registry, which clears and unregisters the
		// service stored for it and ignores a null session.
		com.ibm.wps.services.cache.cachedstate.CachedStateServiceRegistry.removeCachedStateService(sessionEvent.getSession());
	}

}
