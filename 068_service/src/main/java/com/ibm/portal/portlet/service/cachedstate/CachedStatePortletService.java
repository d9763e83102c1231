package com.ibm.portal.portlet.service.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/**
 * <p>Defines a mechanism to store transient state on a per client basis.</p>
 */
public interface CachedStatePortletService extends PortletService {
    
    /**
     * Fields declared in an interface are implicitly public static final, so this text is a
     * compile-time constant that every implementing class exposes and callers may inline.
     */
    public final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Retrieve the cache service for the current request.
     * 
     * @param request PortletRequest request object.
     * @return Cache transient container used to store state on a per user basis.
     */
    public Cache getCachedStateService(PortletRequest request);

}
