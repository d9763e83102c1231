/*
 * Builds engine URLs that make a given object the selection when followed. The request-based
 * getURL reads the current state holder from the request and passes it to the public getURL. That
 * method creates a URL seeded from the holder with SMART_COPY and writes the selection into the
 * URL's own state. The caller then strips the screen template from that URL state. The RunData
 * overloads wrap this chain, log any StateException and return null instead, while execute only
 * asserts.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a command for changing the selection.
 * <p>
 * @see com.ibm.wps.engine.Command
 */
public class ChangeSelection extends Command 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String CLASS_NAME = com.ibm.wps.util.StringUtils.nameOf(ChangeSelection.class);

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ChangeSelection.class);

    /**
     * This method must not be called, if LI390 is active.
     * 
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(RunData pRunData) throws WpsException {
        // Does no work; with assertions enabled any call fails with an AssertionError, otherwise
        // it returns silently.
        assert (false) : "Method must not be called, if LI390 is active";
    }

    /**
     * Creates the url.
     */
    protected static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse, ObjectID aSelectionID) throws StateException {
        StateManager mgr = StateHelper.getStateManager();
        StateAccessorFactory stateAccFac = mgr.getAccessorFactory(StateAccessorFactory.class);
        StateAccessor stateAcc = stateAccFac.getState();
        StateHolder state = stateAcc.getStateHolder(aRequest);
        // The accessor is disposed as soon as the holder has been read; only the holder is used
        // from here on.
        stateAcc.dispose();
        EngineURL url = getURL(aRequest, aResponse, state, mgr, aSelectionID);

        // remove the screen template from the url
        ScreenTemplateAccessorFactory screenFactory = mgr
                .getAccessorFactory(ScreenTemplateAccessorFactory.class);
        // This runs on the URL's state after the selection was set, so the returned link carries
        // the new selection but no screen template.
        screenFactory.removeScreenTemplate(url.getState());
        return url;
    }

    /**
     * Perform changing the selection.
     *  
     * @param aSelectionID
     * @return the url
     */
    public static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse, StateHolder aStateHolder,
            StateManager aManager, ObjectID aSelectionID) throws StateException {

        // The level is checked once so the costly writeState serialization below happens only when
        // level 112 tracing is on.
        boolean tracing = LOGGER.isLogging( 112 );
        
        URLAccessorFactory urlAccFac = aManager.getAccessorFactory(URLAccessorFactory.class);
        // SMART_COPY bases the new URL's state on aStateHolder; the selection is then written
        // through engineURL.getState().
        EngineURL engineURL = urlAccFac.newURL(aRequest, aResponse, aStateHolder, Constants.SMART_COPY);
        SelectionAccessorFactory selAccFac = aManager
                .getAccessorFactory(SelectionAccessorFactory.class);
        // The controller is bound to the URL's state, and it must be disposed only after
        // setSelection has been applied.
        SelectionAccessorController selAccContr = selAccFac.getSelectionController(engineURL.getState());
        selAccContr.setSelection(aSelectionID);
        selAccContr.dispose();
        
        if ( tracing )
        {
            LOGGER.text( 112, "getURL", "encoded state:\n " +
                         StateHelper.writeState( engineURL.getState() ) );
            // String concatenation logs the state object's toString form, next to its encoded form
            // above.
            LOGGER.text( 112, "getURL", "url:\n " +
                         engineURL.getState() );
	}
        
        return engineURL;
    }

    /**
     * Create a link for changing the selection.
     * 
     * @param aRunData
     * @param aRootID
     * @param aSelectionID
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aRootID, ObjectID aSelectionID) {
        // Delegates with a null screen, so both overloads end up building the same URL.
        return getURL(aRunData, aRootID, aSelectionID, null);
    }

    /**
     * Create a link for changing the selection.
     * 
     * @param aRunData
     * @param aRootID
     * @param aSelectionID
     * @param aScreen
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aRootID, ObjectID aSelectionID, String aScreen) {
        // Only aRunData is checked here, because its request and response are read at once; a null
        // selection ID is passed on as is.
        if (aRunData == null) {
            throw new IllegalArgumentException("ChangeSelection: Argument \"aRunData\" cannot be null!");
        }
        try {
            // Only the request, response and selection ID reach the URL; aRootID and aScreen are
            // not passed on.
            return getURL(aRunData.getRequest(), aRunData.getResponse(), aSelectionID);
        } catch (StateException e) {
            LOGGER.message(100, "change()", CompositionMessages.CANNOT_CREATE_CHANGE_SELECTION_URL_2, new Object[] {
                    aSelectionID, e });
            // A failed state change yields null rather than an exception, so callers must check
            // the result before using it.
            return null;
        }
    }


}
