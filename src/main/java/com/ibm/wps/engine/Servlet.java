/*
 * Acts as the portal's front controller: init starts the services through ServiceManager, then
 * caches config values, event triggers, JNDI service homes and a logging filter, most of them in
 * static fields that every instance shares. Each request enters service(), which passes it to the
 * logging filter with this servlet as the FilterChain; doFilter then casts the request and
 * response to their HTTP forms and calls HttpServlet's dispatching service, so GET and POST both
 * reach doGet. doGet wraps the request and response, applies the session security checks, builds
 * RunData, resolves the client, obtains the action phase and stores it as a request attribute,
 * then runs either a markup-specific portal filter chain or callPortal, which executes the action
 * phase and then the render phase. Failures go to handleException, which sends an HTTP status or
 * renders or redirects to the Error templates, and a finally block releases the per-request state.
 */
package com.ibm.wps.engine;

import com.ibm.portal.Localized;
import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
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
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.DomainUnavailableException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.Version;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.phases.WPErrorPhases;
import com.ibm.wps.engine.state.ServerContextOnServerData;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.friendly.CachedPortalFriendlySelectionService;
import com.ibm.wps.services.phases.PhaseManagerFactoryService;
import com.ibm.wps.services.portalfilter.PortalFilter;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.services.vpmapping.InvalidVPSelectionException;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.exceptions.VpMappingException;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.PhaseManagerFactory;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.RecoverablePhaseManagerException;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.charset.ConfigurableCharsetWriterFactory;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.SafeHashMap;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.ccpp.ProfileFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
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
 * Implements FilterChain so that service() can hand the logging filter this servlet as the end of
 * the chain, and the filter continues processing by calling doFilter on it.
 */
public class Servlet extends HttpServlet implements com.ibm.wps.mappingurl.impl.Constants, FilterChain {
    private static final String LEGACY_APPLICATION_CLASSPATH = "com.ibm.websphere.servlet.application.classpath";
    /**
     * Set once in init from portal.enable.filtering; when true, doGet looks up a portal filter
     * chain by markup name instead of calling callPortal directly.
     */
    private static boolean isFilteringEnabled = false;

    /**
     * Default of 60 * 1000 = 60000 milliseconds, which init uses when semaphore.timeout is not
     * configured.
     */
    private static final int SEMAPHORE_TIMEOUT_DEFAULT = 60 * 1000;
    /**
     * Overwritten in init from the semaphore.timeout setting.
     */
    private static int iSemaphoreTimeout = SEMAPHORE_TIMEOUT_DEFAULT;


    private static final Logger LOGGER = LogManager.getLogManager().getLogger(Servlet.class);
    /**
     * Milliseconds derived in init from page.reload.interval, which is given in minutes; a
     * configured 0 becomes Long.MAX_VALUE.
     */
    private static long contentModelReloadInterval;
    /**
     * Obtained from the EventBroker in init; init fails with UnavailableException if the broker
     * returns null.
     */
    private static InvalidationEventListener invalidationTrigger;
    /**
     * Maps a markup name to a Vector of portal filters; filled only when filtering is enabled, so
     * it stays null otherwise and doGet reads it only inside the filtering branch.
     */
    private static Map filters = null;

    /**
     * Static factory that doGet uses to create a fresh PhaseManager for each request.
     */
    private static PhaseManagerFactory phaseFactory;

    /**
     * Holds the Throwable from a failed ServiceManager start-up; doGet checks it on every request
     * and throws it wrapped in a ServletException.
     */
    private static Throwable iInitFailure = null;

    private static final int CLIENT_INITIAL_SIZE = 101;

    /** Count of user agents at which the client cache is emptied, so that it cannot grow without bound. */
    private static final int CLIENT_CACHE_LIMIT = 1000;

    /**
     * Static cache from user-agent string to ClientImpl, shared by all requests and instances and
     * filled by determineClient; getClients returns this same map.
     */
    private static SafeHashMap iClients = new SafeHashMap(CLIENT_INITIAL_SIZE);

    /**
     * Receives beginRequest before the phases run and endRequest in doGet's finally block, so each
     * processed request is bracketed by the pair.
     */
    private static RequestEventListener trigger;

    /**
     * Names of request attributes that doGet removes in its finally block so the per-request
     * engine objects do not stay on the request after processing.
     */
    private final Set<String> iAttributesToRemove;

    public static final String PORTAL_ENABLE_FILTERING = "portal.enable.filtering";

    /**
     * Static because the static callPortal needs it; set by the JNDI lookup in init.
     */
    private static PortalFriendlySelectionServiceHome friendlySelectionServiceHome;
    /** home of factory for Portal's model localized context */
    private PortalLocalizedContextHome localizedContextHome;

    /**
     * Proxy created at construction time; the actual PocService home is looked up only when it is
     * first used, which happens in init when it builds the logging filter.
     */
    private final PortalPocServiceHome pocHome = LazyServiceProxy.createServiceProxy(PortalPocServiceHome.class,
                                                                                     "portal:service/resolver/PocService");
    /** logging filter */
    private Filter loggingFilter;

    /** writer factory for getting the proper charset on response. */
    private final ConfigurableCharsetWriterFactory wrtFct = new ConfigurableCharsetWriterFactory();

