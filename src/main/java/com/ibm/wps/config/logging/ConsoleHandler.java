package com.ibm.wps.config.logging;

import com.ibm.ras.RASConsoleHandler;

/**
 * Handler that writes to the console through a RASConsoleHandler.
 *
 */
public class ConsoleHandler extends RASBasedHandler {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    /**
     * Constructor
     */
    public ConsoleHandler() {
		// Each instance creates its own RASConsoleHandler and passes it to the superclass.
		super(new RASConsoleHandler());
	}

} // end class ConsoleHandler
