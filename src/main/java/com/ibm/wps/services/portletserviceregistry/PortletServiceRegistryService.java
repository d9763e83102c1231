/*
 * Defines the contract of the service behind PortletServiceRegistry. A concrete subclass
 * registered with the service manager supplies class-based lookup, id-and-application lookup, and
 * named properties.
 */
package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.services.Service;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public abstract class PortletServiceRegistryService extends Service
{
	/**
	 * Receives the class that PortletServiceRegistry passes through, and may report the service as
	 * missing or unavailable.
	 */
	abstract public PortletService getPortletService(
		Class clazz)
		throws PortletServiceNotFoundException, PortletServiceUnavailableException;
	
    /**
     * The id and application identify the service; only the unavailable exception is declared
     * here.
     */
    abstract public com.ibm.portal.portlet.service.PortletService getPortletService(
            String id, String application)
        throws com.ibm.portal.portlet.service.PortletServiceUnavailableException;	
	
	/**
	 * Reads the property with the given name for the given service id.
	 */
	abstract public String getProperty(String id, String name);
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
