/*
 * Runs an action on a legacy portlet and then applies any requested window state and portlet mode
 * to the request's current navigational state. The setters fill the fields that the overridden
 * hooks read. isAction reports true only once an action reference has been set.
 * processPortletAction hands the action to the portlet container and then runs event processing
 * for the same window when the current state carries a state partition ID. postprocess changes
 * solo, redirect, window state and portlet mode through accessor controllers and disposes each one
 * after use. The static helpers fetch an accessor factory from the state manager and return a
 * controller or accessor bound to the given state.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;
import java.util.Collections;

import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Legacy action dispatching.
 *
 */
public class LegacyActionDispatcher extends AbstractActionDispatcher {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LegacyActionDispatcher.class);

    /**
     * Matched against WindowState.toString(), so any requested state whose string is "solo" turns
     * on solo mode for the portlet instead of being stored as a window state.
     */
    private static final String SOLO_STATE = "solo";

    /**
     * Read by postprocess for the portlet and solo controllers and returned by getLayoutControlID;
     * processPortletAction works from the window it is given instead.
     */
    protected ObjectID iLayoutControlId = null;

    /**
     * A null reference means no action; an empty string still counts as an action.
     */
    protected String iActionReference = null;

    /**
     * Null leaves the portlet mode unchanged in postprocess.
     */
    protected PortletMode iRequestedMode = null;

    /**
     * Null leaves the window state unchanged in postprocess, and the value "solo" is handled
     * separately.
     */
    protected WindowState iRequestedState = null;

    /**
     * {@inheritDoc}
     */
    @Override
    protected ObjectID getLayoutControlID() {
        return iLayoutControlId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isAction() {
        return (iActionReference != null);
    }

    /** 
     * Sets layout control id.
     *
     * @param aLayoutControlID
     */
    public void setLayoutControlId(ObjectID aLayoutControlID) {
        iLayoutControlId = aLayoutControlID;
    }

    /** 
     * Sets action reference
     *
     * @param aActionReference
     */
    public void setActionReference(String aActionReference) {
        iActionReference = aActionReference;
    }

    /**
     * Sets requested portlet mode.
     * @param aRequestedMode
     */
    public void setRequestedMode(PortletMode aRequestedMode) {
        iRequestedMode = aRequestedMode;
    }

    /**
     * Sets requested window state.
     * @param aRequestedState
     */
    public void setRequestedState(WindowState aRequestedState) {
        iRequestedState = aRequestedState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void postprocess(final HttpServletRequest aRequest, 
                            final HttpServletResponse aResponse,
                            final PortletWindow aPortletWindow) throws StateException {

        // Set requested state, if any
        final StateManager stateManager = StateHelper.getStateManager();
        // Uses the controller of the request's current state, so the changes below alter this
        // request's state rather than a new URL.
        final StateHolderController stateHolderController = StateHelper.getCurrentStateController(aRequest);

        // One controller serves both the window state and the mode changes, and it is disposed
        // only after both have been applied.
        final LegacyPortletAccessorController portletController = getPortletController(stateHolderController, iLayoutControlId, stateManager);

        if (iRequestedState != null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "execute()", "Requested window state: " + iRequestedState);
            }
        	
            // For example, a custom WindowState("solo") takes this branch, while NORMAL or
            // MAXIMIZED fall through to the portlet controller.
            if (iRequestedState.toString().equals(SOLO_STATE)) {
                final SoloAccessorController soloController = getSoloController(stateHolderController, stateManager);
                // Each controller is disposed right after its single change.
                soloController.setSoloPortlet(iLayoutControlId);
                soloController.dispose();
                
                final RedirectAccessorController redirectController = getRedirectController(stateHolderController, stateManager);
                // Passes a null selection, cast to ObjectID to pick the setter overload, so the
                // redirect controller holds no selection alongside the solo portlet.
                redirectController.setRedirectSelection((ObjectID)null);
                redirectController.dispose();
            } else {
                // If the portlet's previous window state is NORMAL and NORMAL is requested, the
                // previous state is popped; a request for MINIMIZED would instead be set directly.
                if (iRequestedState.equals(portletController.getPreviousWindowState())) {
                    portletController.popPreviousWindowState();
                } else {
                    portletController.setWindowState(iRequestedState);
                }
            }
        }

        // Set requested mode, if any.
        if (iRequestedMode != null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "execute()", "Requested portlet mode: " + iRequestedMode);
            }
            // Same rule as for window state: a requested mode equal to the previous mode pops it,
            // and any other mode is set.
            if (iRequestedMode.equals(portletController.getPreviousPortletMode())) {
                portletController.popPreviousPortletMode();
            } else {
                portletController.setPortletMode(iRequestedMode);
            }
        }

        portletController.dispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void processPortletAction(final HttpServletRequest aRequest, final HttpServletResponse aResponse,
            final PortletWindow aPortletWindow) throws PortletException, PortletContainerException, StateException, IOException {

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, "processPortletAction()", "PortletWindow: \"" + aPortletWindow + "\" ActionReference: \"" + iActionReference + "\"");
        }

        // Init
        // Invoke the legacy protocol dependent root.
        final DynamicInformationProvider legacyDynamicProvider = FactoryAccess.getLegacyDynamicProvider(aRequest, aResponse);
        final StateManager stateManager = StateHelper.getStateManager();

        // The legacy provider is prepared for this window before the container triggers the
        // action.
        legacyDynamicProvider.initActionHandling(aPortletWindow);

        // Remember the current state partition.
        StateHolder oldState = null;
        // The partition ID is read from the state as it was before the action, and the accessor is
        // released and cleared at once so it is not held across the action.
        StatePartitionAccessor oldStatePartitionAccessor = getStatePartitionAccessor(StateHelper.getCurrentState(aRequest), stateManager);
        String oldStatePartitionID = oldStatePartitionAccessor.getStatePartitionId();
        oldStatePartitionAccessor.dispose();
        oldStatePartitionAccessor = null;

        // Do the action.       
        final ActionInformationAdapter actionInformationAdpater = new ActionInformationAdapter(aPortletWindow, iActionReference);
        // Runs the portlet's action through the container, with the window and the action
        // reference wrapped in the adapter.
        PortletContainerMgr.getContainer().triggerPortletAction(aRequest, aResponse, actionInformationAdpater, true);

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "processPortletAction", "Portlet action successfully executed.");
        }

        // Handle event processing
        if (oldStatePartitionID != null) {

            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "execute()", "Requested state partition: " + oldStatePartitionID);
            }

            // Events run only when a partition ID was found before the action, and only for this
            // single window.
            PortletContainerMgr.getContainer().performEvents(Collections.singletonList(aPortletWindow), aRequest, aResponse);
        }

    }

    /**
     * Static factory method for {@link LegacyPortletAccessorController}s.
     * @param aController StateHolderController
     * @param aId ObjectID - portlet id.
     * @param aStateManager StateManager.
     * @return LegacyPortletAccessorController
     * @throws StateException
     * @throws StateManagerException
     */
    protected static LegacyPortletAccessorController getPortletController(final StateHolderController aController, final ObjectID aId, final StateManager aStateManager) throws StateException, StateManagerException {

        // Each helper looks up its factory from the given state manager on every call instead of
        // caching it; any StateException from the lookup goes to the caller.
        final PortletAccessorFactory factory = aStateManager.getAccessorFactory(PortletAccessorFactory.class);
        return factory.getLegacyPortletAccessorController(aId, aController);
    }

    /**
     * Static factory method for {@link SoloAccessorController}s.
     * @param aController StateHolderController
     * @param aStateManager StateManager
     * @return SoloAccessorController
     * @throws StateException
     */
    protected static SoloAccessorController getSoloController(final StateHolderController aController, final StateManager aStateManager) throws StateException {

        final SoloAccessorFactory factory = aStateManager.getAccessorFactory(SoloAccessorFactory.class);
        return factory.getSoloAccessorController(aController);
    }

    /**
     * Static factory method for {@link StatePartitionAccessor}s.
     * @param aStateHolder StateHolder
     * @param aStateManager StateManager
     * @return StatePartitionAccessor
     * @throws StateException
     */
    protected static StatePartitionAccessor getStatePartitionAccessor(StateHolder aStateHolder, StateManager aStateManager) throws StateException {

        final StatePartitionAccessorFactory statePartitionAccessorFactory = aStateManager.getAccessorFactory(StatePartitionAccessorFactory.class);
        return statePartitionAccessorFactory.getStatePartitionAccessor(aStateHolder);
    }

    /**
     * Static factory method for {@link RedirectAccessorController}s.
     * @param aController StateHolderController
     * @param aStateManager StateManager
     * @return RedirectAccessorController
     * @throws StateException
     */
    protected static RedirectAccessorController getRedirectController(final StateHolderController aController, final StateManager aStateManager) throws StateException {

        final RedirectAccessorFactory factory = aStateManager.getAccessorFactory(RedirectAccessorFactory.class);
        return factory.getRedirectController(aController);
    }
}
