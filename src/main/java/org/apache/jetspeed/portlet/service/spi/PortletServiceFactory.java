/*
 * Declares one factory method that builds a service for a requested type from that service's
 * properties and the servlet config, throwing PortletServiceUnavailableException when it cannot.
 */
package org.apache.jetspeed.portlet.service.spi;

import java.util.Properties;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Creates the services of the portlet service registry.
 */
public interface PortletServiceFactory
{
    public PortletService createPortletService(Class service, Properties serviceProperties,
                                               ServletConfig servletConfig)
        throws PortletServiceUnavailableException;
}
