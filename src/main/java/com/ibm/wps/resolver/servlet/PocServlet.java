package com.ibm.wps.resolver.servlet;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.resolver.impl.DefaultLookupService;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.ServletConfig;

/**
 * {@link Filter} chain POC Servlet implementation.
 */
public class PocServlet extends AbstractServlet implements Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Default verb that this resolver can convert to a lookup resolution.
     */
    public static final String DEFAULT_LOOKUP_VERB = "lookup";

    /**
     * Verb assumed when no verb is supplied on the URI.
     */
    public static final String DEFAULT_VERB = "view";

    /**
     * Class name of this POC servlet class.
     */
    private static final String LOG_CLASS = PocServlet.class.getCanonicalName();

    /**
     * Log level for this POC servlet class.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger instance for this POC servlet class.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Serial version identifier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Invokation context factory for the content handler services.
     */
    private final ServerContextFactory handlerFct;

    /**
     * Servlet initialization parameters facade.
     */
    private final PocServlet.Parameters params;

    /**
     * Invokation context factory providing instances with access to POC servlet local services. 
     */
    private final ServerContextFactory pocFct;

    /**
     * Invokation context factory providing instances with access to portal services. 
     */
    private final ServerContextFactory portalFct;

    /* ////////////////////////////> Constructors <///////////////////////////////////////// */

    /**
     * Construct a POC Servlet instance with default dependency initialization.
     */
    public PocServlet() throws PortletServiceUnavailableException, NamingException {
        // ServletDependencies must implement PocServlet.Parameters. Its construction can throw the
        // declared exceptions.
        this(new ServletDependencies());
    }

    /**
     * Construct and return a POC Servlet instance initialized to the state requested by the
     * given {@link PocServlet.Parameters} instance.
     * 
     * @param aParams POC Servlet Initialization parameter facade.
     */
    public PocServlet(PocServlet.Parameters aParams) {
        // Java requires the superclass call first, so the factories are read after the base class
        // has the parameters.
        super(aParams); // pass to super for handling.
        pocFct = aParams.getPocServerContextFactory();
        portalFct = aParams.getPortalServerContextFactory();
        handlerFct = aParams.getHandlerServerContextFactory();
        params = aParams;

        // These checks run only with assertions enabled. A null factory otherwise shows up later,
        // in the handlers built in initFilters.
        assert pocFct != null;
        assert portalFct != null;
        assert handlerFct != null;
    }

    /* ////////////////////////////> Protected Methods <///////////////////////////////////////// */

    /**
     * @see com.ibm.wps.resolver.servlet.AbstractServlet#initFilters(java.util.List, javax.servlet.ServletConfig)
     */
    @Override
    protected void initFilters(List<? super Filter> aFilters, ServletConfig aConfig) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "initFilters(aConfig)", new Object[] { aConfig });

        // One lookup service instance is shared by the view and lookup handlers below.
        final DefaultLookupService lookupService =
            new DefaultLookupService(DEFAULT_LOOKUP_VERB, portalFct, handlerFct, params);
        final ContentHandlerCleanup cleanup = new ContentHandlerCleanup();
        final ContentHandlerVirtualPortal vPortal =
            new ContentHandlerVirtualPortal(pocFct, params);
        final ContentHandlerDecoder decoder =
            new ContentHandlerDecoder(DEFAULT_VERB, params);
        final ContentHandlerPortal portal =
            new ContentHandlerPortal(pocFct, params);

        final ContentHandlerView view =
            new ContentHandlerView(pocFct, lookupService, params);
        final ContentHandlerLookup lookup =
            new ContentHandlerLookup(pocFct, lookupService, params);

        // The order of add calls is the chain order: cleanup first and lookup last. Moving a
        // handler changes what state later handlers see.
        add(aFilters, cleanup);
        add(aFilters, vPortal);
        add(aFilters, decoder);
        add(aFilters, portal);
        add(aFilters, view);

        // When gzip support is enabled, the gzip handler sits between view and lookup. Otherwise
        // view is followed directly by lookup.
        if (isGzipSupportEnabled()) 
        {
            add(aFilters, new ContentHandlerGzip(params));
        }

        add(aFilters, lookup);

        if (isLoggable) LOGGER.exiting(LOG_CLASS, "initFilters(aConfig)");
    } // initFilters(List,ServletConfig)

    /* ////////////////////////////> Inner Classes <///////////////////////////////////////// */

    /**
     * POC Servlet initialization parameters facade interface.
     */
    public static interface Parameters 
        extends ContentHandlerVirtualPortal.Parameters,
                DefaultLookupService.Parameters,
                ContentHandlerView.Parameters,
                ContentHandlerLookup.Parameters,
                ContentHandlerGzip.Parameters,
                AbstractServlet.Parameters,
                ContentHandlerDecoder.Parameters,
                ContentHandlerPortal.Parameters
    {
        /**
         * Server context for POC local service access.
         * 
         * @return POC local service access level server context.
         */
        ServerContextFactory getPocServerContextFactory();

        /**
         * Server context for portal services access.
         * 
         * @return portal services access level server context.
         */
        @Override
        ServerContextFactory getPortalServerContextFactory();

        /**
         * Server context for the content handler services.
         * 
         * @return content handler services server context.
         */
        ServerContextFactory getHandlerServerContextFactory();
    }
}
