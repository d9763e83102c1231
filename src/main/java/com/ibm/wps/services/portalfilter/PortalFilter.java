/*
 * Static front for the portal filter service, so callers need no service lookup of their own. Each
 * method forwards its call unchanged to the single service instance held in cService.
 */
package com.ibm.wps.services.portalfilter;

import com.ibm.wps.services.ServiceManager;

import java.util.Map;
import java.util.Vector;

/**
 * 
 * Static access to the portal filter service
 *
 */
public class PortalFilter {

	/**
	 * Sets the license and copyright notice for this source file.
	 */
	private static final String COPYRIGHT =
	    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
	    + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or "
	    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * With PortalFilterServiceImpl as the service, yields null if any named filter is unknown.
	 */
	public static Vector getFilterList(String filterNames) {
		return cService.getFilterList(filterNames);
	}
	
	public static boolean isEnabled() {
		return cService.isEnabled();
	}
	
	public static Map getFilterMap() {
		return cService.getFilterMap();
	}

	/**
	 * Looked up once, when the class is initialized, before any static method here runs.
	 */
	private static final PortalFilterService cService =
		(PortalFilterService) ServiceManager.getService(PortalFilterService.class);

}
