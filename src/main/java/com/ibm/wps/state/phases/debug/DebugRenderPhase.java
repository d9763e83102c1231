/*
 * Debug variant of the render phase that logs its creation, traces its public next method, and
 * yields a DebugTerminalPhase as the phase that follows it. The constructor passes the request,
 * the response and the previous render phase to AbstractRenderPhase, then logs. The protected next
 * method wraps the terminal phase given as previously in a new DebugTerminalPhase and does not use
 * the request, the response or stateManager. Results and exceptions of the inherited next pass
 * through unchanged.
 */
package com.ibm.wps.state.phases.debug;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.AbstractRenderPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Debug implementation of <code>{@link AbstractRenderPhase}</code>.
 * </p>
 * 
 *  
 */
public class DebugRenderPhase extends AbstractRenderPhase {

    /** Copyright. */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    /** Logger. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(DebugRenderPhase.class);

    /**
     * @param request
     * @param response
     * @param previous
     */
    public DebugRenderPhase(HttpServletRequest request, HttpServletResponse response, RenderPhase previous) {
        super(request, response, previous);
        LOGGER.text(110, "Constructor", "instantiated ..");
    }

    /**
     * @see com.ibm.wps.state.phases.AbstractRenderPhase#next(javax.servlet.http.HttpServletRequest,
     *               javax.servlet.http.HttpServletResponse,
     *               com.ibm.portal.state.StateManager,
     *               com.ibm.wps.state.phases.TerminalPhase)
     */
    protected TerminalPhase next(HttpServletRequest request, HttpServletResponse response, StateManager stateManager, TerminalPhase previously) throws PhaseException {
        // Only previously is handed on, so the new terminal phase receives no request, response or
        // state manager from this call.
        return new DebugTerminalPhase(previously);
    }

    /**
     * @see com.ibm.wps.state.phases.AbstractRenderPhase#next(com.ibm.portal.state.StateManager)
     */
    public TerminalPhase next(StateManager stateManager) throws PhaseException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException {
        try {
            // The entry is logged inside try so the finally block writes the matching exit record
            // whether super.next returns or throws, for example a PhaseException.
            LOGGER.entry(110, "next");
            return super.next(stateManager);
        } finally {
            LOGGER.exit(110, "next");
        }
    }
}
