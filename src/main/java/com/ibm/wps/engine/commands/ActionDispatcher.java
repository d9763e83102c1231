package com.ibm.wps.engine.commands;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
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

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

/****************************************************************
 *
 * This class is used to dispatch an action to a portlet.
 **/

public class ActionDispatcher extends Command {

    /****************************************************************
     * Copyright statement
     */

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, "+
    "5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String VALUE_PREVIOUS = "-";

    /****************************************************************
     * Key of a dummy request parameter.
     */
    private static final String REQUEST_DUMMY_KEY = "wps.engine.ActionDispatcher.dvalue";

    /****************************************************************
     * @see com.ibm.wps.logging.LogManager
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ActionDispatcher.class);

    /** The name of the window state solo */
    private static final String SOLO_STATE = "solo";

    /****************************************************************
     * The name of the request parameter that contains the action reference.
     */
    protected static final String ACTION_REF = "action-ref";

    /****************************************************************
     * Layout control ID
     */
    protected ObjectID iLayoutControlId = null;

    /****************************************************************
     * The action reference of the portlet action.
     */
    protected String iActionReference = null;

    /****************************************************************
     * The requested portlet mode
     */
    protected PortletMode iRequestedMode = null;

    /****************************************************************
     * The requested window state
     */
    protected WindowState iRequestedState = null;

    /**
     *  Executes the given business logic.
     *
     * @param    passedRunData    contains the current runtime context.
     * @exception    WpsException is raised by a higher instance.
     *
     */
    public void execute(RunData passedRunData) throws WpsException {
        // Only the request and the response are taken from the run data.
        execute(passedRunData.getRequest(), passedRunData.getResponse());
    }

    /**
     *  Returns an URL to the portlet that has the specified portlet ID. The root
     * layout control ID, selection ID, composition ID and component ID are ignored.
     *
     * @see com.ibm.wps.engine.commands.ActionDispatcher::getURL(...)
     */
    public static DisposableURL getURL(RunData passedRunData, ObjectID passedRootLayoutControlId, ObjectID passedSelectionId, ObjectID passedCompositionId, ObjectID passedComponentId, ObjectID passedPortletId, String passedAction, PortletWindow.State passedState, Portlet.Mode passedMode, Map passedParameters, boolean passedPortletTargetedAction) {
        // The portlet ID is used as the layout control ID, and passedPortletTargetedAction becomes
        // aReturnURI, the flag for a return URL.
        return getURL(passedRunData.getRequest(), passedRunData.getResponse(), passedPortletId, passedAction, passedState, passedMode, passedParameters, passedPortletTargetedAction);
       }


    /**
     *  Returns an URL to the portlet that has the specified portlet ID. The root
     * layout control ID, selection ID, composition ID, component ID and command
     * abbreviation are ignored.
     *
     * @see com.ibm.wps.engine.commands.ActionDispatcher::getURL(...)
     */
    protected static DisposableURL getURL(RunData passedRunData, ObjectID passedRootLayoutControlId, ObjectID passedSelectionId, ObjectID passedCompositionId, ObjectID passedComponentId, ObjectID passedPortletId, String passedAction, PortletWindow.State passedState, Portlet.Mode passedMode, Map passedParameters, boolean passedPortletTargetedAction, String passedCommandAbbreviation) {
        // Same as the overload above; the command abbreviation is also dropped.
        return getURL(passedRunData.getRequest(), passedRunData.getResponse(), passedPortletId, passedAction, passedState, passedMode, passedParameters, passedPortletTargetedAction);
    }


    /**
     *  Returns an URL to the portlet that has the specified portlet ID.
     *
     * @see com.ibm.wps.engine.commands.ActionDispatcher::getURL(...)
     */
    public static DisposableURL getURL(RunData passedRunData, ObjectID passedCompositionId, ObjectID passedComponentId, ObjectID passedPortletId, String passedAction, PortletWindow.State passedState, Portlet.Mode passedMode, Map passedParameters, boolean passedPortletTargetedAction) {
        // Nulls are passed for the root layout control and the selection; the next overload
        // ignores them anyway.
        return getURL(passedRunData, null, null, passedCompositionId, passedComponentId, passedPortletId, passedAction, passedState, passedMode, passedParameters, passedPortletTargetedAction);
    }


