package com.ibm.wps.engine.phases;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.auth.exceptions.SessionValidationException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.StaticContentPage;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.locale.LocaleAccessor;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DynamicCommand;
import com.ibm.wps.command.DynamicCommandImpl;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.LocaleModifier;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.engine.RedirectProvider;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SelectionValidation;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.ValidationException;
import com.ibm.wps.engine.WpsServletException;
import com.ibm.wps.engine.WrappedValidationException;
import com.ibm.wps.engine.dpr.FragmentFeedService;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.engine.phases.exceptions.CannotExecuteEngineActionException;
import com.ibm.wps.engine.phases.exceptions.CannotExecutePortletActionException;
import com.ibm.wps.engine.phases.exceptions.CannotPerformSessionValidationException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotExecuteEngineActionException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotExecutePortletActionException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotExecutePortletShadowCommandException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformSessionValidationException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotSetRemoteCacheInfoException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.InternalPortletEntity;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.friendly.CachedPortalFriendlySelectionService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.action.manager.ActionExecutionDataImpl;
import com.ibm.wps.state.accessors.action.manager.ActionExecutionRecordImpl;
import com.ibm.wps.state.accessors.action.manager.ActionManager;
import com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactory;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecuteActionException;
import com.ibm.wps.state.accessors.action.manager.exceptions.InvalidActionIdException;
import com.ibm.wps.state.accessors.action.manager.exceptions.MissingActionIDException;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException;
import com.ibm.wps.state.accessors.redirect.RedirectAccessor;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessor;
import com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessorFactory;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.information.Constants;
import com.ibm.wps.state.information.InformationProviderFactory;
import com.ibm.wps.state.information.ThreadSafePlutoInformationProviderProxy;
import com.ibm.wps.state.nls.exceptions.NlsDomainUnavailableException;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.phases.AbstractActionPhase;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.services.SessionSuspendResumeService;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.services.selection.RenderMode;
import com.ibm.wps.state.streams.url.JSessionIDWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.collections.ListModelImpl;
import com.ibm.wps.util.BasicMap;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.RemoteCacheInfo;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ccpp.ProfileFactory;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.common.Parameter;

/**
 * Concrete action phase class
 */
