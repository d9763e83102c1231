package com.ibm.wps.state.services.parameters;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.service.parameters.CorStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <code>CorStateParameterServiceHome</code> implementation that dynamically provides
 * a StateParameterService that matches the kind of context (a ServletContext, a
 * PortletContext or a legacy PortletContext) passed to
 * <code>getStateParameterService</code>. Servlet and legacy portlet contexts are
 * served by the portal service home, portlet contexts by the portlet service home.
 */
public class CorStateParameterServiceHomeImpl implements CorStateParameterServiceHome {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "+
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted "+
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger( CorSharedStateMapperHomeImpl.class );

    private final PortalStateParameterServiceHome portalSvc;
    private final PortletStateParameterServiceHome portletSvc;

    /**
     * Initializes this instance with the default portal and portlet
     * service home providers.
     *
     * @throws NamingException if a default lookup fails.
     * @throws PortletServiceUnavailableException if the default portlet service lookup fails.
     */
    public CorStateParameterServiceHomeImpl() throws NamingException, PortletServiceUnavailableException {
        // Both default homes are created eagerly, and their checked exceptions propagate out of
        // this constructor.
        this(defaultPortalStateParameterServiceHome(),
             defaultPortletStateParameterServiceHome());
    }

    /**
     * Initializes this instance with a portal service home
     * and the default portlet service home.
     *
     * @param portalHome the portal service home
     *
     * @throws PortletServiceUnavailableException if the default portlet service lookup fails.
     * @throws NamingException if the default service lookup fails.
     */
    CorStateParameterServiceHomeImpl( final PortalStateParameterServiceHome portalHome )
        throws PortletServiceUnavailableException, NamingException {
        // ParameterServiceImpl uses this constructor so that CorStateParameterService and
        // PortalStateParameterService share one portal home instance.
        this(portalHome, defaultPortletStateParameterServiceHome() );
    }

    /**
     * Initializes this instance with a portal instance and a portlet instance.
     *
     * @param portalSvc the portal service
     * @param portletSvc the portlet service
     */
    public CorStateParameterServiceHomeImpl(final PortalStateParameterServiceHome portalSvc,
                                            final PortletStateParameterServiceHome portletSvc) {
        // Stored without null checks. A null home only fails when a context that routes to it
        // arrives.
        this.portalSvc = portalSvc;
        this.portletSvc = portletSvc;
    }

    /**
     * Provides a default portlet mode home object.
     *
     * @return portlet service home instance configured for the portlet case.
     *
     * @throws NamingException if the default lookup fails.
     * @throws PortletServiceUnavailableException if the portlet service is unavailable.
     */
    private static PortletStateParameterServiceHome defaultPortletStateParameterServiceHome()
        throws NamingException, PortletServiceUnavailableException {
        return new PortletStateParameterServiceHomeImpl();
    }

    /**
     * Provides a default portal mode home object.
     *
     * @return portal service home instance configured for the portal case.
     *
     * @throws NamingException if the default lookup fails.
     */
    private static PortalStateParameterServiceHome defaultPortalStateParameterServiceHome()
        throws NamingException {
        return new PortalStateParameterServiceHomeImpl();
    }


    /**
     * Returns a {@link StateParameterService} instance depending on whether the context is a
     * {@link ServletContext}, a {@link PortletContext} or a legacy portlet context.
     */
    public StateParameterService getStateParameterService( final Context context )
        throws StateNotInRequestException, StateParameterException {

        // Read once so that the entry and exit traces always come as a pair.
        final boolean isLogging = LOGGER.isLogging( 112 );

        if ( isLogging ) {
            LOGGER.entry( 112, "getStateParameterService", context );
        }

        StateParameterService service = null;

        // Checked in this order, and the first match wins. Servlet contexts and legacy portlet
        // contexts both end up at portalSvc; only portlet contexts go to portletSvc.
        if ( context instanceof ServletContext ) {
            ServletContext servletContext = ( ServletContext ) context;
            service = this.portalSvc.getStateParameterService(servletContext.getRequest(),
                    servletContext.getResponse() ) ;
        } else if ( context instanceof PortletContext ) {
            final PortletContext ctx = ( PortletContext ) context;
            service =  this.portletSvc.getStateParameterService( ctx.getRequest(), ctx.getResponse() );
        } else if( context instanceof com.ibm.wps.resolver.PortletContext ) {
             final com.ibm.wps.resolver.PortletContext ctx =  (com.ibm.wps.resolver.PortletContext)context;
                // legacy portlets are served by the portal service using the underlying servlet objects
                HttpServletRequest httpServletRequest =
                    PortletUtils.getInternalRequest( ctx.getRequest() ).getHttpServletRequest();
                // The response is unwrapped in the same way as the request, so the portal home
                // always receives a matching servlet request and response pair.
                HttpServletResponse httpServletResponse =
                    PortletUtils.getInternalResponse( ctx.getResponse() ).getHttpServletResponse();
                service = this.portalSvc.getStateParameterService(httpServletRequest, httpServletResponse);
        }

        // A context of any other kind leaves service null. The assert catches this only with
        // assertions enabled; otherwise null is returned.
        assert(service != null);

        if ( isLogging ) {
            LOGGER.exit( 112, "getStateParameterService", service );
        }

        return service;
    }

}