    /****************************************************************
     *  Sets the layout control ID.
     * @param             passedLayoutControlId is the layout control ID.
     */
    public void setLayoutControlId(ObjectID passedLayoutControlId) {
        iLayoutControlId = passedLayoutControlId;
    }

    /****************************************************************
     *  Sets the action reference.
     * @param             passedActionReference is the action reference
     */
    public void setActionReference(String passedActionReference) {
        iActionReference = passedActionReference;
    }

    /****************************************************************
     *  Sets the requested portlet mode.
     * @param             passedMode is the portlet mode
     */
    public void setRequestedMode(PortletMode passedMode) {
        iRequestedMode = passedMode;
    }

    /****************************************************************
     *  Sets the requested window state.
     * @param             passedState is the window state
     */
    public void setRequestedState(WindowState passedState) {
        iRequestedState = passedState;
    }


    /**
     * Perform the given action on a portlet.
     *
     * @param    aRequest  the HTTP servlet request encapsulating the information about portal page
     * @param    aResponse the HTTP servlet response
     */
    public void execute(HttpServletRequest aRequest, HttpServletResponse aResponse)    {
        // The logging level is read once, so that the entry trace here and the exit trace at the
        // end are either both written or both left out.
        final boolean isLoggingDebuging = LOGGER.isLogging(111);
        if (isLoggingDebuging)    {
            LOGGER.entry(111, "execute", aRequest);
        }

        // Only the request is checked; it is needed for the model and for the state lookups. The
        // response is passed on as given.
        if (aRequest == null) {
            throw new IllegalArgumentException("The passed in argument \"aRequest\" must not be null!");
        }

        // The action phase runs only when an action reference was set. The mode and state phase
        // below runs in every case, except when the early return skips it because the portlet was
        // not found.
        if (this.iActionReference != null) {
            if (LOGGER.isLogging(112))    {
                LOGGER.text(112, "execute()", "Action detected: " + this.iActionReference);
            }

            // If the targeted portlet cannot be found on the selected page, we skip processing.
            LayoutControl portlet = null;
            try    {
                // Load the selection navigation node if present.
                final ModelUtil modelUtil = ModelUtil.from(aRequest);

                final NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
                final NavigationNode navigationNode           = (NavigationNode) selectionModel.getSelectedNode();

                // The selected node is read before the model is invalidated. The lookup below
                // therefore uses the selection as it stood before the action runs.
                selectionModel.invalidate();

                if (navigationNode != null)    {
                    // Load the navigation node's content node.
                    final ContentNode contentNode = navigationNode.getContentNode();
                    // Load the content model.
                    final ContentModel model      = modelUtil.getContentModel();

                    // Get the layout model for the navigation node.
                    if (contentNode.getContentNodeType().equals(ContentNodeType.PAGE)) {
                        // Find the portlet in the layout model.
                        final LayoutModel layoutModel = model.getLayoutModel((ContentPage) contentNode);
                        final Locator     locator     = layoutModel.getLocator();

                        portlet = (LayoutControl) locator.findByID(this.iLayoutControlId);
                    }
                }

                // portlet stays null when nothing is selected, when the selected node is not a
                // page, or when the page holds no control with iLayoutControlId. In each case the
                // method returns here, so neither the action nor the mode and state changes are
                // applied.
                if (portlet == null)    {
                    if (LOGGER.isLogging(112))    {
                        LOGGER.text(112, "execute()", "Skipping action processing since portlet could not be found.");
                    }
                    return;
                }
            }    catch (final ModelException e)    {
                // The model failure is logged and processing stops, as when the portlet is not found.
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {aRequest, e.getMessage()}, e);
                return;
            }

            // Check if we have to call the portlet container.
            final DynamicInformationProvider provider  = FactoryAccess.getLegacyDynamicProvider(aRequest, aResponse);
            // The layout control found on the page is used as the container's portlet window, and
            // its entity ID is kept in pId for the error messages below.
            com.ibm.wps.pe.om.window.PortletWindow portletWindow = (com.ibm.wps.pe.om.window.PortletWindow) portlet;
            ObjectID pId = portletWindow.getPortletEntity().getId();
            try    {
                // Create the context for the portlet's action processing.
                provider.initActionHandling(portletWindow);

                // Check if the actions have requested their state partition.
                String statePartition = null;
                // The state partition is read and its accessor disposed before the portlet action
                // runs. The value decides whether portal events are fired after the action.
                final StatePartitionAccessor accessor = getStatePartitionAccessor(StateHelper.getCurrentState(aRequest));

                statePartition = accessor.getStatePartitionId();
                accessor.dispose();


                if (LOGGER.isLogging(111)) {
                    LOGGER.text(111, "execute()", new StringBuffer().append("PortletWindow: '").append(portletWindow).append("' ActionReference: '").append(this.iActionReference)
                            .append("'").toString());
                }

                // The action reference set on this command is passed through as the action string.
                PortletContainerMgr.getContainer().processPortletAction(portletWindow, aRequest, aResponse, this.iActionReference);
                if (LOGGER.isLogging(112))    {
                    LOGGER.text(112, "execute()", "Portlet action successfully executed.");
                }

                // If a state partition was requested, invoke the portal events.
                if (statePartition != null)    {
                    if (LOGGER.isLogging(112))    {
                        LOGGER.text(112, "execute()", "Requested state partition: " + statePartition);
                    }

                    // Perform portal events for state partition switch.
                    PortletContainerMgr.getContainer().performEvents(Collections.singletonList(portletWindow), aRequest, aResponse);
                }
            }    catch (final IOException e)    {
                // Here and below, pId identifies the portlet entity in the logged message.
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {pId, e.getMessage()}, e);
            }    catch (final PortletException e)    {
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {pId, e.getMessage()}, e);
            }    catch (final PortletContainerException e)    {
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_CONTAINER_OPERATION, new Object[] {pId, e.getMessage()}, e);
            }    catch (final StateException e)    {
                // Unlike the other handlers, this one logs the message text only, without the
                // exception itself.
                LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {pId, e.getMessage()});
            }
        }    // end of actionReference != null

        // Check what has to be done based on the targeted portlet.
        LegacyPortletAccessorController portletController = null;
        SoloAccessorController soloController = null;
        try    {
            // Access protocol state.
            StateHolderController stateController = StateHelper.getCurrentStateController(aRequest);

            // Access portlet to be targeted.
            portletController = getPortletController(stateController, this.iLayoutControlId);

            // Access solo state to check for appropriate fragment return.
            soloController = getSoloController(stateController);

            // Check if current command intends to set the state of the targeted portlet.
            if (this.iRequestedState != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "execute()", new StringBuffer().append("Requested window state: ").append(this.iRequestedState).toString());
                }

                // Check if new state is solo or if portlet is to be returned.
                if (this.iRequestedState.toString().equals(ActionDispatcher.SOLO_STATE)) {
                    // The solo portlet is set to the targeted layout control.
                    soloController.setSoloPortlet(this.iLayoutControlId);

                    RedirectAccessorController redirectController = getRedirectController(stateController);
                    try {
                        redirectController.setRedirectSelection((ObjectID) null);
                    } finally {
                        // The redirect controller is disposed right after clearing the selection.
                        redirectController.dispose();
                    }
                }    else if (this.iRequestedState.equals(portletController.getPreviousWindowState())) {
                    portletController.popPreviousWindowState();
                }    else {
                    portletController.setWindowState(this.iRequestedState);
                }

            }

            // Check if current command intends to set the mode of the targeted portlet.
            if (this.iRequestedMode != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "execute()", new StringBuffer().append("Requested portlet mode: ").append(this.iRequestedMode).toString());
                }

                // Check if mode to be set is previous mode.
                if (this.iRequestedMode.equals(portletController.getPreviousPortletMode())) {
                    portletController.popPreviousPortletMode();
                }    else {
                    portletController.setPortletMode(this.iRequestedMode);
                }
            }


        }    catch (final StateException e)    {
            // The layout control ID identifies the target in the logged message.
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {this.iLayoutControlId, e.getMessage()});
        }    finally    {
            // Make sure to dispose accessor.
            if (soloController != null) {
                soloController.dispose();
            }

            // Both controllers are disposed on every path, including after a StateException.
            if (portletController != null) {
                portletController.dispose();
            }
        }

        if (isLoggingDebuging)    {
            LOGGER.exit(111, "execute");
        }
    }


    /**
     *
     * @param aRequest    the current HttpServletRequest
     * @param aResponse   the current HttpServletResponse
     * @param aLayoutControlId the ID of the portal entity that is targeted by this action
     * @param aActionReference the portlet's action string if action is to be executed
     * @param aState the state the targeted portlet is to be set into
     * @param aMode the portlet mode the targeted portlet is to be set into
     * @param aParameters     the parameters   to be added to the URL
     * @param aReturnURI true if the URL is to leave solo mode or return the portlet to its previous mode and state.
     * @return the URL, or <code>null</code> if it could not be created
     */
    public static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse, ObjectID aLayoutControlId, String aActionReference, PortletWindow.State aState, Portlet.Mode aMode, Map aParameters,
            boolean aReturnURI) {

        // The level is read once so the entry and exit traces stay paired.
        boolean isLoggingDebuging = LOGGER.isLogging(111);
        if (isLoggingDebuging)    {
            LOGGER.entry(111, "getURL", new Object[] {"aReq", aRequest, "aLayContr", ObjectIDUtils.dump(aLayoutControlId), "aActRef", aActionReference, "aMo", aMode, "aSt", aState, "aParam", aParameters});
        }

        LegacyPortletAccessorController portletController = null;
        SoloAccessorController soloController = null;
        SelectionAccessorController selectionController = null;
        LegacyPortletTargetAccessorController targetController = null;
        EngineUrlEx url = null;
        EngineUrlEx failedUrl = null;
        try {
            // Access state manager.
            StateManager manager = StateHelper.getStateManager();

            // Access protocol for getting the state controller.
            url = getNewURLEx(aRequest, aResponse);
            // All changes below go into the state of this new URL. The current request's state is
            // only read through it.
            StateHolderController stateController = url.getState();

            // Access model representing current state of targeted portlet.
            portletController = getPortletController(stateController, aLayoutControlId);

            // Access solo state to check for appropriate fragment return.
            soloController = getSoloController(stateController);

            // Access selection.
            selectionController = getSelectionController(stateController);
            // Access portlet target controller
            targetController = getTargetController(aRequest, stateController);

            // Set target.
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getURL()", "Setting portlet action.");
            }

            // The action target is set even when aActionReference is null, so a URL that only
            // changes mode or state still targets this layout control.
            targetController.setActionTarget(aLayoutControlId);

            // Check if solo state is to be cancelled (portlet in "View" mode).
            if (aReturnURI && soloController.getSoloPortlet() != null && portletController.getPortletMode() == PortletMode.VIEW)  {
                // Check if an action reference is specified.
                if (aActionReference != null) {
                    // Check for return of solo fragment to current selection.
                    RedirectAccessorController redirectController = getRedirectController(stateController);
                    try {
                    ObjectID returnSelectionId              = soloController.getReturnSelection();

                    // A redirect selection is set only when the stored return selection exists and
                    // differs from the selection in the URL state. Otherwise the URL stays on the
                    // current page.
                    if (returnSelectionId != null && !(returnSelectionId.equals(selectionController.getSelection()))) {
                        // Specify target for redirect from solo mode.
                        redirectController.setRedirectSelection(returnSelectionId);
                    }
                    } finally {
                    // Disposal happens whether or not a redirect selection was set.
                    redirectController.dispose();
                    }
                }

                // Now cancel the solo mode.
                soloController.removeSoloPortlet();
            }

            // Check if a link for switching the portlet to previous mode is needed (Solo mode was active or current mode is "no VIEW").
            if (aReturnURI && (soloController.getSoloPortlet() == null || portletController.getPortletMode() != PortletMode.VIEW))    {
                // Link to the previous mode and state.
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "getURL()", new StringBuffer().append("Setting requested portlet mode to previous mode: ").append(portletController.getPreviousPortletMode())
                                .toString());
                    }

                    StatePartitionAccessorFactory statePartitionAccessorFactory = manager.getAccessorFactory(StatePartitionAccessorFactory.class);
                    // This accessor is disposed at the end of the block, after the requested mode
                    // and state are set.
                    StatePartitionAccessor statePartitionAccessor        = statePartitionAccessorFactory.getStatePartitionAccessor(stateController);

                    // With a state partition present, the return URL uses the "CloseWindow" theme
                    // template.
                    if (statePartitionAccessor.getStatePartitionId() != null) {
                        // A state partition is set, so use the "CloseWindow" theme template.
                        ThemeTemplateAccessorFactory factory      = manager.getAccessorFactory(ThemeTemplateAccessorFactory.class);
                        // The template controller is disposed right after use, and only inside
                        // this branch.
                        ThemeTemplateAccessorController controller = factory.getThemeTemplateAccessorController(stateController);

                        // The template name is matched by its literal value.
                        controller.setThemeTemplate("CloseWindow");
                        controller.dispose();
                    }

                    // The mode and state come from the previous entries held by the portlet
                    // controller, so the link undoes the last mode and state change.
                    targetController.setRequestedMode(portletController.getPreviousPortletMode());
                    targetController.setRequestedState(portletController.getPreviousWindowState());

                    statePartitionAccessor.dispose();
            }

            // Check if portlet target URLs for changing to new state are needed.
            // Check for changes to solo mode.
            if (aState == PortletWindow.State.SOLO)    {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", "Setting portlet to window state \"Solo\"");
                }
                // Target portlet will return to current selection in local context.
                soloController.setSoloPortlet(aLayoutControlId);
                // The return selection is read from the URL state, which starts from the current
                // request.
                soloController.setReturnSelection(getSelection(stateController));
            }    else if (aState != null) {
                // Changes to other window states.
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", new StringBuffer().append("Setting requested window state: ").append(aState).toString());
                }

                // This comes after the return block, so an explicit non-solo aState replaces the
                // previous window state requested there.
                targetController.setRequestedState(convert(aState));
            }

            // Changes to another portlet mode.
            if (aMode != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", new StringBuffer().append("Setting requested portlet mode: ").append(aMode).toString());
                }
                targetController.setRequestedMode(convert(aMode));
            }

            // Action reference if needed.
            if (aActionReference != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", new StringBuffer().append("Setting action reference: ").append(aActionReference).toString());
                }
                // The action reference is stored only when one was given.
                targetController.setActionReference(aActionReference);
            }

            // Add query parameters if needed.
            if (aParameters != null) {
                // Only String and String[] values are added to the URL. Values of any other type,
                // and null values, are passed over without notice.
                Iterator parameterIt = aParameters.keySet().iterator();
                while (parameterIt.hasNext()) {
                    String parameterName = (String) parameterIt.next();
                    Object parameterValue = aParameters.get(parameterName);

                    if (parameterValue instanceof String) {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "getURL()", new StringBuffer().append("Adding query parameter (").append(parameterName).append(", ").append((String) parameterValue).append(")")
                                    .toString());
                        }
                        url.addQueryParameter(parameterName, (String) parameterValue);
                    }
                    else if (parameterValue instanceof String[]) {
                        String[] parameterValues = (String[]) parameterValue;
                        // Each array element becomes its own query parameter under the same name.
                        // For example, {"a","b"} for "x" adds x=a and x=b; an empty array adds
                        // nothing.
                        for (int pos = 0; pos < parameterValues.length; pos++) {
                            if (LOGGER.isLogging(112)) {
                                LOGGER.text(112, "getURL()", new StringBuffer().append("Adding query parameter (").append(parameterName).append(", ").append(parameterValues[pos]).append(")")
                                        .toString());
                            }
                            url.addQueryParameter(parameterName, parameterValues[pos]);
                        }
                    }

                }
            }

            // Set fragment identifier in request URL if needed.
             ProfileFactory factory = ProfileFactory.getInstance();
             // A client profile is built from the request on every call.
             Profile clientProfile  = factory.newProfile(aRequest);

             // The fragment ID is added only when the client profile reports "FragmentIdentifier"
             // as true. Clients without that attribute get no fragment.
             if (CcppUtils.readBooleanAttribute("FragmentIdentifier", clientProfile)) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getURL()", new StringBuffer().append("Setting fragment identifier: ").append(aLayoutControlId).toString());
                }
                 url.addFragmentID(aLayoutControlId);
            }

             // finally the request url
             if (isLoggingDebuging)    {
                 // The state is written out only when debug logging is enabled, since encoding it
                 // takes extra work.
                 LOGGER.text(112, "getURL", new StringBuffer().append("encoded state:\n ").append(StateHelper.writeState(stateController)).toString());
                 LOGGER.exit(111, "getURL");
             }

             // The caller receives the URL with all changes applied.
             return url;
        }    catch (final StateException e)    {
            // On any state failure, the caller receives null instead of a URL.
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)", StateHandlingMessages.FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2, new Object[] {aLayoutControlId, e});
            // Null tells the caller that no URL could be built; the URL is disposed after the
            // accessors.
            failedUrl = url;
            return null;
        }    finally    {
             // Dispose accessors on every path, including after a StateException.
             if (portletController != null) {
                 portletController.dispose();
             }
             if (targetController != null) {
                 targetController.dispose();
             }
             if (soloController != null) {
                 soloController.dispose();
             }
             if (selectionController != null) {
                 selectionController.dispose();
             }
             if (failedUrl != null) {
                 failedUrl.dispose();
             }
        }
    }

    /**
     * Converts between the Pluto and the new portal API {@link PortletMode}.
     *
     * @param aMode    The portlet mode that is to be converted.
     * @return         A new portlet mode in the new portal API (<code>null</code>
     * remains <code>null</code>).
     */
    protected static PortletMode convert(Portlet.Mode aMode) {
        // Null stays null, as with window states.
        return PortletModeHelper.convertToPortletMode(aMode);
    }

    /**
     * Converts between the Pluto and the new portal API {@link WindowState}.
     *
     * @param aWindowState    The window state that is to be converted.
     * @return                A new window state in the new portal API (<code>
     * null</code> remains <code>null</code>).
     */
    protected static WindowState convert(PortletWindow.State aWindowState) {
        return WindowStateHelper.convertToWindowState(aWindowState);
    }

    /**
     * Retrieves the {@link LegacyPortletAccessorController} from the state holder.
     * @param   aStateController the current state controller
     * @param   aFragmentId the layout control representing the targeted portlet
     *
     * @return a {@link LegacyPortletAccessorController} instance
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     * @throws StateManagerException
     */
    protected static LegacyPortletAccessorController getPortletController(StateHolderController aStateController, ObjectID aFragmentId) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        // All accessor factories come from the shared state manager, keyed by the factory class.
        PortletAccessorFactory acF           = StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class);
        // The controller works on the given state controller, so its changes apply to that state,
        // whether it belongs to the request or to a new URL.
        return acF.getLegacyPortletAccessorController(aFragmentId, aStateController);
    }


    /**
     * Retrieves the {@link LegacyPortletTargetAccessorController} from the state holder.
     *
     * @param aRequest                the current request (needed for model access)
     * @param aStateController        the current state controller
     *
     * @return                        a {@link LegacyPortletTargetAccessorController}
     * instance
     */
    protected static LegacyPortletTargetAccessorController getTargetController(HttpServletRequest aRequest, StateHolderController aStateController) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        PortletTargetAccessorFactory acF              = StateHelper.getStateManager().getAccessorFactory(PortletTargetAccessorFactory.class);
        // Unlike the other controllers, the target controller also gets the request, for model
        // access.
        LegacyPortletTargetAccessorController targetController = acF.getLegacyPortletTargetController(aRequest, aStateController);

        // The caller disposes this controller after use.
        return targetController;
    }

    /**
     * Retrieves the {@link SoloAccessorController} from the state holder.
     *
     * @param aStateController        the current state controller
     * @return                        a {@link SoloAccessorController} instance
     */
    protected static SoloAccessorController getSoloController(StateHolderController aStateController) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        SoloAccessorFactory     acF        = StateHelper.getStateManager().getAccessorFactory(SoloAccessorFactory.class);
        // The solo controller is read from and written to the given state controller.
        SoloAccessorController soloController = acF.getSoloController(aStateController);

        // The caller disposes this controller after use.
        return soloController;
    }

    /**
     * Retrieves the {@link SelectionAccessorController}  from the state holder.
     *
     * @param aStateController        the current state controller
     * @return                        a {@link SelectionAccessorController}  instance
     */
    protected static SelectionAccessorController getSelectionController(StateHolderController aStateController) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        SelectionAccessorFactory     acF                  = StateHelper.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
        // The returned controller must be disposed by the caller.
        SelectionAccessorController controller = acF.getSelectionController(aStateController);

        // The caller disposes this controller after use.
        return controller;
    }

    /**
     * Returns the current {@link StatePartitionAccessor} which may be used to
     * determine the current state partition selection.
     *
     * @param aState                  the current state
     * @return                        the {@link StatePartitionAccessor} instance
     * @throws UnknownAccessorTypeException if the statePartitionAccessorFactory
     * is not available for the current state manager
     * @throws CannotInstantiateAccessorException if the statePartitionAccessorFactory
     * is not able to create an instance of StatePartitionAccessor
     * @throws StateManagerException if the current state manager instance is not available
     */
    protected static StatePartitionAccessor getStatePartitionAccessor(StateHolder aState) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        StatePartitionAccessorFactory acF      = StateHelper.getStateManager().getAccessorFactory(StatePartitionAccessorFactory.class);
        // The caller must dispose the returned accessor; execute() does so right after reading the
        // partition ID.
        StatePartitionAccessor accessor = acF.getStatePartitionAccessor(aState);

        // The accessor is returned undisposed.
        return accessor;
    }


    /**
     * Returns the current {@link ObjectID} which represents the selection.
     *
     * @param aState    the current state
     *
     * @return                        the ObjectID
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     * @throws StateManagerException
     */
    protected static ObjectID getSelection(StateHolder aState) throws UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StateManagerException, InvalidSelectionNodeIdException {
        SelectionAccessorFactory acF          = StateHelper.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
        // The selection is read before the accessor is disposed; only the returned ID is used
        // after disposal.
        SelectionAccessor        selectionAcc = acF.getSelection(aState);
        ObjectID                 selectionID  = selectionAcc.getSelection();

        selectionAcc.dispose();

        // The ID is still valid after the accessor has been disposed.
        return selectionID;
    }


    /**
     * Returns the {@link RedirectAccessorController} for the specified state
     *
     * @param aStateController               The state from which the controller is to be retrieved.
     * @return                        A {@link RedirectAccessorController}.
     */
    protected static RedirectAccessorController getRedirectController(StateHolderController aStateController) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        RedirectAccessorFactory     redirAcF                       = StateHelper.getStateManager().getAccessorFactory(RedirectAccessorFactory.class);
        // Callers dispose the returned controller themselves.
        RedirectAccessorController redirectAccessorController = redirAcF.getRedirectController(aStateController);

        // The controller is returned undisposed.
        return redirectAccessorController;
    }

}
