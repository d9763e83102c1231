/*
 * Connects legacy portlet requests to the portal state framework in two directions. For an
 * incoming request, execute finds the layout control whose id was set through setLayoutControlId
 * on the currently selected page. It runs the stored action reference on that control through the
 * portlet container, fires state partition events when a partition id is present, and then writes
 * any requested window state or portlet mode into the current state. For outgoing links, every
 * getURL overload ends in the request/response variant, which builds a fresh engine URL and edits
 * its state through portlet, target, solo, selection, redirect and theme template accessor
 * controllers. Each controller comes from a state manager factory whose Class object is cached in
 * a static field, and the code disposes each acquired controller after use.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessorController;
import com.ibm.portal.state.accessors.portlet.LegacyPortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

/**
 * This class access the state manager and sets the action parameter, and the appropriate parameter for processing.
 */

public class ActionDispatcher extends Command {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String VALUE_PREVIOUS = "-";
    private static final String REQUEST_DUMMY_KEY = "wps.engine.ActionDispatcher.dvalue";
    /**
     * Resolved during class initialization. actionDispatcherClass has no initializer and is still
     * null at this point, so loadClass runs and stores the Class for later reads. If the class
     * cannot be found, loadClass throws NoClassDefFoundError from here.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ActionDispatcher.actionDispatcherClass == null
            ? (ActionDispatcher.actionDispatcherClass = loadClass("com.ibm.wps.engine.commands.ActionDispatcher")) : ActionDispatcher.actionDispatcherClass);

    /**
     * Window state name that switches execute into solo handling. It is matched against the
     * requested state's toString() rather than against a WindowState constant.
     */
    private static final String SOLO_STATE = "solo";
    protected static final String ACTION_REF = "action-ref";

    /**
     * Configuration for the next execute call, set through the setters below. iLayoutControlId
     * picks both the portlet that receives the action and the portlet whose mode and window state
     * change. A null iActionReference means no action runs, but the requested state and mode are
     * still applied. A null iRequestedMode or iRequestedState means that value is left unchanged.
     */
    protected ObjectID iLayoutControlId = null;
    protected String iActionReference = null;
    protected PortletMode iRequestedMode = null;
    protected WindowState iRequestedState = null;

    /**
     * This is the legacy method of dispatching the action request, and is still supported.
     */

    public void execute(RunData aRunData) throws WpsException {
        // Unwraps the request and response and runs the servlet variant, so the setters must be
        // called before this method.
        execute(aRunData.getRequest(), aRunData.getResponse());
    }

    /**
     * This is an added methods for accessing the generation of the URL rather than the processing of the URL encapsulates this function on the engine
     * rather than making it available to the unmodified portlet.
     */

    public static DisposableURL getURL(RunData aRunData, ObjectID aPageId, ObjectID aLayoutId, ObjectID aPortletId, ObjectID aPortletEntityId,
            ObjectID aLayoutControlId, String aActionReference, PortletWindow.State aWindowState, Portlet.Mode aPortletMode,
            Map aParameter, boolean aRemoveSolo) {
        // The page, layout, portlet and entity ids are not passed on. The URL is built only from
        // the layout control, action reference, window state, mode, parameters and solo flag.
        return getURL(aRunData.getRequest(), aRunData.getResponse(), aLayoutControlId, aActionReference, aWindowState, aPortletMode,
                aParameter, aRemoveSolo);
    }

    /**
     * This is a legacy method for accessing the generation of the URL rather than the processing of the URL encapsulates this function on the engine
     * rather than making it available to the unmodified portlet.
     */

    protected static DisposableURL getURL(RunData aRunData, ObjectID aPageId, ObjectID aLayoutId, ObjectID aPortletId, ObjectID aPortletEntityId,
            ObjectID aLayoutControlId, String aActionReference, PortletWindow.State aWindowState, Portlet.Mode aPortletMode,
            Map aParameter, boolean aRemoveSolo, String aVersion) {
        // aVersion and the page, layout, portlet and entity ids are ignored, so the result matches
        // the public overload above.
        return getURL(aRunData.getRequest(), aRunData.getResponse(), aLayoutControlId, aActionReference, aWindowState, aPortletMode,
                aParameter, aRemoveSolo);
    }

