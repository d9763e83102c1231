/*
 * Changes a portlet's mode, either in the current request's state or in a copy of it carried by a
 * new engine URL. The overloads that take only a request look up the state manager and the current
 * state through a state accessor controller, which they dispose at once. They then delegate to the
 * overloads that take an explicit state and manager. Those overloads get a portlet accessor
 * controller, convert the Portlet.Mode with PortletModeHelper, set the mode and dispose the
 * controller. The RunData overloads catch StateException and log it; the URL variant then returns
 * null.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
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
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;

public class ChangePortletMode extends Command {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static String CLASS_NAME = StringUtils.nameOf(ChangePortletMode.class);

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ChangePortletMode.class);

    private static final String VALUE_PREVIOUS = "-"; //$NON-NLS-1$
    private static final String REQUEST_DUMMY_KEY = "wps.engine.ChangePortletMode.dvalue";

    /**
     * @see Command#execute(RunData)
     */
    public void execute(RunData aRunData) throws WpsException {
    	// In case that LI390 is active this method must never be executed.
    	assert false : "Method must not be called, if LI390 is active"; //$NON-NLS-1$
    }
    
	protected static void change(final HttpServletRequest aRequest, final ObjectID aPortletID, final Portlet.Mode aMode) throws StateException {
		final StateManager mgr = StateHelper.getStateManager();
		final StateAccessorFactory stateAccFac = mgr.getAccessorFactory(StateAccessorFactory.class);

		final StateAccessorController stateCtrl = stateAccFac.getStateController();
		// A StateHolderController is needed here because the mode is written into the live state
		// of this request, not into a copy.
		final StateHolderController state = stateCtrl.getStateHolderController(aRequest);
		// Only the accessor controller is disposed; the state holder controller it returned is
		// still used by the call below.
		stateCtrl.dispose();
		change(aRequest, state, mgr, aPortletID, aMode);
	}    

    /**
     * Changes the mode of the given portlet in the given state.
     *  
     * @param aRequest
     * @param aStateHolderContr
     * @param aManager
     * @param aPortletID
     * @param aMode
     * @throws StateException 
     */
    public static void change(final HttpServletRequest aRequest, final StateHolderController aStateHolderContr, 
            final StateManager aManager, final ObjectID aPortletID, final Portlet.Mode aMode) throws StateException {

		final PortletAccessorFactory portletAccFac = aManager
				.getAccessorFactory(PortletAccessorFactory.class);
		// The controller writes straight into the given state, and it is disposed right after the
		// single set so it is not held past this call.
		final PortletAccessorController portletContr = portletAccFac.getPortletController(aPortletID, aStateHolderContr);
		portletContr.setPortletMode(PortletModeHelper.convertToPortletMode(aMode));
		portletContr.dispose();
    }
    
    public static void change(	final RunData aRunData, final ObjectID aCompositionID, final ObjectID aComponentID, final ObjectID aPortletID, final Portlet.Mode aMode)
	throws WpsException {

    	try {
			change(aRunData.getRequest(), aPortletID, aMode);
		} catch (StateException e) {
			// The failure is logged but not rethrown, so the caller returns normally even though
			// the mode was not changed.
			LOGGER.message(100,"change()",CompositionMessages.CANNOT_CHANGE_PORTLET_MODE_3,new Object[] { aPortletID, aMode, e });
		}
	}              
	
	protected static EngineURL getURL(final HttpServletRequest aRequest, final HttpServletResponse aResponse,
			final ObjectID aPortletID, final Portlet.Mode aMode) throws StateException {
		final StateManager mgr = StateHelper.getStateManager();
		final StateAccessorFactory stateAccFac = mgr.getAccessorFactory(StateAccessorFactory.class);
		final StateAccessorController stateCtrl = stateAccFac.getStateController();

		// State API
		final StateHolder state = stateCtrl.getStateHolder(aRequest);
		stateCtrl.dispose();
		return getURL(aRequest, aResponse, state, mgr, aPortletID, aMode);
	}

	public static EngineURL getURL(final HttpServletRequest aRequest, final HttpServletResponse aResponse,
			final StateHolder aStateHolder, final StateManager aManager, final ObjectID aPortletID, final Portlet.Mode aMode)
			throws StateException {
		// The trace level is checked once, so the state is serialized for logging only when
		// tracing is on.
		final boolean tracing = LOGGER.isLogging(112);
		final URLAccessorFactory urlAccFac = aManager.getAccessorFactory(URLAccessorFactory.class);
		// SMART_COPY gives the URL its own copy of the state, so the mode set below changes only
		// what the URL encodes and leaves the current request untouched.
		final EngineURL engineURL = urlAccFac.newURL(aRequest, aResponse, aStateHolder, Constants.SMART_COPY);

		final PortletAccessorFactory portletAccFac = aManager
				.getAccessorFactory(PortletAccessorFactory.class);
		// Unlike change, this uses the legacy portlet accessor controller, bound to the URL's
		// copied state.
		final PortletAccessorController portletContr = portletAccFac.getLegacyPortletAccessorController(aPortletID, engineURL
				.getState());
		portletContr.setPortletMode(PortletModeHelper.convertToPortletMode(aMode));
		portletContr.dispose();
		if (tracing)
			LOGGER.text(112, "getURL", "encoded state:\n " + StateHelper.writeState(engineURL.getState()));

		return engineURL;
	}

	public static DisposableURL getURL(final RunData aRunData, final ObjectID aCompositionID, final ObjectID aComponentID,
			final ObjectID aPortletID, final Portlet.Mode aMode) throws WpsException {

		try {
			return getURL(aRunData.getRequest(), aRunData.getResponse(), aPortletID, aMode);
		} catch (StateException e) {
			LOGGER.message(100, "change()", CompositionMessages.CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3,
					new Object[] { aPortletID, aMode, e });
		}
		// Reached only after a StateException was logged, so callers must handle a null URL.
		return null;
	}	
 }
