/*
 * Debug terminal phase that passes the terminal phase it follows to AbstractTerminalPhase and
 * writes one creation record to its class logger; it adds no methods of its own.
 */
package com.ibm.wps.state.phases.debug;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.AbstractTerminalPhase;
import com.ibm.wps.state.phases.TerminalPhase;

/**
 * <p>
 * Debug implementation of <code>{@link AbstractTerminalPhase}</code>.
 * </p>
 * 
 *  
 */
public class DebugTerminalPhase extends AbstractTerminalPhase {

    /** Copyright. */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    /** Logger. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(DebugTerminalPhase.class);

    /**
     * @param previous
     */
    protected DebugTerminalPhase(TerminalPhase previous) {
        super(previous);
        // The record is written only after the superclass constructor returns, so a failing super
        // call logs nothing.
        LOGGER.text(110, "Constructor", "instantiated ..");
    }
}
