/*
 * Base for render phases that must release request-scoped objects once the phase chain is done.
 * next defers to the inherited AbstractRenderPhase.next and then, in a finally block, calls
 * dispose on the inherited request. dispose hands a fixed list of request attribute names to
 * Disposer.remove. Subclasses inherit this cleanup without having to call it themselves.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.information.Constants;
import com.ibm.wps.state.phases.AbstractRenderPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.Disposer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * Shared codes for all WP render phases.
 */
public abstract class WPAbstractRenderPhase extends AbstractRenderPhase implements 
    Constants, 
    com.ibm.wps.state.accessors.statepartition.Constants,
    com.ibm.wps.state.utils.Constants {

//  ******************************** 
//  *                              * 
//  *    Static final variables    * 
//  *                              * 
//  ******************************** 

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used only by dispose, at level 110.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPAbstractRenderPhase.class);
    
//  ******************** 
//  *                  * 
//  *    Constructor   * 
//  *                  * 
//  ******************** 

    protected 
    WPAbstractRenderPhase(HttpServletRequest request, HttpServletResponse response, RenderPhase successor) {
        super(request, response, successor);
    }
    
//  ***************************** 
//  *                           * 
//  *    Public Methods         * 
//  *                           * 
//  ***************************** 

    public TerminalPhase
    next(StateManager stateManager)
    throws PhaseException, UnknownAccessorTypeException, 
    CannotInstantiateAccessorException, StateNotInRequestException, 
    StateManagerException {
    	try {
    		// The terminal phase returned here is passed back unchanged; the cleanup below runs
    		// after it has been computed.
    		return super.next(stateManager);
    	} finally {
    		// Runs on normal return and when super.next throws, so request-scoped objects are
    		// released on every path out of next.
    		dispose(request);
    	}
    }

//  ******************************* 
//  *                             * 
//  *    Common Private methods   * 
//  *                             * 
//  ******************************* 

    /**
     * Disposes objects stored in current request.
     */
    void dispose(HttpServletRequest request) {
        // The check keeps the argument array from being built when level 110 is off.
        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "dispose", "Disposing the request {0}.", new Object[] {request});
        }

        // The five names are handed to Disposer.remove in a fixed order; adding a request-scoped
        // object to this phase means adding its attribute name here.
        Disposer.remove("com.ibm.wps.engine.PortletActionRequest", request);
	    Disposer.remove("com.ibm.wps.state.information.legacy.DynamicInformationProviderImpl.CN", request);
	    Disposer.remove("org.apache.pluto.services.information.DynamicInformationProvider", request);
	    Disposer.remove("com.ibm.portal.engine.sessionMap", request);
	    Disposer.remove("com.ibm.portal.DisposableObjects", request);
	}

}
