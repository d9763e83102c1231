package org.apache.jetspeed.portlet.service.spi;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * The implementation of a portlet service, initialized with its configuration.
 */
public interface PortletServiceProvider extends PortletService
{
    public void init(PortletServiceConfig config) throws PortletServiceUnavailableException;

    public void destroy();
}
