/*
 * Runs as the initial phase manager for each portal request, doing per-request setup before
 * choosing the action phase that follows. execute first checks whether the user's content model is
 * due for time-based invalidation, then stores URL rewriting helpers and a fresh
 * disposable-objects container as request attributes, and only then calls the inherited execute.
 * The protected next chooses a static-resource, empty, resource or normal action phase, and for
 * the last two it first installs a dynamic information provider for the selected content node. The
 * public next catches recoverable failures and builds a WPInitPhaseRecovery that reruns both steps
 * of this phase. Shared state is limited to a session timestamp and a reload interval read from
 * configuration.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.URLWriterProvider;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessor;
import com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessorFactory;
import com.ibm.wps.state.information.Constants;
import com.ibm.wps.state.information.DynamicInformationProvider;
import com.ibm.wps.state.information.InformationProviderFactory;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.nls.phases.exceptions.NlsRecoverablePhaseManagerException;
import com.ibm.wps.state.phases.AbstractPhaseManager;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.PhaseManagerImpl;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.SkippedPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.phases.exceptions.RecoverablePhaseManagerException;
import com.ibm.wps.state.streams.url.JSessionIDWriter;
import com.ibm.wps.state.utils.DisposableObjectsImpl;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This is the WP initial phase manager. This includes any work that WP has to
 * do for each request. This can include configuring state that later State Manager
 * Accessors need.
 */
