package com.ibm.wps.state.accessors.action.engine.util;

/**
 * Helper class to generate the action ID used by the action engine.
 *
 */

public final class ActionIDGenerator {

    // ===============================================================
    // CONSTRUCTION
    // ===============================================================

    /**
     * No instances of this class can be created either by a client or by a
     * subclass.
     */
    private ActionIDGenerator() {
        // no implementation.
    }


     // ===============================================================
     // MEMBERS
     // ===============================================================

    /**
     * The Logger.
     */
    static private final com.ibm.wps.logging.Logger LOGGER =
                                                        com.ibm.wps.logging.LogManager .getLogManager ()
                                                                                       .getLogger (ActionIDGenerator.class);

    /**
     * The counter used by the generation logic.
     */
    private static long counter = 0;


    // ===============================================================
    // CONSTANTS
    // ===============================================================

    /**
     * Copyright notice.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "                   +
        "US Government Users Restricted Rights - "                                      +
        "Use, duplication or disclosure restricted by GSA ADP Schedule "               +
        "Contract with Example Vendor";


    // ===============================================================
    // METHODS
    // ===============================================================


    /**
     * Generate a new action ID.
     *
     * @return The new action id.
     */
    static public synchronized String getNewActionID() {
        // Post-increment hands out the current value and then advances it, so the first ID is "0",
        // then "1", and so on. The counter is static, so every caller in this class loader shares
        // one sequence. It restarts at 0 only when the class is loaded again. After Long.MAX_VALUE
        // it wraps to Long.MIN_VALUE and the IDs gain a minus sign.
        return String.valueOf (counter++);
    }
}
