/*
 * Declares a portlet service contract whose single operation returns the cache holding the cached
 * state for a given portlet request.
 */
package com.ibm.portal.portlet.service.cachedstate;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/**
 * Extends the base portlet service type, so implementations are portlet services with one added
 * operation.
 */
public interface CachedStatePortletService extends PortletService {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Sample Vendor Inc.";

	/**
	 * Returns the cache holding the cached state for the given portlet request.
	 */
	 public Cache getCachedStateService(PortletRequest request);   


}
