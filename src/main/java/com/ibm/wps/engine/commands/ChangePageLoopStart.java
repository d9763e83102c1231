package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorController;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChangePageLoopStart extends Command {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static String CLASS_NAME = StringUtils.nameOf(ChangePageLoopStart.class);

    private static final String PARAMETER_PAGE_GROUP = ".pg";
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ChangePageLoopStart.class);


    /**
     * @see Command#execute(RunData)
     */
    public void execute(RunData aRunData) throws WpsException {
    }

    /**
     * Get the running index from State and return it. An unset index (-1) is returned as 0.
     *
     * @param aRequest
     * @param aStateHolder
     * @param aManager
     * @param aNavNodeID
     * @return the running index of type <CODE>int</CODE>
     * @exception StateException
     */
    protected static int getCurrentNavShift(HttpServletRequest aRequest, StateHolder aStateHolder, StateManager aManager, ObjectID aNavNodeID) throws StateException {
    		// The accessor is obtained for aStateHolder and only read from here.
    		NavigationShiftAccessorFactory navShiftAccFac = aManager.getAccessorFactory(NavigationShiftAccessorFactory.class);
    		NavigationShiftAccessor navShiftAcc = navShiftAccFac.getNavigationShift(aNavNodeID, aStateHolder);
    		int currentShift = navShiftAcc.getStartIndex();
    		// An unset shift is stored as -1. It is turned into 0 so callers can add a delta to it
    		// directly. For example, unset plus aBy 3 gives a start of 3.
    		if (currentShift == -1) currentShift = 0;
    		navShiftAcc.dispose();
    		return currentShift;
    }

    /**
     * Get an URL that encapsel the new state. The new state contain the aBy shift integer. If the aCurrentState
     * contain a nav shift the state will be cloned and aBy will be added to the existing nav shift value
     * else the aBy value will be the value for the nav shift.
     *
     * @param aRequest
     * @param aResponse
     * @return the URL of type <CODE>EngineURL</CODE>
     * @throws StateException
     */
     protected static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse, ObjectID aNodeID, int aBy, int aVisibleLinks) throws StateException {
        //State API
        StateManager mgr = StateHelper.getStateManager();
        StateHolder state = StateHelper.getCurrentState(aRequest);
        // The relative shift is resolved against the request's current state. The absolute start
        // is then set through the public overload.
        int currentNavShift = getCurrentNavShift( aRequest, state, mgr, aNodeID);
        // No range check happens here. For example, a current shift of 4 and aBy of 5 yields start
        // index 9.
        return getURL(aRequest, aResponse, state, mgr, aNodeID, currentNavShift + (aBy), aVisibleLinks);
    }

    /**
     * Get an URL that encapsel a copy of the given state, with the nav shift of aNodeID
     * set to start at aStart and to show aVisibleLinks links.
     *
     * @param aRequest
     * @param aResponse
     * @param aStateHolder
     * @param aManager
     * @param aNodeID
     * @param aStart
     * @param aVisibleLinks
     * @return the URL of type <CODE>EngineURL</CODE>
     * @throws StateException
     */
    public static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse, StateHolder aStateHolder, StateManager aManager, ObjectID aNodeID, int aStart, int aVisibleLinks) throws StateException {
    	URLAccessorFactory urlAccFac = aManager.getAccessorFactory(URLAccessorFactory.class);
    	// The shift is written into the URL's state, engineURL.getState(), and never into
    	// aStateHolder.
    	EngineURL engineURL = urlAccFac.newURL(aRequest, aResponse, aStateHolder, Constants.SMART_COPY);
    	NavigationShiftAccessorFactory navShiftAccFac = aManager.getAccessorFactory(NavigationShiftAccessorFactory.class);
    	// Both the start index and the length are set for aNodeID, and the controller is disposed
    	// before the URL is returned.
    	NavigationShiftAccessorController navShiftAccContr = navShiftAccFac.getNavigationShiftController(aNodeID, engineURL.getState());
    	navShiftAccContr.setStartIndex(aStart);
    	navShiftAccContr.setLength(aVisibleLinks);
    	navShiftAccContr.dispose();
    	return engineURL;
    }

	/**
	 * Produces url that changes content of a page loop, as represented by <code>aNodeID</code>.
	 *  
	 * @param aRunData
	 * @param aBy
	 * @param aMax
	 * @param aNodeID
	 * 
	 * @return <tt>DisposableURL</tt> that will shift content inside pageloop, or <tt>null</tt> on failure.
	 */
	public static DisposableURL getURL(RunData aRunData, Integer aBy, Integer aMax, ObjectID aNodeID) {
		try {
			// aBy and aMax are unboxed here, so a null Integer throws NullPointerException rather
			// than being logged. aMax becomes the visible link count.
			return getURL(aRunData.getRequest(), aRunData.getResponse(), aNodeID, aBy.intValue(), aMax.intValue());
		} catch (StateException e) {
			// A StateException is logged and not rethrown, so callers must handle a null return.
			LOGGER.message(100,"change()",CompositionMessages.CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4,new Object[] {aNodeID, aBy, aMax, e});
		}
        return null;
    }
}
