package com.ibm.portal.portlet.service.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletSession;

/**
 * Portlet service to access a user-specific (not portlet-specific) cachedstate
 * service.
 * 
 * IMPORTANT: This service is used to store member-specific state; e.g.,
 * personalized values and defaults. This is NOT to be used for portlet instance
 * data! Caching of session or request data is not supported.
 */

public interface CachedStatePortletService extends PortletService {

  /**
   * Fields of an interface are implicitly public, static and final, so every implementation of
   * this service inherits this constant. It carries the notice text only and takes no part in the
   * cache lookup.
   */
  public static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, "
      + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with IBM Corp.";

  /**
   * Gets a handle to the user-specific CachedStateService.
   * 
   * @param session the PortletSession of the calling portlet 
   */
  public Cache getCachedStateService(PortletSession session);
  
}
