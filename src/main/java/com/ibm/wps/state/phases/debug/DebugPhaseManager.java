/*
 * Debug variant of the phase manager that logs when it is created and around each call to its
 * public next method, and supplies DebugActionPhase objects as the action phases it hands out. The
 * constructor forwards the request, the response and the parent phase manager to
 * AbstractPhaseManager untouched before logging. The protected next method creates the action
 * phase from the request, the response and the action phase passed as previously, leaving
 * stateManager unused. Results and exceptions of the inherited next pass through unchanged.
 */
package com.ibm.wps.state.phases.debug;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.AbstractPhaseManager;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Debug implementation of <code>{@link AbstractPhaseManager}</code>.
 * </p>
 * 
 *  
 */
public class DebugPhaseManager extends AbstractPhaseManager {

    /** Copyright. */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    /** Logger. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(DebugPhaseManager.class);

    /**
     * @param request
     * @param response
     * @param parentPhaseManager
     */
    public DebugPhaseManager(HttpServletRequest request, HttpServletResponse response, PhaseManager parentPhaseManager) {
        super(request, response, parentPhaseManager);
        // This is logged after super returns, so a failure in the superclass constructor produces
        // no creation record.
        LOGGER.text(110, "Constructor", "instantiated ..");
    }

    /**
     * @see com.ibm.wps.state.phases.AbstractPhaseManager#next(javax.servlet.http.HttpServletRequest,
     *               javax.servlet.http.HttpServletResponse,
     *               com.ibm.portal.state.StateManager,
     *               com.ibm.wps.state.phases.ActionPhase)
     */
    protected ActionPhase next(HttpServletRequest request, HttpServletResponse response, StateManager stateManager, ActionPhase previously) throws CannotCreateDocumentException, InputMediatorException, IOException, PreProcessorException, PhaseException {
        return new DebugActionPhase(request, response, previously);
    }

    /**
     * @see com.ibm.wps.state.phases.AbstractPhaseManager#next(com.ibm.portal.state.StateManager)
     */
    public ActionPhase next(StateManager stateManager) throws CannotCreateDocumentException, InputMediatorException, IOException, PreProcessorException, PhaseException {
        try {
            // Because the exit is logged in finally, each entry record is matched by an exit
            // record even when super.next throws, for example an IOException.
            LOGGER.entry(110, "next");
            return super.next(stateManager);
        } finally {
            LOGGER.exit(110, "next");
        }
    }
}
