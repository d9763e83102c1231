package com.ibm.wps.services.cache.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.ServiceManager;

import javax.servlet.http.HttpSession;

/**
 * Unlike Bundle and CacheManager, this helper keeps no cached service reference.
 */
public class CachedStateServiceRegistry {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the cache associated with the provided session and id.
	 * 
	 * @param session session to use as context.
	 * @param realID session dependant cache id
	 * @return a session dependant cache.
	 */
	public static Cache getCachedStateService(HttpSession session, Object realID) {
		// The service is looked up again on every call. The method returns the session cache
		// itself, not the service.
		return ((CachedStateService)ServiceManager.getService(CachedStateService.class)).getSessionDependentCache(session, realID);
	}
	
	/**
	 * Explicitly cleanup any caches associated with the provided session.
	 * 
	 * @param session session to use as context.
	 */
	public static void removeCachedStateService(HttpSession session) {
		((CachedStateService)ServiceManager.getService(CachedStateService.class)).destroySessionDependentCache(session);		
	}
	
}