    /**
     * This is a method for accessing the generation of the URL rather than the processing of the URL encapsulates this function on the engine rather
     * than making it available to the unmodified portlet.
     */

    public static DisposableURL getURL(RunData aRunData, ObjectID aPageId, ObjectID aLayoutId, ObjectID aLayoutControlId,
            String aActionReference, PortletWindow.State aWindowState, Portlet.Mode aPortletMode, Map aParameter, boolean aRemoveSolo) {
        // Shifts the arguments into the eleven-parameter overload. aPageId and aLayoutId land in
        // its portlet and portlet entity slots, which that overload ignores, so only the layout
        // control and the later arguments affect the URL.
        return getURL(aRunData, null, null, aPageId, aLayoutId, aLayoutControlId, aActionReference,
                aWindowState, aPortletMode, aParameter, aRemoveSolo);
    }

    /**
     * execute passes this id unchanged to the page's layout locator and to the portlet accessor
     * controller.
     */
    public void setLayoutControlId(ObjectID aLayoutControlId) {
        iLayoutControlId = aLayoutControlId;
    }

    public void setActionReference(String aActionReference) {
        iActionReference = aActionReference;
    }

    /**
     * execute compares this mode with the portlet's stored previous mode. Requesting the previous
     * mode pops it instead of setting a new one.
     */
    public void setRequestedMode(PortletMode aRequestedMode) {
        iRequestedMode = aRequestedMode;
    }

    /**
     * A state whose name is solo is handled by the solo accessor rather than stored as the
     * portlet's window state.
     */
    public void setRequestedState(WindowState aRequestedState) {
        iRequestedState = aRequestedState;
    }

    /**
     * This is the legacy method for the processing of the URL rather than the generation of the URL.
     */
    public void execute(HttpServletRequest aRequest, HttpServletResponse aResponse) {
        // Sampled once and reused for the exit trace at the end of the method.
        final boolean isLoggerEnabled = LOGGER.isLogging(111);
        if (isLoggerEnabled) {
            LOGGER.entry(111, "execute", aRequest);
        }

        // Checked after the entry trace, so a null request is traced before the exception is
        // thrown.
        if (aRequest == null) {
            throw new IllegalArgumentException("The passed in argument \"aRequest\" must not be null!");
        }

        // Action processing runs only when an action reference was set. The window state and
        // portlet mode section below runs either way, unless this block returns early.
        if (iActionReference != null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "execute()", "Action detected: " + iActionReference);
            }

            LayoutControl _layoutControl = null;

            try {
                ModelUtil _modelUtil = ModelUtil.from(aRequest);
                NavigationSelectionModel _navigationSelectionModel = _modelUtil.getNavigationSelectionModel();
                // The selected node is captured before invalidate is called, and the rest of the
                // block uses only that captured reference.
                NavigationNode _selectedNavigationNode = (NavigationNode) _navigationSelectionModel.getSelectedNode();
                _navigationSelectionModel.invalidate();

                if (_selectedNavigationNode != null) {
                    ContentNode _selectedContentNode = _selectedNavigationNode.getContentNode();
                    ContentModel _contentModel = _modelUtil.getContentModel();

                    // Only page nodes are looked up in a layout model. For any other node type, or
                    // when nothing is selected, _layoutControl stays null and the action is
                    // skipped.
                    if (_selectedContentNode.getContentNodeType().equals(ContentNodeType.PAGE)) {
                        _layoutControl = (LayoutControl) _contentModel.getLayoutModel((ContentPage) _selectedContentNode).getLocator()
                                .findByID(iLayoutControlId);
                    }
                }

                // Returning here also skips the window state and portlet mode section and the exit
                // trace, so a missing control means no state change at all for this call.
                if (_layoutControl == null) {
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "execute()", "Skipping action processing since portlet could not be found.");
                    }