public class WPActionPhase extends AbstractActionPhase
    implements
        WPBaseRenderPhase.Parameters,
        Constants,
        com.ibm.wps.state.accessors.statepartition.Constants,
        com.ibm.wps.state.accessors.state.Constants,
        com.ibm.portal.state.Constants,
        com.ibm.wps.state.preprocessors.Constants
{

    /**
     * Initial capacity of the portlet window list; the list grows beyond it as needed.
     */
    private static final int ARRAY_INIT_10 = 10;

    /**
     * A helper Parameter interface to access all members of this phase.
     * @see #getPortalPocServiceHome
     */
    public static interface Parameters {
        /**
         * @return the POC service home.
         */
        public PortalPocServiceHome getPortalPocServiceHome();

        public FragmentSelectionService getFragmentSelectionService();

        public NavigationSelectionModelProvider getNavigationSelectionModelProvider();

        public MarkupListProvider getMarkupListProvider();

        public PortletModelProvider getPortletModelProvider();

        public PortletContainer getPortletContainer();

        public FragmentFeedService getFragmentFeedService();

        public ProfileFactory getProfileFactory();

        public SessionSuspendResumeService getSessionSuspendResumeService();

        /**
         *
         * @return The dpr factory
         */
        public DependencyDetectorFactory getDependencyDetectorFactory();
    }

    /**
     * An Identifiable built from a portlet definition's object ID, used to hand portlets to the
     * selection validation. The ID is captured at construction, and the object type reported is
     * the resource type of that ID.
     */
    private static class IdentifiableImpl implements Identifiable, ObjectID {

        private final ObjectID iID;

        public IdentifiableImpl(PortletDefinition portletDefinition) {
            this.iID = portletDefinition.getObjectID();
        }

        public ObjectID getObjectID() {
            return iID;
        }

        public ObjectType getObjectType() {
            return getResourceType();
        }

        public ResourceType getResourceType() {
            return this.iID.getResourceType();
        }

        public String getUniqueName() {
            return this.iID.getUniqueName();
        }
    }

    /**
     * Config flag 'avoid.redirect.commands'.
     */
    public final static boolean AVOID_REDIRECT_COMMANDS = Config
        .getParameters().getBoolean("avoid.redirect.commands", false);

    /**
     * Node types that are followed as redirects when selected on a full page request.
     */
    private static final Set<ContentNodeType> contentURLTypes = new HashSet<ContentNodeType>(
        Arrays.asList(new ContentNodeType[]{
            ContentNodeType.INTERNALURL,
            ContentNodeType.EXTERNALURL
        }));

    private static SelectionValidation cSelectionValidation;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /** Detailed trace level */
    protected static final int LOG_LEVEL = 111;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPActionPhase.class);

    /**
     * Magic flag of a portlet (or global configuration setting) with a boolean
     * value that allows the multiple execution of an action.
     */
    private static final String MULTIPLE_ACTION_EXECUTION_ALLOWED = "wps.multiple.action.execution";

    /**
     * Portlet init parameter with a boolean value. If it is true, the redirect
     * that is otherwise done after each action because of 'redirect.commands'
     * is suppressed for this portlet.
     */
    private static final String PROHIBIT_IMPLICIT_REDIRECT = "prohibit.implicit.redirect";

    /**
     * Portlet init parameter with a boolean value. If it is true, a redirect is
     * performed after an executed action that has no action ID.
     */
    private static final String REDIRECT_ACTION_WITHOUT_SESSION = "redirect.action.without.session";

    /**
     * Portlet init parameter with a boolean value. If it is true, a redirect
     * is always required after an executed action.
     */
    private static final String ENFORCE_REDIRECT = "wps.enforce.redirect";

    /**
     * Set this to true to redirect after every executed action.
     */
    public final static boolean REDIRECT_COMMANDS = Config
                    .getParameters().getBoolean("redirect.commands", false);

    /**
     * Mode used for redirects to static page resources.
     */
    public static final String  VALUE_DOWNLOAD             = "download";

    /**
     * The value is read once from the configuration when the class is loaded.
     */
    private static boolean alwaysRedirect() {
        return REDIRECT_COMMANDS;
    }

    /**
     * Creates shadow if necessary for the provided <code>window</code>.
     *
     *
     * @param window The Portlet window to create a shadow for.
     * @param composition composition node.
     * @param req servlet request.
     * @param portletEntity The portlet entity to be used within the shadow.
     *                      If this parameter is null, the portlet window's
     *                      Portlet entity is used.
     * @throws CommandException in case of command execution failures.
     * @throws ModelException in case of model access like locating failures.
     */
    static private void createShadow(final PortletWindow window, final ContentNode composition,
                                     final HttpServletRequest req,
                                     final PortletEntity portletEntity) throws CommandException,
        ModelException {

        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "createShadow", window.getObjectID());
        }

        final DynamicCommand cmd = new DynamicCommandImpl(
                                                          "com.ibm.wps.command.composition.CreatePortletShadowCommand");

        // Without a request user the method returns without creating a shadow and without an
        // error, and the caller still counts the window as shadowed.
        final User user = (User)req.getAttribute("com.ibm.portal.puma.request-user");
        if (user == null) {
            if (logging) {
                LOGGER.exit(110, "createShadow", "No user found");
            }
            return;
        }

        // The command runs in the request's model context, for the current user, against the
        // window's entity ID and the composition's ID.
        cmd.setCmdAttribute("ModelContext", ModelUtil.from(req).getModelContext(), ModelContext.class);
        // Set user
        cmd.setCmdAttribute("User", user, User.class);
        // Set Portlet instance:
        cmd.setCmdAttribute("PortletInstance", window.getPortletEntity().getObjectID(), ObjectID.class);
        // Set composition:
        cmd.setCmdAttribute("Composition", composition.getObjectID(), ObjectID.class);
        // Set Portlet Window
        cmd.setCmdAttribute("PortletWindow", window, PortletWindow.class);

        if (portletEntity != null) {
            cmd.setCmdAttribute("PortletEntity", portletEntity, PortletEntity.class);
        }

        cmd.execute();

        if (logging) {
            LOGGER.exit(112, "createShadow");
        }
    }

    /**
     * Check if the portlet is authorized to access the provided resource.
     * If not, the screen template is switched to "ErrorNotAuthorized".
     */
    static private boolean isAuthorized(final HttpServletRequest req, final ContentNode node,
                                        final PortletWindow portletWindow, final PortletMode portletMode,
                                        final StateManager stateManager)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotWriteableException,
        StateNotInRequestException, StateManagerException {

        final RunData runData = RunData.from(req);
        boolean authorized = true;
        authorized = PortletHelper.isAuthorized(runData, node, portletWindow, portletMode);

        // Unauthorized access also switches the screen template to "ErrorNotAuthorized" in the
        // current state, besides returning false.
        if (!authorized) {

            LOGGER.message(100, "isAuthorized", EngineMessages.INFO_UNAUTHORIZED_ACCESS_TO_URI_1,
                           new Object[]{req.getRequestURI()});

            // access denied: switch to the not authorized screen
            final ScreenTemplateAccessorFactory screenTemplateAccessorFactory = stateManager
                                                                                                                           .getAccessorFactory(ScreenTemplateAccessorFactory.class);
            final StateHolderController stateHolderController = StateHelper.getCurrentStateController(req);
            final ScreenTemplateAccessorController screenTemplateAccessorController = screenTemplateAccessorFactory
                .getScreenTemplateAccessorController(stateHolderController);

            screenTemplateAccessorController.setScreenTemplate("ErrorNotAuthorized");

            screenTemplateAccessorController.dispose();
        }

        return authorized;
    }

    /**
     * Set by execute when it stops on a redirect; next() uses it to build a WPRedirection without
     * an explicit URL.
     */
    private boolean isNextPhaseRedirect = false;

    private final Parameters params;

    /**
     * Load the optional selection validation class named in the configuration.
     */
    static {
        // The class named by "selection.validation" is instantiated once when this class is
        // loaded. Any Throwable during loading, casting or instantiation is logged and leaves the
        // field null, which disables selection validation in processPortlets.
        final String selectionValidationClass = Config.getParameters().getString("selection.validation", null);
        if (selectionValidationClass != null) {
            SelectionValidation sv = null;
            try {
                sv = (SelectionValidation)Class.forName(selectionValidationClass).newInstance();
            } catch (final Throwable t) {
                // fatal error
                LOGGER.text(101, "WPActionPhase.static", "ERROR during initialization", t);
            }
            cSelectionValidation = sv;
        } else {
            cSelectionValidation = null;
        }
    }

    /**
     * Ctor which just delegates.
     * @param params the phase parameters
     * @param request http servlet request
     * @param response http servlet response
     * @param parent parent phase
     */
    public WPActionPhase(final Parameters params, final HttpServletRequest request, final HttpServletResponse response,
                         final ActionPhase parent)
    {
        // The phase parameters supply every service this phase hands out through its getters.
        super(request, response, parent);
        this.params = params;
    }

    /**
     * Decides depending on the fragment selection which render phase to create.
     * @param request The current request.
     * @param response The current response.
     * @param parent The parent render phase.
     * @return A new render phase.
     */
    protected RenderPhase createRenderPhase(final HttpServletRequest request, final HttpServletResponse response,
                                            final RenderPhase parent) throws NlsPhaseException {

        // be backwards compatible (no fragement = WPRenderPhase)
        final WPBaseRenderPhase phase;
        // No fragment selection means a full page WPRenderPhase. An unknown render mode fails the
        // phase instead of falling back.
        final FragmentSelection fragmentSelection = getFragmentSelectionService().getFragmentSelection(this.request);
        if (fragmentSelection != null) {
            final RenderMode renderMode = fragmentSelection.getRenderMode();
            if (renderMode == RenderMode.STANDALONE_RENDERING) {
                phase = new WPFragmentRenderPhase(this, request, response, parent);
            } else if (renderMode == RenderMode.DIFFERENTIAL_PAGE_RENDERING) {
                phase = new WPAtomFragmentRenderPhase(this, request, response, parent);
            } else if (renderMode == RenderMode.FULL_PAGE_RENDERING) {
                phase = new WPRenderPhase(this, request, response, parent);
            } else {
                throw new NlsPhaseException(this, new IllegalStateException("unknown render mode " + renderMode));
            }
        } else {
            phase = new WPRenderPhase(this, request, response, parent);
        }
        return phase;
    }

    /**
     * Determines the markup  for the given request.
     * @param request The current http servlet request.
     * @return The markup.
     */
    protected String determineMarkupName(final HttpServletRequest request) {
        final boolean logging = LOGGER.isLogging(112);

        if (logging) {
            LOGGER.entry(112, "determineMarkupName");
        }

        final String value = getMarkup(request, getProfileFactory());

        if (logging) {
            LOGGER.exit(112, "determineMarkupName", value);
        }

        return value;
    }

    /**
     * Determines the theme for the given request and sets it on the RunData
     * object associated with that request.
     * @param request The current http servlet request.
     * @return The selected theme.
     */
    private Theme determineTheme(final ServletRequest request) throws ModelException {

        final boolean logging = LOGGER.isLogging(112);

        if (logging) {
            LOGGER.entry(112, "determineTheme", request);
        }

        Theme theme = null;

        theme = ThemeHelper.getInstance().getTheme(request);

        // Set theme info on request data
        final RunData runData = RunData.from(request);
        // RunData is updated only when a theme is found. A null return makes the cache code use
        // the global defaults.
        if (theme != null) {
            runData.setThemeID(theme.getObjectID());
            runData.setTheme(theme.getResourceRoot());
        }

        if (logging) {
            LOGGER.exit(112, "determineTheme");
        }

        return theme;
    }

    /**
     * {@inheritDoc}
     * <br>
     * This method performs some basic preprocessing:
     * <ul>
     * <li>Initialize the session map</li>
     * <li>Process locale modifications</li>
     * <li>Process session validation</li>
     * <li>Process engine actions</li>
     * <li>Process portlet actions</li>
     * <li>Initialize URL rewriting</li>
     * <li>Process theme template selections</li>
     * <li>Remove the target from the state</li>
     * </ul>
     * Processing stops as soon as a redirect is set.
     */
    @Override
    protected void execute(final HttpServletRequest req, final HttpServletResponse res,
                           final StateManager stateMgr) throws StateException, IOException, PhaseException
    {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "execute", req);

        try {

            // If a redirect is already pending when the phase starts, no step of this phase runs.
            // The flag tells next() to build a WPRedirection from the redirect that is already
            // set.
            if (this.isRedirectSet(req)) {
                this.isNextPhaseRedirect = true;
                if (LOGGER.isLogging(112))
                    LOGGER.exit(112, "execute");
                return;
            }

            StateHolderController stateHolderController = null;

            try {
                stateHolderController = StateHelper.getCurrentStateController(req);
            } catch (final StateManagerException sme) {
                throw new NlsPhaseException(this, sme);
            }

            // perform initialization of session map
            WPPhaseUtils.initSessionMap(req, stateMgr, stateHolderController);

            final BasicMap sessionMap = (BasicMap)this.request
                                                                          .getAttribute("com.ibm.portal.engine.sessionMap");

            // The locale from the state is applied to the request first, so session validation and
            // all actions run with that locale already in place.
            processLocaleModification(req, res, stateHolderController, stateMgr);

            processSessionValidation(req, stateHolderController, stateMgr);
            // Session validation filters may set a redirect status. Checking here keeps engine and
            // portlet actions from running in that case.
            if (this.isRedirectSet(req)) {
                this.isNextPhaseRedirect = true;
                if (LOGGER.isLogging(112))
                    LOGGER.exit(112, "execute");
                return;
            }

            // Process engine actions before portlet actions.
            processEngineActions(req, stateHolderController, stateMgr, sessionMap);

            if (this.isRedirectSet(req)) {
                this.isNextPhaseRedirect = true;
                if (LOGGER.isLogging(112))
                    LOGGER.exit(112, "execute");
                return;
            }

            // Portlet actions run only when no engine action has set a redirect.
            processPortlets(req, stateHolderController, stateMgr, sessionMap);

            if (this.isRedirectSet(req)) {
                this.isNextPhaseRedirect = true;
                if (LOGGER.isLogging(112))
                    LOGGER.exit(112, "execute");
                return;
            }

            // This point is reached only when no redirect is pending. URL rewriting, template
            // defaults, target removal and super.execute are all skipped on every redirect path.
            try {
                initURLRewriting(stateMgr);
            } catch (final StateException se) {
                throw new NlsPhaseException(this, se);
            }

            processSetThemeTemplate(req, stateHolderController, stateMgr);

            // The request has been processed, so the target is removed from the state.
            cleanUpTarget(this.request, stateMgr);

            // super.execute runs last, after the target has been removed from the state.
            super.execute(req, res, stateMgr);

        } catch (final ModelException me) {
            throw new NlsPhaseException(this, me);
        }
        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "execute");
    }

    /**
     * Collects the engine actions found in the state together with their parameters.
     * @param engineActionAccessorFactory factory for the engine action accessors.
     * @param stateHolder the state to read the actions from.
     * @return the action execution data; or null, if the state contains no actions.
     * @throws EngineActionAccessorException on errors accessing the actions.
     */
    protected ListModel getActionExecutionData(final EngineActionAccessorFactory engineActionAccessorFactory,
                                               final StateHolder stateHolder) throws EngineActionAccessorException {
        ListModelImpl data = null;

        final EngineActionListAccessor engineActionListAccessor = engineActionAccessorFactory
                                                                                             .getActionListAccessor(stateHolder);

        try {
            final List <String> actionNames = engineActionListAccessor.getActions(new ArrayList <String>());

            // An empty action list yields null rather than an empty list, and the caller treats
            // null as "no engine actions".
            if (!actionNames.isEmpty()) {
                data = new ListModelImpl(new ArrayList());

                String actionName;
                EngineActionAccessor engineActionAccessor;

                for (final Iterator <String> i = actionNames.iterator(); i.hasNext();) {
                    actionName = i.next();
                    engineActionAccessor = engineActionAccessorFactory.getActionAccessor(actionName, stateHolder);

                    // Action names without an accessor are skipped.
                    if (engineActionAccessor != null) {
                        try {
                            final EngineCommand engineCommand = engineActionAccessor.getAction(this.request);
                            final Map actionParameters = engineActionAccessor.getParameters();
                            Map params = null;
                            // Parameters are copied into a new map. A null or empty parameter map
                            // becomes null in the execution data.
                            if (actionParameters != null && !actionParameters.isEmpty()) {
                                params = new HashMap();
                                params.putAll(actionParameters);
                            }
                            data.add(new ActionExecutionDataImpl(engineCommand, params));
                        } finally {
                            // Each action accessor is disposed even if reading its command throws.
                            engineActionAccessor.dispose();
                        }
                    }
                }
            }
        } finally {
            engineActionListAccessor.dispose();
        }

        return data;
    }

    /**
     * The base URL is a smart copy of the request's current state, so redirect URLs built from it
     * reflect the state at that moment.
     */
    protected EngineURL getBaseURL(final StateManager stateManager) throws StateException {
        final URLAccessorFactory urlAF = stateManager
                                                                                   .getAccessorFactory(URLAccessorFactory.class);
        return urlAF.newURL(this.request, this.response, SMART_COPY);
    }

    /**  Generate a POC URI string based on the given verb, parameters and request info.
     *
     * <b>Note</b> The PortalPocService is disposed after using it.
     *
     * @param aPocURI POC URI to encode
     * @param aVerb String identifying the verb for the POC URI
     * @param aParams Map containing any parameters to add the POC URI
     * @param aRequest HttpServletRequest
     * @param aResponse HttpServletResponse to use to encode the URI
     * @return URI string with provided parameters added
     * @throws StateException in the case of any state related problems.
     * @throws IOException in case of IO errors.
     *
     */
    protected String getPocRedirectURL(final URI aPocURI, final String aVerb, final Map <String, String[]> aParams,
                                       final HttpServletRequest aRequest, final HttpServletResponse aResponse)
        throws IOException, StateException {
        // Sanity check, aParams must never be null
        assert aPocURI != null;
        assert aParams != null;
        assert aRequest != null;
        assert aResponse != null;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getPocRedirectURL(aPocURI, aVerb, aParams, aReq, aResp)", new Object[]{
                aPocURI, aVerb, aParams, aRequest.getClass(), aResponse.getClass()
            });
        }

        final PortalPocService pocService = this.params.getPortalPocServiceHome()
                                                                                        .getPortalPocService(aRequest, aResponse);
        try {
            // Create URL: POC URI with the given mode
            final PocURLFactory pocURLFactory = pocService.getURLFactory();
            assert pocURLFactory != null;

            // The verb becomes the POC URL mode, and every incoming parameter is copied onto the
            // URL. The POC service is disposed in the finally block even if writing the URL fails.
            final PocURL pocURL = pocURLFactory.newURL(Boolean.FALSE);
            assert pocURL != null;

            pocURL.setMode(aVerb);
            pocURL.setURI(aPocURI);

            // Add any incoming URL parameters to this one
            pocURL.getParameters().putAll(aParams);

            final String url = pocURL.writeDispose(new StringWriter()).toString();
            assert url != null;

            if (logging) {
                LOGGER.exit(LOG_LEVEL, "getPocRedirectURL(aPocURI, aVerb, aParams, aReq, aResp)", url);
            }

            return url;
        } finally {
            pocService.dispose();
        }
    }

    /**
     * Finds the portlet window with the given ID among the controls of the page.
     * @param portletWindowID the ID of the portlet window.
     * @param layoutNode the layout model of the page.
     * @return the portlet window; or null, if it is not on the page.
     * @throws ModelException On model errors.
     */
    protected PortletWindow getPortletWindow(final ObjectID portletWindowID, final LayoutModel layoutNode)
    throws ModelException {

        PortletWindow result = null;

        PortletWindow portletWindow;
        // The first control with the given ID is returned. A null ID or a window not on the page
        // gives null.
        for (final Iterator i = WPPhaseUtils.collectControlsOnPage(this.request, layoutNode).iterator(); i.hasNext();) {
            portletWindow = (PortletWindow)i.next();
            if (portletWindow.getId().equals(portletWindowID)) {
                result = portletWindow;
                break;
            }
        }

        return result;
    }

    /**
     * This is called after invoking all portlets. This is a late stage where the
     * actions are complete, but the rendering has not yet started. Here we can
     * <ul>
     * <li>Return the desired URL</li>
     * <li>Obtain the Selection from the state manager and act upon it</li>
     * </ul>
     *
     * @param stateManager State manager used to query the required state
     * @return URL required
     */
    protected final String getRedirectURL(final DynamicInformationProvider plutoInformationProvider,
                                          final com.ibm.wps.state.information.DynamicInformationProvider ipInformationProvider,
                                          final StateManager stateManager, final HttpServletRequest request,
                                          final HttpServletResponse response)
    throws URISyntaxException, IOException, StateException {
        // Redirect sources are tried in a fixed order, and the first non-null URL wins. The order
        // is: the information provider, the legacy response, a selected content URL, POC
        // resolution, a friendly path mismatch, an obliging URL to a static page, and finally a
        // static page resource.
        final boolean logging = LOGGER.isLogging(112);

        // Check for to see whether Information Provider has specified a redirect
        String redirectURL = null;

        if (ipInformationProvider != null) {
            redirectURL = ipInformationProvider.getRedirectURL();
            if (logging && redirectURL != null) {
                LOGGER.text(112, "getRedirectURL()", "pluto information provider requests redirect to "
                    + redirectURL);
            }
        }
        // The legacy redirect is consulted only when the information provider gave no URL and a
        // legacy provider exists.
        if (redirectURL == null && plutoInformationProvider != null) {
            redirectURL = ((RedirectProvider)this.response).getRedirectURL();
            if (logging && redirectURL != null) {
                LOGGER.text(112, "getRedirectURL()", "legacy information provider requests redirect to "
                    + redirectURL);
            }
        }

        // If there's no redirect set by a portlet, look for other reasons
        // for a redirection.
        if (redirectURL == null) {
            try {
                // Redirect if there is a content URL selected
                final FragmentSelection fragmentSelection = getFragmentSelectionService()
                                                                                                   .getFragmentSelection(this.request);
                final ContentNode selection = WPPhaseUtils.getSelectedContentNode(this.request, this.response);
                // A selected internal or external URL node redirects to its target only for full
                // requests. With a fragment selection the content URL is not followed.
                if (selection != null && contentURLTypes.contains(selection.getContentNodeType())
                    && fragmentSelection == null) {
                    final DisposableURL url = ((ContentURL)selection).newURL();
                    final StringWriter writer = new StringWriter();
                    url.writeDispose(writer);
                    redirectURL = writer.toString();
                    if (redirectURL != null) {
                        LOGGER.text(112, "getRedirectURL()", "a content url was selected; redirecting to "
                            + redirectURL);
                    }
                }
                // Look for and handle POC selections (never redirect for fragment POC links)
                if (redirectURL == null && fragmentSelection == null) {
                    redirectURL = getPocRedirectURL(request, response, stateManager);
                }
                // Look for a friendly URL selection and process accordingly
                if (redirectURL == null) {
                    redirectURL = getFriendlyRedirectURL(request, response, stateManager);
                }
                // Handle obliging URLs
                if (redirectURL == null) {
                    redirectURL = getObligingStaticRedirectURL(request, response, stateManager);
                }
                // Look for and handle a static page resource selection
                if (redirectURL == null) {
                    redirectURL = getStaticResourceRedirectURL(request, response, stateManager);
                }
            } catch (final ModelException e) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.message(112, "getRedirectURL()", ModelMessages.LOGEXCP_0, e);
                }
            } catch (final StateException e) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.message(112, "getRedirectURL()", ModelMessages.LOGEXCP_0, e);
                }
            } catch (final IOException e) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.message(112, "getRedirectURL()", ModelMessages.LOGEXCP_0, e);
                }
            }
        }
        return redirectURL;
    }

    /**
     * Builds a redirect URL from the current state; re-encodes the fragment
     * selection if required.
     * @param stateManager The current state manager.
     * @return The redirect URL.
     * @throws StateException On state errors.
     * @throws IOException On IO errors.
     */
    protected String getRedirectURL(final StateManager stateManager) throws StateException, IOException {
        // The URL is built from a smart copy of the current request state.
        final EngineURL url = getBaseURL(stateManager);

        final FragmentSelectionService fragmentSelectionService = getFragmentSelectionService();
        final FragmentSelection fragmentSelection = fragmentSelectionService.getFragmentSelection(this.request);
        // The fragment selection is re-encoded into the URL's state only when it is not full page
        // rendering and has no dependants. For example, a standalone fragment with no dependants
        // keeps its fragment selection in the redirect. Any other request redirects with the state
        // as copied.
        if (fragmentSelection != null && fragmentSelection.getRenderMode() != RenderMode.FULL_PAGE_RENDERING
            && fragmentSelection.getDependencyCollector().getDependants().isEmpty()) {
            fragmentSelectionService
                                    .setFragmentSelection(stateManager
                                                                                                    .getAccessorFactory(SelectionAccessorFactory.class),
                                                          url.getState(), fragmentSelection);
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getRedirectURL()",
                            "State after re-encoding the fragment selection: " + StateHelper.writeState(url.getState()));
            }
        }

        return url.writeDispose(new StringWriter()).toString();
    }

    /**
     * @param stateHolder to be used
     * @param stateManager to be used
     * @return Currently selected object.
     * @throws StateException On error with state handling.
     */
    protected ObjectID getSelection(final StateHolder stateHolder, final StateManager stateManager)
    throws StateException {
        final SelectionAccessorFactory selectionAccessorFactory = stateManager
                                                                                                                         .getAccessorFactory(SelectionAccessorFactory.class);
        assert selectionAccessorFactory != null;

        final SelectionAccessor selectionAccessor = selectionAccessorFactory.getSelectionAccessor(stateHolder);
        assert selectionAccessor != null;
        // The selection accessor is disposed even if reading the selection fails.
        try {
            return selectionAccessor.getSelection();
        } finally {
            selectionAccessor.dispose();
        }
    }

    /**
     * @param request The current http servlet request.
     * @param response The current http servlet response.
     * @return true if the request conforms to the form for obliging URLS,
     *         false otherwise.
     */
    private static final boolean isObligingURL(final HttpServletRequest request, final HttpServletResponse response) {
        assert request != null;
        assert response != null;
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "isObligingURL(req, resp)");
        }
        final String friendlyPath = (String)request
                                                                           .getAttribute("com.ibm.wps.engine.FriendlySelection");
        final String pathInfo = request.getPathInfo();
        // A URL is obliging when a friendly path was recognised and nothing follows it. For
        // example, path info "/" or null with friendly path "home" is obliging, while path info
        // "/x" is not. An empty or null friendly path never is.
        final boolean obligingURL = StringUtils.isStringNonEmpty(friendlyPath)
            && (pathInfo == null || pathInfo.length() <= 1);
        if (logging) {
            LOGGER.text(LOG_LEVEL, "isObligingURL(req, resp)",
                        "friendlyPath = [{0}], pathInfo = [{1}], obliging = [{2}].", new Object[]{
                            friendlyPath, pathInfo, Boolean.valueOf(obligingURL)
                        });
            LOGGER.exit(LOG_LEVEL, "isObligingURL(req, resp)", obligingURL);
        }
        return obligingURL;
    }

    /**
     * @param request The current http servlet request.
     * @param response The current http servlet response.
     * @param stateManager The current state manager.
     * @return A redirect URL if the obliging URL of a static page needs to be
     *         removed; or null, if no redirect is required.
     * @throws ModelException On model errors.
     * @throws StateException On state errors.
     * @throws IOException On IO errors.
     */
    protected String getObligingStaticRedirectURL(final HttpServletRequest request,
                                                  final HttpServletResponse response,
                                                  final StateManager stateManager) throws ModelException,
        StateException, IOException {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getObligingStaticRedirectURL(req, resp, manager)");
        }

        final String redirectURL;
        // Only check, if the URL is an obliging URL
        if (isObligingURL(request, response)) {
            // check, if a static page is referenced
            final ContentNode selectedNode = WPPhaseUtils.getSelectedContentNode(request, response);
            if (isStaticPage(selectedNode)) {
                redirectURL = getRedirectURL(stateManager);
                if (logging) {
                    LOGGER.text(LOG_LEVEL, "getObligingStaticRedirectURL(req, resp, manager)",
                                "Redirecting, because a static page is referenced by an obliging URL.");
                }
            } else {
                redirectURL = null;
            }
        } else {
            redirectURL = null;
        }
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getObligingStaticRedirectURL(req, resp, manager)", redirectURL);
        }
        return redirectURL;
    }

    /**
     * @param request The current http servlet request.
     * @param response The current http servlet response.
     * @param stateManager The current state manager.
     * @return A redirect url; or null, if no redirect is required.
     * @throws ModelException On model errors.
     * @throws StateException On state errors.
     * @throws IOException On IO errors.
     */
    protected String getFriendlyRedirectURL(final HttpServletRequest request, final HttpServletResponse response,
                                            final StateManager stateManager) throws ModelException, StateException,
        IOException {
        assert request != null;
        assert response != null;
        assert stateManager != null;
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, manager)");
        }
        // The state accessor is disposed after use, also when the lookup fails.
        final StateAccessor stateAccessor = stateManager
            .getAccessorFactory(StateAccessorFactory.class).getStateAccessor();
        try {
            return getFriendlyRedirectURL(request, response, stateAccessor.getStateHolder(request), stateManager);
        } finally {
            stateAccessor.dispose();
            if (logging) {
                LOGGER.exit(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, manager)");
            }
        }
    }

    /**
     * @param request The current Http servlet request.
     * @param response The current Http servlet response.
     * @param stateHolder The state holder controller to be used.
     * @param stateManager The state manager to be used.
     * @return A redirect URL; or null, if no redirect is required.
     * @throws ModelException On model errors.
     * @throws StateException On state errors.
     * @throws IOException On IO errors.
     */
    protected String getFriendlyRedirectURL(final HttpServletRequest request, final HttpServletResponse response,
                                            final StateHolder stateHolder, final StateManager stateManager)
    throws ModelException, StateException, IOException {
        assert request != null;
        assert response != null;
        assert stateManager != null;
        assert stateHolder != null;
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, state, manager)");
        }

        final String redirectURL;
        final FriendlySelectionService fss = CachedPortalFriendlySelectionService.get(request, response);
        // Only check, if the friendly selection service is available
        if (fss != null) {
            // select the selected portal resource, which might be a page or a
            // portlet window
            final ObjectID selection = getSelection(stateHolder, stateManager);
            if (selection != null) {
                // get the path used for the selection
                final String requestSelectionPath
                = (String)request.getAttribute("com.ibm.wps.engine.FriendlySelection");
                // check, if the selection matches the request path
                if (fss.pathEquals(requestSelectionPath, selection)) {
                    redirectURL = null;
                    if (logging) {
                        LOGGER
                              .text(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, state, manager)",
                                    "No friendly redirect required, the URL starts with the correct prefix.");
                    }
                } else {
                    // the redirect URL carries the friendly path of the selection
                    final FriendlyURL url = fss.getURLFactory().newURL(SMART_COPY);
                    url.setSelection(selection);
                    redirectURL = url.writeDispose(new StringWriter()).toString();
                    if (logging) {
                        LOGGER
                              .text(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, state, manager)",
                                    "A redirect is required, because the URL start with the friendly path [{0}] which does not match the path of [{1}].",
                                    new Object[]{
                                        requestSelectionPath, selection
                                    });
                    }
                }
            } else {
                redirectURL = null;
                if (logging) {
                    LOGGER.text(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, state, manager)",
                                "Strange, no selection available.");
                }
            }
        } else {
            redirectURL = null;
            if (logging) {
                LOGGER
                      .text(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, state, manager)",
                            "No friendly selection related redirect performed, because the friendly selection service is not in the request in attribute [{0}].",
                            new Object[]{
                                FriendlySelectionService.class
                            });
            }
        }
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getFriendlyRedirectURL(req, resp, state, manager)", redirectURL);
        }
        return redirectURL;
    }

    /**
     * @param pocURIs List of URI objects
     * @return true if any URI has a scheme other than 'fragment'.
     */
    private boolean requiresPocRedirect(final List <URI> pocURIs) {
        // For example, a list of [fragment:a, http:b] requires a redirect, because one URI has
        // another scheme. A list containing only fragment URIs, an empty list or null does not.
        if (pocURIs != null && !pocURIs.isEmpty()) {
            for (final Iterator <URI> iter = pocURIs.iterator(); iter.hasNext();) {
                final URI nextURI = iter.next();
                // Skip URIs with a 'fragment' scheme
                if (!"fragment".equals(nextURI.getScheme())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param request The current http servlet request.
     * @param response The current http servlet response.
     * @param stateManager The current state manager.
     * @return A redirect url; or null, if no redirect is required.
     * @throws StateException On state errors.
     * @throws IOException On IO errors.
     */
    protected String getPocRedirectURL(final HttpServletRequest request, final HttpServletResponse response,
                                       final StateManager stateManager) throws StateException, IOException {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getPocRedirectURL(req, resp, state, manager)");
        }

        final String redirectURL;
        // The attribute is read as a list of URIs. A redirect follows only if at least one of them
        // is not a fragment URI.
        final List pocUris = (List)request
                                                              .getAttribute("{C3A74E55-2A42-4053-8E75-23216547A223}");
        if (requiresPocRedirect(pocUris)) {
            if (logging) {
                LOGGER.text(LOG_LEVEL, "getPocRedirectURL(req, resp, state, manager)",
                            "Redirect required due to POC resolution of [{0}].", new Object[]{
                                pocUris
                            });
            }
            // The redirect target is the current state rebuilt as a URL, not one of the resolved
            // URIs.
            redirectURL = getRedirectURL(stateManager);
        } else {
            redirectURL = null;
            if (logging) {
                LOGGER.text(LOG_LEVEL, "getPocRedirectURL(req, resp, state, manager)",
                            "No POC related redirect required.");
            }
        }
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getPocRedirectURL(req, resp, state, manager)", redirectURL);
        }
        return redirectURL;
    }

    /**
     * Extract the Static Page Resource element (if any).
     *
     * @param request The current http servlet request.
     * @param response The current http servlet response.
     * @param stateHolder The state holder controller to be used.
     * @param stateManager The current state manager.
     * @return A redirect url; or null, if no redirect is required.
     * @throws IOException On IO errors.
     * @throws URISyntaxException On invalid URI string.
     * @throws StateException On state errors.
     */
    protected String getStaticResourceRedirectURL(final HttpServletRequest request, final HttpServletResponse response,
                                                  final StateHolder stateHolder,
                                                  final StateManager stateManager)
    throws URISyntaxException, IOException, StateException {
        assert request != null;
        assert response != null;
        assert stateHolder != null;
        assert stateManager != null;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getStaticResourceRedirectURL()");
        }

        final String redirectURL;

        final StaticPageResourceTargetAccessorFactory staticPageResourceAF = stateManager
                                                                                                                                                                        .getAccessorFactory(StaticPageResourceTargetAccessorFactory.class);
        assert staticPageResourceAF != null;

        final StaticPageResourceTargetAccessor staticPageResourceAccessor = staticPageResourceAF
            .getStaticPageResourceTargetAccessor(stateHolder);
        assert staticPageResourceAccessor != null;

        try {
            // The markup name chooses which URI the static resource resolves to. A null URI means
            // the state addresses no static resource, and no redirect is made.
            final URI uri = staticPageResourceAccessor.getURI(determineMarkupName(request));
            if (uri != null) {
                // The redirect goes through a POC URL in "download" mode and carries the
                // resource's parameters.
                redirectURL = getPocRedirectURL(uri, VALUE_DOWNLOAD,
                                                staticPageResourceAccessor.getParameters(), request, response);
                if (logging) {
                    LOGGER.text(LOG_LEVEL, "getStaticResourceRedirectURL()",
                                "Constructed a redirect URL to the URI [{0}].", new Object[]{
                                    uri
                                });
                }
            } else {
                redirectURL = null;
                if (logging) {
                    LOGGER
                          .text(LOG_LEVEL, "getStaticResourceRedirectURL()",
                                "No redirect to a static page required, because the state does not address a static resource.");
                }
            }
        } finally {
            staticPageResourceAccessor.dispose();
        }

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getStaticResourceRedirectURL()", redirectURL);
        }
        return redirectURL;
    }

    /**
     * Extract the Static Page Resource element (if any).
     *
     * @param request The current http servlet request.
     * @param response The current http servlet response.
     * @param stateManager The current state manager.
     * @return A redirect url; or null, if no redirect is required.
     * @throws IOException On IO errors.
     * @throws URISyntaxException On invalid URI string.
     * @throws StateException On state errors.
     */
    protected String getStaticResourceRedirectURL(final HttpServletRequest request, final HttpServletResponse response,
                                                  final StateManager stateManager)
    throws URISyntaxException, IOException, StateException {
        assert request != null;
        assert response != null;
        assert stateManager != null;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getStaticResourceRedirectURL(req, resp, manager)");
        }

        // The state accessor is disposed in the finally block, whatever the lookup returns or
        // throws.
        final StateAccessorController stateAccessorController = getStateAccessor(stateManager);
        assert stateAccessorController != null;
        try {
            final StateHolder stateHolder = ((StateAccessor)stateAccessorController).getStateHolder(request);
            assert stateHolder != null;
            final String url = getStaticResourceRedirectURL(request, response, stateHolder, stateManager);
            if (logging) {
                LOGGER.exit(LOG_LEVEL, "getStaticResourceRedirectURL(req, resp, manager)", url);
            }
            return url;
        } finally {
            ((StateAccessor)stateAccessorController).dispose();
        }
    }

    /**
     * Initialize URL rewriting from the state.
     *
     * @param stateManager The current state manager.
     * @throws StateException On errors with the state handling.
     * @throws IOException On IO errors.
     */
    protected void initURLRewriting(final StateManager stateManager) throws StateException, IOException {
        final String jsessionID = WPPhaseUtils.getJSessionID(this.response);
        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "initURLRewriting",
                        "Initializing URL rewriting using the following jsessionid: " + jsessionID);
        }
        // Without a session ID no URL writer is installed.
        if (jsessionID != null) {
            // add a JSESSION writer
            final JSessionIDWriter jsessionWriter = new JSessionIDWriter(new LeafWriter(), jsessionID);
            this.request.setAttribute("com.ibm.portal.EncodeURLWriter", jsessionWriter);
        }
    }

    /**
     * @param contentNode content node to be checked.
     * @return true if the selection is a static page and false otherwise.
     */
    protected boolean isStaticPage(final ContentNode contentNode) {
        return contentNode != null
            && contentNode instanceof StaticContentPage;
    }

    /**
     * Determine if it is necessary to redirect for the given action.
     * Nothing is redirected if no action was executed. Otherwise a redirect is required if
     * <ul>
     * <li>redirect.commands is set and the portlet does not prohibit the implicit redirect,</li>
     * <li>the action was performed against a static page,</li>
     * <li>the portlet enforces a redirect,</li>
     * <li>the action has an action ID and a redirect is already set, or</li>
     * <li>the action has no action ID and the portlet requests a redirect for such actions.</li>
     * </ul>
     * @param execRecord The action execution record belonging to the given action.
     * @param portletWindow the portlet window associated with the action under consideration.
     * @return true if the given action should be redirected as described above.
     * @param node The current content node.
     * @throws IOException If an exception occurs while getting objects from the request.
     */
    protected boolean isRedirectRequired(final ActionManager.ActionExecutionRecord execRecord,
                                         final PortletWindow portletWindow,
                                         final ContentNode node)
    throws IOException {
        final boolean callingClassLogLevelIsActive = LOGGER.isLogging(LOG_LEVEL);

        // No action was executed
        if (!execRecord.wasExecuted()) {
            return false;
        }

        // Redirect on all actions (config option)
        if (alwaysRedirect()) {
            if (portletWindow != null) {
                // check wps command initialization parameter override
                final Parameter initParamRedirect = portletWindow.getPortletDefinition()
                    .getInitParameterSet().get(PROHIBIT_IMPLICIT_REDIRECT);
                // Boolean.parseBoolean only accepts "true", ignoring case. Values such as "yes" or
                // "1" count as false, here and in the checks below.
                if (initParamRedirect != null
                    && Boolean.parseBoolean(initParamRedirect.getValue())) {
                    return false;
                }
            }

            return true;
        }

        // For engine actions portletWindow is null. Only redirect.commands, the static page rule
        // and the action ID rule can apply to them.
        if (isStaticPage(node)) {
            if (callingClassLogLevelIsActive) {
                LOGGER.text(LOG_LEVEL, "isRedirectRequired(executionRecord, portlet, node)",
                            "Redirect because we had an action against a static page.");
            }
            return true;
        }
        else if (portletWindow != null) {
            final Parameter initParamRedirect = portletWindow.getPortletDefinition()
                .getInitParameterSet().get(ENFORCE_REDIRECT);
            if (initParamRedirect != null && Boolean.parseBoolean(initParamRedirect.getValue())) {
                return true;
            }
        }

        // action with an action ID
        if (execRecord.getActionID() != null) {
            if (isRedirectSet(this.request)) {
                return true;
            }
        }
        // action without an action ID
        else if (portletWindow != null) {
            // check wps command initialization parameter override
            final Parameter initParamRedirect = portletWindow.getPortletDefinition()
                .getInitParameterSet().get(REDIRECT_ACTION_WITHOUT_SESSION);
            if (initParamRedirect != null
                && Boolean.parseBoolean(initParamRedirect.getValue())) {
                return true;
            }
        }
        // We can return now false, since no automatic redirect is required.
        return false;
    }

    /**
     * Check whether a redirect is set in the status code or pending in the response.
     * @return true if a redirect is set, otherwise false are returned.
     * @param runData The data associated with the current request.
     * @throws IOException On IO errors.
     */
    private boolean isRedirectSet(final RunData runData) throws IOException {

        // Check wheter status code indicates redirect
        final int rc = runData.getStatusCode();
        // Only 301 and 302 count as a redirect status. Other redirect codes, such as 303 or 307,
        // are detected only through a pending redirect on the response.
        if (rc == HttpServletResponse.SC_MOVED_PERMANENTLY || rc == HttpServletResponse.SC_MOVED_TEMPORARILY) {
            return true;
        }

        // Check whether response is Redirect-Provider and if it has been set
        if (runData.getResponse() instanceof RedirectProvider) {
            return ((RedirectProvider)this.response).isRedirectPending();
        } else {
            return false;
        }

    }

    /**
     * Check whether a redirect is set in the status code or pending in the response.
     * @return true if a redirect is set, otherwise false are returned.
     * @param req The current http servlet request.
     * @throws IOException On IO errors.
     */
    protected boolean isRedirectSet(final ServletRequest req) throws IOException {
        final RunData runData = RunData.from(req);
        return isRedirectSet(runData);
    }

    /**
     *
     * @param req servlet request.
     * @param stateMgr state manager.
     * @param selection the selected content node.
     * @param portlet the portlet window.
     * @param pRef the portlet mode of the window.
     * @return true if the portlet is in an authorized edit or edit-defaults mode
     * @throws StateManagerException
     *             when retrieving the state holder
     * @throws StateNotInRequestException
     * @throws StateNotWriteableException
     * @throws CannotInstantiateAccessorException
     * @throws UnknownAccessorTypeException
     */
    private boolean mayNeedShadow(final HttpServletRequest req,
                                        final StateManager stateMgr,
                                        final ContentNode selection,
                                        final PortletWindow portlet, final PortletMode pRef)
    throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotWriteableException,
        StateNotInRequestException, StateManagerException {
        // If the edit mode is not authorized, we know that we don't need a shadow:
        if (PortletMode.EDIT.equals(pRef)) {
            if (isAuthorized(req, selection, portlet, PortletMode.EDIT, stateMgr)) {
                return true;
            }
        } else if (PortletModeHelper.EDIT_DEFAULTS_MODE.equals(pRef)) {
            if (isAuthorized(req, selection, portlet, PortletModeHelper.EDIT_DEFAULTS_MODE, stateMgr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether an action of the portlet may be executed multiple times.
     * The magic flag of the portlet is checked first; if it is not set the
     * global configuration setting is used.
     *
     * @param portletWindow the portlet window to check, must not be null.
     * @return true if multiple action execution is allowed.
     */
    protected boolean isMultipleActionExecutionAllowed(final PortletWindow portletWindow) {

        assert portletWindow != null;

        // Is logging enabled?
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        // Check is an attribute was specified
        boolean allowOverWrite;
        final PortletDefinition portletDefinition = portletWindow.getPortletDefinition();
        assert portletDefinition != null;
        final String value = PortletHelper.getMagicFlag(portletDefinition, MULTIPLE_ACTION_EXECUTION_ALLOWED);
        // Any value of the magic flag overrides the global setting, even a value that parses to
        // false. For example, the flag "no" yields false whatever the configuration says. The same
        // key is used as the configuration parameter.
        if (value != null) {
            allowOverWrite = Boolean.parseBoolean(value);
        }
        // Check global setting
        else {

            if (logging) {
                LOGGER.text(LOG_LEVEL, "isMultipleActionExecutionAllowed", "Checking global setting...");
            }
            allowOverWrite = Config.getParameters()
                                         .getBoolean(MULTIPLE_ACTION_EXECUTION_ALLOWED, false);
        }
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "isMultipleActionExecutionAllowed", allowOverWrite);
        }

        return allowOverWrite;
    }

    /**
     * {@inheritDoc}
     * Determines the next phase: a redirection or a render phase.
     */
    @Override
    protected RenderPhase next(final HttpServletRequest req, final HttpServletResponse res,
                                     final StateManager stateMgr, RenderPhase next) throws StateException,
        IOException, PhaseException {
        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "next", new Object[]{
                req, next
            });
        }
        //-- store state in session
        final SessionSuspendResumeService susResService = this.params.getSessionSuspendResumeService();
        if (susResService != null){
            susResService.storeStateInSession(req);
        } else {
            LOGGER.message(101, "next",
                    StateHandlingMessages.FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0);
        }

        if (!(res instanceof PortalResponseWrapper)) {
            LOGGER.text(101, "next", "Unknown response type: " + res);
        }

        // Redirect if required
        String redirectURL = null;

        final DynamicInformationProvider diProvider = FactoryAccess.getLegacyDynamicProvider(req, res);

        // Action handling on the legacy provider is ended before the redirect is determined. The
        // provider is still passed on below, where only whether it is null decides if the
        // response's own redirect URL is consulted.
        if (diProvider != null) {
            diProvider.destroyActionHandling();
        }
        final com.ibm.wps.state.information.DynamicInformationProvider newDiProvider
            = (com.ibm.wps.state.information.DynamicInformationProvider)req
                                                                                        .getAttribute("org.apache.pluto.services.information.DynamicInformationProvider");

        try {
            redirectURL = getRedirectURL(diProvider, newDiProvider, stateMgr, req, res);
        } catch (final URISyntaxException e) {
            throw new NlsStateManagerException(e);
        }

        // An explicit redirect URL takes precedence over a redirect recorded during execute. A
        // render phase is built only when neither exists.
        if (redirectURL != null) {
            next = new WPRedirection(redirectURL, req, res, next);
        } else if (this.isNextPhaseRedirect) { // if we had a redirect in
            // the action phase
            next = new WPRedirection(req, res, next);
        } else {
            // Redirects are re-enabled on the response only on the render path.
            if (res instanceof RedirectProvider) {
                ((RedirectProvider)res).allowRedirect(true);
            }

            try {
                // Register the information provider proxy for the render phase
                final InformationProviderFactory infoProviderFactory = stateMgr
                                                                                                                                                   .getAccessorFactory(InformationProviderFactory.class);
                // The proxy is reset with the selection as it stands after all actions. It is
                // registered with the Disposer under the provider attribute name, and the
                // selection is also stored under its own attribute for the legacy provider.
                final ThreadSafePlutoInformationProviderProxy intlInfoProvider = new ThreadSafePlutoInformationProviderProxy();
                final ContentNode selection = WPPhaseUtils.getSelectedContentNode(req, res);
                intlInfoProvider.reset(infoProviderFactory, req, res, selection);
                Disposer.put("org.apache.pluto.services.information.DynamicInformationProvider", intlInfoProvider, req);
                req.setAttribute("com.ibm.wps.state.information.legacy.DynamicInformationProviderImpl.CN", selection);
            } catch (final StateException se) {
                throw new NlsPhaseException(this, se);
            } catch (final ModelException me) {
                throw new NlsPhaseException(this, me);
            }
            next = createRenderPhase(req, res, next);
        }
        if (logging) {
            LOGGER.exit(112, "next", next);
        }
        return next;
    }

    /**
     * Remove the stored action target, since the request for the action
     * has now been completed.
     * @param request The current http servlet request.
     * @param stateManager The current state manager.
     * @throws StateException On errors with the state handling.
     */
    protected void cleanUpTarget(final HttpServletRequest request, final StateManager stateManager)
    throws StateException, PhaseException {
        final boolean logging = LOGGER.isLogging(112);
        if (logging)
            LOGGER.entry(112, "cleanUpTarget", new Object[]{
                request, stateManager
            });

        try {
            final StateHolderController stateHolderController = StateHelper
                                                                                                               .getCurrentStateController(request);
            // Create Portlet Accessor:
            final PortletTargetAccessorFactory ptaFactory = stateManager
                                                                                                                                                   .getAccessorFactory(PortletTargetAccessorFactory.class);
            final PortletTargetAccessor portletAccessor = ptaFactory
                .getPortletTargetAccessor(stateHolderController);

            try {
                // Only an accessor that exposes its document node can be removed. Otherwise the
                // target stays in the state.
                if (portletAccessor instanceof DocumentNodeProvider) {
                    final Node node = ((DocumentNodeProvider)portletAccessor)
                                                                                                                                              .getNode();
                    stateHolderController.getModelController().remove(node);
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "cleanUpTarget",
                                    "State after target removal: " + StateHelper.writeState(stateHolderController));
                    }
                }
            } finally {
                // The accessor is disposed even when removing the node fails.
                if (portletAccessor != null) {
                    portletAccessor.dispose();
                }
            }

        } catch (final StateManagerException sme) {
            throw new NlsPhaseException(this, sme);
        }

        if (logging)
            LOGGER.exit(112, "cleanUpTarget");
    }

    /**
     * Process all engine actions associated with the state.
     *
     *
     * @param req representing the incoming request.
     * @param srcStateHolderController representing the source state
     * @param stateMgr the state manager
     * @param sessionMap representing the session map.
     * @throws IOException when writing or reading state to/from the request fails
     * @throws StateException when state cannot be read or set.
     * @throws CannotExecuteEngineActionException in case of action failures.
     * @throws ModelException when facing errors within the content and layout model
     */
    protected void processEngineActions(final HttpServletRequest req,
                                              final StateHolderController srcStateHolderController,
                                              final StateManager stateMgr, final BasicMap sessionMap)
    throws CannotExecuteEngineActionException, IOException, StateException, ModelException
    {
        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "processEngineActions", StateHelper.writeState(srcStateHolderController));
        }

        final EngineActionAccessorFactory engineActionAccessorFactory = stateMgr
                                                                                                                                                                 .getAccessorFactory(EngineActionAccessorFactory.class);

        final EngineActionListAccessor engineActionListAccessor = engineActionAccessorFactory
            .getActionListAccessor(srcStateHolderController);

        try {
            final ListModel actionExecutionData = getActionExecutionData(engineActionAccessorFactory,
                                                                         srcStateHolderController);

            // Null means the state holds no engine actions. Nothing is executed then, but the list
            // accessor is still disposed in the finally block.
            if (actionExecutionData != null) {
                // Delete actionlist
                if (engineActionListAccessor instanceof DocumentNodeProvider) {
                    final Node node = ((DocumentNodeProvider)engineActionListAccessor)
                                                                                                                                                          .getNode();
                    srcStateHolderController.getModelController().remove(node);
                    if (logging) {
                        LOGGER.text(112, "processEngineActions",
                                    "State before action execution: " + StateHelper.writeState(srcStateHolderController));
                    }
                }

                // The list ID selects the action manager and also identifies the execution record.
                final String registeredActionListID = engineActionListAccessor.getId();
                final ActionManagerAccessorFactory actionManagerAF = stateMgr
                                                                                                                                                        .getAccessorFactory(ActionManagerAccessorFactory.class);

                // retrieve action manager
                final ActionManager actMgr = actionManagerAF
                    .getActionManager(registeredActionListID);

                // Create new actionExecutionRecord
                final ActionManager.ActionExecutionRecord executionRecord = new ActionExecutionRecordImpl(registeredActionListID);

                try {
                    actMgr.executeActions(req, srcStateHolderController, sessionMap, actionExecutionData,
                                          executionRecord);

                    final StateHolderController finalControl = executionRecord.getFinalState();

                    // Update state holder
                    if (finalControl != null) {
                        // A final state from the actions replaces the request's state controller.
                        // srcStateHolderController in this method still refers to the source
                        // state, and processRedirect below reads that one.
                        req.setAttribute(STATE_CONTROLLER_ATTRIBUTE, finalControl);
                    }

                    // processRedirect runs before the generic redirect check. A redirect selected
                    // by an action therefore sets the 302 first, and the !isRedirectSet test below
                    // keeps the generic URL from replacing it.
                    processRedirect(srcStateHolderController, stateMgr);

                    final RunData runData = RunData.from(req);
                    if (isRedirectRequired(executionRecord, null,
                                           WPPhaseUtils.getSelectedContentNode(req, this.response))
                        && !isRedirectSet(req)) {
                        runData.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
                        runData.setRedirectURL(getRedirectURL(stateMgr));
                    }

                    // Save action results only for GET requests without redirect.
                    if ("GET".equalsIgnoreCase(req.getMethod()) && !isRedirectSet(req)
                        && executionRecord.wasExecuted()) {
                        if (logging) {
                            LOGGER.text(112, "processEngineActions", "saveActionResult");
                        }
                        actMgr.saveActionResult(finalControl, sessionMap);
                    }

                } catch (final CannotExecuteActionException e) {
                    // Invalid or missing action IDs are logged and swallowed, so the request
                    // continues. Any other execution failure is rethrown and wrapped below.
                    handleCannotExecuteActionException("processEngineActions", e);
                } finally {
                    actMgr.dispose();
                }
            }
        } catch (final CannotExecuteActionException e) {
            throw new NlsCannotExecuteEngineActionException(this, e);
        } finally {
            engineActionListAccessor.dispose();
            if (logging) {
                LOGGER.exit(112, "processEngineActions");
            }
        }
    }

    /**
     * Creates shadows for non-standard, non-transient portlet windows that are
     * in an authorized edit or edit-defaults mode.
     * @param req servlet request.
     * @param srcState The source state.
     * @param stateMgr The state manager to use.
     * @param standardPortlets List containing {@link PortletWindow} objects.
     * @param candidate Possible insertion node of a shadow.
     * @return true if at least one shadow was created.
     * @throws StateException if creating a shadow fails
     */
    private boolean processLegacyShadowCreation(final HttpServletRequest req,
                                                      final StateHolder srcState,
                                                      final StateManager stateMgr,
                                                      final List standardPortlets,
                                                      final ContentNode candidate)
    throws StateException {
        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "processLegacyShadowCreation", StateHelper.writeState(srcState));
        }

        // Only create shadows if the selection resolves to a page.
        try {
            // A selection that is not a page never gets shadows; the method returns false without
            // touching the windows.
            if (candidate != null && !ContentNodeTypeHelper.isPage(candidate.getContentNodeType())) {
                return false;
            }
            boolean shadowsCreated = false;
            final PortletAccessorFactory portletAF = stateMgr
                                                                                                             .getAccessorFactory(PortletAccessorFactory.class);
            PortletWindow portletWindow = null;
            PortletAccessor someAccessor = null;
            PortletMode portletMode = null;

            // Go through all portlet instances
            for (final Iterator i = standardPortlets.iterator(); i.hasNext();) {
                portletWindow = (PortletWindow)i.next();

                // Only windows that are neither standard portlets nor transient are considered
                // here. The portlet accessor is disposed as soon as the mode has been read, before
                // any model work.
                if (!WPPhaseUtils.isStandardPortlet(portletWindow)
                    && !IdentificationMgr.getIdentification()
                                                                  .isTransient(portletWindow.getId())) {
                    someAccessor = portletAF.getPortletAccessor(portletWindow.getId(), srcState);
                    portletMode = someAccessor.getPortletMode();
                    someAccessor.dispose();
                    // mayNeedShadow calls isAuthorized. That call has a side effect: it switches
                    // the screen template to "ErrorNotAuthorized" when the window is in EDIT or
                    // EDIT_DEFAULTS mode without permission for that mode.
                    if (mayNeedShadow(req, stateMgr, candidate, portletWindow, portletMode)) {
                        ContentPage page = (ContentPage)candidate;
                        if (candidate instanceof PageInstanceProvider) {
                            final ModelUtil modelUtil = ModelUtil.from(req, this.response);
                            final ObjectID cID = candidate.getObjectID();
                            // The content model is fetched while the isolation mode is ISOLATED,
                            // and the mode is set back to LIVE straight away. This way isolatedCM
                            // holds the isolated view and the getContentModel call below returns
                            // the live one. Moving either mode change would change which model
                            // each variable receives.
                            modelUtil.setIsolationMode(IsolationMode.ISOLATED);
                            final ContentModel isolatedCM = modelUtil.getContentModel();
                            modelUtil.setIsolationMode(IsolationMode.LIVE);
                            final PageInstanceProvider pip = (PageInstanceProvider)isolatedCM
                                .getLocator().findByID(cID);
                            if (pip != null) {
                                final ContentModel liveCM = modelUtil.getContentModel();
                                final PageInstanceProvider newPIP = (PageInstanceProvider)candidate;
                                // The isolated and live copies of the page instance can disagree
                                // on whether it is implicit. In that case both models are
                                // invalidated for attributes and topology. The page and the
                                // portlet window are then looked up again in the live model, so
                                // the shadow is created against freshly loaded nodes instead of
                                // the candidate passed in.
                                if (pip.getPageInstance().isImplicit() != newPIP.getPageInstance().isImplicit()) {
                                    // invalidate the page in both models and reload the nodes
                                    isolatedCM.invalidate(cID, InvalidationType.MODIFIED_ATTRIBUTES);
                                    isolatedCM.invalidate(cID, InvalidationType.MODIFIED_TOPOLOGY);
                                    liveCM.invalidate(cID, InvalidationType.MODIFIED_ATTRIBUTES);
                                    liveCM.invalidate(cID, InvalidationType.MODIFIED_TOPOLOGY);
                                    page = (ContentPage)liveCM.getLocator().findByID(cID);
                                    portletWindow = (PortletWindow)liveCM.getLayoutModel(page).getLocator()
                                        .findByID(portletWindow.getId());
                                }
                            }
                        }

                        createShadow(portletWindow, page, req, null);
                        shadowsCreated = true;
                    }
                }
            }

            return shadowsCreated;
        } catch (final ModelException e) {
            throw new NlsCannotExecutePortletShadowCommandException(this, e);
        } catch (final InvalidPortletModeException ipme) {
            throw new NlsCannotExecutePortletShadowCommandException(this, ipme);
        } catch (final CommandException ce) {
            if (ce.getCause() instanceof DomainUnavailableException) {
                final DomainUnavailableException due = (DomainUnavailableException)ce
                                                                                                                   .getCause();
                throw new NlsDomainUnavailableException(ce, due, due.getDatabaseDomain());
            }
            throw new NlsCannotExecutePortletShadowCommandException(this, ce);
        } finally {
            if (logging)
                LOGGER.exit(112, "processPortletShadowCommands");
        }
    }

    /**
     * @param request servlet request.
     * @param response servlet response.
     * @param stateHolderController state holder controller.
     * @param stateManager state manager.
     * @throws StateException If anything related to the state handling fails.
     */
    private void processLocaleModification(final HttpServletRequest request, final HttpServletResponse response,
                                                 final StateHolderController stateHolderController,
                                                 final StateManager stateManager) throws StateException {

        // get locale
        final LocaleAccessorFactory laf =
            stateManager.getAccessorFactory(LocaleAccessorFactory.class);
        final LocaleAccessor la = laf.getLocaleAccessor(stateHolderController);

        try {
            final Locale locale = la.getLocale();
            // A null locale, or a request that cannot change its locale, leaves the request locale
            // as it is.
            if (locale != null && request instanceof LocaleModifier) {
                ((LocaleModifier)request).setLocale(locale);
            }
        } finally {
            la.dispose();
        }
    }

    /**
     * Process all portlet actions associated with the state.
     *
     * @param req representing the incoming request.
     * @param srcStateHolderController representing the state at this point in the rendering cycle.
     * @param stateMgr the state manager
     * @param sessionMap representing the session map.
     * @throws CannotExecutePortletActionException when the portlet action cannot be performed.
     * @throws IOException On IO errors.
     * @throws StateException when state cannot be read or set.
     */
    protected void processPortlets(final HttpServletRequest req,
                                         StateHolderController srcStateHolderController,
                                         final StateManager stateMgr, final BasicMap sessionMap)
        throws CannotExecutePortletActionException, StateException, IOException
    {

        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "processPortlets", StateHelper.writeState(srcStateHolderController));
        }

        ActionManager actMgr = null;
        ActionManager.ActionExecutionRecord executionRecord = null;
        ObjectID portletWindowID = null;

        try {
            final PortletTargetAccessorFactory ptaFactory = stateMgr
                                                                                                                                                   .getAccessorFactory(PortletTargetAccessorFactory.class);
            final PortletTargetAccessor targetPA = ptaFactory.getPortletTargetAccessor(srcStateHolderController);

            if (targetPA != null) {
                // For an action target the request is marked as a portlet action, the target
                // window ID is recorded, and the dispatcher runs through the action manager under
                // the target's action ID.
                if (TargetType.PORTLET_ACTION == targetPA.getTargetType()) {

                    if (logging) {
                        LOGGER.text(112, "processPortlets()", "Portlet action detected.");

                        // Inform about portlet actions triggered by GET requests
                        if (req.getMethod().equalsIgnoreCase("GET")) {
                            LOGGER.message(112, "processPortlets()", EngineMessages.INFO_PORTLETACTION_GET_0);
                        }
                    }

                    /* set the request attribute portlet action request to true */
                    req.setAttribute("com.ibm.wps.engine.PortletActionRequest", Boolean.TRUE);
                    // portletWindowID is set only for action targets. It gates the
                    // redirect-after-action check further down.
                    portletWindowID = targetPA.getObjectID();
                    req.setAttribute("com.ibm.wps.engine.PortletTargetID", portletWindowID);

                    final ActionManagerAccessorFactory actionManagerAF = stateMgr
                                                                                                                                                            .getAccessorFactory(ActionManagerAccessorFactory.class);

                    final String registeredActionListID = targetPA.getActionId();
                    actMgr = actionManagerAF.getActionManager(registeredActionListID);

                    executionRecord = new ActionExecutionRecordImpl(registeredActionListID);

                    final EngineCommand pa = targetPA.getDispatcher();

                    final ActionExecutionDataImpl actionExecData = new ActionExecutionDataImpl(pa, null);

                    try {
                        actMgr.executeAction(req, srcStateHolderController, sessionMap, actionExecData, executionRecord);

                        // Update state holder
                        final StateHolderController finalControl = executionRecord.getFinalState();
                        if (finalControl != null) {
                            req.setAttribute(STATE_CONTROLLER_ATTRIBUTE, finalControl);
                            // The local state controller is switched to the post-action state.
                            // Shadow creation, processRedirect and saveActionResult below then all
                            // work on the state the action produced.
                            srcStateHolderController = finalControl;
                        }

                        if (logging) {
                            LOGGER.text(112, "processPortlets()", "Portlet action successfully queued.");
                        }
                    } catch (final CannotExecuteActionException e) {
                        handleCannotExecuteActionException("processPortlets", e);
                    }
                }
                // Render request against a portlet
                else if (TargetType.PORTLET_RENDER == targetPA.getTargetType()) {

                    // Render targets record the target ID but leave portletWindowID and actMgr
                    // null. Neither the redirect-after-action check nor the result saving applies
                    // to them.
                    req.setAttribute("com.ibm.wps.engine.PortletTargetID", targetPA.getObjectID());

                    if (LOGGER.isLogging(112))
                        LOGGER.text(112, "processPortlets()", "RenderRequest detected.");

                    // Execute the render dispatcher.
                    try {
                        final EngineCommand dispatchCmd = targetPA.getDispatcher(); // Render Dispatcher.
                        // A render target without a dispatcher runs nothing.
                        if (dispatchCmd != null) {
                            dispatchCmd.execute(RunData.from(req));
                        }
                    } catch (final PortletTargetAccessorException e) {
                        throw new NlsPhaseException(this, e);
                    } catch (final WpsException e) {
                        throw new NlsPhaseException(this, e);
                    }
                }
                targetPA.dispose();
            } else {
                if (logging) {
                    LOGGER.text(112, "processPortlets()", "No portlet action detected.");
                }
            }

            // Now everything is known for sure to get all portlet windows:
            final ContentNode selection = WPPhaseUtils.getSelectedContentNode(req, this.response);
            LayoutModel layoutNode = WPPhaseUtils.getSelectedLayoutModel(req, selection);

            final List standardPortlets = new ArrayList(ARRAY_INIT_10);
            try {
                WPPhaseUtils.collectAllPortlets(req, standardPortlets, layoutNode);
            } catch (final ModelException e) {
                throw new NlsPhaseException(this, e);
            }

            // Shadows are only looked for after the action, when the state and selection are
            // final.
            boolean legacyShadowCreated = false;

            legacyShadowCreated = this.processLegacyShadowCreation(req, srcStateHolderController, stateMgr,
                                                                   standardPortlets, selection);

            // Reload layout node and portlet windows
            if (legacyShadowCreated) {
                layoutNode = WPPhaseUtils.getSelectedLayoutModel(req,
                                                                 WPPhaseUtils.getSelectedContentNode(req, this.response));
                try {
                    WPPhaseUtils.collectAllPortlets(req, standardPortlets, layoutNode);
                } catch (final ModelException e) {
                    throw new NlsPhaseException(this, e);
                }
            }

            final Object logonFired = req.getAttribute("com.ibm.portal.puma.request-user");
            /*
             * Notify the container of the logged in user.
             */
            if (logonFired != null) {
                try {
                    // The container is told about the logged-in user whenever the request carries
                    // a request user, with no extra parameters.
                    this.params.getPortletContainer().perform(LegacyPortletContainer.Event.USER_LOGGED_IN, req, this.response,
                                                            Collections.EMPTY_MAP);
                } catch (final PortletContainerException pce) {
                    throw new NlsPhaseException(this, pce);
                } catch (final PortletException pe) {
                    throw new NlsPhaseException(this, pe);
                }
            }

            ContentNode selectionNode = WPPhaseUtils.getSelectedContentNode(req, this.response);
            // Overwrite the RemoteCacheInfo according theme and page:
            try {
                // Theme values are applied before page values on the same RemoteCacheInfo. The
                // page's IgnoreAccessControlInCaches metadata is evaluated only when a request
                // user is present.
                final RemoteCacheInfo portalRCI = WPPhaseUtils.getRemoteCacheInfoFrom(req);
                // Do not overwrite cachability info for fragment requests
                if (this.getFragmentSelectionService().getFragmentSelection(req) == null) {
                    // 1. Set the remote cache info with info from Theme
                    setRemoteCacheInfoForTheme(determineTheme(req), portalRCI);
                    // 2. Set the remote cache info with info from content node
                    setRemoteCacheInfoForContentNode(selectionNode, portalRCI, logonFired != null);
                }

                // Validation runs only when a selection validation class was loaded at class
                // initialisation. It sees the portlets collected after any shadow reload.
                if (cSelectionValidation != null) {
                    // Allow for validation by the business logic running after the action
                    processSelectionValidation(req, standardPortlets, selectionNode);
                }

            } catch (final ModelException e) {
                throw new NlsCannotSetRemoteCacheInfoException(this, e);
            }

            // Call perform events of the container now
            final EventResult eventResult = this.params.getPortletContainer().performEvents(standardPortlets, req,
                                                                                            this.response);

            // Container events may change the selection. The layout and portlet list are reloaded
            // when the new selection differs or there was none before. If the new selection is
            // null, the old one is kept.
            final ContentNode newSelection = WPPhaseUtils.getSelectedContentNode(req, this.response);
            if ((newSelection != null && selectionNode == null) ||
                (newSelection != null && selectionNode != null
                && !newSelection.getObjectID().equals(selectionNode.getObjectID()))) {

                // use new selection, might have changed!
                selectionNode = newSelection;
                layoutNode = WPPhaseUtils.getSelectedLayoutModel(req, selectionNode);

                // reload portlets
                WPPhaseUtils.collectAllPortlets(req, standardPortlets, layoutNode);
            }

            // Shadows are created for the entity changes reported by the container events. This
            // uses the selection as it stands after those events.
            processStandardShadowCreation(req, srcStateHolderController, stateMgr,
                                          eventResult.getPortletEntityChanges(), selectionNode);

            // Check if a DPR Detection should be performed.
            final FragmentSelection fs = this.getFragmentSelectionService().getFragmentSelection(req);
            // Dependency detection runs only for fragment selections that address a portlet
            // window. The selection is assumed to be a page there.
            if (fs != null) {
                if (fs.isPortletWindow()) {
                    // execute the dependency detector
                    final DependencyDetector detector = this.params.getDependencyDetectorFactory().getDependencyDetector(req);
                    final PortletModelProvider modelProvider = this.params.getPortletModelProvider();
                    final PortletModel portletModel = modelProvider.getPortletModel((ContentPage)selectionNode, req, this.response);
                    try {
                        detector
                                   .execute(fs.getDependencyCollector(), portletModel.getPortletWindow((LayoutControl)fs.getLayoutNode()),
                                            standardPortlets, portletModel, req);
                        if (logging) {
                            LOGGER
                                  .text(112, "processPortlets()",
                                        "Fragment selection found. Executing dependency detection: " + fs);
                        }
                    } catch (final DependencyDetectorException e) {
                        throw new NlsPhaseException(this, e);
                    }
                }
            }

            // Redirect selections set by the action or by events are applied here, using the
            // post-action state.
            processRedirect(srcStateHolderController, stateMgr);

            final RunData runData = RunData.from(req);
            // The window is looked up in the layout as possibly reloaded above. It is null when
            // the window is not on that page or when no action target was found.
            final PortletWindow pWindow = getPortletWindow(portletWindowID, layoutNode);
            // Redirect after the portlet action if required
            if ((executionRecord != null && portletWindowID != null) && this
                .isRedirectRequired(executionRecord, pWindow, selectionNode)
                && !isRedirectSet(req)) {
                runData.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
                runData.setRedirectURL(getRedirectURL(stateMgr));
            }

            // Save the action result if no redirect follows
            if (!isRedirectSet(req) && actMgr != null && executionRecord.wasExecuted()) {
                if (!isMultipleActionExecutionAllowed(pWindow)) {
                    if (logging) {
                        LOGGER.text(112, "processPortlets", "saveActionResult");
                    }
                    actMgr.saveActionResult(srcStateHolderController, sessionMap);
                }
            }
        } catch (final CannotExecuteActionException e) {
            throw new NlsCannotExecutePortletActionException(this, e);
        } catch (final PortletContainerException pce) {
            throw new NlsCannotExecutePortletActionException(this, pce);
        } catch (final PortletException pe) {
            throw new NlsCannotExecutePortletActionException(this, pe);
        } catch (final IOException e) {
            throw new NlsCannotExecutePortletActionException(this, e);
        } catch (final ModelException e) {
            throw new NlsCannotExecutePortletActionException(this, e);
        } finally {
            // The action manager is disposed on every path, including failures wrapped above.
            if (actMgr != null) {
                actMgr.dispose();
            }
            if (logging) {
                LOGGER.exit(112, "processPortlets");
            }
        }
    }

    /**
     * Process the redirect accessor and perform the redirection if a redirect is needed.
     * @param srcState The source state.
     * @param stateMgr The state manager to use.
     * @throws IOException If an io error occurs.
     * @throws StateException If anything related to the state handling fails.
     */
    protected void processRedirect(final StateHolderController srcState, final StateManager stateMgr)
    throws StateException, IOException {
        // Determine final redirect
        final RedirectAccessorFactory redirectAF =
            stateMgr.getAccessorFactory(RedirectAccessorFactory.class);
        final RedirectAccessor redirectAccessor = redirectAF.getRedirectAccessor(srcState);
        final ObjectID redirectSelection = redirectAccessor.getRedirectSelection();
        // The redirect selection is cleared from the state, then a copy of the current state is
        // selected to the redirect target. This sets a 302 unconditionally and replaces any
        // redirect URL set earlier.
        if (redirectSelection != null) {
            // Remove redirect from state
            RedirectAccessorController redirectController =
                redirectAF.getRedirectController(srcState);
            redirectController.setRedirectSelection((ObjectID)null);
            redirectController.dispose();
            // select according to redirect
            EngineURL url = getBaseURL(stateMgr);

            final SelectionAccessorFactory selectionAccessorFactory = StateHelper
                                                                                                                                            .getStateManager()
                                                                                                                                            .getAccessorFactory(SelectionAccessorFactory.class);
            final SelectionAccessorController selectionAccessorController = selectionAccessorFactory
                .getSelectionAccessorController(url.getState());
            selectionAccessorController.setSelection(redirectSelection);
            selectionAccessorController.dispose();

            final RunData runData = RunData.from(this.request);
            runData.setRedirectURL(url.writeDispose(new StringWriter()).toString());
            runData.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
        }
        redirectAccessor.dispose();
    }

    /**
     * Validates the selection with the configured selection validation.
     * @param req servlet request.
     * @param portletWindows List containing {@link PortletWindow} objects.
     * @param candidate the selected content node.
     * @throws PhaseException if the validation fails.
     */
    private void processSelectionValidation(final HttpServletRequest req, final List portletWindows,
                                                  final ContentNode candidate) throws PhaseException {

        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "processSelectionValidation", portletWindows);
        }

        final RunData runData = RunData.from(req);

        // Without a selected node no validation takes place.
        if (candidate != null) {
            Subject subject = null;

            // The subject stays null when RunData has no user.
            if (runData.getUser() != null) {
                subject = runData.getUser().getSubject();
            }

            // The capacity covers all windows. Windows of deleted portlets are skipped, so the
            // validator only receives identifiables of portlets that still exist.
            final List identifiable = new ArrayList( 1 + portletWindows.size() );
            PortletWindow window = null;
            for (final Iterator it = portletWindows.iterator(); it.hasNext();) {
                window = (PortletWindow)it.next();
                try {
                    identifiable.add(new IdentifiableImpl(window.getPortletDefinition()));
                } catch (final ResourceDeletedException rde) {
                    LOGGER.text(101, "processSelectionValidation()", "ignore obsoloete portlet windows for deleted portlets");
                }
            }

            try {
                // A ValidationException is rethrown wrapped, ending the phase.
                cSelectionValidation.validate(req, runData.getResponse(), subject, candidate.getObjectID(), identifiable);
            } catch (final ValidationException ve) {
                throw new WrappedValidationException(this, ve);
            }
        }

        if (logging) {
            LOGGER.exit(112, "processSelectionValidation");
        }
    }

    /**
     * Process session validation.
     * @param req servlet request.
     * @param srcStateHolderController representing the unaltered set of the state at this point in the rendering cycle.
     * @param stateManager state manager.
     * @throws CannotPerformSessionValidationException exception in case of session validation chain processing failure.
     * @throws PhaseException exception.
     */
    protected void processSessionValidation(final HttpServletRequest req, final StateHolder srcStateHolderController,
                                                  final StateManager stateManager)
        throws CannotPerformSessionValidationException, PhaseException
    {

        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "processSessionValidation", StateHelper.writeState(srcStateHolderController));
        }

        final RunData data = RunData.from(req);

        try {

            Authentication.getService().getAuthenticationFilterChainHandler()
                .invokeSessionValidationFilterChain(req, data.getResponse());

        } catch (final SessionValidationException sve) {
            // Look for WPS exception chained with servlet exception
            if (sve.getCause() != null && sve.getCause() instanceof WpsServletException) {
                final ServletException se = ((WpsServletException)sve.getCause())
                                                                                                     .getServletException();
                if (se instanceof ValidationException) {
                    throw new WrappedValidationException(this, (ValidationException)se);
                }// Nothing more we can do
            }
            throw new NlsCannotPerformSessionValidationException(this, sve);
        }

        // trace the resulting status code
        if (LOGGER.isLogging(110)) {
            // The status code logged here is what execute checks next for a redirect.
            LOGGER.text(110, "processSessionValidation", "<< Command.execute rc=" + data.getStatusCode());
        }

        if (logging) {
            LOGGER.exit(112, "processSessionValidation");
        }
    }

    /**
     * Process the theme template settings.
     * @param req servlet request.
     * @param srcStateHolderController state holder controller.
     * @param stateMgr state manager.
     * @throws UnknownAccessorTypeException exception.
     * @throws CannotInstantiateAccessorException exception.
     * @throws StateNotInRequestException exception.
     */
    protected void processSetThemeTemplate(final HttpServletRequest req, final StateHolderController srcStateHolderController,
                                                 final StateManager stateMgr)
    throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException {

        // Check if we need to locate the current theme
        final RunData runData = RunData.from(req);
        final StatePartitionAccessorFactory stateFactory = stateMgr
                                                                                                                                 .getAccessorFactory(StatePartitionAccessorFactory.class);
        // All accessors in this method are disposed at its end.
        final StatePartitionAccessor stateAccessor = stateFactory.getStatePartitionAccessor(srcStateHolderController);

        final ThemeTemplateAccessorFactory themeAccessorFactory = stateMgr
                                                                                                                                                                  .getAccessorFactory(ThemeTemplateAccessorFactory.class);
        final ThemeTemplateAccessorController themeAccessorController = themeAccessorFactory
            .getThemeTemplateAccessorController(srcStateHolderController);

        ScreenTemplateAccessorFactory screenTemplateAccessorFactory = null;
        ScreenTemplateAccessor screenTemplateAccessor = null;

        // The "Plain" theme template default applies only when the state has a partition ID. The
        // theme ID is then also set on RunData, but the theme resource root is not.
        if (stateAccessor.getStatePartitionId() != null) {

            // Determine theme template -> "Plain"
            if (themeAccessorController.getThemeTemplate() == null) {
                themeAccessorController.setThemeTemplate("Plain");
            }

            // Set theme info on request data
            final Theme theme = ThemeHelper.getInstance().getTheme(req);
            if (theme != null) {
                runData.setThemeID(theme.getObjectID());
            }
        }

        // check for screen template  -> "Home"
        screenTemplateAccessorFactory = stateMgr
                                                                                                                             .getAccessorFactory(ScreenTemplateAccessorFactory.class);
        screenTemplateAccessor = screenTemplateAccessorFactory.getScreenTemplateAccessor(srcStateHolderController);

        // A state without a screen template gets "Home".
        if (screenTemplateAccessor.getScreenTemplate() == null) {
            final ScreenTemplateAccessorController screenTemplateAccessorController = screenTemplateAccessorFactory
                .getScreenTemplateAccessorController(srcStateHolderController);
            screenTemplateAccessorController.setScreenTemplate("Home");
            screenTemplateAccessorController.dispose();
        }

        // With no theme template, the theme template falls back to what the screen template
        // accessor returns.
        if (themeAccessorController.getThemeTemplate() == null) {
            // Default theme template is screen template
            themeAccessorController.setThemeTemplate(screenTemplateAccessor.getScreenTemplate());
        }

        screenTemplateAccessor.dispose();
        themeAccessorController.dispose();
        stateAccessor.dispose();
    }

    /**
     * Creates shadows for the portlet windows whose portlet entities changed,
     * except for personalized portlet entities.
     * @param req servlet request.
     * @param srcState The source state.
     * @param stateMgr The state manager to use.
     * @param edStates Map maping {@link PortletWindow} objects to {@link PortletEntity}
     * objects.
     * @param candidate Possible insertion node of a shadow.
     * @return true if at least one shadow was created.
     * @throws StateException if creating a shadow fails.
     */
    private boolean processStandardShadowCreation(final HttpServletRequest req,
                                                        final StateHolder srcState,
                                                        final StateManager stateMgr,
                                                        final Map edStates,
                                                        final ContentNode candidate)
        throws StateException {

        final boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "processStandardShadowCreation", edStates);
        }

        // Only create shadows if the selection resolves to a page.
        try {
            // A selection that is not a page never gets shadows.
            if (candidate != null && !ContentNodeTypeHelper.isPage(candidate.getContentNodeType())) {
                return false;
            }
            boolean shadowsCreated = false;

            PortletEntity portletEntity = null;
            // Go through all portlet instances that have entities
            for (final Iterator i = edStates.entrySet().iterator(); i.hasNext();) {
                final Map.Entry entry = (Map.Entry)i.next();
                final PortletWindow portletWindow = (PortletWindow)entry.getKey();
                portletEntity = (PortletEntity)entry.getValue();

                // Personalized entities, meaning internal entities with a preferences scope, get
                // no shadow. Entities that are not InternalPortletEntity are always shadowed.
                if (portletEntity instanceof InternalPortletEntity) {
                    if (((InternalPortletEntity)portletEntity).getPreferencesScope() != null) {
                        // Personalized entity
                        if (logging) {
                            LOGGER.text(112, "processStandardShadowCreation",
                                        "Will not create shadow for personalized portlet entity " + portletEntity);
                        }
                        continue;
                    }
                }
                createShadow(portletWindow, candidate, req, portletEntity);
                shadowsCreated = true;
            }

            return shadowsCreated;

        } catch (final ModelException e) {
            throw new NlsCannotExecutePortletShadowCommandException(this, e);
        } catch (final CommandException ce) {
            if (ce.getCause() instanceof DomainUnavailableException) {
                final DomainUnavailableException due = (DomainUnavailableException)ce
                                                                                                                   .getCause();
                throw new NlsDomainUnavailableException(ce, due, due.getDatabaseDomain());
            }
            throw new NlsCannotExecutePortletShadowCommandException(this, ce);
        } finally {
            if (logging)
                LOGGER.exit(112, "processPortletShadowCommands");
        }
    }

    /**
     * Sets the expiry value if set in the given metadata else sets the global default expiry.
     * @param info the remote cache info to modify.
     * @param expiryValue the expiry value from metadata.
     */
    private void setExpiry(final RemoteCacheInfo info, final String expiryValue) {

        final boolean logging = LOGGER.isLogging(112);
        if (logging)
            LOGGER.entry(112, "setExpiry", expiryValue);

        // set expiry
        if (expiryValue != null) {
            try {
                // The value is trimmed before parsing, so " 300 " gives 300. A value such as "abc"
                // is logged and falls back to the global default expiry, as does a missing value.
                info.minExpiry(Integer.parseInt(expiryValue.trim()));
            } catch (final NumberFormatException e) {
                LOGGER.message(100, "setRemoteCacheInfoForTheme", EngineMessages.EXCEPTION_OCCURRED_ERROR_0,
                               new Object[]{
                                   e.getMessage()
                               }, e);
                info.minGlobalDefaultExpiry();
            }
        } else {
            info.minGlobalDefaultExpiry();
        }

        if (logging)
            LOGGER.exit(112, "setExpiry");
    }

    /**
     * Restricts the scope to non-shared unless the value is 'true'.
     * @param info the remote cache info to modify
     * @param keepACPropagationValue the metadata value for ignoring access control in caches
     */
    private void setIgnoreACInCaches(final RemoteCacheInfo info, final String keepACPropagationValue) {

        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setIgnoreACInCaches", keepACPropagationValue);

        // A missing value leaves the scope unchanged. "true" in any case also leaves it unchanged.
        // Any other value, for example "false" or "no", restricts the scope to NON_SHARED.
        if (keepACPropagationValue != null) {
            if (!keepACPropagationValue.equalsIgnoreCase("true")) {
                info.minScope(RemoteCacheInfo.Scope.NON_SHARED);
            }
        }
    }

    /**
     * Sets the remote cache info from the metadata of the content node.
     * @param contentNode the selected content node
     * @param info the remote cache info to modify
     * @param setIgnoreAC
     *            true if the Ignore AC metadata has to be evaluated
     * @throws ModelException On model errors.
     */
    private void setRemoteCacheInfoForContentNode(final ContentNode contentNode, final RemoteCacheInfo info,
                                                        final boolean setIgnoreAC)
    throws ModelException {

        final boolean logging = LOGGER.isLogging(112);
        if (logging)
            LOGGER.entry(112, "setRemoteCacheInfoForContentNode", contentNode, info);

        // Nodes that are not MetaDataProvider get the global default expiry and scope, and the
        // access control setting is left untouched.
        if (contentNode instanceof MetaDataProvider) {
            if (logging)
                LOGGER.text(112, "setRemoteCacheInfoForContentNode", "MetaData found");
            final MetaData metaData = ((MetaDataProvider)contentNode).getMetaData();
            //ignore access control
            if (setIgnoreAC) {
                setIgnoreACInCaches(info, (String)metaData.getValue("com.ibm.portal.IgnoreAccessControlInCaches"));
            }
            // set expiry
            setExpiry(info, (String)metaData.getValue("com.ibm.portal.remote-cache-expiry"));
            // set cachability
            setScope(info, (String)metaData.getValue("com.ibm.portal.remote-cache-scope"));
        } else {
            if (logging)
                LOGGER.text(112, "setRemoteCacheInfoForContentNode", "MetaData not found");
            info.minGlobalDefaultExpiry();
            info.minGlobalDefaultScope();
        }
        if (logging)
            LOGGER.exit(112, "setRemoteCacheInfoForContentNode");
    }

    /**
     * Sets the remote cache info from the metadata of the theme.
     * @param theme the current theme
     * @param info the remote cache info to modify
     * @throws ModelException On model errors.
     */
    private void setRemoteCacheInfoForTheme(final Theme theme, final RemoteCacheInfo info)
    throws ModelException {
        final boolean logging = LOGGER.isLogging(112);

        if (logging)
            LOGGER.entry(112, "setRemoteCacheInfoForTheme", theme);

        // A null theme is not MetaData, so it gets the global defaults.
        if (theme instanceof MetaData) {
            final MetaData meta = (MetaData)theme;
            if (logging)
                LOGGER.text(112, "setRemoteCacheInfoForTheme", "MetaData found");

            // set expiry
            setExpiry(info, (String)meta.getValue("com.ibm.portal.remote-cache-expiry"));
            // set cachability
            setScope(info, (String)meta.getValue("com.ibm.portal.remote-cache-scope"));
        } else {
            // no metadata set: Use the global default
            if (logging)
                LOGGER.text(112, "setRemoteCacheInfoForTheme", "MetaData not found");
            info.minGlobalDefaultExpiry();
            info.minGlobalDefaultScope();
        }
        if (logging)
            LOGGER.exit(112, "setRemoteCacheInfoForTheme");
    }

    /**
     * Sets the cachability of the object.
     * @param info the remote cache info to modify.
     * @param cacheScope the cache scope from metadata.
     */
    private void setScope(final RemoteCacheInfo info, final RemoteCacheInfo.Scope cacheScope) {
        final boolean logging = LOGGER.isLogging(112);
        if (logging)
            LOGGER.entry(112, "setScope()", cacheScope);

        if (cacheScope != null) {
            info.minScope(cacheScope);
        } else {
            // no metadata set: Use the global default
            info.minGlobalDefaultScope();
        }
        if (logging)
            LOGGER.exit(112, "setScope()");
    }

    /**
     * Passes the scope value from the string representation to the <code>setScope(RemoteCacheInfo.Scope)</code>
     * method.
     * @param info the remote cache info to modify.
     * @param metaTag the cache scope from metadata.
     */
    private void setScope(final RemoteCacheInfo info, final String metaTag) {
        final boolean logging = LOGGER.isLogging(112);
        if (logging)
            LOGGER.entry(112, "setScope()", metaTag);

        if (metaTag != null) {
            // If getScopeValueOf returns null for the tag, the Scope overload falls back to the
            // global default scope.
            setScope(info, RemoteCacheInfo.getScopeValueOf(metaTag));

        } else {
            // no metadata set: Use the global default
            info.minGlobalDefaultScope();
        }
        if (logging)
            LOGGER.exit(112, "setScope()");
    }

    private void handleCannotExecuteActionException(final String method, final CannotExecuteActionException caee)
        throws CannotExecuteActionException
    {
        // Only the invalid-ID and missing-ID cases are swallowed; every other
        // CannotExecuteActionException reaches the caller.
        if (caee instanceof InvalidActionIdException) {
            final String actionID = ((InvalidActionIdException)caee).getActionID();
            final EngineCommand action = ((InvalidActionIdException)caee).getAction();
            // When level 101 is active the message is logged without the exception. Only when 101
            // is off and 111 is on is the same message logged with the exception attached.
            if (LOGGER.isLogging(101)) {
                LOGGER.message(101, method,
                               StateHandlingMessages.FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2,
                               new Object[]{
                                   action, actionID
                               });
            } else if (LOGGER.isLogging(LOG_LEVEL)) {
                LOGGER.message(101, method,
                               StateHandlingMessages.FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2,
                               new Object[]{
                                   action, actionID
                               }, caee);
            }
        } else if (caee instanceof MissingActionIDException) {
            final EngineCommand action = ((MissingActionIDException)caee).getAction();
            if (LOGGER.isLogging(101)) {
                LOGGER.message(101, method,
                               StateHandlingMessages.FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1,
                               new Object[]{
                                   action
                               });
            } else if (LOGGER.isLogging(LOG_LEVEL)) {
                LOGGER.message(101, method,
                               StateHandlingMessages.FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1,
                               new Object[]{
                                   action
                               }, caee);
            }
        } else {
            throw caee;
        }
    }

    @Override
    public FragmentSelectionService getFragmentSelectionService() {
        return this.params.getFragmentSelectionService();
    }

    @Override
    public MarkupListProvider getMarkupListProvider() {
        return this.params.getMarkupListProvider();
    }

    @Override
    public PortalPocServiceHome getPortalPocServiceHome() {
        return this.params.getPortalPocServiceHome();
    }

    @Override
    public ProfileFactory getProfileFactory() {
        return this.params.getProfileFactory();
    }

    @Override
    public PortletContainer getPortletContainer() {
        return this.params.getPortletContainer();
    }

    @Override
    public FragmentFeedService getFragmentFeedService() {
        return this.params.getFragmentFeedService();
    }

    @Override
    public NavigationSelectionModelProvider getNavigationSelectionModelProvider() {
        return this.params.getNavigationSelectionModelProvider();
    }
}
