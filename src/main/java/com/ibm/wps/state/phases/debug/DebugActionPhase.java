/*
 * Debug variant of the action phase that traces its own life cycle to the class logger and yields
 * a DebugRenderPhase as the phase that follows it. The constructor passes the request, the
 * response and the previous action phase to AbstractActionPhase unchanged, then logs that it was
 * created. The public next method adds entry and exit trace records around the inherited next
 * logic without changing its result or exceptions. The protected next method supplies the render
 * phase object, handing it the render phase given as previously. Every logging call in the class
 * passes the same 110 argument.
 */
package com.ibm.wps.state.phases.debug;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.AbstractActionPhase;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Debug implementation of <code>{@link AbstractActionPhase}</code>.
 * </p>
 * 
 *  
 */
public class DebugActionPhase extends AbstractActionPhase {

    /** Copyright. */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    /** Logger. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(DebugActionPhase.class);

    /**
     * @param request
     * @param response
     * @param previous
     */
    protected DebugActionPhase(HttpServletRequest request, HttpServletResponse response, ActionPhase previous) {
        super(request, response, previous);
        LOGGER.text(110, "Constructor", "instantiated ..");
    }

    /**
     * @see com.ibm.wps.state.phases.AbstractActionPhase#next(javax.servlet.http.HttpServletRequest,
     *               javax.servlet.http.HttpServletResponse,
     *               com.ibm.portal.state.StateManager,
     *               com.ibm.wps.state.phases.RenderPhase)
     */
    protected RenderPhase next(HttpServletRequest request, HttpServletResponse response, StateManager stateManager, RenderPhase previously) throws StateException, IOException, PhaseException {
        // stateManager is not used here. The new DebugRenderPhase receives only the request, the
        // response and previously as its previous phase.
        return new DebugRenderPhase(request, response, previously);
    }

    /**
     * @see com.ibm.wps.state.phases.AbstractActionPhase#next(com.ibm.portal.state.StateManager)
     */
    public RenderPhase next(StateManager stateManager) throws StateException, StateNotWriteableException, StateNotInRequestException, StateManagerException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StorageException, IOException, PhaseException {
        try {
            // The entry record is written inside try so that the finally block pairs it with an
            // exit record, whether super.next returns or throws one of the declared exceptions.
            LOGGER.entry(110, "next");
            return super.next(stateManager);
        } finally {
            LOGGER.exit(110, "next");
        }
    }
}
