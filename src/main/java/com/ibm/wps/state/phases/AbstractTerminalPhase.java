package com.ibm.wps.state.phases;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This class allows phases to only implement the methods relevant to that phase
 */
public class AbstractTerminalPhase implements TerminalPhase
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractTerminalPhase.class);
    /**
     * The parent phase
     */
    protected final TerminalPhase parent;

    /**
     * Constructor that received a reference to the parent phase.
     * 
     * @param parent
     */
    protected AbstractTerminalPhase( TerminalPhase parent )
    {
        // The class is not declared abstract. Its protected constructor still limits creation to
        // subclasses and this package. The parent is only stored, and no method here uses it.
        this.parent = parent;
    }

}
