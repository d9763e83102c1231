package com.ibm.wps.engine.phases;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.phases.exceptions.CannotDetermineACUserContextException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotDetermineACUserContextException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.action.manager.ActionManagerContextFactory;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.TerminalPhaseImpl;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.BasicMap;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.pluto.PortletContainerException;

public abstract class WPBaseRenderPhase extends WPAbstractRenderPhase
{
    private static final Logger LOGGER =  LogManager.getLogManager().getLogger(WPBaseRenderPhase.class);

    /**
     * Terminal phase returned by this render phase.
     */
    protected final TerminalPhase terminalPhase = new TerminalPhaseImpl();

    protected static ProfileFactory profileFactory;
    private static final String MIME_CHARSET   = "charset";

    /**
     * Creates a new base render phase instance bound to the specified servlet request,
     * servlet response and embedded into the specified next render phase.
     *
     * @param request   servlet request
     * @param response  servlet response
     * @param nextPhase next render phase in chain.
     */
    protected WPBaseRenderPhase(HttpServletRequest request, HttpServletResponse response, RenderPhase nextPhase)
    {
        super(request, response, nextPhase);

        if (profileFactory == null) {
            profileFactory = ProfileFactory.getInstance();
        }
    }

    /**
     * Executes the phase. During processing, the following methods are called in
     * order:
     *
     * <ul>
     * <li><code>{@link #processInitPage}</code></li>
     * <li><code>{@link #processInitSession}</code> (if a session exists)</li>
     * <li><code>{@link #processSetResponseHeaders}</code></li>
     * <li><code>{@link #processPreRendering}</code></li>
     * <li><code>{@link #processRendering}</code></li>
     * <li><code>{@link #processPostRendering}</code></li>
     * </ul>
     *
     * @param request  Servlet request
     * @param response Servlet response
     * @param stateManager   State Manager
     *
     * @throws PhaseException thrown when processing fails
     * @throws UnknownAccessorTypeException thrown in case the accessor was not previously defined, e.g. for accessors
     * @throws CannotInstantiateAccessorException thrown if no state accessor could be instantiated
     * @throws StateNotInRequestException thrown when a state is requested that is not present in the current request
     * @throws StateManagerException thrown if the state manager has vanished or is in an invalid state
     */
    protected void execute(HttpServletRequest request,
                           HttpServletResponse response,
                           StateManager stateManager)
        throws PhaseException,
               UnknownAccessorTypeException,
               CannotInstantiateAccessorException,
               StateNotInRequestException,
               StateManagerException
    {
        assert (request != null);
        assert (response != null);
        assert (stateManager != null);

        final StateHolder stateHolder = StateHelper.getCurrentState(request);

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111,"execute()",
                         StateHelper.writeState(stateHolder));
        }

        try {
            // process the abstract methods in the appropriate order ...
            this.processInitPage(WPPhaseUtils.getSelectedLayoutModel(request, WPPhaseUtils.getSelectedContentNode(request)), stateHolder, stateManager);

            HttpSession session = request.getSession(false);
            if (session != null) {
                this.processInitSession(session, stateHolder, stateManager);
            }
            this.processSetResponseHeaders(stateHolder, stateManager);
            this.processPreRendering(stateHolder, stateManager);
            this.processRendering(stateHolder, stateManager);
        } catch (ModelException e) {
            throw new NlsPhaseException(this, e);
        } finally {
            // should always be called ... cleanup
            this.processPostRendering(stateHolder, stateManager);
            this.processReleasePage();
            ((StateManagerImpl) stateManager).
                    getActionManagerContextFactory().getActionActionIdHandler().dispose();
        }

        super.execute(request,response, stateManager);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111,"execute()");
        }
    }

    /**
     * Initializes the page for this render request.
     *
     * @param selectedContentNode layout model of the selected content node
     * @param currentState current {@link com.ibm.portal.state.StateHolder} Object to put stuff in
     */
    protected abstract void processInitPage(LayoutModel selectedContentNode, StateHolder currentState, StateManager stateManager) throws PhaseException;

    /**
     * Initializes the session for this request. Only called if a session exists.
     *
     * @param session HTTP session for this request
     * @param currentState current {@link com.ibm.portal.state.StateHolder} Object to put stuff in
     */
    protected void processInitSession(HttpSession session, StateHolder currentState, StateManager stateManager) throws PhaseException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processInitSession()", session);
        }

        try {
            WPPhaseUtils.initSessionMap(request, stateManager, currentState);
            // init the actionId for the actionID guard during action processing
            initActionIDHandler(stateManager, currentState, session);
        } catch (StateException e) {
            if (e instanceof PhaseException) {
                throw (PhaseException)e;
            } else {
                throw new NlsPhaseException(this, e);
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processInitSession()", session);
        }
    }

    /**
     * Set all response headers during render mode. Override if the subclass
     * needs to set additional headers.
     *
     * @param currentState current {@link com.ibm.portal.state.StateHolder} Object to put stuff in
     */
    protected void processSetResponseHeaders(StateHolder currentState, StateManager stateManager) throws PhaseException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processSetResponseHeaders()");
        }

        try {
            this.setContentType();
        } catch (ParseException e) {
            throw new NlsPhaseException(this, e);
        }

        Navigator.setHttpResponseHeaders(request, response);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111,"processSetResponseHeaders()", response);
        }
    }

    /**
     * Does the pre rendering calculations; by default determines the access
     * control user context.
     *
     * @param currentState current {@link com.ibm.portal.state.StateHolder} Object to put stuff in
     * @throws PhaseException if any error occures during rendering preparation
     */
    protected void processPreRendering(StateHolder currentState, StateManager stateManager) throws PhaseException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111,"processPreRendering()");
        }

        this.determineACUserContext();

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111,"processPreRendering()");
        }
    }

    /**
     * Will be computed in subclasses to render the content of this
     * page.
     *
     * @param currentState current {@link com.ibm.portal.state.StateHolder} Object to put stuff in
     * @throws PhaseException if any error occurs during rendering
     */
    protected abstract void processRendering(StateHolder currentState, StateManager stateManager) throws PhaseException;

    /**
     * May be overridden in subclasses to do any post rendering calculations.
     * Always called after rendering, even if it failed.
     *
     * @param currentState current {@link com.ibm.portal.state.StateHolder} Object to put stuff in
     * @throws PhaseException if post rendering fails
     */
    protected void processPostRendering(StateHolder currentState, StateManager stateManager) throws PhaseException {
    }

    /**
     * Will always be called to release the portlet container.
     *
     * @throws PhaseException if the release fails
     */
    private void processReleasePage() throws PhaseException {
        if (LOGGER.isLogging(111)){
            LOGGER.entry(111, "processReleasePage()");
        }

        try {
            PortletContainerMgr.getContainer().releasePage(request, response);
        } catch (PortletContainerException e) {
            throw new NlsPhaseException(this, e);
        } catch (PortletException e) {
            throw new NlsPhaseException(this, e);
        }

        if (LOGGER.isLogging(111)){
            LOGGER.exit(111, "processReleasePage()");
        }
    }

    /**
     * Returns the default terminal phase for this phase.
     *
     * @param request           servlet request
     * @param response          servlet response
     * @param stateManager            state manager instance
     * @param nestedPhase       nested phase in chain
     * @return terminal phase
     */
    protected TerminalPhase next(HttpServletRequest request,
                                 HttpServletResponse response,
                                 StateManager stateManager,
                                 TerminalPhase nestedPhase)
        throws PhaseException
    {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111,"next()", nestedPhase);
        }

        final HttpSession session = request.getSession(false);
        if (session != null) {
            // re-set the key manager attribute so the session registers it as changed
            final Object km = session.getAttribute("com.ibm.wps.state.keymanager.KeyManager");
            session.removeAttribute("com.ibm.wps.state.keymanager.KeyManager");
            session.setAttribute("com.ibm.wps.state.keymanager.KeyManager", km);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111,"next()", terminalPhase);
        }

        return terminalPhase;
    }

    /**
     * Determines the AccessControl user context.
     */
    protected void determineACUserContext() throws CannotDetermineACUserContextException {
        boolean traceEnabled = LOGGER.isLogging(111);
        if (traceEnabled) {
            LOGGER.entry(111, "determineACUserContext()");
        }

        RunData runData = RunData.from(request);
        AccessControl accessControl = ACManager.getAccessControl();

        try {
            AccessControlUserContext userContext;
            User user = this.getUser();
            if (user == null) {
                userContext = accessControl.createAccessControlUserContext(accessControl.getAnonymousUser());
            } else {
                userContext = accessControl.createAccessControlUserContext(accessControl.createPrincipal(user));
            }

            runData.setAccessControlUserContext(userContext);
            request.setAttribute("com.ibm.wps.engine.acl.context", userContext);
        } catch (AuthorizationDataException e) {
            throw new NlsCannotDetermineACUserContextException(this, e) ;
        }

        if (traceEnabled) {
            LOGGER.exit(111, "determineACUserContext()");
        }
    }

    /**
     * Sets the content type for the response
     */
    protected void setContentType() throws ParseException
    {
        boolean tracing = LOGGER.isLogging(111);
        if (tracing) LOGGER.entry(111, "setContentType()");
        //accepted MIME type from the CC/PP profile
        Profile profile = profileFactory.newProfile(request);
        String mimeType = CcppUtils.readStringAttribute("CcppAccept", profile);

        //the request encoding is added as charset parameter
        String encoding = request.getCharacterEncoding();

        ContentType type = new ContentType(mimeType);
        type.setParameter(MIME_CHARSET , encoding);

        if (tracing) {
            LOGGER.text(111, "setContentType()", "setting response character encoding to " + encoding);
        }

        response.setCharacterEncoding(encoding);

        String cType = type.toString();

        if (tracing) {
            LOGGER.exit(111, "setContentType()", "setting content type to: " + cType);
        }

        response.setContentType(cType);

        if (tracing) LOGGER.exit(111, "setContentType()");
    }


    /**
     * Get the current request user. The user is resolved based on the request attribute
     * "com.ibm.portal.puma.request-user".
     *
     * @return the current user of the request
     */
    protected User getUser() {
        User user = null;
        if (request != null) {
            user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
        }
        return user;
    }

    /**
     * Init the actionId for the actionID guard during action processing.
     * @throws StateException
     */
    private void initActionIDHandler(StateManager stateManager, StateHolder currentState, HttpSession session) throws StateException {
        final ActionManagerContextFactory factory =
                ((StateManagerImpl) stateManager).getActionManagerContextFactory();
        BasicMap sessionMap = StateHelper.getStatePartitionMap(currentState, stateManager, session);
        factory.getActionActionIdHandler().init(request, sessionMap);
    }

}
