/*
 * Exposes the portlet service registry as static methods. Both lookups go to one
 * PortletServiceRegistryService, which is fetched from ServiceManager when the class is
 * initialized. One method finds a service by its Jetspeed interface class; the other finds one by
 * id and application.
 */
package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.services.ServiceManager;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public class PortletServiceRegistry
{
	public static PortletService getPortletService(
		Class clazz)
		throws PortletServiceNotFoundException, PortletServiceUnavailableException
	{
		// Resolves a service by its interface class, passing on the registry's not-found and
		// unavailable exceptions unchanged.
		return cService.getPortletService(clazz);
	}
	
    public static com.ibm.portal.portlet.service.PortletService getPortletService(
            String id, String application)
        throws com.ibm.portal.portlet.service.PortletServiceUnavailableException
    {
		// Uses an id plus an application name instead of a class, and returns the com.ibm.portal
		// service type.
		return cService.getPortletService(id, application);
    }	
	
	/**
	 * Set once during class initialization, before any static method can run, so neither method
	 * above ever sees it unassigned.
	 */
	private static final PortletServiceRegistryService cService =
		(PortletServiceRegistryService)
			ServiceManager.getService(PortletServiceRegistryService.class);
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
