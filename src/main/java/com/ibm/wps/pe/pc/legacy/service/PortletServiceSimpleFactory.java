/*
 * Creates a portlet service by instantiating the requested class through its no-argument
 * constructor. It then initializes the instance with a PortletServiceConfigImpl built from the
 * shared properties and servlet config. PortletServiceDefaultFactory calls this and wraps the
 * result in a proxy.
 */
package com.ibm.wps.pe.pc.legacy.service;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.PortletServiceMessages;

import java.util.Properties;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceFactory;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

public class PortletServiceSimpleFactory implements PortletServiceFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletServiceSimpleFactory.class);

    /**
     * 
     * @see org.apache.jetspeed.portlet.service.spi.PortletServiceFactory#createPortletService(java.lang.Class,
     *      java.util.Properties, javax.servlet.ServletConfig)
     */
    public PortletService createPortletService(Class service, Properties serviceProperties, ServletConfig servletConfig)
            throws PortletServiceUnavailableException
    {

        // Read once so the entry and exit trace records match.
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112, "createPortletService", new Object[]
            { service, serviceProperties, servletConfig });
        }

        PortletServiceProvider ps = null;

        try
        {
            // The cast sits inside the try, so a class that isn't a PortletServiceProvider is
            // reported the same way as one that can't be constructed.
            ps = (PortletServiceProvider) service.newInstance();
        }
        catch (Throwable t)
        {
            // Catching Throwable turns every creation failure, including errors, into the
            // unavailable exception, with the class name as the message argument and the cause
            // kept.
            throw new PortletServiceUnavailableException(new WpsException(
                    PortletServiceMessages.PORTLETSERVICE_NOT_INSTANTIATED_1, new Object[]
                    { service.getName() }, t));
        }

        // init runs outside the try, so anything it throws is not turned into the not-instantiated
        // message; the config is built fresh for each created service.
        ps.init(new PortletServiceConfigImpl(service, serviceProperties, servletConfig));
        if (tracing)
        {
            logger.exit(112, "createPortletService", ps);
        }
        return ps;
    }
}
