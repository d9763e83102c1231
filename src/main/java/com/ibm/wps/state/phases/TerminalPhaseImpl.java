package com.ibm.wps.state.phases;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <p>
 * Default implementation of <code>{@link TerminalPhase}</code>.
 * </p>
 * 
 *  
 */
public class TerminalPhaseImpl implements TerminalPhase {

    /** Logger. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(TerminalPhaseImpl.class);

    /** Copyright. */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

}
