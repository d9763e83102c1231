package com.ibm.wps.services.cache.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.Service;

import javax.servlet.http.HttpSession;

/**
 * Service that manages caches bound to an HTTP session.
 */

public abstract class CachedStateService extends Service {
	
    /**
     * Implementations own the session-bound caches and their lifetime.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * @param session, session to use as context.
	 * @param realID, session dependant cache id
	 * @return a session dependant cache.
	 */
	public abstract Cache getSessionDependentCache(HttpSession session, Object realID);
	
	/**
	 * Removes the caches bound to this session. Callers use it for explicit cleanup through
	 * CachedStateServiceRegistry.
	 */
	public abstract void destroySessionDependentCache(HttpSession session);
}