public class WPInitPhase extends AbstractPhaseManager implements Constants,
    com.ibm.wps.state.utils.Constants, com.ibm.wps.state.accessors.state.Constants {

    protected static final int LOG_LEVEL = 111;
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Passed unchanged to every static-resource, resource and normal action phase created in next;
     * the empty action phase does not receive it.
     */
    private final Parameters params;

    /**
     * The trigger is obtained once at class load, and conditionalInvalidation fires it with the
     * user's content model.
     */
    private static final InvalidationEventListener INVALIDATION_TRIGGER =
        (InvalidationEventListener) EventBroker.getTrigger(InvalidationEventListener.class);

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPInitPhase.class);

    private static final long SEC_TO_MILLISEC = 60 * 1000;

    /**
     * The configured value is read as a long and multiplied by 60,000, so a value of 5 gives
     * 300,000. A missing value defaults to 0, which maps to Long.MAX_VALUE so that no elapsed time
     * can exceed it and time-based invalidation never fires. A negative value stays negative, so
     * any non-negative elapsed time exceeds it.
     */
    protected static long getContentModelReloadInterval() {
        long reloadIntervalInSeconds = com.ibm.wps.services.config.Config.getParameters().getInteger(
                "page.reload.interval", 0);

        long result = (reloadIntervalInSeconds * SEC_TO_MILLISEC);

        return (result == 0L) ? Long.MAX_VALUE : result;
    }

    /**
     * A StateManagerException leaves the factory null, and that null is passed on to
     * PhaseManagerImpl. The cast is not guarded, so a state manager of another type throws
     * ClassCastException.
     */
    private static ServerContextFactory getServerContextFactory() {
        ServerContextFactory factory;
        try {
            factory = ((StateManagerImpl) StateHelper.getStateManager()).getServerContextFactory();
        } catch (StateManagerException e) {
            factory = null;
        }
        return factory;
    }

    /**
     * The interval is read once during class initialization, so later configuration changes are
     * not seen by this class.
     */
    protected static final long CONTENT_MODEL_RELOAD_INTERVAL = getContentModelReloadInterval();

    /**
     * Creates a new WPInitPhase and initialize the necessary variables.
     */
    public WPInitPhase(Parameters parent, HttpServletRequest request, HttpServletResponse response,
            boolean enableExceptionHandler, MarkupListProvider navTypesProvider) {
        // getServerContextFactory is static, which is what allows it to be called inside the super
        // constructor arguments.
        super(request, response, new PhaseManagerImpl(request, response, getServerContextFactory(),
                enableExceptionHandler, navTypesProvider));
        this.params = parent;
    }

    /**
     * When there is no session, nothing happens, and no session is created. The first request with
     * a session only records the current time. Later requests compare the elapsed time with the
     * interval: for an interval of 300,000, a stored value of 1,000,000 and a current time of
     * 1,400,000, the difference of 400,000 exceeds the interval, so the timestamp is reset and the
     * content model is invalidated. The timestamp is reset even when no user is found, and in that
     * case no invalidation is fired.
     */
    private void conditionalInvalidation(HttpServletRequest request, HttpServletResponse response)
            throws ModelException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "conditionalInvalidation");
        }

        HttpSession session = request.getSession(false);

        if (session != null) {
            // Handle model invalidation.
            Long lastReload = (Long) session.getAttribute("com.ibm.wps.engine.timebase");

            if (lastReload == null) {
                session.setAttribute("com.ibm.wps.engine.timebase", Time
                    .getCurrentTime());
            } else {
                long currentTime = Time.getCurrentTime();
                if (currentTime - lastReload > CONTENT_MODEL_RELOAD_INTERVAL) {
                    session.setAttribute("com.ibm.wps.engine.timebase", currentTime);

                    User user = determineUser(request);
                    if (user != null) {
                        if (LOGGER.isLogging(110)) {
                            LOGGER.text(110, "callPortal",
                                    "time based refreshing of content model for user " + user.getUserID());
                        }

                        ModelUtil helper = ModelUtil.from(request, response);

                        INVALIDATION_TRIGGER.invalidated(helper.getContentModel());
                    }
                }
            }
        }
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "conditionalInvalidation");
        }
    }

    /**
     * Returns null when there is no session or no user attribute; it never creates a session.
     */
    protected User determineUser(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        if (session != null) {
            return (User) session.getAttribute("com.ibm.wps.util.session_user");
        }
        return null;
    }

    /**
     * Performs the per-request initialization and then delegates to the phase manager.
     */
    @Override
    protected void execute(HttpServletRequest request, HttpServletResponse response, StateManager aStateManager)
            throws PhaseException {

        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "execute", request);
        }

        // The session is fetched here only for the trace output and is never created.
        HttpSession session = request.getSession(false);

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "execute", "Session: {0}", new Object[] {session});
        }

        // The invalidation check runs first, so the content model fetched later in the request
        // reflects it. All three steps finish before the inherited execute, so their request
        // attributes exist when the delegated phase manager runs. Any exception, runtime ones
        // included, is wrapped in NlsPhaseException and stops the inherited execute from running.
        try {
            conditionalInvalidation(request, response);
            initURLRewriting();
            prepareRequestForObjectDisposal();
        } catch (Exception e) {
            throw new NlsPhaseException(this, e);
        }

        super.execute(request, response, aStateManager);

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "execute");
        }
    }

    /**
     * This method is used to obtain the <code>jsessionid</code> parameter, if present,
     * from {@link javax.servlet.http.HttpServletResponse HttpServletResponse} and put it into
     * the request as an attribute together with the information on whether {@link javax.servlet.http.HttpServletResponse HttpServletResponse}
     * does support URL rewriting.
     * 
     * @throws StateException in case a URL writer provider cannot be inserted into the request
     * @throws IOException if the <code>sessionid</code> could not be obtained
     */
    protected void initURLRewriting() throws StateException, IOException {
        String sessionId = WPPhaseUtils.getJSessionID(response);

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "initURLRewriting",
                "Initializing URL rewriting using the following jsessionid: " + sessionId);
        }

        // The encoding writer is installed only when a session id was found.
        if (sessionId != null) {
            JSessionIDWriter encodeWriter = new JSessionIDWriter(new LeafWriter(), sessionId);
            request.setAttribute("com.ibm.portal.EncodeURLWriter", encodeWriter);
        }

        // The wrapper chain is unwrapped from the outermost response inward, and the first
        // URLWriterProvider found is stored. If a response that is not a wrapper is reached
        // without finding one, the attribute is left unset.
        ServletResponse current = response;
        while (true) {
            if (current instanceof URLWriterProvider) {
                request.setAttribute(URL_WRITER_PROVIDER, current);
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "initURLRewriting",
                        "Response implements the URLWriterProvider interface: " + current);
                }
                return;
            } else if (current instanceof ServletResponseWrapper) {
                ServletResponseWrapper wrapper = (ServletResponseWrapper) current;
                current = wrapper.getResponse();
            } else {
                return;
            }
        }

    }

    /**
     * Returns true only when the static page resource accessor reports a non-null resource. The
     * accessor is disposed in the finally block whether or not getResource throws.
     */
    protected boolean isStaticResourceRequest(StateHolder aState,
            StateManager aStateManager) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException {

        assert aState != null;
        assert aStateManager != null;

        final boolean debugEnabled = LOGGER.isLogging(LOG_LEVEL);

        if (debugEnabled) {
            LOGGER.entry(LOG_LEVEL,
                "isStaticResourceRequest(aState, aStateManager)", new Object[] {aState,
                        aStateManager});
        }

        StaticPageResourceTargetAccessorFactory staticPageResourceTargetAccessorFactory =
            aStateManager
                .getAccessorFactory(StaticPageResourceTargetAccessorFactory.class);

        assert staticPageResourceTargetAccessorFactory != null;

        StaticPageResourceTargetAccessor staticPageResourceTargetAccessor =
            staticPageResourceTargetAccessorFactory
                .getStaticPageResourceTargetAccessor(aState);

        assert staticPageResourceTargetAccessor != null;

        boolean result = false;

        try {
            result = staticPageResourceTargetAccessor.getResource() != null;
        } finally {
            staticPageResourceTargetAccessor.dispose();
        }

        if (debugEnabled) {
            LOGGER.exit(LOG_LEVEL,
                "isStaticResourceRequest(aState, aStateManager)", Boolean.valueOf(result));
        }

        return result;
    }

    protected boolean isStaticResourceRequest(StateManager aStateManager)
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StateNotInRequestException, StateManagerException {
        // The state is read from the request field, not from a parameter, so this overload always
        // uses the request this phase was constructed with.
        StateHolder aState = StateHelper.getCurrentState(this.request);

        return isStaticResourceRequest(aState, aStateManager);
    }

    @Override
    protected ActionPhase next(HttpServletRequest request, HttpServletResponse response,
            StateManager aStateManager, ActionPhase tlActionPhase) throws CannotCreateDocumentException,
            InputMediatorException, IOException, PreProcessorException, PhaseException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "next()", request);
        }

        ActionPhase result = null;
        try {
            // A static resource request returns before the remote cache info is initialized and
            // before any information provider is installed.
            if (isStaticResourceRequest(aStateManager)) {
                result = new WPStaticResourceActionPhase(params, request, response, tlActionPhase);
            } else {
                Navigator.initRemoteCacheInfo(request);

                // A skipped top-level action phase gets an empty action phase, with no information
                // provider and no params.
                if (tlActionPhase instanceof SkippedPhase) {
                    result = new WPEmptyActionPhase(tlActionPhase);
                } else {
                    // Put a dynamic information provider into the request for
                    // later Pluto usage.

                    InformationProviderFactory informationProviderFactory =
                        aStateManager
                            .getAccessorFactory(InformationProviderFactory.class);

                    // The same content node is used for the provider and for the legacy request
                    // attribute, so both see the same selection.
                    ContentNode selectedContentNode =
                        WPPhaseUtils.getSelectedContentNode(request, response);

                    DynamicInformationProvider dip =
                        informationProviderFactory.newModifiableInformationProvider(request, response,
                            selectedContentNode);

                    // shortcut to pass the content node to the portlet instance
                    this.request
                        .setAttribute(
                            "com.ibm.wps.state.information.legacy.DynamicInformationProviderImpl.CN",
                            selectedContentNode);

                    // add the newly created information provider to the request object
                    Disposer.put("org.apache.pluto.services.information.DynamicInformationProvider", dip, request);

                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "next", "PLUTO_INFORMATION_PROVIDER set into request: ",
                                new Object[] {dip});
                    }

                    // The resource-target check comes after the provider is registered, so
                    // resource and normal action phases both find the provider in the request.
                    if (StateHelper.isResourceTarget(request)) {
                        result = new WPResourceActionPhase(params, request, response, tlActionPhase);
                    } else {
                        result = new WPActionPhase(params, request, response, tlActionPhase);
                    }
                }
            }
        } catch (StateException e) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "next", "exception: " + e.getMessage(), e);
            }
            throw new NlsPhaseException(this, e);
        } catch (ModelException e) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "next", "exception: " + e.getMessage(), e);
            }
            throw new NlsPhaseException(this, e);
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "next", result);
        }
        return result;
    }

    /**
     * Returns the next action phase. A recoverable failure is rethrown together
     * with a recovery phase manager that repeats this initial phase.
     */
    @Override
    public ActionPhase next(StateManager aStateManager) throws CannotCreateDocumentException,
            InputMediatorException, IOException,
            PreProcessorException, PhaseException {
        try {
            return super.next(aStateManager);
        } catch (RecoverablePhaseManagerException e) {
            // The recovery manager takes the recovery phase manager from the caught exception as
            // its successor. A retried request therefore reruns the per-request setup and the
            // phase selection of this instance before continuing.
            AbstractPhaseManager recovery = new WPInitPhaseRecovery(this.request, this.response, e
                .getRecoveryPhaseManager());
            throw new NlsRecoverablePhaseManagerException(recovery, this, e);
        }
    }

    /**
     * Declared as an inner class rather than a static one, so its delegating methods run on the
     * enclosing instance, with that instance's request, response and params.
     */
    protected class WPInitPhaseRecovery extends AbstractPhaseManager {

        public WPInitPhaseRecovery(HttpServletRequest request, HttpServletResponse response,
                PhaseManager next) {
            super(request, response, next);
        }

        /**
         * Delegates to the enclosing initial phase.
         */
        @Override
        protected void execute(HttpServletRequest request, HttpServletResponse response,
                StateManager aStateManager) throws PhaseException {
            WPInitPhase.this.execute(request, response, aStateManager);
        }

        /**
         * Delegates to the enclosing initial phase.
         */
        @Override
        protected ActionPhase next(HttpServletRequest request, HttpServletResponse response,
                StateManager aStateManager, ActionPhase tlActionPhase)
                throws CannotCreateDocumentException, InputMediatorException, IOException,
                PreProcessorException, PhaseException {
            return WPInitPhase.this.next(request, response, aStateManager, tlActionPhase);
        }

    }

    protected void prepareRequestForObjectDisposal() {
        // A new container is set on each execute, so a recovery run that repeats execute replaces
        // the previous one under the same attribute.
        this.request.setAttribute("com.ibm.portal.DisposableObjects", new DisposableObjectsImpl());
    }

    /**
     * Combines the parameter interfaces of the three action phases, so one object can be passed to
     * each of their constructors.
     */
    public interface Parameters extends WPStaticResourceActionPhase.Parameters,
            WPActionPhase.Parameters, WPResourceActionPhase.Parameters {
    }

}
