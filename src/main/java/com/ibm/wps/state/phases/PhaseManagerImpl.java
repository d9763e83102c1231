package com.ibm.wps.state.phases;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.locale.LocaleAccessor;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.ErrorCodePreProcessorException;
import com.ibm.portal.state.exceptions.FixedRedirectPreProcessorException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.RedirectPreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.LocaleModifier;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.phases.WPPhaseUtils;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformSessionValidationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.state.Constants;
import com.ibm.wps.state.accessors.statepartition.StatePartitionMapFactory;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessor;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.inputmediators.exceptions.VpMappingException;
import com.ibm.wps.state.nls.exceptions.NlsErrorCodePreProcessorException;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.nls.phases.exceptions.NlsCannotDecodeStateException;
import com.ibm.wps.state.nls.phases.exceptions.NlsCannotPreProcessStateException;
import com.ibm.wps.state.nls.phases.exceptions.NlsRecoverablePhaseManagerException;
import com.ibm.wps.state.phases.exceptions.CannotDecodeStateException;
import com.ibm.wps.state.phases.exceptions.CannotInitializeStateException;
import com.ibm.wps.state.phases.exceptions.CannotInitializeVirtualPortalException;
import com.ibm.wps.state.phases.exceptions.CannotPreProcessStateException;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.phases.exceptions.RecoverablePhaseManagerException;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.ccpp.SetAttribute;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Phase manager working on a single request / response pair. It decodes the incoming
 * state, runs the pre-processor chain on it and creates the next action phase.
 */
