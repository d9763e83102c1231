package com.ibm.wps.portletservice.cachedstate;

import com.ibm.portal.cache.Cache;

import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Provides an API for portlets to access cached state
 */
public interface CachedStatePortletService extends PortletService 
{ 
    /**
     * Interface fields are implicitly public static final, so every implementing class inherits
     * this constant unless it declares its own.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns the cached state service for the given session.
     * @param session the portlet session
     * @return the cached state service
     */
    public Cache getCachedStateService(PortletSession session);
    
}