    /**
     * Constructor for Servlet.
     */
    public Servlet() {
        // Each entry is an attribute that doGet, the phases or callPortal place on the request;
        // callPortal already removes the FriendlySelectionService attribute itself, and listing it
        // here removes it again in doGet's cleanup whatever path was taken.
        iAttributesToRemove = new HashSet<String>();
        iAttributesToRemove.add("com.ibm.wps.engine.rundata");
        iAttributesToRemove.add("com.ibm.wps.composition");
        iAttributesToRemove.add("com.ibm.wps.composition.element");
        iAttributesToRemove.add("com.ibm.wps.composition.final");
        iAttributesToRemove.add("com.ibm.wps.model.ModelUtil");
        iAttributesToRemove.add("com.ibm.wps.model.impl.LocatorMapperMap");
        iAttributesToRemove.add("com.ibm.portal.resolver.friendly.service.FriendlySelectionService");
    }


    /**
     * @see javax.servlet.Servlet#getServletInfo()
     */
    public final String getServletInfo() {
        return Version.SERVER_INFO;
    }


    /**
     * Init. Reads in startup properties; obtains a factory which creates the processing pipeline;
     * starts up various services.
     *
     * @param theConfig Servlet config.
     * @throws ServletException
     * @see javax.servlet.Servlet#init(ServletConfig)
     */
    @Override
    public final void init(ServletConfig theConfig) throws ServletException {
        boolean bLOG_t = LOGGER.isLogging(110);
        if (bLOG_t) {
            LOGGER.entry(110, "init", theConfig);
        }

        // super.init must run first so that the GenericServlet methods, such as getServletContext
        // used later in doGet, see this config.
        super.init(theConfig);
        // Called outside the try block, so an exception from this hook leaves init without running
        // doPostInit or starting any service.
        doPreInit(theConfig);
        try {
            // force read of properties
            ServiceManager.init(theConfig);
            ConfigService conf = (ConfigService) ServiceManager.getService(ConfigService.class);
            wrtFct.init(conf);
        } catch (Throwable e) {
            iInitFailure = e;
            LOGGER.message(100, "init", ServicesMessages.INITIALIZATION_FAILED, e);
            UnavailableException x = new UnavailableException("Initialization of one or more services failed.");
            x.initCause(e);
            throw x;
        } finally {
            // Runs after both a successful and a failed service start-up; an exception thrown here
            // replaces any UnavailableException already in flight.
            doPostInit(theConfig);
        }

        phaseFactory = (PhaseManagerFactoryService) ServiceManager.getService(PhaseManagerFactoryService.class, true);
        if (bLOG_t) {
            LOGGER.text(110, "init", "phase manager factory: " + phaseFactory);
        }

        // The setting is in minutes: for example a value of 5 gives 60000 * 5 = 300000 ms. The
        // multiplication is done in long, so large int settings cannot overflow.
        contentModelReloadInterval = 60000L * Config.getParameters().getInteger("page.reload.interval", 0);
        // A setting of 0 is turned into the largest possible interval rather than left as zero.
        if (0 == contentModelReloadInterval) {
            contentModelReloadInterval = Long.MAX_VALUE;
        }

        // Both EventBroker triggers are mandatory; if either is null, init stops with
        // UnavailableException before the filtering, timeout and JNDI setup below.
        trigger =
        (RequestEventListener) EventBroker.getTrigger(RequestEventListener.class);
        if (trigger == null) {
            throw new UnavailableException("EventBroker service did not return trigger object.");
        }

        invalidationTrigger = (InvalidationEventListener) EventBroker.getTrigger(InvalidationEventListener.class);
        if (invalidationTrigger == null) {
            throw new UnavailableException("EventBroker service did not return trigger object.");
        }

        // cache the boolean for filtering
        isFilteringEnabled = Config.getParameters().getBoolean(PORTAL_ENABLE_FILTERING, false);

        // if filtering is on, cache all the portal filter beans
        if (isFilteringEnabled) {

            // Reads the filter map once at start-up, so later changes to the portal filters are
            // not seen by doGet until the servlet is initialized again.
            filters = PortalFilter.getFilterMap();
        }

        // Read on each init, with the 60000 ms default when the parameter is absent.
        iSemaphoreTimeout = Config.getParameters().getInteger("semaphore.timeout", SEMAPHORE_TIMEOUT_DEFAULT);

        try {
            // Both service homes come from the portal JNDI namespace; a NamingException from
            // either lookup is wrapped in an UnavailableException so the servlet does not start
            // without them.
            Context context = new InitialContext();
            friendlySelectionServiceHome = (PortalFriendlySelectionServiceHome) context
                .lookup("portal:service/resolver/FriendlySelectionService");
            localizedContextHome = (PortalLocalizedContextHome) context.lookup("portal:service/model/PortalLocalizedContextHome");
        } catch (NamingException nex) {
            UnavailableException uex = new UnavailableException("service lookup failure");
            uex.initCause(nex);
            throw uex;
        }

        // remove the legacy application classpath attribute from the servlet context
        theConfig.getServletContext().removeAttribute(LEGACY_APPLICATION_CLASSPATH);

        // get the logging filter
        loggingFilter = pocHome.newFilter(PocServiceHome.FilterType.FILTER_LOGGING);
        // Only checked when assertions are enabled; service() asserts the same condition before
        // every delegation.
        assert loggingFilter != null;

        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "init", "Ready to serve you.");
        }
        
        if (bLOG_t) {
            LOGGER.exit(110, "init");
        }
    }


    /**
     * Tells the engine that its services should be destroyed.
     *
     * @see javax.servlet.Servlet#destroy()
     */
    @Override
    public final void destroy() {
        // Runs before the services are torn down and outside the try block, so an exception here
        // skips ServiceManager.destroy and doPostDestroy.
        doPreDestroy();
        super.destroy();
        try {
            // A failure while destroying services is only logged, and only at trace level 110, so
            // destroy itself never fails because of it.
            ServiceManager.destroy(getServletConfig());
        } catch (Throwable e) {
            if (LOGGER.isLogging(110)) {
                LOGGER.text(110, "destroy", "Destruction failed!", e);
            }
        } finally {
            // Always runs, whether or not the services were destroyed successfully.
            doPostDestroy();
        }
    }

    /**
     * Handles a GET-request from a client.
     *
     * @param request Servlet Request.
     * @param response Servlet Response.
     * @throws javax.servlet.ServletException Thrown by <code>doPreService</code> method. May be specialized
     * in sub-classes.
     * @throws IOException if an input or output error is detected when the servlet handles the GET request
     * @see HttpServlet#service(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse)
     */
    public final void doGet(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {
        boolean bLOG_t = LOGGER.isLogging(110);
        if (bLOG_t) {
            LOGGER.entry(110, "doGet", new Object[]
            {
                request, response
            });
        }

        // Trace-only logging: the full URL with its query string, then every header joined by
        // "]/[", for example "hdr=[Host: a]/[Accept: b]".
        if (LOGGER.isLogging(110)) {
            // log url & headers
            StringBuffer url = request.getRequestURL();
            String qs = request.getQueryString();
            if (null != qs) {
                url.append("?");
                url.append(qs);
            }
            LOGGER.text(110, "doGet", ">> url=" + url.toString());

            StringBuffer buffer = new StringBuffer(200);
            for (Enumeration lEnum = request.getHeaderNames(); lEnum.hasMoreElements();) {
                String nextElement = (String) lEnum.nextElement();
                buffer.append(nextElement + ": " + request.getHeader(nextElement));
                if (lEnum.hasMoreElements()) {
                    buffer.append("]/[");
                }
            }
            LOGGER.text(110, "doGet", "hdr=[" + buffer.toString() + "]");
        }

        // Built from the raw request before wrapping and shared by the response wrapper, RunData
        // and the error redirect, so they all use the same server name, port and security flag.
        final ServerData sData = new ServerData(request.getServerName(), request.getServerPort(), request.isSecure());

        // From here on only the wrapped request and response are used; the finally block closes
        // the wrapper and removes attributes through it.
        HttpServletRequest portalHttpServletRequest = new PortalRequestWrapper(request);
        HttpServletResponse portalHttpServletResponse = new PortalResponseWrapper(response, sData, wrtFct);

        RunData theRunData = null;
        // Checked before any authentication or processing, so if service start-up failed, every
        // request ends with this ServletException.
        if (null != iInitFailure) {
            throw new ServletException(iInitFailure);
        }

        // handleAppServerSessionSecurity returns true when it has already dealt with the request,
        // in which case processing must not continue.
        AuthenticationService auth = Authentication.getService();
        // the request was already handled by the app server session security check
        boolean continueProcessing = !auth.handleAppServerSessionSecurity(portalHttpServletRequest,
                                                                          portalHttpServletResponse);
        // The returns in this block happen before trigger.beginRequest, so they bypass the cleanup
        // finally below, and endRequest is never called without a matching beginRequest.
        try {
            if (!continueProcessing) {
                return;
            }

            // A non-null result means the portal session protection denies the request; the
            // redirect is set on the wrapper and then explicitly submitted before returning.
            String redirectUrl = auth.handlePortalSessionProtection(portalHttpServletRequest,
                                                                    portalHttpServletResponse);

            if (redirectUrl != null) {
                //send redirect if session check denies access
                portalHttpServletResponse.sendRedirect(redirectUrl);
                ((RedirectProvider) portalHttpServletResponse).submitRedirect();
                // Stops processing after the redirect has been submitted.
                return;
            }

        } catch (AuthenticationException e) {
            // Authentication failures during the session checks are turned into
            // UnavailableException, which carries the cause only in its message text.
            throw new UnavailableException("Exception occurred while checking session protection: " + e);
        }

        try {
            try {
                // get the security attributes in the session and add to request
                HttpSession httpSession = portalHttpServletRequest.getSession(false);
                if (httpSession != null) {
                    // reqAttributes and errorBean are copied from the session to the request only
                    // when a userWrapper is also present in the session.
                    Object userWrapper = httpSession.getAttribute("userWrapper");
                    if (userWrapper != null) {
                        portalHttpServletRequest.setAttribute("userWrapper", userWrapper);

                        Object obj = httpSession.getAttribute("reqAttributes");
                        if (obj != null) {
                            portalHttpServletRequest.setAttribute("reqAttributes", obj);
                        }

                        obj = httpSession.getAttribute("errorBean");
                        if (obj != null) {
                            portalHttpServletRequest.setAttribute("errorBean", obj);
                        }
                    }
                }

                // Do pre-service hook.
                doPreService(portalHttpServletRequest, portalHttpServletResponse);

                // Get the run data for this request...
                theRunData = new RunData(portalHttpServletRequest, portalHttpServletResponse, getServletContext());
                // The request's locale and the shared ServerData are set on RunData before any
                // hook or phase reads them.
                theRunData.setLocale(portalHttpServletRequest.getLocale());
                theRunData.setServerData(sData);

                // Paired with endRequest in the finally block; from here on every exit path runs
                // that cleanup.
                trigger.beginRequest(portalHttpServletRequest);

                // check Virtual Portal ID
                verifyVPID(portalHttpServletRequest);

                // Determine client this request is talking to
                determineClient(theRunData);

                // Stores the session as it exists at this point, which may be null, under an
                // internal attribute name.
                portalHttpServletRequest.setAttribute("com.ibm.wps.engine.internal.session",
                                                      portalHttpServletRequest.getSession(false));

                StateManager stateManager = StateHelper.getStateManager();

                // render and action phase
                ActionPhase actionPhase;

                // A new PhaseManager is created for every request; its next call resolves the
                // request URL into the action phase.
                PhaseManager manager = phaseFactory.newPhase(portalHttpServletRequest, portalHttpServletResponse);
                try {
                    // Can throw RecoverablePhaseManagerException when the request state cannot be
                    // decoded; the handler below logs the failure and then chooses a replacement
                    // phase.
                    actionPhase = manager.next(stateManager);

                } catch (RecoverablePhaseManagerException ex) {
                    // try to determine wether the exception is caused by a wrong descendant of an InputMediatorException
                    RuntimeException inputMediatorException = retrieveInputMediatorException(ex);
                    if (null == inputMediatorException) {
                        inputMediatorException = ex;
                    }
                    // TODO: how to handle the case that the resolver fails, but there is no
                    // valid request context to get the locale ?
                    final LocalizedContext localizedContextModel =
                        localizedContextHome.getLocalizedContext(portalHttpServletRequest);
                    final String description = localizedContextModel.getTitle((Localized) inputMediatorException);
                    final String longDescription =
                        localizedContextModel.getDescription((Localized) inputMediatorException);

                    final String requestURL = portalHttpServletRequest.getRequestURL().toString();
                    if (LOGGER.isLogging(110)) {
                        LOGGER.text(110, "doGet()", "Invalid URL '" + requestURL + "'");
                    }
                    // debug level displays some more information.
                    if (LOGGER.isLogging(112)) {
                        LOGGER.message(112,
                                       "doGet()",
                                       StateHandlingMessages.FWST_CANNOT_DECODE_URL_2,
                                       new Object[]
                                       {
                                           requestURL, inputMediatorException.getClass().getName() + ": " + description
                                       }, inputMediatorException);
                    } else {
                        if (LOGGER.isLogging(111)) {
                            LOGGER.message(111,
                                           "doGet()",
                                           StateHandlingMessages.FWST_CANNOT_DECODE_URL_2,
                                           new Object[]
                                           {
                                               requestURL,
                                               inputMediatorException.getClass().getName() + ": " + longDescription
                                           });
                        }
                    }

                    // With state.decoding.fallback true, which is the default, the request
                    // continues with the phase from the recovery manager; with false it gets a 404
                    // error action phase.
                    if (Config.getParameters().getBoolean("state.decoding.fallback", true)) {
                        actionPhase = ex.getRecoveryPhaseManager().next(stateManager);
                    } else {
                        actionPhase = WPErrorPhases.getInstance().getActionPhase(HttpServletResponse.SC_NOT_FOUND,
                                                                                 portalHttpServletResponse);
                    }
                }

                // Stored on the request because callPortal is static and may be reached through a
                // portal filter chain, so it takes the action phase from this attribute.
                portalHttpServletRequest.setAttribute(Constants.ACTION_PHASE, actionPhase);

                if (isFilteringEnabled) {
                    Vector filterChain = null;

                    // The filter chain is selected by the MarkupName attribute of the CC/PP
                    // profile built from the request, which is then used as the key into the
                    // filters map.
                    String filterChainString = CcppUtils.readStringAttribute("MarkupName",
                            ProfileFactory.getInstance().newProfile(theRunData.getRequest()));

                    if (LOGGER.isLogging(110))
                        LOGGER.text(110, "doGet", " filter chain string=" + filterChainString);

                    if (filterChainString != null) {

                        filterChain = (Vector) filters.get(filterChainString);
                    }

                    // A missing name, an unknown name or an empty Vector all mean no portal
                    // filters apply, and the request goes straight to callPortal.
                    if (filterChain != null && filterChain.size() > 0) {

                        // A fresh chain object is built per request from the cached filter list.
                        PortalFilterChainImpl filterChainObj = new PortalFilterChainImpl();
                        filterChainObj.setFilterList(filterChain);

                        if (LOGGER.isLogging(110))
                            LOGGER.text(110, "doGet", ">> doFilter");

                        filterChainObj.doFilter(portalHttpServletRequest, portalHttpServletResponse);

                        if (LOGGER.isLogging(110))
                            LOGGER.text(110, "doGet", "<< doFilter");
                    } else {

                        // Same path as when filtering is disabled.
                        callPortal(portalHttpServletRequest, portalHttpServletResponse);
                    }
                } else {

                    callPortal(portalHttpServletRequest, portalHttpServletResponse);
                }

                // Do post-service hook.
                doPostService(portalHttpServletRequest, portalHttpServletResponse);

            } catch (IOException e) {
                // I/O errors, for example a client that disconnected, end processing without an
                // error page; they are logged only when level 112 is enabled.
                if (LOGGER.isLogging(112)) {
                    LOGGER.message(101, "doGet", EngineMessages.WARNING_IO_OCCURED_0, e);
                }
            } catch (WrappedValidationException e) {
                // An IgnoreException ends the request quietly; any other wrapped
                // ValidationException is rethrown to the container after the finally block has
                // run.
                ValidationException wrapped = e.getValidationException();
                if (wrapped instanceof IgnoreException) {
                    // just gracefully return; nothing broke
                } else {
                    throw wrapped;
                }
            } catch (InvalidVPSelectionException ivpe) {
                // An invalid virtual portal selection logs the user out and passes true, so
                // logoutUser also sets the logout URL from the original request URL.
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "doGet()", "logging out user due to invalid vp selection");
                }
                // logout as the user has an invalid vp selection cookie
                logoutUser(theRunData, true);
            } catch (VpMappingException vpme) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "doGet()", "logging out user due to vp mapping exception");
                }
                // logout as the virtual portal mapping failed
                logoutUser(theRunData, false);
            } catch (Throwable e) {
                // An error page can only be produced when RunData exists and nothing has been
                // committed yet; if the failure happened before RunData was built, or the response
                // was already committed, the error is only logged.
                if ((theRunData != null) && (!theRunData.getResponse().isCommitted())) {
                    handleException(theRunData, e, theRunData.getRequestURL());
                } else {
                    LOGGER.message(100, "doGet", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                }
            }
        } finally {
            // Cleanup runs on every path after the authentication checks: the response wrapper is
            // closed when it is Closeable, thread attributes are cleared, the request event is
            // ended, the virtual portal data is released, private attributes are removed and the
            // request cache is disposed.
            if (portalHttpServletResponse instanceof Closeable) {
                ((Closeable) portalHttpServletResponse).close();
            }
            ThreadAttributesManager.clear();
            trigger.endRequest(portalHttpServletRequest);
            VirtualPortalIdentification.cleanUp(portalHttpServletRequest);
            if (bLOG_t) {
                LOGGER.text(110, "doGet()", "removing private attributes from request");
            }
            // remove all attributes we don't want to leak
            for (Object x : iAttributesToRemove) {
                portalHttpServletRequest.removeAttribute(x.toString());
            }
            CacheOnRequest.dispose(portalHttpServletRequest);

        }

        if (bLOG_t) {
            LOGGER.exit(110, "doGet");
        }
    }


    /**
     * Recursively follows getCause until it finds an InputMediatorException, returning that
     * instance, or returns null once the chain ends without one.
     */
    private InputMediatorException retrieveInputMediatorException(Throwable theThrowable) {
        if (null != theThrowable) {
            if (theThrowable instanceof InputMediatorException) {
                return (InputMediatorException) theThrowable;
            } else {
                return retrieveInputMediatorException(theThrowable.getCause());
            }
        } else {
            return null;
        }
    }


    /**
     * Overload for callers that only have the generic servlet types; it casts them to their HTTP
     * forms, so a non-HTTP request or response fails with ClassCastException.
     */
    public static void callPortal(ServletRequest portalServletRequest, ServletResponse portalServletResponse)
        throws ServletException, IOException, Exception {
        callPortal((HttpServletRequest) portalServletRequest, (HttpServletResponse) portalServletResponse);
    }


    /**
     * Expects doGet to have stored the action phase under Constants.ACTION_PHASE beforehand; it
     * runs the action phase, which yields the render phase, and then runs that render phase.
     */
    public static void callPortal(HttpServletRequest portalHttpServletRequest,
                                  HttpServletResponse portalHttpServletResponse) throws ServletException, IOException,
                                                                                 Exception {
        boolean bLOG_t = LOGGER.isLogging(110);
        if (bLOG_t) {
            LOGGER.entry(110, "callPortal", new Object[]
            {
                portalHttpServletRequest, portalHttpServletResponse
            });
        }

        // request logging, goes in trace debug
        if (LOGGER.isLogging(112)) {
            LOGGER.text(112,
                        "doGet",
                        "Referer Field: " + portalHttpServletRequest.getHeader("Referer"));
            LOGGER.text(112,
                        "doGet",
                        "Request URI: " + portalHttpServletRequest.getRequestURI());
            LOGGER.text(112,
                        "doGet",
                        "User-Agent: " + portalHttpServletRequest.getHeader("User-Agent"));
            LOGGER.text(112,
                        "doGet",
                        "request - getServletPath: " + portalHttpServletRequest.getServletPath());
            LOGGER.text(112,
                        "doGet",
                        "request - getPathInfo: " + portalHttpServletRequest.getPathInfo());
            LOGGER.text(112,
                        "doGet",
                        "request - getContextPath: " + portalHttpServletRequest.getContextPath());
            LOGGER.text(112,
                        "doGet",
                        "request - getQueryString: " + portalHttpServletRequest.getQueryString());

        }

        final StateManager stateManager = StateHelper.getStateManager();
        // Taken from the request attribute set in doGet, not passed as a parameter, so this static
        // method works whether it is reached directly or through a portal filter chain.
        final ActionPhase actionPhase = (ActionPhase) portalHttpServletRequest.getAttribute(Constants.ACTION_PHASE);

        try {

            // Serializing the whole state is costly, so it is done only when debug level 112 is
            // on.
            if (LOGGER.isLogging(112)) {
                StateHolder stateHolder = StateHelper.getCurrentState(portalHttpServletRequest);
                String szStateHolder = StateHelper.writeState(stateHolder);
                LOGGER.text(112, "callPortal", "StateHolder: " + szStateHolder);
            }

            // Obtain friendly selection service and set it as request attribute
            portalHttpServletRequest.setAttribute("com.ibm.portal.resolver.friendly.service.FriendlySelectionService",
                                                  CachedPortalFriendlySelectionService.get(portalHttpServletRequest,
                                                                                           portalHttpServletResponse,
                                                                                           friendlySelectionServiceHome));

            // do the action
            final RenderPhase renderPhase = actionPhase.next(stateManager);
            // Removed once the action has run, so the attribute does not remain on the request
            // during rendering.
            portalHttpServletRequest.removeAttribute(Constants.ACTION_PHASE);

            // do the render phase
            renderPhase.next(stateManager);
        } finally {
            // Remove the FriendlySelectionService from the request again.
            portalHttpServletRequest.removeAttribute("com.ibm.portal.resolver.friendly.service.FriendlySelectionService");
        }
        // This exit trace is skipped when an exception propagates out of the phases.
        if (bLOG_t) {
            LOGGER.exit(110, "callPortal");
        }
    }

    /**
     * Handles a POST-request from a client.
     *
     * @param request The servlet request
     * @param response The servlet response
     * @throws IOException if an input or output error is detected when the servlet handles the GET request
     * @throws ServletException The exception to be thrown to indicate that a request could not be handled.
     * @see HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public final void doPost(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        // POST requests take exactly the same path as GET.
        doGet(request, response);
    }


    /**
     * Handles pre-service requests. Empty for base class.
     *
     * @param request The servlet request
     * @param response The servlet response
     * @throws ServletException
     */
    protected void doPreService(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    }


    /**
     * Handles post-service requests. Empty in base class.
     *
     * @param request The servlet request
     * @param response The servlet response
     * @throws ServletException
     */
    protected void doPostService(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    }

    /**
     * Template method: Subclass hook prior to heading off to full init() method.
     * This is called outside the try block in init.
     *
     * @throws UnavailableException if the servlet cannot be properly initialized
     */
    protected void doPreInit(ServletConfig theConfig) throws UnavailableException {
    }

    /**
     * Template method: Subclass hook after the full init() method.
     * This is called inside the finally block in init.
     *
     * @throws UnavailableException if the servlet cannot be properly initialized
     */
    protected void doPostInit(ServletConfig theConfig) throws UnavailableException {
    }

    /**
     * Template method: Subclass hook prior to heading off to full destroy() method.
     * This is called outside the try block in destroy.
     */
    protected void doPreDestroy() {
    }

    /**
     * Template method: Subclass hook after the full destroy() method.
     * This is called inside the finally block in destroy.
     */
    protected void doPostDestroy() {
    }


    /**
     * Handle arbitrary exception scenario.
     *
     * @param theRundata
     * @param theThrowable the exception
     */
    private final void handleException(RunData theRundata, Throwable theThrowable, String theRequestUrl) {
        // Every failure while producing the error response, including a failed lookup of the
        // localized context or bundle, lands in the catch at the end, so handleException itself
        // never throws.
        try {
            final boolean bLOG_t = LOGGER.isLogging(110);

            final HttpServletRequest portalHttpServletRequest = theRundata.getRequest();
            final LocalizedContext localizedContextModel =
                localizedContextHome.getLocalizedContext(portalHttpServletRequest);
            // Messages for the error responses come from the nls.problem bundle in the request's
            // localized context.
            final ResourceBundle resources = localizedContextModel.getResourceBundle("nls.problem");

            if (bLOG_t) {
                LOGGER.entry(110, "handleException", theRundata, theRequestUrl);
            }

            // A malformed URL gets 204 with the content.not.available text; the URL is logged as
            // an error and the underlying cause only at trace level.
            if (theThrowable instanceof InvalidURLException) {
                Throwable cause = ((InvalidURLException) theThrowable).getCause();

                theRundata.sendError(HttpServletResponse.SC_NO_CONTENT, resources.getString("content.not.available"));
                LOGGER.message(100,
                               "handleException",
                               EngineMessages.ERROR_URL_PARSING_1,
                               new Object[]
                               {
                                   theRequestUrl
                               });

                if (LOGGER.isLogging(110)) {
                    LOGGER.text(110,
                                "handleException",
                                "An exception occurred while processing the request.",
                                cause);
                }
            } else if (theThrowable instanceof StateException) {
                // A StateException caused by an unavailable domain yields 503 with the exception's
                // localized title; any other StateException yields 404 with content.not.available
                // and an error log of the URL.
                if (theThrowable instanceof DomainUnavailableException) {
                    theRundata.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE,
                                         localizedContextModel.getTitle((DomainUnavailableException) theThrowable));
                } else {
                    theRundata.sendError(HttpServletResponse.SC_NOT_FOUND,
                                         resources.getString("content.not.available"));

                    LOGGER.message(100,
                                   "handleException",
                                   EngineMessages.ERROR_URL_PARSING_1,
                                   new Object[]
                                   {
                                       theRequestUrl
                                   });
                }

                if (LOGGER.isLogging(110)) {
                    LOGGER.text(110,
                                "handleException",
                                "An exception occurred while processing the request.",
                                theThrowable);
                }
            } else {
                // Any other failure is logged as a request processing error before a response is
                // chosen.
                LOGGER.message(100,
                               "handleException",
                               EngineMessages.ERROR_REQUEST_PROCESSING_0,
                               theThrowable);

                // Without a CC/PP profile for the request, no theme can be chosen, so the response
                // is 202 with the client.not.available text.
                if (null == ProfileFactory.getInstance().newProfile(portalHttpServletRequest)) {
                    theRundata.sendError(HttpServletResponse.SC_ACCEPTED, resources.getString("client.not.available"));
                } else {
                    // Otherwise the Error screen and theme templates are written into the current
                    // request state and rendered; if that state cannot be written or is missing, a
                    // redirect to a new Error state is sent instead.
                    StateManager stateManager = StateHelper.getStateManager();
                    StateAccessorController controller = stateManager
                        .getAccessorFactory(StateAccessorFactory.class).getStateAccessorController();
                    try {
                        StateHolderController stateHolderController = controller.getStateHolderController(portalHttpServletRequest);
                        ThemeTemplate.render(theRundata, setErrorOnState(stateManager, stateHolderController));
                    } catch (StateNotWriteableException e) {
                        /* Most likely the error happened after the first mutable was created.
                         * In this case we can not write any error to state any more.
                         * The only way to show the error to the user is to redirect.
                         * Subsequent state changes can not cause a state not writeable exception anymore.
                         */
                        sendRedirectToErrorScreen(theRundata, stateManager);

                    } catch (StateNotInRequestException e) {
                        /* e.g. when the container wanted to send a 404 because of a not available url.
                         * it can happen that the container did not copy the state of the invoked
                         * portlet into the request. there is no better way than redirecting. */
                        sendRedirectToErrorScreen(theRundata, stateManager);
                    } finally {
                        // The accessor controller is disposed on every path, including after a
                        // redirect or an exception from rendering.
                        controller.dispose();
                    }
                }
            }

            if (bLOG_t) {
                LOGGER.exit(110, "handleException");
            }
        } catch (Throwable e) {
            // Last resort: the stack trace goes to System.out and doGet continues with its normal
            // cleanup.
            e.printStackTrace(System.out);
        }
    }

    /**
     * Builds a new URL from an empty copy of the state, using UTF-8 and the request's ServerData,
     * writes the Error templates into it, and sends it as a 302 redirect through RunData.
     */
    private void sendRedirectToErrorScreen(RunData theRunData, StateManager theStateManager) throws StateException,
            IOException {
        URLAccessorFactory urlAccessorFactory =
            theStateManager.getAccessorFactory(URLAccessorFactory.class);

        HttpServletRequest portalHttpServletRequest = theRunData.getRequest();
        ServerContextOnServerData serverContext = new ServerContextOnServerData(Charsets.UTF8, theRunData.getServerData());

        // The URL is built for an authenticated user only when the request carries the
        // com.ibm.portal.puma.request-user attribute.
        boolean rru = portalHttpServletRequest.getAttribute("com.ibm.portal.puma.request-user") != null;
        EngineURL url = urlAccessorFactory.newURL(serverContext,
                                                  portalHttpServletRequest.isSecure(),
                                                  rru,
                                                  null,
                                                  com.ibm.portal.state.Constants.EMPTY_COPY);

        // The Error templates are written into the new URL's own state, so the current request
        // state does not need to be writeable.
        setErrorOnState(theStateManager, url.getState());

        // writeDispose serializes the URL and disposes it, so the URL object must not be used
        // after this line.
        String encodedURL = url.writeDispose(new StringWriter()).toString();

        // The status is set to 302 before the redirect URL, and only then is the redirect sent.
        theRunData.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
        theRunData.setRedirectURL(encodedURL);
        theRunData.sendRedirect();
    }

    /**
     * Sets the error screen and theme templates on the given state.
     *
     * @return the theme template set on the state
     * @throws StateException
     */
    private String setErrorOnState(StateManager theStateManager, StateHolderController theHolderController)
        throws StateException {

        // Both accessors work on the same state holder, so the screen and theme changes land in
        // one state.
        ScreenTemplateAccessorController screenTemplateAccessor =
            theStateManager.getAccessorFactory(ScreenTemplateAccessorFactory.class)
                .getScreenTemplateAccessorController(theHolderController);

        ThemeTemplateAccessorController themeTemplateAccessor =
            theStateManager.getAccessorFactory(ThemeTemplateAccessorFactory.class)
                .getThemeTemplateAccessorController(theHolderController);

        // The theme is set first, then the screen, and the theme template is read back as the
        // return value; the finally block disposes both accessors even when a setter throws
        // StateException.
        try {
            themeTemplateAccessor.setThemeTemplate("Error");
            screenTemplateAccessor.setScreenTemplate("Error");
            return themeTemplateAccessor.getThemeTemplate();
        } finally {
            themeTemplateAccessor.dispose();
            screenTemplateAccessor.dispose();
        }
    }

    /**
     * When setLogoutUrl is true, the request's com.ibm.portal.requesturl attribute becomes the
     * logouturl attribute; the implicit logout filter chain then runs, and a redirect it left
     * pending on the wrapper is submitted. Any exception is logged and not rethrown.
     */
    private void logoutUser(RunData runData, boolean setLogoutUrl) {
        HttpServletRequest request = runData.getRequest();
        HttpServletResponse response = runData.getResponse();
        if (setLogoutUrl) {
            request.setAttribute("logouturl",
                                 (String) request.getAttribute("com.ibm.portal.requesturl"));
        }
        try {
            Authentication.getService().getAuthenticationFilterChainHandler()
                .invokeImplicitLogoutFilterChain(request, response, null);

            // The instanceof check guards the cast, since only a RedirectProvider response can
            // hold a pending redirect.
            if ((response instanceof RedirectProvider) &&
                (((RedirectProvider) response).isRedirectPending())) {
                ((RedirectProvider) response).submitRedirect();
            }

        } catch (Exception e) {
            LOGGER.message(100, "logoutUser", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
    }

    /**
     * Determines the client type for the given request.
     *
     * @param theRundata The run data object to set the resulting client into
     * @throws Exception
     */
    private static void determineClient(RunData theRundata) throws Exception {
        // Resolves the request's user agent to a ClientImpl, first from the iClients cache and
        // otherwise from ClientRegistry and MarkupRegistry, and stores the result on RunData.
        boolean bLOG_t = LOGGER.isLogging(110);

        if (bLOG_t) {
            LOGGER.entry(110, "determineClient", theRundata);
        }

        ClientImpl rc = null;

        // Get the user agent.
        String userAgent = theRundata.getUserAgent();

        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "determineClient", ">> userAgent=" + userAgent);
        }

        // A missing User-Agent header is mapped to the empty string, so it has a single cache key
        // and is passed to the registry like any other value.
        if (null == userAgent) {
            userAgent = "";
        }

        // Try to extract the client from the map.
        rc = (ClientImpl) iClients.get(userAgent);

        // The client must be created.
        if (null == rc) {
            // Determine the client descriptor.
            ClientDescriptor clientDescriptor = ClientRegistry.getEntry(userAgent);
            if (null == clientDescriptor) {
                throw new IllegalStateException("WPS Engine: The user-agent \"" + userAgent + "\" cannot be resolved.");
            }

            // Determine the markup of the client.
            MarkupDescriptor markupDescriptor = MarkupRegistry.getEntry(clientDescriptor.getMarkupName());
            if (null == markupDescriptor) {
                throw new IllegalStateException("WPS Engine: The markup cannot be determined.");
            }

            rc = new ClientImpl(clientDescriptor, markupDescriptor, userAgent);
            // Keeps the cache bounded by emptying it entirely before inserting a new entry: with
            // 999 agents cached, the next one raises the count to 1000; the one after that finds
            // 1000, clears the map, and leaves it with a single entry.
            if (iClients.keyDump().size() >= CLIENT_CACHE_LIMIT) {
                iClients.clear();
            }
            iClients.put(userAgent, rc);
        }

        if (null == rc) {
            throw new IllegalStateException("WPS Engine: Client could be determined. User agent is " +
                                            theRundata.getUserAgent());
        }

        // Valid client. Store in request
        theRundata.setClient(rc);

        if (bLOG_t) {
            LOGGER.text(110, "determineClient", "<< rc=" + rc);
        }
        if (bLOG_t) {
            LOGGER.exit(110, "determineClient");
        }
    }

    /**
     * Returns the live static cache itself, so changes made by callers affect the clients used by
     * determineClient.
     */
    public static SafeHashMap getClients() {
        return iClients;
    }

    /**
     * When a virtual portal ID is already set on the request, it is read and set again with the
     * same value through setVirtualPortalID; when none is set, nothing happens.
     */
    private void verifyVPID(HttpServletRequest theRequest) throws VirtualPortalMappingException {

        if (VirtualPortalIdentification.isVirtualPortalIDSet(theRequest)) {
            VirtualPortalIdentification.setVirtualPortalID(theRequest,
                                                           VirtualPortalIdentification.getVirtualPortalID(theRequest));
        }
    }

    /**
     * @see javax.servlet.Servlet#service(javax.servlet.ServletRequest,
     *      javax.servlet.ServletResponse)
     */
    @Override
    public void service(ServletRequest portalServletRequest, ServletResponse portalServletResponse)
        throws ServletException, IOException {
        // All processing is delegated to the logging filter, which receives this servlet as the
        // chain; whether doFilter is called, and so whether the request reaches doGet, is up to
        // that filter.
        assert portalServletRequest != null;
        assert portalServletResponse != null;
        assert loggingFilter != null;

        // delegate
        loggingFilter.doFilter(portalServletRequest, portalServletResponse, this);
    }

    /**
     * @see javax.servlet.FilterChain#doFilter(javax.servlet.ServletRequest,
     *      javax.servlet.ServletResponse)
     */
    @Override
    public void doFilter(ServletRequest portalServletRequest, ServletResponse portalServletResponse)
        throws IOException, ServletException {

        // The casts select HttpServlet's protected service overload, which dispatches by HTTP
        // method to doGet or doPost; calling the generic service overload here would loop back
        // into the logging filter.
        service((HttpServletRequest) portalServletRequest, (HttpServletResponse) portalServletResponse);
    }

}
