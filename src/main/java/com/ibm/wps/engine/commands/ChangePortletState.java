package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.StateHelper;

import java.util.HashMap;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

/**
 * This class is a command for changing the state of a portlets window.<br>
 *
 * A target state of Solo sets the portlet as the solo portlet; any other
 * state is set as the window state of the portlet.
 * <p>
 * @see        com.ibm.wps.engine.Command
 *
 */
public class ChangePortletState extends Command
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String CLASS_NAME = com.ibm.wps.util.StringUtils
            .nameOf(ChangePortletState.class);

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ChangePortletState.class);

    /**
     * Magic constant to reference the previous window state
     */
    private static final String VALUE_PREVIOUS = "-";

    /**
     * This method must not be called, if LI390 is active.
     *
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(RunData pRunData) throws WpsException
    {
        // Assertions only run with assertions enabled; otherwise this call returns silently and
        // changes nothing.
        assert ( false ) : "Method must not be called, if LI390 is active";
    }

    /**
     * Change the state of the portlet window associated with the given portlet.
     *
     * @throws StateException if the state change could not be handled.
     * @param aRequest the servlet request object
     * @param aPortletID ID of the portlet
     * @param aState new state of the portlet window
     */
    protected static void change( HttpServletRequest aRequest,
                                  ObjectID aPortletID,
                                  PortletWindow.State aState ) throws StateException
    {
        StateManager mgr = StateHelper.getStateManager();
        StateAccessorFactory stateAccFac =
            mgr.getAccessorFactory( StateAccessorFactory.class );
        StateAccessorController stateCtrl = stateAccFac.getStateController();
        StateHolderController state = stateCtrl.getStateHolderController( aRequest );
        // The accessor controller is only needed to obtain the request's state holder controller,
        // so it is disposed before the change is applied through that holder.
        stateCtrl.dispose();
        change( aRequest, state, mgr, aPortletID, aState );
    }

    /**
     * Change the state of the portlet window associated with the given portlet.
     *
     * @param aRequest the servlet request object
     * @param aStateHolderContr the state holder controller containing the state to alter
     * @param aManager the state manager
     * @param aPortletID ID of the portlet
     * @param aState new state of the portlet window
     */
    public static void change( HttpServletRequest aRequest,
                               StateHolderController aStateHolderContr,
                               StateManager aManager,
                               ObjectID aPortletID,
                               PortletWindow.State aState ) throws StateException
    {
        // Identity comparison against SOLO. A solo request sets the solo portlet and leaves the
        // portlet's window state as it is; every other state is converted and stored as the window
        // state.
        if ( aState == PortletWindow.State.SOLO )
        {
            SoloAccessorFactory soloAccFac =
                aManager.getAccessorFactory( SoloAccessorFactory.class );
            SoloAccessorController soloContr = soloAccFac.getSoloController( aStateHolderContr );
            soloContr.setSoloPortlet( aPortletID );
            soloContr.dispose();
        }
        else
        {
            PortletAccessorFactory portletAccFac =
                aManager.getAccessorFactory( PortletAccessorFactory.class );
            PortletAccessorController portletContr = portletAccFac.getPortletController( aPortletID, aStateHolderContr );
            portletContr.setWindowState( WindowStateHelper.convertToWindowState( aState ) );
            portletContr.dispose();
        }
    }

    /**
     * Change the state of a portlet window.
     *
     * @param aRunData
     * @param aCompositionID
     * @param aComponentID
     * @param newState
     */
    public static void change( RunData aRunData,
                               ObjectID aCompositionID, ObjectID aComponentID, PortletWindow.State newState )
    {
        try
        {
            change( aRunData.getRequest(), aComponentID, newState );
        }
        catch ( StateException e )
        {
            // A StateException is logged and not rethrown, so callers of this overload get no sign
            // that the state was left unchanged.
            LOGGER.message( 100, "change()",
                            CompositionMessages.CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3,
                            new Object[]
                            {
                                aComponentID, newState, e
                            } );
        }
    }

    /**
     * Perform changing the state of the portlet window associated with the given portlet. The state
     * must be propagated to the target of the request.
     *
     * @param aRequest
     * @param aResponse
     * @param aPortletID ID of the portlet
     * @param aState new state of the portlet window
     * @return the created URL
     * @throws StateException if the url could not be created
     */
    protected static EngineURL getURL( HttpServletRequest aRequest,
                                       HttpServletResponse aResponse,
                                       ObjectID aPortletID,
                                       PortletWindow.State aState,
                                       Boolean aAllowRelativeURL ) throws StateException
    {
        StateAccessorFactory stateAccFac =
            StateHelper.getStateManager().getAccessorFactory( StateAccessorFactory.class );
        StateAccessorController stateCtrl = stateAccFac.getStateController();
        StateHolder state = stateCtrl.getStateHolder( aRequest );
        stateCtrl.dispose();

        // The public overload takes aAllowRelativeURL before aState, the reverse of this method's
        // parameter order, so the arguments are swapped here on purpose.
        return getURL( aRequest, aResponse, state, StateHelper.getStateManager(), aPortletID, aAllowRelativeURL, aState );
    }

    /**
     * Perform changing the state of the portlet window associated with the given portlet.
     *
     * @param aRequest
     * @param aResponse
     * @param aStateHolder root state holder
     * @param aManager state manager
     * @param aPortletID ID of the portlet
     * @param aState new state of the portlet window
     * @return the created URL
     * @throws StateException if the url could not be created
     */
    public static EngineURL getURL( HttpServletRequest aRequest,
                                    HttpServletResponse aResponse,
                                    StateHolder aStateHolder,
                                    StateManager aManager,
                                    ObjectID aPortletID, Boolean aAllowRelativeURL, PortletWindow.State aState ) throws StateException
    {
        // The trace level is checked once up front, so the state is only serialized by writeState
        // when level 112 is enabled.
        boolean tracing = LOGGER.isLogging( 112 );
        URLAccessorFactory urlAccFac = aManager.getAccessorFactory( URLAccessorFactory.class );
        EngineURL engineURL;
        // Three cases for aAllowRelativeURL: null passes no relative-URL context, TRUE passes
        // ALLOW_RELATIVE_URLS and FALSE passes DISALLOW_RELATIVE_URLS. All three create the URL
        // with SMART_COPY of the given state holder.
        if ( aAllowRelativeURL == null )
        {
            engineURL = urlAccFac.newURL( aRequest, aResponse, aStateHolder, Constants.SMART_COPY);
    	}
        else if ( aAllowRelativeURL.booleanValue() )
        {
            engineURL = urlAccFac.newURL( aRequest, aResponse, aStateHolder, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
        }
        else
        {
            engineURL = urlAccFac.newURL( aRequest, aResponse, aStateHolder, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
        }
        // change window state in state manager
        PortletAccessorFactory portletAccFac =
            aManager.getAccessorFactory( PortletAccessorFactory.class );
        // The window state is written into the URL's own state (engineURL.getState()), not into
        // aStateHolder, so the current request's state keeps its window state and only the target
        // of the generated link gets the new one.
        PortletAccessorController portletContr =
            portletAccFac.getLegacyPortletAccessorController( aPortletID, engineURL.getState());
        portletContr.setWindowState( WindowStateHelper.convertToWindowState( aState ) );
        portletContr.dispose();
        if ( tracing )
        {
            LOGGER.text( 112, "getURL", "encoded state:\n " +
                         StateHelper.writeState( engineURL.getState() ) );
    	}
        return engineURL;
    }

    /**
     * Get a link that leads to the same page state as the
     * provided runData. Do not use this method if the runData
     * is not representative to the current output page state.
     */
    public static DisposableURL getURL( RunData aRunData,
                                        ObjectID aCompositionID, ObjectID aComponentID, Boolean aRelative, PortletWindow.State aState ) throws WpsException
    {
        try
        {
            return getURL( aRunData.getRequest(), aRunData.getResponse(), aComponentID, aState, aRelative );
        }
        catch ( StateException e )
        {
            LOGGER.message( 100, "change()",
                            CompositionMessages.CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3,
                            new Object[]
                            {
                                aComponentID, aState, e
                            } );
            // Callers must handle null, which is returned whenever the URL could not be created;
            // the cause is only logged.
            return null;
        }
    }

    private static void fireEvent( RunData aRunData, ObjectID piid, ObjectID pid,
                                   Integer aEventID,
                                   LayoutModel composition,
                                   LayoutControl component)
    {
        try
        {
            // Fire the window event to the portlet container
            HashMap parameters = new HashMap();
            // The cast is unchecked against the catch clauses: a component that is not this window
            // type throws ClassCastException out of the method instead of being logged.
            parameters.put("portletWindowInstance", (com.ibm.wps.pe.om.window.PortletWindow) component);
            parameters.put("windowEventId", aEventID);
            parameters.put("request", aRunData.getRequest() );
            PortletContainerMgr.getContainer().perform (
                    LegacyPortletContainer.Event.WINDOW_EVENT,
                                aRunData.getRequest(),
                                aRunData.getResponse(),
                                parameters );
        }
        catch (PortletException exc)
        {
            // Container failures are logged with the event ID and not propagated, so the caller
            // carries on as if the event was delivered.
            LOGGER.message( 100, "fireEvent",
                                            EngineMessages.ERROR_FIRE_WINDOW_EVENT,
                                            new Object[] { aEventID }, exc);
        }
        catch (PortletContainerException exc)
        {
            LOGGER.message( 100, "fireEvent",
                                            EngineMessages.ERROR_FIRE_WINDOW_EVENT,
                                            new Object[] { aEventID }, exc);
        }
    }

    private static void throwInvalidArgumentException( ObjectID aComponentID )
    {
        // Always throws; the message names the Tracker component parameter so the rejected value
        // can be matched to the request.
        throw new IllegalArgumentException( "URL invalid: the given component (" +
                                            Tracker.PARAMETER_COMPONENT + " = " + aComponentID +
                                            ") does not exist" );
    }
}