public class PhaseManagerImpl implements PhaseManager, Constants,com.ibm.wps.mappingurl.impl.Constants
{
    /** Copyright Notice * */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger initialization * */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PhaseManagerImpl.class);

    /**
     * Escaping pairs used by filterInputString: each '<' becomes "&lt;" and each '>' becomes
     * "&gt;".
     */
    private static final char CHAR_LT = '<';

    private static final String STR_LT = "&lt;";

    private static final char CHAR_GT = '>';

    private static final String STR_GT = "&gt;";

    /**
     * Static, so one lookup is shared by all instances. It is filled lazily by
     * getLocalizedContext.
     */
    private static PortalLocalizedContextHome CONTEXT_HOME;

    /** Store <code>HttpServletRequest request</code> */
    protected final HttpServletRequest request;

    /** Store <code>HttpServletResponse response</code> */
    protected final HttpServletResponse response;

    /** Store <code>ServerContextFactory svrCtxFactory</code> */
    protected final ServerContextFactory svrCtxFactory;

    /**
     * When true, decodeState escapes angle brackets in every request parameter value before the
     * pre-processor chain runs.
     */
    private final boolean cssProtection;

    protected final MarkupListProvider mlProvider;

    /**
     * PhaseManager for processing transition actions between states.
     * 
     * @param aRequest
     *            Current request
     * @param aResponse
     *            Current response
     * @param aSvrCtxFactory
     *            Factory for server contexts
     * @param cssProtect
     *            Whether query parameters are escaped
     * @param aProvider
     *            Provider of the markup list
     */
    public PhaseManagerImpl(HttpServletRequest aRequest, HttpServletResponse aResponse, ServerContextFactory aSvrCtxFactory, boolean cssProtect, MarkupListProvider aProvider)
    {
        svrCtxFactory = aSvrCtxFactory;
        request = aRequest;
        response = aResponse;
        cssProtection = cssProtect;
        mlProvider = aProvider;
    }

    /**
     * Passes the state to the initial authentication handler.
     * 
     * @param state
     *            The current state.
     * @param request
     *            HttpServletRequest.
     * @param response
     *            HttpServletResponse.
     * @return <code>true</code> if the request has been handled.
     * @throws NlsCannotPerformSessionValidationException
     */
    private boolean callInitialAuthenticationHandler(StateHolderController state, HttpServletRequest request, HttpServletResponse response) throws NlsCannotPerformSessionValidationException
    {
        // The state is published as a request attribute before the handler runs, under the same
        // key that initRequest uses later.
        request.setAttribute(STATE_CONTROLLER_ATTRIBUTE, state);

        try
        {
            // A true result means the handler dealt with the request itself, and decodeState then
            // skips the pre-processor chain.
            return Authentication.getService().getInitialAuthenticationHandler().checkAuthentication(request, response, state);
        }
        catch (LoginException ex)
        {
            // The login, logout and security failures are all reported the same way, as a failed
            // session validation.
            throw new NlsCannotPerformSessionValidationException(this, ex);
        }
        catch (com.ibm.portal.auth.exceptions.LoginException ex)
        {
            throw new NlsCannotPerformSessionValidationException(this, ex);
        }
        catch (LogoutException e)
        {
            throw new NlsCannotPerformSessionValidationException(this, e);
        }
        catch (WSSecurityException e)
        {
            throw new NlsCannotPerformSessionValidationException(this, e);
        }
    }

    /**
     * Reads input from <code>HttpServletRequest</code> passed into mediator, and based
     * on that pre-processes the state.
     * 
     * @param initial
     *            The state the request is decoded into.
     * @param inputMediator
     *            The input mediator the <code>HttpServletRequest</code> is read with.
     * @param preProcessor
     *            The chain of pre-processors the state should be processed with.
     * @param stateManager
     *            The state manager.
     * @return The decoded and processed state.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws CannotPreProcessStateException
     * @throws CannotCreateDocumentException
     * @throws CannotDecodeStateException
     * @throws RedirectPreProcessorException
     * @throws ErrorCodePreProcessorException
     */
    protected StateHolderController decodeState(StateHolderController initial, InputMediator inputMediator, PreProcessor preProcessor, StateManager stateManager) throws IOException, CannotPreProcessStateException, CannotCreateDocumentException,
            CannotDecodeStateException, RedirectPreProcessorException, ErrorCodePreProcessorException, PhaseException
    {
        final boolean LOG_ENTERING = LOGGER.isLogging(111);

        if (LOG_ENTERING)
        {
            LOGGER.entry(111, "decodeState()", inputMediator.getClass().getName());
        }

        // On success, the instance passed in is decoded and pre-processed in place and then
        // returned.
        StateHolderController state = initial;

        try
        {
            try
            {
                inputMediator.read(request, state);
            }
            catch (InputMediatorException e)
            {
                // A decode failure is tolerated when the request has a portal URL that is not the
                // content root; processing then continues with whatever the mediator managed to
                // read. Without a portal URL, or for a virtual portal mapping, the failure goes to
                // the fallback below.
                PortalURL portalURL = (PortalURL) request.getAttribute("PortalURL");

                if (portalURL == null || isVPMapping(portalURL))
                { // we have no portal url or
                  // a vp mapping
                    if (LOGGER.isLogging(112))
                    {
                        LOGGER.text(112, "decodeState", "An error occured during state decoding", e);
                    }
                    throw e;
                }
            }

            if (LOG_ENTERING)
            {
                LOGGER.text(111, "decodeState()", "State before executing the preprocessor chain: " + StateHelper.writeState(state));
            }

            // The partition map and locale are taken from the decoded state. The encoding must be
            // set before parameters are escaped, because the servlet API ignores a character
            // encoding set after parameters have been read.
            initStatePartitionMap(stateManager, state, request);

            processLocaleModification(state, stateManager);

            determineRequestEncoding();

            if (cssProtection)
            {
                escapeQueryParameters();
            }

            // pass state to initial authentication handler
            if (!callInitialAuthenticationHandler(state, request, response))
            {
                processState(state, preProcessor, stateManager);
            }

            return state;
        }
        catch (VpMappingException e)
        {
            // Wrapped with both the current and the initial state. next() unwraps it and rethrows
            // the mapping exception instead of recovering.
            throw new CannotInitializeVirtualPortalException(state, initial, this, e);
        }
        catch (InputMediatorException e)
        {
            // decoding failed: continue with a new default state
            StateHolderController defaultState = newDefaultState(stateManager);

            // The fallback state goes through the same setup and pre-processing as a decoded one.
            initStatePartitionMap(stateManager, defaultState, request);
            determineRequestEncoding();

            if (cssProtection)
            {
                escapeQueryParameters();
            }

            // pass state to initial authentication handler
            if (!callInitialAuthenticationHandler(defaultState, request, response))
            {
                processState(defaultState, preProcessor, stateManager);
            }
            // Decoding counts as failed even after the default state was processed. The exception
            // carries the original and the default state so a caller can continue with the latter.
            // A redirect or error-code exception from processState propagates instead of this one.
            throw new NlsCannotDecodeStateException(state, defaultState, this, e);
        }
    }

    /**
     * Determines the character encoding to be expected for incoming requests. This
     * method takes the accepted charset from the CCPP profile if possible. In the case
     * that only markup name is available, the markup's default charset is used. If both
     * are not available (shouldn't happen), the server's default will be used.
     * @throws UnsupportedEncodingException 
     */
    protected void determineRequestEncoding() throws UnsupportedEncodingException
    {
        // First hit wins: the first value yielded by the client's CCPP accept-charset set, else
        // the markup's charset for the preferred locale, else the markup's default charset.
        Profile ccppProfile = ProfileFactory.getInstance().newProfile(request);
        String markupNName = CcppUtils.readStringAttribute("MarkupName", ccppProfile);
        String charSet = null;
        
        try
        {
            SetAttribute attr = (SetAttribute)ccppProfile.getAttribute("CcppAccept-Charset");
            
            if (attr != null)
            {
                Iterator iter = ((Set)attr.getValue()).iterator();
                
                if (iter.hasNext())
                {
                    charSet = iter.next().toString();
                }
            }
            
            if (charSet == null)
            {
                Markup markup = mlProvider.getMarkupList(request).getByName(markupNName);
                // Picks the charset for whichever of the markup's locales the localized context
                // prefers.
                charSet = markup.getCharset(getLocalizedContext().getPreferredLocale(markup.getLocales()));
                
                if (charSet == null)
                {
                    if (LOGGER.isLogging(112))
                    {
                        LOGGER.text(112, "determineRequestEncoding()", "using default charset of markup " + markupNName);
                    }
                    charSet = markup.getDefaultCharset();
                }
            }
            else
            {
                if (LOGGER.isLogging(112))
                {
                    LOGGER.text(112, "determineRequestEncoding()", "retrieved charset from client profile");
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including an unknown markup name, is only logged. charSet may then stay
            // null, and the request keeps its current encoding.
            LOGGER.message(101, "determineRequestEncoding()", EngineMessages.WARNING_CMN_NOT_FOUND_2, new Object[] { markupNName, request.getLocale() }, e);
        }

        if (charSet != null)
        {
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "determineRequestEncoding()", "request encoding will be " + charSet);
            }
            // Must run before the request parameters are first read, or the servlet API ignores
            // it.
            request.setCharacterEncoding(charSet);
        }
    }

    /**
     * Escapes all query parameters in {@link #request} that contain potential
     * cross-site scripting code.
     * 
     * @see #filterInputString(String)
     */
    protected void escapeQueryParameters()
    {
        // Every value of every parameter is passed through filterInputString, written back into
        // the array returned by getParameterValues.
        for (Enumeration iter = request.getParameterNames(); iter.hasMoreElements();)
        {
            String paramName = (String) iter.nextElement();
            String[] paramValues = request.getParameterValues(paramName);
            for (int i = paramValues.length - 1; i >= 0; --i)
                paramValues[i] = filterInputString(paramValues[i]);
        }
    }

    /**
     * Replaces all occurrences of '<' with "&lt;" and all '>' with "&gt;" in the given
     * <code>String</code>. No change will be made if the <code>String</code> contains
     * no '<' character.
     * 
     * @param input
     *            The unmodified <code>String</code>.
     * @return The escaped <code>String</code>.
     */
    protected String filterInputString(String input)
    {
        // Null and empty input are returned unchanged.
        if (input == null)
        {
            return null;
        }

        int length = input.length();
        if (length < 1)
        {
            return input;
        }

        // A string without '<' is returned as is even if it holds '>', so "a>b" stays "a>b".
        int startOfSuspect = input.indexOf(CHAR_LT);

        if (startOfSuspect < 0)
        {
            // no '<' char - string most likely unchanged - do nothing.
            return input;
        }

        // here we have potentially found a suspect starting point for
        // evil tags like "<javascript:". Thus we accept minimal performance
        // loss by allocating a new buffer and copying the whole String
        StringBuilder sb = new StringBuilder(length + (length / 2)); // 50% should
                                                                        // suffice..

        // copy beginning of String
        if (startOfSuspect > 0)
        {
            sb.append(input.substring(0, startOfSuspect));
        }

        // Text before the first '<' is copied verbatim; from there on both brackets are escaped,
        // so "a<b>c" becomes "a&lt;b&gt;c". The initial capacity is 1.5 times the length (15 for
        // 10 characters). Each bracket adds three characters, so many brackets make the buffer
        // grow.
        for (int i = startOfSuspect; i < length; i++)
        { // start with the suspect "<"
            char c = input.charAt(i);
            switch (c)
            {
                case CHAR_LT:
                    sb.append(STR_LT);

                    break;

                case CHAR_GT:
                    sb.append(STR_GT);

                    break;

                default:
                    sb.append(c);

                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Gets the Portal localized context. This method will cache the localized context
     * home between calls.
     * 
     * @return The Portal localized context.
     * @throws NamingException
     *             If the localized context home cannot be looked up.
     */
    protected LocalizedContext getLocalizedContext() throws NamingException
    {
        // The home is looked up through JNDI only on first use, and later calls from any instance
        // reuse it. Only the home is cached; a localized context is fetched for the current
        // request on every call.
        if (CONTEXT_HOME == null)
        {
            InitialContext ctx = new InitialContext();
            CONTEXT_HOME = (PortalLocalizedContextHome) ctx.lookup("portal:service/model/" + "PortalLocalizedContextHome");

            // Checked only when assertions are enabled.
            assert CONTEXT_HOME != null;
        }

        assert request != null;

        return CONTEXT_HOME.getLocalizedContext(request);
    }

    /**
     * Returns a map holding the state partition associated with state given.
     * 
     * @param state -
     *            the state holder used to identify state partition
     * @param mgr -
     *            the state manager that provides accessors
     * @param session -
     *            the session holding the map
     * @return the map holding the state partition
     */
    public BasicMap getStatePartitionMap(StateHolder state, StateManager mgr, HttpSession session) throws UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        // Both factories come from the same state manager. The accessor is disposed in the finally
        // block even when the map lookup throws.
        StatePartitionAccessor accessor = mgr.getAccessorFactory(StatePartitionAccessorFactory.class).getStatePartitionAccessor(state);
        StatePartitionMapFactory mapFactory = mgr.getAccessorFactory(StatePartitionMapFactory.class);

        try
        {
            return mapFactory.getStatePartitionMap(accessor.getStatePartitionId(), session);
        }
        finally
        {
            accessor.dispose();
        }
    }

    /**
     * Initialize request by setting data as request attributes. This makes the data
     * accessible inside the portal URL creation framework.
     * 
     * @param state
     *            current state <code>StateHolderController</code>.
     * @param svrCtx
     *            server context
     * @param urlEncCtx
     *            URL encoding context
     */
    protected void initRequest(StateHolderController state, ServerContext svrCtx, UrlEncodingContext urlEncCtx)
    {
        // add control info (phase status, page) to request
        request.setAttribute(STATE_CONTROLLER_ATTRIBUTE, state);

        // add current URL encoding context
        request.setAttribute("com.ibm.portal.URLEncodingContext", urlEncCtx);

        // add current server context
        request.setAttribute(SERVER_CONTEXT_ATTRIBUTE, svrCtx);
    }

    /**
     * Initializes the session map of the state if the request has an active session.
     * 
     * @param stateManager
     *            the state manager instance
     * @param state
     *            the state associated with the session
     * @param request
     *            the current request associated with the session
     */
    protected void initStatePartitionMap(StateManager stateManager, StateHolder state, HttpServletRequest request)
    {
        // getSession(false) never creates a session, so a request without one gets no partition
        // map. A failure becomes an unchecked IllegalStateException.
        if (request.getSession(false) != null)
        { // has an active session
            try
            {
                WPPhaseUtils.initSessionMap(request, stateManager, state);
            }
            catch (StateException e)
            {
                throw new IllegalStateException("Could not initialize state partition", e);
            }
        }
    }

    /**
     * Returns <code>true</code> if this PortalURL is a VP mapping.
     * 
     * @return <code>true</code> if this PortalURL is a VP mapping, false
     *         otherwise.
     */
    protected boolean isVPMapping(PortalURL portalURL)
    {
        boolean rc = false;

        // Only a referenced resource whose unique name is exactly "wps.content.root" counts. A
        // missing ID or unique name yields false.
        ObjectID id = portalURL.getReferencedResourceID();
        if (id != null)
        {
            String uniqueName = id.getUniqueName();
            if (uniqueName != null)
            {
                rc = ("wps.content.root".equals(uniqueName));
            }
        }

        return rc;
    }

    /**
     * Creates a new initial state that can be used as a fallback.
     * 
     * @param stateManager
     *            the state manager instance
     * @return the new state instance
     * @throws CannotCreateDocumentException
     *             if the state manager is unable to create a new state.
     */
    protected StateHolderController newDefaultState(StateManager stateManager) throws CannotCreateDocumentException
    {
        // Each call yields a separate state instance.
        return stateManager.newState();
    }

    /**
     * Creates a new URL encoding accessor for the current request.
     * 
     * @return a new instance
     */
    protected UrlEncodingAccessor newUrlContext(StateManager mgr) throws StateException, ModelException, IOException
    {
        // Creates a new accessor on every call, bound to this manager's request and response.
        return mgr.getAccessorFactory(UrlEncodingStrategyAccessorFactory.class).newUrlEncodingAccessor(request, response);
    }

    /**
     * Returns a URL encoding context for a specific request and server context. A new
     * context is created on each call.
     * 
     * @param urlAccessor
     *            the URL encoding accessor
     * @param aRequest
     *            the current request
     * @param svrCtx
     *            the current server context
     * @return <code>UrlEncodingContext</code>.
     */
    protected UrlEncodingContext newUrlContext(UrlEncodingAccessor urlAccessor, HttpServletRequest aRequest, ServerContext svrCtx) throws IOException
    {
        // The secure and protected flags are derived from the request and the server context. A
        // new encoding context is built on every call.
        return urlAccessor.getEncodingStrategy().newUrlEncodingContext(URLUtils.isHTTPS(aRequest, svrCtx, false), URLUtils.isProtected(aRequest, svrCtx, false), svrCtx);
    }

    /**
     * Returns the next action phase with which to obtain view information from
     * the state.
     * 
     * @return The new action phase that matches the new state.
     * @param stateManager
     *            The state manager.
     * @throws CannotCreateDocumentException
     *             Cannot generate a new state.
     * @throws InputMediatorException
     * @throws IOException
     * @throws PreProcessorException
     * @throws NlsRecoverablePhaseManagerException
     */
    @Override
    public ActionPhase next(StateManager stateManager) throws CannotCreateDocumentException, InputMediatorException, IOException, PreProcessorException, PhaseException, RecoverablePhaseManagerException
    {
        final boolean LOG_ENTERING = LOGGER.isLogging(111);

        if (LOG_ENTERING)
        {
            LOGGER.entry(111, "next()");
        }

        // Reset the requst and dereference objects no longer needed
        resetRequest(request);

        // Created here so that the redirect and error branches below can still refer to it. On
        // success, decodeState returns this same instance.
        StateHolderController state = stateManager.newState();

        ActionPhase nextPhase = null;

        try
        {
            // The decoded state reaches nextActionPhase only when decoding and pre-processing
            // finish without an exception.
            nextPhase = nextActionPhase(decodeState(state, stateManager.getInputMediator(), stateManager.getPreProcessor(), stateManager), stateManager);
        }
        catch (CannotInitializeVirtualPortalException e)
        {
            // A virtual portal mapping failure is not recovered from; the mapping exception itself
            // is rethrown.
            throw e.getVpMappingException();
        }
        catch (CannotInitializeStateException e)
        {
            // The caller gets a manager that restarts phase processing from the default state
            // carried by the exception.
            PhaseManager fallback = new RecoveryPhase(e.getDefaultState());
            throw new NlsRecoverablePhaseManagerException(fallback, this, e);
        }
        catch (ErrorCodePreProcessorException pre)
        {
            // processState creates error-code exceptions only for statuses of 400 and above.
            assert pre.getStatus() >= 400;

            try
            {
                // The error page title is localized for this request. sendError commits the
                // response, so an empty action phase follows.
                response.sendError(pre.getStatus(), getLocalizedContext().getTitle(pre));
            }
            catch (NamingException e)
            {
                // A JNDI failure surfaces as an IOException carrying the naming exception's stack
                // trace.
                IOException exception = new IOException();
                exception.setStackTrace(e.getStackTrace());
                throw exception;
            }

            nextPhase = new EmptyActionPhase(state);
        }
        catch (FixedRedirectPreProcessorException fpre)
        {
            // Redirect branches skip initRequest, so the state controller attribute is set here
            // directly. A fixed redirect is handled before the general redirect so that its URL
            // comes from the exception.
            request.setAttribute(STATE_CONTROLLER_ATTRIBUTE, state);
            nextPhase = new FixedRedirectActionPhaseImpl(fpre, state, request, response);
        }
        catch (RedirectPreProcessorException pre)
        {
            request.setAttribute(STATE_CONTROLLER_ATTRIBUTE, state);
            nextPhase = new RedirectActionPhaseImpl(pre.getSecureFlag(), pre.getProtectedFlag(), state, request, response);
        }
        catch (ModelException e)
        {
            // Model failures are reported as an IOException with the original exception as its
            // cause.
            IOException exception = new IOException();
            exception.initCause(e);

            throw exception;
        }
        catch (StateException e)
        {
            throw new NlsStateIOException(e);
        }

        return nextPhase;
    }

    /**
     * Returns the next action phase to process within the given state.
     * 
     * @return The new action phase that matches the new state.
     * @param state The current state.
     * @param stateManager The state manager.
     * @throws IOException Obtaining the request URL path failed.
     * @throws StateException Unable to obtain a URL encoding accessor from the state manager.
     * @throws ModelException
     */
    protected ActionPhase nextActionPhase(StateHolderController state, StateManager stateManager) throws IOException, StateException, ModelException
    {
        final boolean LOG_ENTERING = LOGGER.isLogging(111);
        final boolean LOG_PATH = LOGGER.isLogging(112);

        if (LOG_ENTERING)
        {
            LOGGER.entry(111, "nextActionPhase()");
        }

        try
        {
            // Setup order is the URL encoding accessor, then the server context, then an encoding
            // context built from both.
            UrlEncodingAccessor urlEncodingAccessor = newUrlContext(stateManager);
            ServerContext svrCtx = svrCtxFactory.newServerContext(request);

            if (LOG_PATH)
            {
                LOGGER.text(112, "nextActionPhase()", "Server context: " + svrCtx);
            }

            UrlEncodingContext urlEncCtx = newUrlContext(urlEncodingAccessor, request, svrCtx);

            if (LOG_PATH)
            {
                LOGGER.text(112, "nextActionPhase()", "URL encoding context: " + urlEncCtx);
            }

            ActionPhaseImpl nextPhase = new ActionPhaseImpl(request, urlEncodingAccessor);

            // Request attributes are set only after every object above was created, so a failure
            // leaves the request without them.
            initRequest(state, svrCtx, urlEncCtx);

            if (LOG_ENTERING)
            {
                LOGGER.exit(111, "nextActionPhase()", nextPhase);
            }
            return nextPhase;
        }
        catch (AccessorException e)
        {
            // Accessor and server context failures are both reported as phase exceptions.
            throw new NlsPhaseException(this, e);
        }
        catch (ServerContextException e)
        {
            throw new NlsPhaseException(this, e);
        }
    }

    /**
     * Performs initializations releated to setting the request locale.
     * 
     * @param state
     *            current state
     * @param stateManager
     *            State manager.
     */
    protected void processLocaleModification(StateHolderController state, StateManager stateManager)
    {
        try
        {
            // Lookup problems are only logged, and the request then keeps its current locale.
            LocaleAccessorFactory accessorFactory = stateManager.getAccessorFactory(LocaleAccessorFactory.class);

            LocaleAccessor localeAccessor = accessorFactory.getLocaleAccessor(state);

            try
            {
                Locale locale = localeAccessor.getLocale();

                if (locale != null)
                {
                    // The locale is applied only when the decoded state holds one and the request
                    // supports changing it.
                    if (request instanceof LocaleModifier)
                    {
                        LocaleModifier localeModifier = (LocaleModifier) request;
                        localeModifier.setLocale(locale);
                    }
                }
            }
            finally
            {
                // Disposed whether or not the locale could be applied.
                localeAccessor.dispose();
            }
        }
        catch (UnknownAccessorTypeException e)
        {
            LOGGER.message(100, "processLocaleModification", StateHandlingMessages.FWST_UNKNOWN_ACCESSOR_TYPE_1, new Object[] { LocaleAccessorFactory.class }, e);
        }
        catch (CannotInstantiateAccessorException e)
        {
            LOGGER.message(100, "processLocaleModification", StateHandlingMessages.FWST_CANNOT_INSTANTIATE_ACCESSOR_1, new Object[] { LocaleAccessor.class }, e);
        }
    }

    /**
     * Processes the state based on the tailored chain of processors used to modify the
     * state. The chain receives the request, the response and the state from the
     * current instance of the phase manager and can query any information as needed.
     * 
     * @param state
     *            The state to process.
     * @param processor
     *            The processor chain to use to process the state.
     * @param stateManager
     *            The manager the state belongs to.
     * @throws CannotCreateDocumentException
     *             Cannot create a new state
     * @throws CannotPreProcessStateException
     * @throws RedirectPreProcessorException
     * @throws ErrorCodePreProcessorException
     */
    protected void processState(StateHolderController state, PreProcessor processor, StateManager stateManager) throws CannotCreateDocumentException, CannotPreProcessStateException, RedirectPreProcessorException, ErrorCodePreProcessorException
    {
        try
        {
            // The chain may change the state in place.
            processor.process(request, response, state);

            if (LOGGER.isLogging(111))
            {
                LOGGER.text(111, "processState()", "State after executing the preprocessor chain: " + StateHelper.writeState(state));
            }
        }
        catch (RedirectPreProcessorException pre)
        {
            // Redirects pass through unchanged rather than reaching the retry below.
            throw pre;
        }
        catch (PreProcessorException pre)
        {
            // status code aware exception
            if (pre instanceof LocalizedStatus && ((LocalizedStatus) pre).getStatus() >= 400)
            {
                if (LOGGER.isLogging(112))
                {
                    LOGGER.text(112, "processState()", "Throwing an ErrorCodePreProcessor exception (" + ((LocalizedStatus) pre).getStatus() + ")", pre);
                }
                // A status-aware failure of 400 or more becomes an error-code exception without a
                // retry; next() turns it into an HTTP error response.
                throw new NlsErrorCodePreProcessorException(processor, ((LocalizedStatus) pre), pre);
            }

            // retry with a new default state
            StateHolderController state2 = newDefaultState(stateManager);

            // Any other failure is retried once with a fresh default state. If that succeeds, the
            // original and the processed default state are reported. If it fails too, the original
            // is disposed, and a third, unprocessed state is reported as the default.
            try
            {
                processor.process(request, response, state2);
            }
            catch (PreProcessorException e)
            {
                // the default state failed too: discard the original state
                state.dispose();

                StateHolderController state3 = newDefaultState(stateManager);
                throw new NlsCannotPreProcessStateException(state2, state3, this, e);
            }
            // Thrown even when the retry succeeded, so the caller can move on with state2.
            throw new NlsCannotPreProcessStateException(state, state2, this, pre);
        }
    }

    /**
     * Reset the request for processing a new request. This lets the objects used for a
     * prior request be garbaged collected.
     * 
     * @param aRequest
     *            The request to reset.
     */
    protected void resetRequest(HttpServletRequest aRequest)
    {
        // Dispose the current url encoding context
        Disposer.remove("com.ibm.portal.URLEncodingContext", aRequest);

        // Dispose the current server context
        Disposer.remove(SERVER_CONTEXT_ATTRIBUTE, aRequest);

        // Dispose the current state
        Disposer.remove(STATE_ATTRIBUTE, aRequest);

        // Dispose the current state controller
        Disposer.remove(STATE_CONTROLLER_ATTRIBUTE, aRequest);

        // Dispose the current strategy
        Disposer.remove(URL_ENCODING_STRATEGY_ATTRIBUTE, aRequest);
    }

    /**
     * A phase object for decoding the fallback state.
     */
    protected class RecoveryPhase implements PhaseManager
    {
        /**
         * Stored as given. nextActionPhase uses it without decoding the request or running the
         * pre-processor chain again.
         */
        protected final StateHolderController fallback;

        /**
         * Constructs the recovery phase by storing the default state. This state will be
         * used if the {@link #next(StateManager)} method is called.
         * @param aFallback
         */
        public RecoveryPhase(StateHolderController aFallback)
        {
            fallback = aFallback;
        }

        /**
         * Triggers the phase processing of the state instance passed by the constructor.
         */
        @Override
        public ActionPhase next(StateManager stateManager) throws CannotCreateDocumentException, InputMediatorException, IOException, PreProcessorException, PhaseException
        {
            try
            {
                // Uses the enclosing manager's request, response and server context factory.
                // Failures are mapped the same way as in the outer next().
                return nextActionPhase(fallback, stateManager);
            }
            catch (StateException e)
            {
                throw new NlsStateIOException(e);
            }
            catch (ModelException e)
            {
                IOException exception = new IOException();
                exception.initCause(e);

                throw exception;
            }
        }
    }
}
