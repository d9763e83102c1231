/*
 * Forwards legacy portlet POC service calls and context creation to a delegate home. init takes
 * the delegate from the PortalPocBootstrapService held by the ServiceManager and installs it
 * through reset. reset passes the same delegate to the base proxy, so both levels stay in step.
 * destroy drops the delegate, so forwarding methods called after destroy and before another reset
 * fail with a NullPointerException.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.PortletContext;
import com.ibm.wps.services.ServiceManager;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Proxy for the legacy portlet POC service home.
 * All calls are forwarded to the delegate obtained from the {@link PortalPocBootstrapService}.
 */
@Deprecated
 public class LegacyPortletPocServiceHomeProxy extends PocServiceHomeProxy implements PortletPocServiceHome, PortletServiceProvider
{

    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44," +
        " (C) Copyright Exemplar Software 2001, 2010 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Exemplar Software.";


    /**
     * Set only through reset; null before init and after destroy, and every forwarding method
     * dereferences it without a check.
     */
    private PortletPocServiceHome delegate;
    private static final String LOG_CLASS = LegacyPortletPocServiceHomeProxy.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Static, so shared by all instances; it is only set in init, so the trace decision made at
     * the latest init holds until the next one, even if the log level changes.
     */
    private static boolean bIsLogging=false;


    /**
     * Pure pass-through; needs init or reset to have run first.
     */
    public PortletContext createContext(PortletRequest request, PortletResponse response) {
        return delegate.createContext(request,response);
    }

    public void destroy()
    {
    	if( bIsLogging ) LOGGER.entering(LOG_CLASS, "destroy()");
        // Cleared before the base class is destroyed, so this proxy stops forwarding before the
        // base proxy releases its own state.
        delegate = null;
        super.destroy();
        if( bIsLogging ) LOGGER.exiting(LOG_CLASS, "destroy()");
    }

    public PortletPocService getPortletPocService(ActionEvent event) throws StateManagerException
    {
        return delegate.getPortletPocService(event);
    }

    public PortletPocService getPortletPocService(PortletRequest request, PortletResponse response) throws StateManagerException {
        return delegate.getPortletPocService(request, response);
    }

    public void init(PortletServiceConfig config) throws PortletServiceUnavailableException {
        // Checked once here rather than on every call, to keep tracing cheap on the forwarding
        // paths.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if( bIsLogging ) LOGGER.entering(LOG_CLASS, "init(config)",new Object[]{config});

        PortalPocBootstrapService svc = (PortalPocBootstrapService) ServiceManager.getService(PortalPocBootstrapService.class,true);
        // Checked only when assertions are enabled; without them a missing service shows up as a
        // NullPointerException on the next line.
        assert(svc != null);
        reset(svc.getLegacyPortletPocServiceHome());
        if( bIsLogging ) LOGGER.exiting(LOG_CLASS, "init(config)");
    }

    public void reset(PortletPocServiceHome aDelegate)
    {
        assert(aDelegate != null);
        if( bIsLogging ) LOGGER.entering(LOG_CLASS, "reset(aDelegate)",new Object[]{aDelegate.getClass()});
        // Runs before the field assignment so that the base proxy and this class hold the same
        // delegate by the time reset returns.
        super.reset(aDelegate);     // Keep the base class fully reset.
        delegate = aDelegate;
        if( bIsLogging ) LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
    }


}
