package com.ibm.wps.config.logging;

/**
 * This class provides default methods for dispatching logging records.
 */
public abstract class Handler {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Starts at ALL (Integer.MIN_VALUE), the lowest value, so no level is below it.
     */
    private Level m_level = Level.ALL;

    protected Handler() {
    }

    /**
	 * Closes the handler.
	 */
    public abstract void close();

    /**
	 * Gets the Level of this Handler.  The library uses this level to 
	 * decide if an object should dispatch a LogRecord to the Handler. 
	 * 
	 * @return Level the lowest supported level for this Handler.  The 
	 *         default is Level.ALL.
	 */
    public Level getLevel() {
        return m_level;
    }

    /**
	 * Sets the Level of this Handler.  The library uses this level to 
	 * decide if an object should dispatch a LogRecord to the Handler. 
	 * 
	 * @param newLevel the lowest supported level for this Handler.
	 */
    public void setLevel(Level newLevel) {
        // Accepts null without a check.
        m_level = newLevel;
    }

} // end class Handler
