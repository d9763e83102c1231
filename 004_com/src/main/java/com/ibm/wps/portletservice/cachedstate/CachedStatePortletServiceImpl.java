/*
 * Portlet service that gives a portlet the cache bound to its session by delegating the lookup to
 * CachedStateServiceRegistry. The init and destroy methods are empty, so the object keeps no state
 * of its own and needs no call order beyond the service lifecycle.
 */
package com.ibm.wps.portletservice.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.cache.cachedstate.CachedStateServiceRegistry;

import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Provides an API for portlets to access cached state
 *
 */
public class CachedStatePortletServiceImpl implements CachedStatePortletService, PortletServiceProvider { 
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  

    public void init(PortletServiceConfig config) throws PortletServiceUnavailableException {
    }

    public Cache getCachedStateService(PortletSession session) {

        // A null session is rejected here with an explicit message before it can reach the
        // registry lookup.
        if (session == null) {
            throw new NullPointerException("Session must not be null");
        }
        return CachedStateServiceRegistry.getCachedStateService(session);
    }

    public void destroy() {
    }

}
