package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.Version;
import com.ibm.wps.auth.AuthenticationCommandFactory;
import com.ibm.wps.composition.filters.MarkupContext;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.state.ServerContextOnServerData;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.exceptions.UserRetrieveException;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.phases.PhaseManagerFactoryService;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.services.portalfilter.PortalFilter;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.services.vpmapping.InvalidVPSelectionException;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.inputmediators.exceptions.VpMappingException;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.PhaseManagerFactory;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.RecoverablePhaseManagerException;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.SafeHashMap;
import com.ibm.wps.util.Semaphore;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.ccpp.SetAttribute;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Implements the entry point to the portal system.
 */
public class Servlet
    extends HttpServlet
    implements com.ibm.wps.mappingurl.impl.Constants
{
    /**
     * Id Strings.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * HTTP header constants
     */
    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    private static boolean isFilteringEnabled = false;

    /**
     * Constants for timeout of session in milliseconds.
     */
    private static final int SEMAPHORE_TIMEOUT_DEFAULT = 60000;
    private static int iSemaphoreTimeout = SEMAPHORE_TIMEOUT_DEFAULT;

    /**
     * Attributes.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(Servlet.class);
    /**
     * Milliseconds; Long.MAX_VALUE stands for a configured interval of 0.
     */
    private static long contentModelReloadInterval;
    private static InvalidationEventListener invalidationTrigger;
    private static ObjectID contentRootID;
    private static Map filters = null;

    protected static PhaseManagerFactory phaseFactory;

    /**
     * Non-null only after ServiceManager.init failed; doGet then refuses every request.
     */
    private static Throwable iInitFailure = null;

    private static final int CLIENT_INITIAL_SIZE = 101;
    /** Count of user agents at which the client cache is emptied, so that it cannot grow without bound. */
    private static final int CLIENT_CACHE_LIMIT = 1000;
    private static SafeHashMap iClients = new SafeHashMap(CLIENT_INITIAL_SIZE);

    private static RequestEventListener trigger;

    /**
     * Request attribute holding the action phase between doGet and callPortal.
     */
    private static final String ACTION_PHASE = new StringBuffer().append(Servlet.class.getName()).append("actionPhase").toString();

    public static final String PORTAL_ENABLE_FILTERING = "portal.enable.filtering";

    public static boolean usePortalSessionProtection = false;

    /**
     * Servlet methods - general purpose overrides.
     */
    public final String getServletInfo()
    {
        return Version.SERVER_INFO;
    }

    /**
     * Final, so subclasses hook in through doPreInit and doPostInit. Order: container init,
     * doPreInit, services, doPostInit, then the settings that need the services.
     */
    public final void init( ServletConfig aConfig ) throws ServletException
    {
        boolean tracing = LOGGER.isLogging( 110 );
        String methodName = "init";
        if ( tracing )
        {
            LOGGER.entry( 110, methodName, aConfig );
        }

        super.init( aConfig );

        // Give every extended version of the portal servlet a
        // possibility to do whatever it needs to do in the
        // pre-init method (such as adding class loader hierarchies, etc.).
        doPreInit( aConfig );

        // Initialize the services.
        try
        {
            ServiceManager.init( aConfig );
        } catch( Throwable exc )
        {
            // Remembered so that every later doGet throws a ServletException wrapping it. Only a
            // ServiceManager failure is recorded; the UnavailableExceptions thrown further down
            // are not.
            iInitFailure = exc;
            LOGGER.message( 100, methodName, ServicesMessages.INITIALIZATION_FAILED, exc );

            UnavailableException ux = new UnavailableException( "Initialization of one or more services failed." );
            ux.initCause( exc );
            // doPostInit in the finally still runs before this exception leaves init, so the hook
            // sees both success and failure.
            throw ux;
        } finally
        {
            // Give every extended version of the portal servlet a
            // possibility to do whatever it needs to do in the
            // post-init method.
            doPostInit( aConfig );
        }

        phaseFactory = (PhaseManagerFactoryService)ServiceManager.getService( PhaseManagerFactoryService.class, true );

        // Some more initialization.
        if ( tracing )
        {
            LOGGER.text( 110, methodName, new StringBuffer().append("phase manager factory: ").append(phaseFactory).toString() );
        }

        int reloadInterval = Config.getParameters().getInteger( "page.reload.interval", 0 );
        // The configured value is in minutes, e.g. 5 gives 1000 * 60 * 5 = 300000 ms.
        contentModelReloadInterval = 1000 * 60 * reloadInterval;

        // A reload interval of 0 is treated as "never reload".
        if ( contentModelReloadInterval == 0 )
            contentModelReloadInterval = Long.MAX_VALUE;


            // Obtain a trigger for sending request events to the listeners
            // registered in the event broker service.
            trigger = (RequestEventListener)EventBroker.getTrigger( RequestEventListener.class );
            // Every request calls beginRequest and endRequest on this trigger, so init refuses to
            // complete without it.
            if ( trigger == null )
                throw new UnavailableException( "EventBroker service did not return trigger object." );

            // Obtain a trigger for invalidating caches.
            invalidationTrigger = (InvalidationEventListener)EventBroker.getTrigger( InvalidationEventListener.class );
            if ( invalidationTrigger == null )
                throw new UnavailableException( "EventBroker service did not return trigger object." );

            // Get the content root.
            contentRootID = IdentificationMgr.getIdentification().resolveUniqueName( "wps.content.root" );

            // Check whether filters should be enabled.
        isFilteringEnabled = Config.getParameters().getBoolean( PORTAL_ENABLE_FILTERING, false );
        // filters stays null when filtering is disabled; doGet reads it only under the same flag.
        if ( isFilteringEnabled )
        {
            // Get map of available filters.
            filters = PortalFilter.getFilterMap();
        }

        // Timeout used when acquiring the session semaphore to prevent concurrent session access.
        iSemaphoreTimeout = Config.getParameters().getInteger( "semaphore.timeout", SEMAPHORE_TIMEOUT_DEFAULT );

        // Session protection, disabled by default.
        usePortalSessionProtection = Config.getParameters().getBoolean( "portal.session.protection", false );

        if ( LOGGER.isLogging( 110 ) )
        {
            LOGGER.text( 110, methodName, "Ready to serve you." );
        }

        if ( tracing )
        {
            LOGGER.exit( 110, methodName );
        }
    }

    /**
     * Final, so subclasses hook in through doPreDestroy and doPostDestroy.
     */
    public final void destroy()
    {
        // Give every extended version of the portal servlet a
        // possibility to do whatever it needs to do in the
        // pre-destroy method.
        doPreDestroy();

        // Do the actual destroying.
        super.destroy();
        // Service shutdown errors are only logged, and only at level 110, so destroy does not
        // throw from here and doPostDestroy always runs.
        try
        {
            ServiceManager.destroy( getServletConfig() );
        } catch( Throwable t )
        {
            // just log this
            if ( LOGGER.isLogging( 110 ) )
            {
                LOGGER.text( 110, "destroy", "Destruction failed!", t );
            }
        } finally
        {
            // Give every extended version of the portal servlet a
            // possibility to do whatever it needs to do in the
            // post-destroy method.
            doPostDestroy();
        }
    }

    /**
     * Servlet methods - portal specific overrides.
     */
    public final void doGet( HttpServletRequest aRequest, HttpServletResponse aResponse ) throws IOException, ServletException
    {
        boolean tracing = LOGGER.isLogging( 110 );
        String methodName = "doGet";
        if ( tracing )
        {
            LOGGER.entry( 110, methodName, new Object[] {aRequest,aResponse} );
        }

        //dump out the URL
        if ( LOGGER.isLogging( 110 ) )
        {
            StringBuffer urlBuf = aRequest.getRequestURL();
            String params = aRequest.getQueryString();
            if (params != null)
            {
                urlBuf.append("?");
                urlBuf.append(params);
            }

            LOGGER.text( 110, methodName, new StringBuffer().append(">> url=").append(urlBuf.toString()).toString() );

            //dump out the header information.
            StringBuffer buf = new StringBuffer( 200 );


           Enumeration en = aRequest.getHeaderNames();
           while ( en.hasMoreElements() )
           {
                String tag = (String)en.nextElement();
                String value = aRequest.getHeader( tag );
                // do not write credentials or session cookies to the log
                if ( "Cookie".equalsIgnoreCase( tag ) || "Authorization".equalsIgnoreCase( tag ) )
                    value = "***";
                buf.append( new StringBuffer().append(tag).append(": ").append(value).toString() );
                if ( en.hasMoreElements() )
                    buf.append( "]/[" );
           }
           LOGGER.text( 110, methodName, new StringBuffer().append("hdr=[").append(buf.toString()).append("]").toString() );
        }

        // check the application server session security.
        if ( Authentication.getService().handleAppServerSessionSecurity( aRequest, aResponse ) )
        {
            // When the authentication service has handled the response itself, doGet stops here:
            // no wrappers, no session lock and no request events.
            return;
        }

        if ( usePortalSessionProtection )
        {
            // Check session security when we're configured for using portal session
            // protection. This is an additional mechanism not enabled by default.
            boolean portalSessionSecViolated = false;
            try
            {
                // On a violation the session is invalidated and the browser is sent back to the
                // same URL, so its next request starts a fresh session.
                portalSessionSecViolated = Authentication.getService().isPortalSessionProtectionViolated( aRequest );
                if ( portalSessionSecViolated )
                {
                    // Simply invalidate the portal session.
                    aRequest.getSession( false ).invalidate();

                    // Reconstruct original request URL, we might redirect and re-initialize the
                    // user with the same initial URL.
                    StringBuffer urlBuf = aRequest.getRequestURL();
                    String params = aRequest.getQueryString();
                    if (params != null)
                    {
                        urlBuf.append("?");
                        urlBuf.append(params);
                    }

                    // Redirect to the original request URL.
                    if (LOGGER.isLogging( 110 ))
                    {
                        LOGGER.text( 100, methodName, new StringBuffer().append("sending user to redirect URL because of Portal Session Protection: ").append(urlBuf.toString()).toString() );
                    }
                    // The query string is kept, so the user lands on the page originally
                    // requested.
                    aResponse.sendRedirect( urlBuf.toString() );
                    return;
                }
            } catch (UserRetrieveException e)
            {
                // A failure to retrieve the user stops the request instead of serving it
                // unchecked.
                throw new UnavailableException(new StringBuffer().append("Exception occurred while checking session protection: ").append(e).toString());
            }
        }

        // Instantiate local variables.
        aRequest = new PortalRequestWrapper( aRequest );
        aResponse = new PortalResponseWrapper( aResponse );
        RunData runData = null;
            // Pmi may return a different request object; all later code, including the finally
            // block, uses the one returned here.
            aRequest = Pmi.startRequest( aRequest );

            // Check if the init() method has been called successfully...
            if ( iInitFailure != null )
                throw new ServletException( iInitFailure );

            // In order to resolve the problem of parallel requests being processed
            // for the same session, lock the session while accessing it and unlock
            // it only when leaving the doGet() method.
            Semaphore semaphore = null;
            try
            {
                HttpSession session = aRequest.getSession( false );
                if ( session != null )
                {
                    // One semaphore with a single permit per session, so requests of the same
                    // session run one at a time. Requests without a session are never locked.
                    synchronized ( Servlet.class )
                    {
                    semaphore = (Semaphore)session.getAttribute( "com.ibm.wps.engine.semaphore" );
                    if ( semaphore == null )
                    {
                        // If no semaphore has been registered in the session, create
                        // a new semaphore instance and register it in the session.
                        semaphore = new Semaphore( 1 );

                        // Register semaphore in session.
                        session.setAttribute( "com.ibm.wps.engine.semaphore", semaphore );
                    }
                    }

                    boolean acquired = false;
                    try {
                        // The wait is bounded by iSemaphoreTimeout milliseconds, 60000 unless
                        // "semaphore.timeout" is configured. If acquire throws, acquired stays
                        // false and the return in the finally below discards that exception, so
                        // the client gets the 409 response instead.
                        acquired = semaphore.acquire( iSemaphoreTimeout );
                    } finally {
                        if ( acquired ) {
                            //copy these request scoped attributes from the session
                            //to the request
                            Object tmp = session.getAttribute("userWrapper");
                            // reqAttributes and errorBean are copied only when userWrapper is in
                            // the session; otherwise none of the three reach the request.
                            if ( tmp != null) {
                                aRequest.setAttribute("userWrapper", tmp);
                                tmp = session.getAttribute("reqAttributes");
                                if (tmp != null)
                                    aRequest.setAttribute("reqAttributes", tmp);
                                tmp = session.getAttribute("errorBean");
                                if (tmp != null)
                                    aRequest.setAttribute("errorBean", tmp);
                            }
                        }
                        else {
                            // Cleared so the outer finally does not release a permit this request
                            // never obtained. The outer finally still runs after the return below:
                            // thread attributes are cleared and endRequest is sent.
                            semaphore = null;
                            if ( LOGGER.isLogging( 110 ) )
                            {
                                methodName = "doGet";
                                LOGGER.text( 110, methodName, "Could not acquire the session semaphore in time." );
                            }
                            Locale aLocale = aRequest.getLocale();
                            // Falls back to the portal default locale when the request has none.
                            ResourceBundle bundle = Bundle.getBundle("nls.problem", aLocale != null ? aLocale : Localizer.getDefault());

                            // No RunData exists yet, so the 409 is sent on the raw response with a
                            // localized text.
                            aResponse.sendError(HttpServletResponse.SC_CONFLICT, bundle.getString("semaphore.not.available"));
                            return;
                        }
                    }

                }

                // Give every extended version of the portal servlet a
                // possibility to do whatever it needs to do in the
                // in the pre-service method (such as acquiring special locks,
                // etc.)
                doPreService( aRequest, aResponse );

                // create the RunData object.
                runData = new RunData( aRequest, aResponse, getServletContext() );
                runData.setLocale( aRequest.getLocale() );

                // send begin request event.
                trigger.beginRequest( aRequest );

                // set the virtual portal ID from the URL mapping, if needed
                setVPIDFromUrlMapping( aRequest );

                // set ServerData.
                ServerData serverData = null;
                // The port goes into the secure slot for HTTPS and the plain slot otherwise, e.g.
                // HTTPS on 443 gives (true, host, null, "443") and HTTP on 80 gives (false, host,
                // "80", null).
                if ( aRequest.isSecure() )
                    serverData = new ServerData( true, aRequest.getServerName(), null, String.valueOf(aRequest.getServerPort()) );
                else
                    serverData = new ServerData( false, aRequest.getServerName(), String.valueOf(aRequest.getServerPort()), null );

                // sendRedirectToErrorScreen builds its URL from this ServerData.
                runData.setServerData( serverData );

                // determine client.
                determineClient( runData );

                // determine content type.
                determineContentType( runData );

                // determine query data.
                runData.determineQueryData();
                if ( LOGGER.isLogging( 110 ) )
                    LOGGER.text( 110, methodName, new StringBuffer().append(">> determineQueryData, parms=").append(runData.getQueryData()).toString() );


                // Store the HTTP session on the request.
                aRequest.setAttribute("com.ibm.wps.engine.internal.session", aRequest.getSession(false));

                StateManager manager = StateHelper.getStateManager();


                // Create the initial phase manager.
                PhaseManager phase = phaseFactory.newPhase( aRequest, aResponse );

                // Run the initial phase to obtain the action phase.
                ActionPhase actionPhase;
               // A recoverable failure of the initial phase is logged and the recovery phase
               // manager supplies the action phase, so the request continues.
               try
               {
                   actionPhase = phase.next( manager );
               }
               catch ( RecoverablePhaseManagerException e )
               {
                   // The InputMediatorException nearest in the cause chain is reported if there is
                   // one, otherwise the exception itself. The branches below cast it to
                   // StateException for its description or title.
                   Throwable th = e;
                   RuntimeException e1 = retrieveInputMediatorException( th );
                   if ( e1 == null )
                   {
                       e1 = e;
                   }
                   LOGGER.text( 101, "doGet()", "Invalid URL '" + aRequest.getRequestURL() + "'" );
                   if ( LOGGER.isLogging( 112 ) )
                   {
                       LOGGER.text( 112, "doGet()", "", e1 );
                   }
                   else if ( LOGGER.isLogging( 111 ) )
                   {
                       LOGGER.text( 111, "doGet()", e1.getClass() + ": " + ( (StateException) e1 ).getDescription( aRequest.getLocale() ) );
                   }
                   else if ( ! ( ( (StateException) e1 ).getCause() instanceof StateNotInRequestException ) ) // normal message if session has expired
                   {
                       // Skipped when the cause is StateNotInRequestException, so that case leaves
                       // only the "Invalid URL" line above.
                       LOGGER.text( 101, "doGet()", e1.getClass() + ": " + ( (StateException) e1 ).getTitle( aRequest.getLocale() ) );
                   }
                   actionPhase = e.getRecoveryPhaseManager().next( manager );
               }

               // Store the action phase; callPortal runs the render phase.
               aRequest.setAttribute(ACTION_PHASE, actionPhase);

               // determine whether we use filtering or not.
               if (isFilteringEnabled)
               {
                    Vector filterList = null;

                   // Determine needed filter chain. This is always based
                   // on the XML markup, where the content is requested for.
                   // Therefore do CCPP lookup.
                   ProfileFactory factory = ProfileFactory.getInstance();
                   // The filter chain is chosen by the client's CC/PP "MarkupName", the same
                   // attribute determineContentType reads.
                   Profile clientProfile = factory.newProfile(runData.getRequest());

                   String filterChainString = CcppUtils.readStringAttribute("MarkupName", clientProfile);
                   if (LOGGER.isLogging( 110 ))
                   {
                       LOGGER.text( 110, methodName, new StringBuffer().append(" filter chain string=").append(filterChainString).toString() );
                   }

                   if (filterChainString != null)
                   {
                           // init loads filters whenever filtering is enabled, the same flag that
                           // guards this branch. A markup with no entry, or an empty list, falls
                           // back to callPortal.
                           filterList = (Vector) filters.get(filterChainString);
                   }

                   // decide whether we take the direct request handling
                   // or the filter approach.
                   if ((filterList != null) && (filterList.size() > 0))
                   {

                           // Get filter chain instance.
                           PortalFilterChainImpl filterChain = new PortalFilterChainImpl();
                           filterChain.setFilterList(filterList);

                           // Run the filter chain.
                           if (LOGGER.isLogging( 110 ))
                           {
                               LOGGER.text( 110, methodName, ">> doFilter" );
                           }
                           filterChain.doFilter(aRequest, aResponse);
                           if (LOGGER.isLogging( 110 ))
                           {
                               LOGGER.text( 110, methodName, "<< doFilter" );
                           }
                   }
                   else
                   {
                        // No filters, initiate regular request processing.
                        callPortal(aRequest,aResponse);
                   }
               }
               else
               {
                   // use the non filtered approach
                   {
                        // Initiate request processing directly.
                        callPortal(aRequest,aResponse);
                   }
               }

                // Give every extended version of the portal servlet a
                // possibility to do whatever it needs to do in the
                // in the post-service method (such as releasing previously acquired
                // locks, etc.).
                doPostService(aRequest, aResponse);
        } catch( IOException ex )
        {
            // The request ends without an error page; the exception is logged only when level 112
            // is enabled.
            if ( LOGGER.isLogging( 112 ) )
            {
                methodName = "doGet";
                LOGGER.message( 101, methodName, EngineMessages.WARNING_IO_OCCURED, ex );
            }
        } catch (WrappedValidationException e)
        {
            //rethrow the ValidationException
            throw e.getValidationException();
        } catch (InvalidVPSelectionException vpEx)
        {
                if ( LOGGER.isLogging( 112 ) )
                {
                    LOGGER.text(112, "doGet()", "logging out user due to invalid vp selection");
                }
                // Sends the user back to the current URL after logout through "logouturl"; the
                // VpMappingException branch logs out without that.
                logoutUser(runData, true);
        } catch (VpMappingException vpEx)
        {
            if ( LOGGER.isLogging( 112 ) )
            {
                LOGGER.text(112, "doGet()", "logging out user due to vp mapping exception");
            }
            logoutUser(runData, false);
        } catch ( Throwable t )
        {
            // A null runData means the failure came before RunData was built; a committed response
            // can no longer carry an error page. In both cases the exception is only logged.
            if ( runData == null || runData.getResponse().isCommitted() )
            {
                // The response cannot be used for an error page, so just log the exception.
                methodName = "doGet";
                LOGGER.message( 100, methodName, EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t );
            } else
            {
                // Reached only with an uncommitted response, so handleException may still set an
                // error status or render the error screen.
                handleException( runData, t, runData.getRequestURL() );
            }
        } finally
        {
            // Remove any remaining thread attributes entries.
            ThreadAttributesManager.clear();

            // Release the semaphore, if any was obtained.
            if (semaphore != null)
            {
                // Non-null only when the permit was acquired; null when there was no session or
                // the wait timed out.
                semaphore.release();
            }

            // send end request event.
            trigger.endRequest( aRequest );

            //clean up
            VirtualPortalIdentification.cleanUp(aRequest);

        }


        // Outside the finally, so it runs only when doGet completes normally or the exception was
        // caught above; a ServletException thrown before the try or rethrown from a catch skips
        // it.
        Pmi.endRequest( aRequest );

        if ( tracing ) {
            LOGGER.exit( 110, "doGet" );
        }
    }

    /**
     * Searches the cause chain for an InputMediatorException.
     * @param th the throwable to start with
     * @return the first InputMediatorException found, or null
     */
    private InputMediatorException retrieveInputMediatorException( Throwable th )
    {
        // Walks the cause chain recursively; returns null when the chain ends without an
        // InputMediatorException.
        if ( th != null )
        {
            if ( th instanceof InputMediatorException )
            {
                return (InputMediatorException)th;
            }
            else
            {
                th = th.getCause();
                return retrieveInputMediatorException( th );
            }
        }
        else
            return null;
    }

    /**
     * Casts without a check, so only HTTP requests and responses may be passed; others fail with
     * ClassCastException.
     */
    public static void callPortal(ServletRequest request, ServletResponse response)
        throws ServletException, IOException, Exception
    {
        callPortal ((HttpServletRequest)request,(HttpServletResponse)response);
    }

    /**
     * Runs the stored action phase and the render phase it yields; used directly by doGet and as
     * the end of the filter path.
     */
    public static void callPortal(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException, Exception
    {
        if ( LOGGER.isLogging( 110 ) )
        {
            LOGGER.entry( 110, "callPortal", new Object[] {request, response} );
        }

        if (LOGGER.isLogging( 112 ))
        {
            String methodName = "doGet";
            LOGGER.text( 112, methodName, new StringBuffer().append("Referer Field: ").append(request.getHeader("Referer")).toString() );
            LOGGER.text( 112, methodName, new StringBuffer().append("Request URI: ").append(request.getRequestURI()).toString() );
            LOGGER.text( 112, methodName, new StringBuffer().append("User-Agent: ").append(request.getHeader("User-Agent")).toString() );
            LOGGER.text( 112, methodName, new StringBuffer().append("request - getServletPath: ").append(request.getServletPath()).toString() );
            LOGGER.text( 112, methodName, new StringBuffer().append("request - getPathInfo: ").append(request.getPathInfo()).toString() );
            LOGGER.text( 112, methodName, new StringBuffer().append("request - getContextPath: ").append(request.getContextPath()).toString() );
            LOGGER.text( 112, methodName, new StringBuffer().append("request - getQueryString: ").append(request.getQueryString()).toString() );
        }

        StateManager manager = StateHelper.getStateManager();

        // doGet stores the action phase under this attribute and it is removed here, so the render
        // phase runs at most once per request. A second call, or a call for a request that did not
        // pass through doGet, finds null and fails at actionPhase.next.
        ActionPhase actionPhase = (ActionPhase) request.getAttribute(ACTION_PHASE);
        request.removeAttribute(ACTION_PHASE);

        if (LOGGER.isLogging( 112 ))
        {
            StateHolder state = StateHelper.getCurrentState(request);
            LOGGER.text( 112, "callPortal", new StringBuffer().append("StateHolder: ").append(StateHelper.writeState(state)).toString() );
        }
        // Content type is determined again only when RunData has a user; otherwise the values set
        // in doGet stand.
        if ( RunData.from( request ).getUser() != null )
        {
            determineContentType( RunData.from( request ) );
        }

        // The action phase yields the render phase; both run against the same StateManager.
        RenderPhase renderPhase = actionPhase.next(manager);

        // Run the render phase.
        renderPhase.next(manager);

        if ( LOGGER.isLogging( 110 ) )
        {
            LOGGER.exit( 110, "callPortal" );
        }
    }

    public final void doPost( HttpServletRequest aRequest, HttpServletResponse aResponse ) throws IOException, ServletException
    {
        // POST takes exactly the same path as GET.
        doGet( aRequest, aResponse );
    }

    /**
     * Servlet methods - extensions.
     */
    protected void doPreInit( ServletConfig aConfig ) throws UnavailableException
    {
        // The purpose of this function is to provide the extended version of the
        // portal servlet with a possibility to do whatever it needs to do
        // in the pre-init method (such as adding class loader hierarchies, etc.).
        // Override to implement your own functionality.
    }

    protected void doPostInit( ServletConfig aConfig ) throws UnavailableException
    {
        // The purpose of this function is to provide the extended version of the
        // portal servlet with a possibility to do whatever it needs to do
        // in the post-init method (such as preloading certain resources, etc.).
        // Override to implement your own functionality.
    }

    protected void doPreDestroy()
    {
        // The purpose of this function is to provide the extended version of the
        // portal servlet with a possibility to do whatever it needs to do
        // in the pre-destroy method (such as releasing special resources, etc.).
        // Override to implement your own functionality.
    }

    protected void doPostDestroy()
    {
        // The purpose of this function is to provide the extended version of the
        // portal servlet with a possibility to do whatever it needs to do
        // in the post-destroy method (such as releasing special resources, etc.).
        // Override to implement your own functionality.
    }

    protected void doPreService( HttpServletRequest aRequest, HttpServletResponse aResponse ) throws ServletException
    {
        // The purpose of this function is to provide the extended version of the
        // portal servlet with a possibility to do whatever it needs to do
        // in the pre-service method (such as acquiring special locks, etc.).
        // Override to implement your own functionality.
    }

    protected void doPostService( HttpServletRequest aRequest, HttpServletResponse aResponse ) throws ServletException
    {
        // The purpose of this function is to provide the extended version of the
        // portal servlet with a possibility to do whatever it needs to do
        // in the in the post-service method (such as releasing previously acquired
        // locks, etc.).
        // Override to implement your own functionality.
    }

    /**
     * Support methods - private.
     */
    private final void handleException( RunData aRunData, Throwable aThrowable, String url )
    {
        // Picks the response from the failure type: 204 for InvalidURLException, 404 for other
        // StateExceptions, otherwise the error screen. Anything thrown while doing so is printed
        // to standard output and dropped, so this method never throws.
        try
        {
            // Output the error information in a proper error jsp page.
            boolean tracing = LOGGER.isLogging( 110 );
            String methodName = "handleException";
            if ( tracing ) {
                LOGGER.entry( 110, methodName, aRunData );
            }

            // The problem could be an invalid URL
            if ( aThrowable instanceof InvalidURLException )
            {
                // Tested before StateException, so a type that is both gets 204. Only the cause is
                // traced.
                Throwable exception = ( (InvalidURLException)aThrowable ).getCause();
                ResourceBundle bundle = Bundle.getBundle("nls.problem", aRunData.getLocale());
                aRunData.sendError( HttpServletResponse.SC_NO_CONTENT, bundle.getString( "content.not.available" ) );
                LOGGER.message( 100, methodName, EngineMessages.ERROR_URL_PARSING, new Object[] {url} );
                // print the stack trace if we are in debug mode...
                if ( LOGGER.isLogging( 110 ) )
                {
                    LOGGER.text( 110, methodName, "An exception occurred while processing the request.", exception );
                }
            }
            else if ( aThrowable instanceof StateException )
            {
                Throwable exception = aThrowable.getCause();
                ResourceBundle bundle = Bundle.getBundle("nls.problem", aRunData.getLocale());

                aRunData.sendError( HttpServletResponse.SC_NOT_FOUND, bundle.getString( "content.not.available" ) );
                LOGGER.message( 100, methodName, EngineMessages.ERROR_URL_PARSING, new Object[] {url} );
                // print the stack trace if we are in debug mode...
                if ( LOGGER.isLogging( 110 ) )
                {
                    LOGGER.text( 110, methodName, "An exception occurred while processing the request.", exception );
                }
            }
            else
            {
                Throwable exception = aThrowable;

                // Log the error, then try to render the error screen.
                LOGGER.message( 100, methodName, EngineMessages.ERROR_REQUEST_PROCESSING, exception );

                ProfileFactory factory = ProfileFactory.getInstance();
                Profile clientProfile = factory.newProfile( aRunData.getRequest() );

                // determine if the client profile is null
                if ( clientProfile == null )
                {
                    ResourceBundle bundle = Bundle.getBundle("nls.problem", aRunData.getLocale());

                    // Without a CC/PP profile no error screen can be rendered, so a 202 with the
                    // "client.not.available" text is sent instead.
                    aRunData.sendError( HttpServletResponse.SC_ACCEPTED, bundle.getString("client.not.available") );
                } else
                {
                    // Set error state on the current state.
                    StateManager mgr = StateHelper.getStateManager();

                    // Acquire a controller for the current state holder.
                    StateAccessorFactory stateAccFac = (StateAccessorFactory) mgr.getAccessorFactory( StateAccessorFactory.class );
                    StateAccessorController stateCtrl = stateAccFac.getStateController();
                    try
                    {
                        // First tries to put the Error templates on this request's own state and
                        // render them directly; if that state cannot be written or is not in the
                        // request, a redirect to a new error state is sent.
                        StateHolderController state = stateCtrl.getStateHolderController(aRunData.getRequest());
                        String themeTemplate = setErrorOnState( mgr, state );
                        ThemeTemplate.render( aRunData, themeTemplate );
                    } catch (StateNotWriteableException e) {
                        // In case the state object cannot be written we revert to setting
                        // it at the server and sending a redirect back to the client.
                        sendRedirectToErrorScreen(aRunData, mgr);
                    } catch (StateNotInRequestException e) {
                        sendRedirectToErrorScreen(aRunData, mgr);
                    } finally {
                            // Disposed on every path, including the redirect fallbacks.
                            stateCtrl.dispose();
                    }
                }
            }
            if ( tracing )
                LOGGER.exit( 110, methodName );
        } catch( Throwable t )
        {
            t.printStackTrace(System.out);
        }
    }

    /**
     * Sets both theme and screen template to "Error" and returns the theme template as read back
     * from the state. Both controllers are disposed even when a setter throws.
     */
    private String setErrorOnState( StateManager stateManager, StateHolderController state ) throws StateException
    {
        // Set the error theme and screen templates on the state.
        ScreenTemplateAccessorFactory screenFactory = (ScreenTemplateAccessorFactory)stateManager.getAccessorFactory(ScreenTemplateAccessorFactory.class);
        ScreenTemplateAccessorController screenController = screenFactory.getScreenTemplateAccessorController(state);
        ThemeTemplateAccessorFactory themeFactory = (ThemeTemplateAccessorFactory)stateManager.getAccessorFactory(ThemeTemplateAccessorFactory.class);
        ThemeTemplateAccessorController themeController = themeFactory.getThemeTemplateAccessorController(state);
        try
        {
            themeController.setThemeTemplate( "Error" );
            screenController.setScreenTemplate( "Error" );
            return themeController.getThemeTemplate();
        } finally
        {
            themeController.dispose();
            screenController.dispose();
        }
    }

    /**
     * Sends a redirect response to the browser, so the user is redirected to the error screen.
     */
    private void sendRedirectToErrorScreen(RunData aRunData, StateManager aStateManager) throws StateException, IOException {
        // Create a new state instance - creation requires us to
        // handle the URL, too.
        URLAccessorFactory urlFactory = (URLAccessorFactory)aStateManager.getAccessorFactory( URLAccessorFactory.class );

        // Retrieve the server URL from the current run data.
        HttpServletRequest req = aRunData.getRequest();
        // Host and ports come from the ServerData set in doGet; the URL is written in UTF-8.
        ServerContext srvCtx = new ServerContextOnServerData(Charsets.UTF8, aRunData.getServerData());

        // The URL is marked protected when the request carries the
        // "com.ibm.portal.puma.request-user" attribute.
        boolean isProtected = req.getAttribute("com.ibm.portal.puma.request-user") != null;

        // create a new state instance and set the error theme and screen on the state instance
        EngineURL errorURL = urlFactory.newURL(srvCtx, req.isSecure(), isProtected, null, com.ibm.portal.state.Constants.EMPTY_COPY);

        setErrorOnState(aStateManager, errorURL.getState());

        // save and dispose the state URL we'll be redirecting to
        String urlString = errorURL.writeDispose(new StringWriter()).toString();

        // 302 to the written URL; writeDispose above has already released errorURL, so it must not
        // be used after that.
        aRunData.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
        aRunData.setRedirectURL(urlString);
        aRunData.sendRedirect();
    }

    /**
     * Logout the user
     * @param runData runData info from the request
     */
    private void logoutUser(RunData runData, boolean fRedirectToCurrentURL)
    {
        // Query data may not exist yet when the failure came before determineQueryData in doGet.
        if (runData.getQueryData() == null) runData.determineQueryData();
       // "logouturl" is set to the current request URL only when redirecting back.
       if (fRedirectToCurrentURL )runData.getQueryData().setString( "logouturl", runData.getRequestURL());
       try
        {
            Command.execute( runData, AuthenticationCommandFactory.getLogoutCommandClassName() );
            runData.sendRedirect();
        } catch (Exception e)
        {
            // Logout failures are logged and not rethrown.
            LOGGER.message( 100, "logoutUser", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e );
        }
    }

    /**
     * Support methods - internal functions.
     */
    private static void determineClient( RunData aRunData ) throws Exception
    {
        boolean tracing = LOGGER.isLogging( 110 );
        String methodName = "determineClient";
        if ( tracing )
        {
            LOGGER.entry( 110, methodName, aRunData );
        }

        // Determine user agent and client type.
        ClientImpl client = null;
        String userAgent = null;

        userAgent = aRunData.getUserAgent();

        if (LOGGER.isLogging( 110 ))
        {
            LOGGER.text( 110, methodName, new StringBuffer().append(">> userAgent=").append(userAgent).toString() );
        }

        // A missing User-Agent is resolved and cached under the empty string.
        if ( userAgent == null )
            userAgent = "";
        // Cache of resolved clients per user agent, shared by all requests; a hit skips both
        // registries.
        client = (ClientImpl) iClients.get( userAgent );

        if ( client == null )
        {
            ClientDescriptor cd = null;
            MarkupDescriptor md = null;

            // An unknown user agent or markup fails the request with IllegalStateException and
            // nothing is cached, so the next request with that agent consults the registries
            // again.
            cd = ClientRegistry.getEntry( userAgent );

            if ( cd == null )
                throw new IllegalStateException( new StringBuffer().append("WPS Engine: The user-agent \"").append(userAgent).append("\" cannot be resolved.").toString() );
            md = MarkupRegistry.getEntry( cd.getMarkupName() );
            if ( md == null )
                throw new IllegalStateException( "WPS Engine: The markup cannot be determined." );
            // Create a new client object.
            client = new ClientImpl( cd, md, userAgent );
            // Now register it in the hashtable, emptied first once it is full.
            if ( iClients.keyDump().size() >= CLIENT_CACHE_LIMIT )
                iClients.clear();
            iClients.put( userAgent, client );
        }

        if ( client == null )
            throw new IllegalStateException( new StringBuffer().append("WPS Engine: Client could be determined. User agent is ").append(aRunData.getUserAgent()).toString() );

        aRunData.setClient( client );

        if ( LOGGER.isLogging( 110 ) )
        {
            LOGGER.text( 110, methodName, new StringBuffer().append("<< rc=").append(client).toString() );
        }

        if ( tracing )
        {
            LOGGER.exit( 110, methodName );
        }
    }

    private static void determineContentType( RunData aRunData ) throws Exception
    {
        boolean tracing = LOGGER.isLogging( 110 );
        String methodName = "determineContentType";
        if ( tracing )
        {
            LOGGER.entry( 110, methodName, aRunData );
        }

        ProfileFactory factory = ProfileFactory.getInstance();
        Profile clientProfile = factory.newProfile( aRunData.getRequest() );
        String markupName = null;
        String mimeType = null;
        String charset = null;

        markupName = CcppUtils.readStringAttribute("MarkupName", clientProfile);
        mimeType = CcppUtils.readStringAttribute("CcppAccept", clientProfile);

        // Markup name, MIME type and context are set before the charset lookup, so they stand even
        // when that lookup fails.
        aRunData.setMarkupName( markupName );
        aRunData.setClientContext(new MarkupContext(markupName));
        aRunData.setMimeType( mimeType );


        try {
             SetAttribute attribute = (SetAttribute) clientProfile.getAttribute("CcppAccept-Charset");

             if(attribute != null){

                Set values = (Set) attribute.getValue();

                // Only the first value the set's iterator returns is used; with several charsets,
                // the set's iteration order decides.
                Iterator i = values.iterator();

                //Use the first one we find
                if(i.hasNext()){

                    charset = i.next().toString();

                }

             }


            if( charset == null )

            {

                // Without a client charset, the markup's charset for the request locale is used.
                MarkupDescriptor markupDescriptor = MarkupRegistry.getEntry(markupName);
                if(markupDescriptor == null){
                    throw new IllegalStateException("WPS Engine: No MarkupDescriptor found in registry for markup: " + markupName);
                }else{
                    charset = markupDescriptor.getCharsetOrDefault(aRunData.getLocale());
                }


           }


        } catch ( Exception exc )
        {
            // Any failure in the lookup, including a missing markup descriptor, is logged as a
            // warning and leaves charset null, which is then stored on RunData.
            LOGGER.message( 101, "doStartTag", EngineMessages.WARNING_CMN_NOT_FOUND, new Object[] {markupName, aRunData.getLocale()} );
       }

        aRunData.setCharSet( charset );

        if ( LOGGER.isLogging( 110 ) )
        {
            LOGGER.text( 110, methodName, new StringBuffer().append("<< charset=").append(charset).toString() );
        }

        if ( tracing )
        {
            LOGGER.exit( 110, methodName );
        }
    }

    /**
     * Method getClients
     *
     * For use in the PMI interface only.
     *
     * @return an object containing clients known to the service
     */
    public static SafeHashMap getClients()
    {
        // Returns the shared cache itself, not a copy.
        return iClients;
    }

    /**
    * Sets the virtual portal ID from the portal URL in the request, if it differs from the current one.
    */
    private void setVPIDFromUrlMapping(HttpServletRequest request) throws VirtualPortalMappingException
    {
        PortalURL portalURL = (PortalURL)request.getAttribute("PortalURL");

        if ( portalURL != null )
        {
             ObjectID vpID = portalURL.getVirtualPortalObjectID();

             // Only a PortalURL attribute carrying a virtual portal ID different from the current
             // one changes the request's ID; otherwise nothing happens.
             if ( vpID != null && ! vpID.equals(VirtualPortalIdentification.getVirtualPortalID(request)) )
             {
                 VirtualPortalIdentification.setVirtualPortalID( request, vpID);
             }
        }
    }
}
