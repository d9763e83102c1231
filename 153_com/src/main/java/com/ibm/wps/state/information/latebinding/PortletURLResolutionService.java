package com.ibm.wps.state.information.latebinding;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.cor.service.ContentModelHome;
import com.ibm.portal.cor.service.PortletModelHome;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ResolutionProxyException;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.keymanager.ValueImpl;
import com.ibm.wps.state.services.parameters.BaseParameterController;
import com.ibm.wps.state.services.parameters.CorSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

/**
 * Service used to resolve Portlet URLs.
 */
public class PortletURLResolutionService implements ResolutionService,
        LateBindingPortletUrlConstants {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            PortletURLResolutionService.class);

    /** Home for the state manager service. */
    private final StateManagerServiceHome stateHome;

    /** The identification service. */
    private final Identification idSvc;

    /** Home for the shared state mapper. */
    private final CorSharedStateMapperHome sharedStateMapperHome;

    /** Home for the portlet model. */
    private final PortletModelHome portletModelHome;

    /** Home for the content model. */
    private final ContentModelHome contentModelHome;

    /** Used for reading the keyed URL. */
    private KeyManagerFactory keyMgrFct = null;

    /**
     * Default Constructor.
     */
    public PortletURLResolutionService() throws NamingException {
        // The default constructor looks up every collaborator through JNDI and fails with
        // NamingException if any name is unbound. The key manager factory is left null here and is
        // found lazily by getKeyManager.
        InitialContext ic = new InitialContext();
        this.stateHome = (StateManagerServiceHome) ic
                .lookup("portal:service/state/cor/StateManagerServiceHome");
        this.idSvc = (Identification) ic.lookup("portal:service/Identification");
        this.sharedStateMapperHome = (CorSharedStateMapperHome) ic
                .lookup("portal:service/state/CorSharedStateMapper");
        this.portletModelHome = (PortletModelHome) ic.lookup("portal:service/model/cor/PortletModel");
        this.contentModelHome = (ContentModelHome) ic.lookup("portal:service/model/cor/ContentModel");
    }

    /**
     * Constructor.
     * 
     * @param stateHome the home of the state manager service.
     * @param idSvc the identification service.
     * @param keyMgrFct the {@link KeyManagerFactory}. The keyMgrFct is optional therefore can
     *        be null
     */
    public PortletURLResolutionService(StateManagerServiceHome stateHome, Identification idSvc,
            CorSharedStateMapperHome sharedStateMapperHome, PortletModelHome portletModelHome,
            ContentModelHome contentModelHome, KeyManagerFactory keyMgrFct) {
        // keyMgrFct may be null; getKeyManager then falls back to the factory of the
        // StateManagerImpl, if that is the active state manager.
        this.stateHome = stateHome;
        this.idSvc = idSvc;
        this.sharedStateMapperHome = sharedStateMapperHome;
        this.portletModelHome = portletModelHome;
        this.contentModelHome = contentModelHome;
        this.keyMgrFct = keyMgrFct;
    }

    /**
     * {@inheritDoc}
     */
    public boolean resolve(Resolved resolved, final URI uri, final String baseName,
            final Map<String, String[]> params, final Set<Binding> listeners,
            final com.ibm.content.operations.registry.api.Context context)
            throws ResolutionException, StateException {
        final boolean traceLevel = LOGGER.isLogging(112);
        if (traceLevel) {
            LOGGER.entry(112, "resolve", new Object[] {
                    uri, baseName, params });
        }
        final StateHolderController stateHolderController = resolved.getStateHolderController();

        if (traceLevel) {
            LOGGER.text(112, "resolve", "Initial State: "
                    + StateHelper.writeState(stateHolderController));
        }

        // Stays true when the URL carries no wps_p.i parameter, so such requests count as handled
        // without any change to the state. Only a portlet window that cannot be found yields
        // false.
        boolean handled = true;

        // A Portlet URL identifies its portlet window with a wps_p.i
        // parameter; only URLs carrying it are handled here.
        String objStr = Parameters.getParameter("wps_p.i", params);

        // Null when the context is neither a servlet context nor one of the two portlet context
        // types.
        final HttpServletRequest r2 = getHttpServletRequest(context);
        if (objStr != null) {
            try {

                final SharedStateMapper mapper = sharedStateMapperHome.getSharedStateMapper(context);

                // Re-use the ID from the URL.
                ObjectID windowID = this.idSvc.deserialize(objStr);

                final StateManagerService stateManagerService = stateHome
                        .getStateManagerService(context);

                final PortletAccessorFactory portletAccessorFactory = (PortletAccessorFactory) stateManagerService
                        .getAccessorFactory(PortletAccessorFactory.class);
                final PortletTargetAccessorFactory portletTargetAccessorFactory = (PortletTargetAccessorFactory) stateManagerService
                        .getAccessorFactory(PortletTargetAccessorFactory.class);

                // The ID taken from wps_p.i keys the accessor and is later looked up as a layout
                // control on the selected page.
                final PortletAccessorController accessorController = portletAccessorFactory
                        .getPortletAccessorController(windowID, stateHolderController);
                // The render target is set before the window lookup, so it stays in the state even
                // when the window is not found and false is returned.
                try {
                    // The page comes from the current selection in the state, not from the URL, so the
                    // window ID is resolved only against the page selected when the URL arrives.
                    final ObjectID pageID = getSelectedNode(stateManagerService,
                            stateHolderController);
                    // Set the portlet as the render target
                    this.setTarget(portletTargetAccessorFactory, stateHolderController, windowID,
                            TargetType.PORTLET_RENDER);

                    // Get the OM portlet window
                    PortletWindow omPortletWindow = getPortletWindow(pageID, windowID, context);

                    // Reached both when the selected page is not found and when the layout control
                    // is not on that page.
                    if (omPortletWindow == null) {
                        // we're not able to decode this portletURL
                        if (traceLevel) {
                            LOGGER.text(112, "resolve",
                                    "Could not find portlet window [{0}] on page [{1}]", new Object[] {
                                            windowID, pageID });
                        }

                        handled = false;
                    } else {
                        // If keying is required
                        Map<String, String[]> keyedParamatersMap = null;
                        // wps_p.k marks a keyed URL: parameter names are keys that the key manager
                        // maps back to the real name and values.
                        if (params.containsKey("wps_p.k")) {
                            // Keying edits a copy, because the caller's map must keep wps_p.w and
                            // wps_p.m for setWindowState and setPortletMode below.
                            Map<String, String[]> ourParameterCopy = new HashMap<String, String[]>(params);
                            final KeyManager km = r2 != null ? getKeyManager(r2) : null;
                            // Without a key manager the keyed entries are not decoded; the prefix
                            // removal below simply drops them.
                            if (km != null)
                                processKeying(params, km, ourParameterCopy, traceLevel);
                            else if (LOGGER.isLogging(101))
                                LOGGER.text(101, "resolve",
                                        "Could not obtain the KeyManager");
                            // The copy is private, so it is stripped in place. The original map is
                            // stripped into a new map instead and stays intact.
                            keyedParamatersMap = removePrefixesAndURI(ourParameterCopy,
                                    "wps_p.", true);
                        } else
                            keyedParamatersMap = removePrefixesAndURI(params, "wps_p.",
                                    false);
                        // Only parameters without the wps_p. prefix and other than uri reach the
                        // portlet here.
                        BaseParameterController.INSTANCE.setParameters(keyedParamatersMap,
                                stateHolderController, omPortletWindow, mapper, stateManagerService,
                                idSvc, portletTargetAccessorFactory, portletAccessorFactory, true);

                        // Set the window state
                        this.setWindowState(accessorController, stateHolderController, params);

                        // Set the portlet mode
                        this.setPortletMode(accessorController, stateHolderController, params);

                        // need to set this attribute so that parameters
                        // will not be merged with page rendering.
                        if (r2 != null)
                            r2.setAttribute("com.ibm.wps.engine.no_param_merging",
                                    Boolean.TRUE);
                    }
                } finally {
                    // Disposed even when a lookup or the parameter setting throws. Window state
                    // and mode must therefore be written before this point.
                    accessorController.dispose();
                }

                // Done whether or not the window was found: the request parameters are consumed
                // and the result is bound to HTTP GET.
                resolved.getParameterMap().clear();

                resolved.setBinding(Constants.HTTP_GET_BINDING);
            } catch (ModelException ex) {
                // Model and serialization failures are wrapped; state exceptions propagate
                // unchanged as declared.
                throw new ResolutionProxyException(ex, ex);
            } catch (SerializationException ex) {
                throw new ResolutionProxyException(ex, ex);
            }
        }

        if (traceLevel) {
            LOGGER.text(112, "resolve", "Modified State: "
                    + StateHelper.writeState(stateHolderController));
            LOGGER.exit(112, "resolve", handled);
        }

        return handled;
    }

    /**
     * Replaces keyed portlet parameters by the parameters they are mapped to.
     * 
     * @param originalParameterMap the parameters from the URL
     * @param km the key manager used to look up the keys
     * @param targetParameterMap the map receiving the unkeyed parameters
     * @param traceLevel whether tracing is enabled
     */
    private void processKeying(final Map<String, String[]> originalParameterMap,
            final KeyManager km, final Map<String, String[]> targetParameterMap,
            final boolean traceLevel) {
        // Iterates the original map and writes only to the target, so the removals below cannot
        // disturb the iteration.
        for (Iterator<Map.Entry<String, String[]>> entriesIt = originalParameterMap.entrySet().iterator(); entriesIt.hasNext();) {
            Map.Entry<String, String[]> entry = entriesIt.next();
            String key = entry.getKey();
            // The control parameters k, m, i and w are never treated as keys and are left for the
            // caller.
            if (key.startsWith("wps_p.") && !("wps_p.k".equals(key))
                    && !("wps_p.m".equals(key)) && !("wps_p.i".equals(key))
                    && !("wps_p.w".equals(key))) {
                // The lookup key is the name after the prefix; for example wps_p.abc is looked up
                // as abc.
                String val = key.substring("wps_p.".length());
                ValueImpl keyData = new ValueImpl(val.toCharArray(), 0, val.length());
                // The mapped data must be in QueryParameter layout: the key and each value
                // terminated by '\0'.
                CharData unKeyedData = km.getValue(keyData);
                if (traceLevel)
                    LOGGER.text(112, "resolve",
                            "Key [{0}] was mapped to [{1}]", new Object[] {
                                    val, unKeyedData });
                // An unknown key leaves its entry in place, and it is removed later with the other
                // wps_p. entries.
                if (unKeyedData != null) {
                    targetParameterMap.remove(key);
                    QueryParameter qp = new QueryParameter(unKeyedData.getData());

                    // An existing parameter of the same name is overwritten. A decoded name that
                    // itself starts with wps_p. is dropped by the later prefix removal.
                    targetParameterMap.put(qp.getKey(), qp.getValue());
                }
            }
        }
    }

    /**
     * Sets the given portlet window as the render target.
     * 
     * @param ptaf the portlet target accessor factory.
     * @param stateHolderController the state holder controller instance.
     * @param objectID the portlet window ID.
     * @param targetType the requested target type.
     * @throws UnknownAccessorTypeException on errors.
     * @throws CannotInstantiateAccessorException on errors.
     */
    private final void setTarget(final PortletTargetAccessorFactory ptaf,
            final StateHolderController stateHolderController, final ObjectID objectID,
            final TargetType targetType) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException {
        final PortletTargetAccessorController parameterController = ptaf
                .getPortletTargetAccessorController(stateHolderController);
        parameterController.setTarget(TargetType.PORTLET_RENDER, objectID);
        parameterController.dispose();
    }

    /**
     * get the {@link KeyManager}.
     * 
     * @param request
     * 
     * @return {@link KeyManager} the {@link KeyManager}.
     * @throws StateManagerException
     */
    private KeyManager getKeyManager(final HttpServletRequest request)
            throws StateManagerException {
        // A factory found here is kept in the field, so the state manager is consulted only until
        // a factory has been obtained.
        if (keyMgrFct == null) {
            StateManager stateManager = StateHelper.getStateManager();
            if (stateManager instanceof StateManagerImpl)
                keyMgrFct = ((StateManagerImpl) stateManager).getKeyManagerFactory();
        }
        if (keyMgrFct != null)
            return keyMgrFct.getKeyManager(request);
        // Null when no factory is available, for instance when the state manager is not a
        // StateManagerImpl.
        return null;
    }

    /**
     * Sets the window state of the Portlet accessor controller to the state as given in the
     * parameter map.
     * 
     * @param controller the controller instance.
     * @param stateHolderController the state holder controller instance.
     * @param parameters the parameters map
     */
    private void setWindowState(final PortletAccessorController controller,
            final StateHolderController stateHolderController, final Map<String, String[]> parameters) {
        // Trace the entry into the method.
        final boolean traceLevel = LOGGER.isLogging(112);

        if (traceLevel) {
            LOGGER.entry(112, "setWindowState");
        }

        String windowState = null;

        // Without wps_p.w the window state already in the state is left as it is.
        if ((windowState = Parameters.getParameter("wps_p.w", parameters)) != null) {

            // Get the standardized WindowState
            final WindowState windowStateStd = WindowStateHelper.getStdState(windowState);

            if (traceLevel) {
                LOGGER.text(112, "setWindowState", "windowState: [{0}]",
                        new Object[] {
                                windowStateStd.toString()
                        });
            }

            controller.setWindowState(windowStateStd);
        }
        if (traceLevel) {
            LOGGER.exit(112, "setWindowState");
        }
    }

    /**
     * Sets the portlet mode of the Portlet accessor controller to the mode as given in the
     * parameter map.
     * 
     * @param controller the controller instance.
     * @param stateHolderController the state holder controller instance.
     * @param parameters the parameters map
     */
    private void setPortletMode(final PortletAccessorController controller,
            final StateHolderController stateHolderController, final Map<String, String[]> parameters) {
        // Trace the entry into the method.
        final boolean traceLevel = LOGGER.isLogging(112);

        if (traceLevel) {
            LOGGER.entry(112, "setPortletMode");
        }

        String portletMode = null;

        // Without wps_p.m the portlet mode already in the state is left as it is.
        if ((portletMode = Parameters.getParameter("wps_p.m", parameters)) != null) {

            // Get the standardized PortletMode
            final PortletMode portletModeStd = PortletModeHelper.getStdMode(portletMode);

            if (traceLevel) {
                LOGGER.text(112, "setPortletMode", "portletMode: [{0}]",
                        new Object[] {
                                portletModeStd.toString()
                        });
            }

            controller.setPortletMode(portletModeStd);
        }
        if (traceLevel) {
            LOGGER.exit(112, "setPortletMode");
        }
    }

    /**
     * Helper method to find the {@link PortletWindow} for the given page and
     * {@link LayoutControl} IDs.
     * 
     * @param pageID ID of the page
     * @param portletLayoutId {@link LayoutControl} ID of the content in a page model.
     * @return {@link PortletWindow} to be returned.
     */
    private PortletWindow getPortletWindow(final ObjectID pageID, final ObjectID portletLayoutId, final com.ibm.content.operations.registry.api.Context context) throws ModelException {

        final boolean traceLevel = LOGGER.isLogging(112);

        if (traceLevel) {
            LOGGER.entry(112, "getPortletWindow", new Object[] { pageID, portletLayoutId });
        }

        PortletWindow result = null;

        final ContentModel cm = contentModelHome.getContentModelProvider().getContentModel(context);

        final ContentPage page = (ContentPage) cm.getLocator().findByID(pageID);
        if (page != null) {
            // The window ID from the URL is resolved as a layout control in the layout model of
            // this page.
            final LayoutControl portletLayoutNode = (LayoutControl) cm.getLayoutModel(page).getLocator().findByID(portletLayoutId);
            if (portletLayoutNode != null) {
                com.ibm.portal.portletmodel.PortletWindow portletWindow = portletModelHome.getPortletModelProvider()
                        .getPortletModel(page, context).getPortletWindow(portletLayoutNode);

                // get the OM portlet window
                result = getOmWindow(portletWindow);
            }
        }

        if (traceLevel) {
            LOGGER.exit(112, "getPortletWindow", result);
        }

        // Null when the page or the layout control is not found, or when getOmWindow cannot
        // convert the model window.
        return result;
    }

    /**
     * Helper method to get OM portlet window from {@link InternalPortletWindowProvider}.
     * 
     * @param portletWindow the portlet model window
     * @return OM PortletWindow to be returned
     */
    protected PortletWindow getOmWindow(final com.ibm.portal.portletmodel.PortletWindow portletWindow) {
        // Checked only when assertions are enabled.
        assert (portletWindow != null);

        final boolean traceLevel = LOGGER.isLogging(112);

        if (traceLevel) {
            LOGGER.entry(112, "getOmWindow", new Object[] { portletWindow });
        }

        com.ibm.wps.pe.om.window.PortletWindow pw = null;

        // The provider interface is tried first. A model window that is already an OM window is
        // used directly, and any other type yields null.
        if (portletWindow instanceof InternalPortletWindowProvider) {

            pw = ((InternalPortletWindowProvider) portletWindow).getInternalPortletWindow();

        } else if (portletWindow instanceof PortletWindow) {

            pw = (PortletWindow) portletWindow;
        }
        if (traceLevel) {
            LOGGER.exit(112, "getOmWindow", pw);
        }

        return pw;
    }

    /**
     * Gets the currently selected page from the state.
     * 
     * @param stateManagerService the state manager service
     * @param stateHolderController the state holder controller instance
     * @return the ID of the selected page
     * @throws InvalidSelectionNodeIdException
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     */
    private ObjectID getSelectedNode(final StateManagerService stateManagerService,
            final StateHolderController stateHolderController)
            throws InvalidSelectionNodeIdException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException {

        final boolean traceLevel = LOGGER.isLogging(112);

        if (traceLevel) {
            LOGGER.entry(112, "getSelectedNode");
        }

        final SelectionAccessorFactory sel = (SelectionAccessorFactory) stateManagerService
                .getAccessorFactory(SelectionAccessorFactory.class);
        final SelectionAccessor selector = sel.getSelectionAccessor(stateHolderController);

        ObjectID pageID = null;

        // The accessor is disposed even if reading the selection throws; the exit trace is written
        // only on success.
        try {
            pageID = selector.getSelection();
            if (traceLevel) {
                LOGGER.exit(112, "getSelectedNode", pageID);
            }
        } finally {
            selector.dispose();
        }

        return pageID;
    }

    /**
     * Removes the parameters starting with the given prefix and the uri parameter.
     * 
     * @param source Map.
     * @param prefix the prefix itself
     * @param removeInPlace if true, we remove parameters from the original map and return the source
     *        Map If false, we create a new Map to remove parameters and return the target Map
     * @return target Map or source Map
     */
    private final <V> Map<String, V> removePrefixesAndURI(Map<String, V> source, String prefix, boolean removeInPlace) {
        // Trace the entry into the method.
        final boolean traceLevel = LOGGER.isLogging(112);

        if (traceLevel) {
            LOGGER.entry(112, "removePrefixes", new Object[] {
                    StringUtils.printMap(source),
                    prefix, removeInPlace
            });
        }
        // With removeInPlace the caller's map is changed and returned; otherwise the source is
        // left untouched. The values are shared, not copied.
        final Map<String, V> target = removeInPlace ? source : new HashMap<String, V>(source);
        // The uri parameter is not passed on.
        target.remove("uri");

        Iterator<String> it = target.keySet().iterator();
        // Removal goes through the iterator; removing from the map directly inside this loop would
        // throw ConcurrentModificationException.
        while (it.hasNext()) {
            String value = it.next();
            if (value.startsWith(prefix))
                it.remove();
        }

        if (traceLevel) {
            LOGGER.exit(112, "removePrefixes", StringUtils.printMap(target));
        }
        return target;
    }

    /**
     * @param resolverContext the context
     * @return a {@link HttpServletRequest}
     */
    private static HttpServletRequest getHttpServletRequest(
            final com.ibm.content.operations.registry.api.Context resolverContext) {
        // Two portlet context types from different packages are handled, each unwrapped by its own
        // PortletUtils. Any other context yields null.
        if (resolverContext instanceof ServletContext)
            return ((ServletContext) resolverContext).getRequest();

        if (resolverContext instanceof com.ibm.portal.resolver.PortletContext) {
            return PortletUtils
                    .getInternalRequest(((com.ibm.portal.resolver.PortletContext) resolverContext)
                            .getRequest()).getHttpServletRequest();
        }
        if (resolverContext instanceof com.ibm.wps.resolver.PortletContext) {
            return com.ibm.wps.pe.pc.legacy.core.PortletUtils
                    .getInternalRequest(((com.ibm.wps.resolver.PortletContext) resolverContext)
                            .getRequest()).getHttpServletRequest();
        }
        return null;
    }

}
