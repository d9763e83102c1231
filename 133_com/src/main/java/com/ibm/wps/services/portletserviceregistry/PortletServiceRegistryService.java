package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.services.Service;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 *  Abstract base for the PortletService registry.
 *  Provides access to Portlet Services.
 */
public abstract class PortletServiceRegistryService extends Service {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 *  Given the service class, returns the PortletService.
     */
	public abstract PortletService getPortletService(Class serviceName)
			throws PortletServiceNotFoundException,
			PortletServiceUnavailableException;

	/**
     *  Given the service name, returns the PortletService.
	 */
	public abstract com.ibm.portal.portlet.service.PortletService getPortletService(
			String serviceName, String applName)
        throws com.ibm.portal.portlet.service.PortletServiceUnavailableException;

    /**
     * Callers pass the value they want back as defaultValue when name has no value set;
     * implementations decide where the property is read from.
     */
    public abstract String getProperty(String name, String defaultValue);

}
