package com.ibm.wps.resolver.servlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.engine.action.exceptions.ActionProtectionInitializationFailedException;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.engine.LocaleModifier;
import com.ibm.wps.engine.PortalRequestWrapper;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.phases.WPPhaseUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filter wrapping the request into a portal request.
 * 
 */
public class ContentHandlerPortal
    extends ContentHandlerLeaf
    implements com.ibm.wps.state.accessors.state.Constants
{
	/**
     * Class copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
     * The name of the request parameter carrying the locale.
     */
    public static final String PUBLIC_LOCALE = "locale";

    /**
     * The name of the EncodeURLWriter object stored on the HTTPServletRequest.
     */
    public static final String INTERNAL_ENCODE_URL_WRITER =
        "com.ibm.portal.EncodeURLWriter";

    /**
     * The name of the request attribute holding the RunData.
     */
    public static final String INTERNAL_RUNDATA =
        "com.ibm.wps.engine.rundata";

    /**
     * The internal name of the request attribute holding the current <code>HttpSession</code>.
     */
    public static final String INTERNAL_SESSION =
        "com.ibm.wps.engine.internal.session";
	
    /**
     * The log.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( ContentHandlerPortal.class );

    /**
     * RequestEventListener
     */
    protected static RequestEventListener trigger;

	/**
     * This class functional parameters.
     * 
     */
    public interface Parameters
        extends ContentHandlerLeaf.Parameters
    {
    	/**
         * The application server event broker service.
         * 
         * @return the event broker service.
         */
        EventBrokerService getEventBrokerService();

        /**
         * Returns the default locale for the compatibility portal.
         * 
         * @return default locale for the compatibility portal.
         */
        Locale getDefaultLocale();
        
        /**
         * Returns the action protection service home.
         * @return  the action protection service home.
         */
        ActionProtectionServiceHome getActionProtectionServiceHome();
    }

    /**
     * The application server event broker service.
     */
    private final EventBrokerService eventBrokerService;

    private final ActionProtectionServiceHome actionProtectionHome;

    private final Locale defaultLocale;

    /**
     * Constructs a new instance.
     *
     * @param portalFct the server context factory for the process space
     *        housing the concrete handlers filter present in the chain.
     *        
     * @param params the Servlet initialization parameters.
     */
    public ContentHandlerPortal( final ServerContextFactory portalFct, final Parameters params )
    {
        super( portalFct, params );
        this.eventBrokerService = params.getEventBrokerService();
        // These are assertions only; with assertions disabled a null value is stored without
        // complaint.
        assert this.eventBrokerService != null;
        this.defaultLocale = params.getDefaultLocale();
        assert defaultLocale != null;
        this.actionProtectionHome = params.getActionProtectionServiceHome();
        assert actionProtectionHome != null;
    }

    /**
     * Begin the portal request.
     * @param request Servlet request
     * @param response Servlet response
     */
    protected void beginPortalRequest(final HttpServletRequest request,
    		final HttpServletResponse response)
    	throws ActionProtectionInitializationFailedException
    {
    	// Default request state is empty state
        assert request.getAttribute( STATE_ATTRIBUTE ) == null;
        
        final boolean bIsLogging = LOGGER.isLogging( 110 );

        // Set Locale
        initLocale(request, response);
        // initLocale must not set the request state; the empty state is installed only after it.
        assert request.getAttribute(STATE_ATTRIBUTE) == null;
          
        // request state defaults to empty state
    	request.setAttribute( STATE_ATTRIBUTE, EmptyStateHolder.SINGLETON );
        
        // WebSphere session
        request.setAttribute( INTERNAL_SESSION, request.getSession( false ) );

        // RunData
        assert request.getAttribute(INTERNAL_RUNDATA) == null;
        // Initialize rundata.
        new RunData(request,response,null);
        // The RunData instance is not kept here; the assertion expects its constructor to have
        // stored it under INTERNAL_RUNDATA, where endPortalRequest later removes it.
        assert request.getAttribute(INTERNAL_RUNDATA) != null;

        // Action protection
        this.actionProtectionHome.initializeActionProtection(request);
    	
        // URL Rewriting
        WPPhaseUtils.initURLRewriting(request, response);
        
    	if(bIsLogging)
    	{
    		LOGGER.text( 110, "beginPortalRequest", "request = {0}", new Object[] {request} );
    	}
    }
    
    /**
     * Wraps all WebSphere services.
     * 
     * @param servletRequest
     *        the HTTP servlet request.
     * @param servletResponse
     *        the HTTP servlet response.
     * 
     * @throws IOException
     *         in the event that an I/O error occurred.
     * @throws ServletException
     *         in the event that a servlet error occurred.
     */
    @Override
    public void doFilter( final HttpServletRequest servletRequest, final HttpServletResponse servletResponse, final FilterChain chain )
        throws IOException, ServletException
    {
        final boolean bIsLogging = LOGGER.isLogging( 110 );
        
        // The wrapper is used for initializing the WebSphere portal request and for cleanup.
        final PortalRequestWrapper request = new PortalRequestWrapper( defaultLocale, servletRequest );

        if( bIsLogging )
        {
            LOGGER.entry( 110, "portalService" );
        }

        // The wrapper, not the original request, goes to beginPortalRequest, to the event and down
        // the chain. The finally block ends the portal request and fires endRequest on every exit,
        // even if setup threw partway.
        try
        {
            // Begin portal request: its RunData is on the request before the listeners of the
            // event read it, as in the engine servlet.
            beginPortalRequest( request, servletResponse );

            /* fire the beginRequest event */
            getTrigger().beginRequest( request );

            // Downstream filters see the request with state, session, RunData and locale already
            // set up.
            chain.doFilter( request, servletResponse );
        }
        catch ( ActionProtectionInitializationFailedException e )
        {
            // The checked action protection failure is wrapped to fit the filter signature; the
            // finally block still runs.
            throw new ServletException(e);
        }
        finally
        {
        	// End portal request.
        	endPortalRequest(request, servletResponse);

        	//-----------------------------------------------------------------------------
    		// Fire the endRequest event.
    		//-----------------------------------------------------------------------------
            getTrigger().endRequest( request );

            if( bIsLogging )
            {
                LOGGER.exit( 110, "portalService" );
            }
        }
    }

    /**
     * End the portal request
     */
    protected void endPortalRequest(final HttpServletRequest request,
    		final HttpServletResponse response)
    {
        // Removes the attributes set in beginPortalRequest, plus the URL writer attribute.
        request.removeAttribute(STATE_ATTRIBUTE);
        request.removeAttribute(INTERNAL_SESSION);
        request.removeAttribute(INTERNAL_RUNDATA);
        request.removeAttribute(INTERNAL_ENCODE_URL_WRITER);
        // Per-request cached data is disposed after the attributes are removed.
        CacheOnRequest.dispose(request);
    }

    /**
     * Simple utility method to facilitate the retrieval of the content model.
     * @param req a non null request.
     * @param resp a non null response.
     * @throws ModelException
     */
    protected ContentModel getContentModel(final HttpServletRequest req, final HttpServletResponse resp) 
        throws ModelException
    {
        return ModelUtil.from(req, resp).getContentModel();
    }

    /**
     * Evaluates and returns the trigger.
     */
    protected synchronized RequestEventListener getTrigger()
    {
        assert this.eventBrokerService != null;

        // Fetched once from the event broker and kept in the static field, so all instances share
        // the same trigger.
        if( trigger == null )
        {
            trigger =
                (RequestEventListener)this.eventBrokerService.getTrigger(
                    RequestEventListener.class );
        }

        return trigger;
    }

    /**
     * Sets the request locale to the locale specified in the <code>locale</code> request parameter if any.
     * If the <code>locale</code> request parameter is not assigned or if it is empty, the locale is ignored.
     * The locale is only set if the request implements <code>LocaleModifier</code>.
     * 
     * @param request the servlet request
     * @param response the servlet response
     */
    protected void initLocale( final HttpServletRequest request, final HttpServletResponse response )
    {
        assert request != null;
        assert response != null;

        final boolean bIsLogging = LOGGER.isLogging( 110 );

        // An absent or empty parameter leaves the request locale unchanged.
        final String sLocale = request.getParameter( PUBLIC_LOCALE );

        // Code to process locale - if any
        if( StringUtils.isStringNonEmpty( sLocale ) )
        {
            // A request that cannot change its locale only logs, and the parameter is ignored.
            if( request instanceof LocaleModifier )
            {
                ( (LocaleModifier)request ).setLocale( LocaleUtils.valueOf( sLocale ) );

                if( bIsLogging )
                {
                    LOGGER.text( 110, "initLocale", "Setting the locale [{0}] as the request locale", new Object[] { sLocale } );
                }
            }
            else
            {
                if( bIsLogging )
                {
                    LOGGER.text( 110, "initLocale", "request = [{0}] does not implement the [{1}] interface.",
                        new Object[] { request.getClass(), LocaleModifier.class } );
                }
            }
        }
    }

}