                    // The layout control does not exist in this context. Thus we are done.
                    return;
                }
            } catch (ModelException e) {
                // A model failure is logged with the request as context and ends the call, again
                // before any state or mode change.
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {
                        aRequest, e.getMessage() }, e);
                return;
            }

            DynamicInformationProvider _dynProv = FactoryAccess.getLegacyDynamicProvider(aRequest, aResponse);
            // The found layout control is cast to the container's portlet window type, so
            // iLayoutControlId must name a portlet window. Any other layout control fails with
            // ClassCastException here.
            com.ibm.wps.pe.om.window.PortletWindow _portletWindow = (com.ibm.wps.pe.om.window.PortletWindow) _layoutControl;

            ObjectID _portletEntityID = _portletWindow.getPortletEntity().getId();

            try {
                // Action handling is prepared on the legacy dynamic information provider before
                // the container runs the action.
                _dynProv.initActionHandling(_portletWindow);

                StatePartitionAccessor _statePartitionAccessor = null;
                String _vSPId = null;

                // The state partition id is read from the request's current state before the
                // action runs. The accessor is disposed right after, so only the id string is
                // kept.
                _statePartitionAccessor = getStatePartitionAccessor(StateHelper
                        .getCurrentState(aRequest));
                _vSPId = _statePartitionAccessor.getStatePartitionId();
                _statePartitionAccessor.dispose();

                if (LOGGER.isLogging(111)) {
                    LOGGER.text(111, "execute()", "PortletWindow: '" + _portletWindow + "' ActionReference: '"
                            + iActionReference + "'");
                }

                // Runs the portlet's action for the stored reference. Each exception below is
                // logged with the portlet entity id, and processing then continues with the state
                // and mode section.
                PortletContainerMgr.getContainer().processPortletAction(_portletWindow, aRequest, aResponse, iActionReference);
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "execute()", "Portlet action successfully executed.");
                }

                // Events are delivered only for this one window, and only when the current state
                // held a state partition id before the action.
                if (_vSPId != null) {
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "execute()", "Requested state partition: " + _vSPId);
                    }
                    // perform the state partition events
                    PortletContainerMgr.getContainer().performEvents(Collections.singletonList(_portletWindow), aRequest, aResponse);
                }

            } catch (IOException e) {
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER,
                        new Object[] { _portletEntityID, e.getMessage() }, e);
            } catch (PortletException e) {
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER,
                        new Object[] { _portletEntityID, e.getMessage() }, e);
            } catch (PortletContainerException e) {
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_CONTAINER_OPERATION,
                        new Object[] { _portletEntityID, e.getMessage() }, e);
            } catch (StateException e) {
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER,
                        new Object[] { _portletEntityID, e.getMessage() });
            }
        }

        LegacyPortletAccessorController _portletController = null;
        SoloAccessorController _soloController = null;
        try {
            // These controllers write into the request's current state, whereas getURL writes into
            // the state of a freshly created URL.
            StateHolderController _stateController = StateHelper.getCurrentStateController(aRequest);
            _portletController = getPortletController(_stateController, iLayoutControlId);
            _soloController = getSoloController(_stateController);

            if (iRequestedState != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "execute()", "Requested window state: " + iRequestedState);
                }

                // Solo is matched by name. A requested state named solo makes this control the
                // solo portlet and leaves its window state untouched. Any other state, such as
                // maximized, is passed to setWindowState.
                if (iRequestedState.toString().equals(SOLO_STATE)) {
                    _soloController.setSoloPortlet(iLayoutControlId);
                    // Since we activate solo mode, we want to clear the REDIRECT accessor also
                    RedirectAccessorController _redirectController = getRedirectController(_stateController);
                    try {
                        // The redirect controller is disposed in the finally whether or not
                        // clearing the selection succeeds.
                        _redirectController.setRedirectSelection((ObjectID) null);
                    } finally {
                        _redirectController.dispose();
                    }
                } else {
                    _portletController.setWindowState(iRequestedState);
                }
            }

            if (iRequestedMode != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "execute()", "Requested portlet mode: " + iRequestedMode);
                }

                // If the requested mode equals the stored previous mode, the previous mode is
                // popped; otherwise the requested mode is set. For example, with VIEW stored as
                // previous while in EDIT, a request for VIEW pops back instead of setting VIEW on
                // top of EDIT.
                if (iRequestedMode.equals(_portletController.getPreviousPortletMode())) {
                    _portletController.popPreviousPortletMode();
                } else {
                    _portletController.setPortletMode(iRequestedMode);
                }
            }

        } catch (StateException e) {
            // A state failure here is logged with the layout control id. Any controllers already
            // obtained are still disposed in the finally.
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {
                    iLayoutControlId, e.getMessage() });
        } finally {
            // The null checks cover a failure that happens before a controller was obtained.
            if (_soloController != null) _soloController.dispose();
            if (_portletController != null) _portletController.dispose();
        }

        if (isLoggerEnabled) {
            LOGGER.exit(111, "execute");
        }

    }

    /**
     * This method returns a valid DisposableURL for a action link.
     */
    public static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse, ObjectID aLayoutControl, String anActionReference,
            PortletWindow.State aWindowState, Portlet.Mode aPortletMode, Map aParameter, boolean aRemoveSolo) {

        // Sampled once. It gates both the entry trace and the encoded-state dump before the
        // successful return.
        final boolean isLoggerEnabled = LOGGER.isLogging(111);
        if (isLoggerEnabled) {
            LOGGER.entry(111, "getURL", new Object[] { "aReq", aRequest, "aLayContr",
                    ObjectIDUtils.dump(aLayoutControl), "aActRef", anActionReference, "aMo", aPortletMode, "aSt", aWindowState, "aParam",
                    aParameter });
        }

        LegacyPortletAccessorController _portletController = null;
        SoloAccessorController _soloController = null;
        SelectionAccessorController _selectionController = null;
        LegacyPortletTargetAccessorController _targetController = null;
        // _failedURL stays null on success, so the finally disposes the URL only when it is not
        // returned.
        EngineUrlEx _vURL = null;
        EngineUrlEx _failedURL = null;
        try {
            StateManager _stateManager = StateHelper.getStateManager();
            // A new URL is created on each call. Its state controller is the target of every
            // accessor below, so the request's current state is not edited.
            _vURL = getNewURLEx(aRequest, aResponse);
            StateHolderController _stateController = _vURL.getState();

            _portletController = getPortletController(_stateController, aLayoutControl);
            _soloController = getSoloController(_stateController);
            _selectionController = getSelectionController(_stateController);
            _targetController = getTargetController(aRequest, _stateController);

            // set the portlet action
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getURL()", "Setting portlet action.");
            }

            // The layout control becomes the action target before any solo, mode or state
            // handling, whether or not an action reference is given.
            _targetController.setActionTarget(aLayoutControl);

            // Close handling for a portlet shown solo in view mode. With an action reference, a
            // redirect to the stored return selection is set only when that selection exists and
            // differs from the current one. Without an action reference, only the solo marker is
            // removed.
            if (aRemoveSolo && _soloController.getSoloPortlet() != null && _portletController.getPortletMode() == PortletMode.VIEW) {
                // handle close window action
                // if action reference is not null then redirect
                // else window close processing

                if (anActionReference != null) {
                    // handle redirects
                    RedirectAccessorController _redirectController = getRedirectController(_stateController);
                    try {
                        ObjectID _returnSelection = _soloController.getReturnSelection();

                        if (_returnSelection != null && !_returnSelection.equals(_selectionController.getSelection())) {
                            _redirectController.setRedirectSelection(_returnSelection);
                        }
                    } finally {
                        _redirectController.dispose();
                    }
                }
                _soloController.removeSoloPortlet();
            }

            // This condition is evaluated after the block above. If removeSoloPortlet leaves no
            // solo portlet, this block runs as well. It requests the previous mode and window
            // state, so closing sends the portlet back to where it was.
            if (aRemoveSolo && (_soloController.getSoloPortlet() == null || _portletController.getPortletMode() != PortletMode.VIEW)) {
                // handle close portlet action for non solo portlet
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", "Setting requested portlet mode to previous mode: "
                            + _portletController.getPreviousPortletMode());
                }

                StatePartitionAccessor vSPAccessor = getStatePartitionAccessor(_stateController);

                // With a state partition present, the theme template is set to CloseWindow, and
                // its controller is disposed immediately afterwards.
                if (vSPAccessor.getStatePartitionId() != null) {
                    ThemeTemplateAccessorFactory _themeTemplateFactory = (ThemeTemplateAccessorFactory) _stateManager
                            .getAccessorFactory(themeTemplateAccessorFactoryClass == null
                                    ? (themeTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory"))
                                    : themeTemplateAccessorFactoryClass);
                    ThemeTemplateAccessorController _themeTemplateController = _themeTemplateFactory.getThemeTemplateAccessorController(_stateController);
                    _themeTemplateController.setThemeTemplate("CloseWindow");
                    _themeTemplateController.dispose();
                }

                // These previous values are written first, so an explicit aWindowState or
                // aPortletMode further down replaces them. For example, aRemoveSolo with
                // aPortletMode EDIT ends with EDIT as the requested mode.
                _targetController.setRequestedMode(_portletController.getPreviousPortletMode());
                _targetController.setRequestedState(_portletController.getPreviousWindowState());
                vSPAccessor.dispose();
            }

            // Solo is compared by identity with the legacy constant. The solo portlet and the
            // current selection are stored in the URL state, so a later close link can redirect
            // back to that selection through the block above.
            if (aWindowState == PortletWindow.State.SOLO) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", "Setting portlet to window state \"Solo\"");
                }

                _soloController.setSoloPortlet(aLayoutControl);
                _soloController.setReturnSelection(getSelection(_stateController));
            } else if (aWindowState != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", "Setting requested window state: " + aWindowState);
                }

                _targetController.setRequestedState(convert(aWindowState));
            }

            if (aPortletMode != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", "Setting requested portlet mode: " + aPortletMode);
                }

                _targetController.setRequestedMode(convert(aPortletMode));
            }

            // The action reference is added only when present. Without it, the URL still targets
            // the layout control through setActionTarget.
            if (anActionReference != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", "Setting action reference: " + anActionReference);
                }
                _targetController.setActionReference(anActionReference);
            }

            // query parameter encoding
            if (aParameter != null) {
                // Keys must be Strings, or the cast fails with ClassCastException. A String value
                // adds one parameter, and a String[] adds one parameter per element in order, so
                // key k with {a, b} yields k=a and k=b. Values of any other type, including null,
                // are skipped.
                for (Iterator i = aParameter.keySet().iterator(); i.hasNext();) {
                    String _dKey = (String) i.next();
                    Object _dValue = aParameter.get(_dKey);
                    if (_dValue instanceof String) {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "getURL()", "Adding query parameter (" + _dKey + ", " + (String) _dValue
                                    + ")");
                        }
                        _vURL.addQueryParameter(_dKey, (String) _dValue);
                    }

                    else if (_dValue instanceof String[]) {
                        String[] _strArrayValue = (String[]) _dValue;
                        for (int j = 0; j < _strArrayValue.length; j++) {
                            if (LOGGER.isLogging(112)) {
                                LOGGER.text(112, "getURL()", "Adding query parameter (" + _dKey + ", " + _strArrayValue[j]
                                        + ")");
                            }
                            _vURL.addQueryParameter(_dKey, _strArrayValue[j]);
                        }
                    }
                }
            }

            // fragmentor
            if (CcppUtils.readBooleanAttribute("FragmentIdentifier", ProfileFactory.getInstance().newProfile(aRequest))) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", "Setting fragment identifier: " + aLayoutControl);
                }
                _vURL.addFragmentID(aLayoutControl);
            }

            if (isLoggerEnabled) {
                // The full encoded state is written only when tracing was enabled at the start of
                // the call.
                LOGGER.text(112, "getURL", "encoded state:\n " + StateHelper.writeState(_stateController));
                LOGGER.exit(111, "getURL");
            }

            return _vURL;

        } catch (StateException e) {
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)",
                    StateHandlingMessages.FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2, new Object[] { aLayoutControl, e });
            // On a state failure the URL is disposed after the controllers, and callers receive
            // null.
            _failedURL = _vURL;
            return null;
        } finally {
            // Controllers are disposed on every path, including the successful return. The
            // returned URL is not disposed here, and disposing it is left to the caller.
            if (_portletController != null) _portletController.dispose();
            if (_targetController != null) _targetController.dispose();
            if (_soloController != null) _soloController.dispose();
            if (_selectionController != null) _selectionController.dispose();
            if (_failedURL != null) _failedURL.dispose();
        }

    }

    /**
     * Maps a legacy portlet mode to its javax.portlet PortletMode through PortletModeHelper.
     */
    protected static PortletMode convert(Portlet.Mode aNewState) {
        return PortletModeHelper.convertToPortletMode(aNewState);
    }

    /**
     * Maps a legacy window state to its javax.portlet WindowState through WindowStateHelper.
     * getURL calls it only for non-solo states.
     */
    protected static WindowState convert(PortletWindow.State aNewState) {
        return WindowStateHelper.convertToWindowState(aNewState);
    }

    /**
     * Looks up the portlet accessor factory from the state manager, loading and caching its Class
     * on first use. Returns a legacy controller bound to the given control id and state, which the
     * caller must dispose.
     */
    protected static LegacyPortletAccessorController getPortletController(StateHolderController aStateController, ObjectID aCurrentControlID)
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException {
        StateManager _stateManager = StateHelper.getStateManager();
        PortletAccessorFactory _portletFactory = (PortletAccessorFactory) _stateManager.getAccessorFactory(portletAccessorFactoryClass == null
                ? (portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory"))
                : portletAccessorFactoryClass);
        return _portletFactory.getLegacyPortletAccessorController(aCurrentControlID, aStateController);
    }

    /**
     * Unlike the other controllers, the target controller also receives the request, not only the
     * state.
     */
    protected static LegacyPortletTargetAccessorController getTargetController(HttpServletRequest aRequest, StateHolderController aStateController)
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException {
        StateManager _stateManager = StateHelper.getStateManager();
        PortletTargetAccessorFactory _targetFactory = (PortletTargetAccessorFactory) _stateManager
                .getAccessorFactory(portletTargetAccessorFactoryClass == null
                        ? (portletTargetAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory"))
                        : portletTargetAccessorFactoryClass);
        return _targetFactory.getLegacyPortletTargetController(aRequest, aStateController);
    }

    /**
     * Returns a solo controller over the given state. Both execute and getURL dispose it in their
     * finally blocks.
     */
    protected static SoloAccessorController getSoloController(StateHolderController aStateController) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        StateManager _stateManager = StateHelper.getStateManager();
        SoloAccessorFactory _soloAccessorFactory = (SoloAccessorFactory) _stateManager.getAccessorFactory(soloAccessorFactoryClass == null
                ? (soloAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.solo.SoloAccessorFactory"))
                : soloAccessorFactoryClass);
        return _soloAccessorFactory.getSoloController(aStateController);
    }

    /**
     * Same lookup pattern as the other accessors. getURL uses this controller to compare the
     * stored return selection with the current selection.
     */
    protected static SelectionAccessorController getSelectionController(StateHolderController aStateController) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        StateManager _stateManager = StateHelper.getStateManager();
        SelectionAccessorFactory _selectionAccessorFactory = (SelectionAccessorFactory) _stateManager
                .getAccessorFactory(selectionAccessorFactoryClass == null
                        ? (selectionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.selection.SelectionAccessorFactory"))
                        : selectionAccessorFactoryClass);
        return _selectionAccessorFactory.getSelectionController(aStateController);
    }

    /**
     * Accepts any StateHolder, so execute can pass the request's current state and getURL can pass
     * the URL's state controller.
     */
    protected static StatePartitionAccessor getStatePartitionAccessor(StateHolder aStateHolder) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        StateManager _stateManager = StateHelper.getStateManager();
        StatePartitionAccessorFactory _statePartitionFactory = (StatePartitionAccessorFactory) _stateManager
                .getAccessorFactory(statePartitionAccessorFactoryClass == null
                        ? (statePartitionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory"))
                        : statePartitionAccessorFactoryClass);
        return _statePartitionFactory.getStatePartitionAccessor(aStateHolder);
    }

    /**
     * Reads the current selection through a short-lived accessor that is disposed before
     * returning, so callers receive only the ObjectID. getURL stores it as the solo return
     * selection.
     */
    protected static ObjectID getSelection(StateHolder aStateHolder) throws UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StateManagerException, InvalidSelectionNodeIdException {
        StateManager _stateManager = StateHelper.getStateManager();
        SelectionAccessorFactory _selectionAccessorFactory = (SelectionAccessorFactory) _stateManager
                .getAccessorFactory(selectionAccessorFactoryClass == null
                        ? (selectionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.selection.SelectionAccessorFactory"))
                        : selectionAccessorFactoryClass);
        SelectionAccessor _selectionAccessor = _selectionAccessorFactory.getSelection(aStateHolder);
        ObjectID _selection = _selectionAccessor.getSelection();
        _selectionAccessor.dispose();
        return _selection;
    }

    /**
     * Returns a redirect controller. Both callers dispose it in a finally right after setting the
     * redirect selection.
     */
    protected static RedirectAccessorController getRedirectController(StateHolderController aStateController)
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException {
        StateManager _stateManager = StateHelper.getStateManager();
        RedirectAccessorFactory _redirectAccessorFactory = (RedirectAccessorFactory) _stateManager
                .getAccessorFactory(redirectAccessorFactoryClass == null
                        ? (redirectAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory"))
                        : redirectAccessorFactoryClass);
        return _redirectAccessorFactory.getRedirectController(aStateController);
    }

    // =================================================================
    // cached Class objects
    // =================================================================
    static Class actionDispatcherClass;
    /**
     * Class objects filled in lazily by the accessor lookups. The cache is unsynchronized, so
     * concurrent first calls may each call loadClass. Class.forName from this class's loader
     * returns the same Class each time.
     */
    static Class statePartitionAccessorFactoryClass;
    static Class themeTemplateAccessorFactoryClass;
    static Class portletAccessorFactoryClass;
    static Class portletTargetAccessorFactoryClass;
    static Class soloAccessorFactoryClass;
    static Class selectionAccessorFactoryClass;
    static Class redirectAccessorFactoryClass;

    // =================================================================
    // internal utility methods
    // =================================================================
    private static final Class loadClass(String aclassName) {
        // ClassNotFoundException is rethrown as NoClassDefFoundError with the original as its
        // cause, so a missing class becomes an unchecked error. Inside the LOGGER initializer,
        // that error makes class initialization fail.
        try {
            final Class _class = Class.forName(aclassName);
            return _class;
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
