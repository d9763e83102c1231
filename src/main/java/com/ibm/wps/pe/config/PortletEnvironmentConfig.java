/*
 * Defines configuration constants for the portlet environment, a string key for the total event
 * limit and a protected notice string, and keeps no state.
 */
package com.ibm.wps.pe.config;

public class PortletEnvironmentConfig {
    public PortletEnvironmentConfig() {
    }

    /**
     * Holds only the key text; no limit value is set in this class.
     */
    public static final String STD_TOTAL_EVENT_LIMIT = "std.totalEventLimit";

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - " +
                "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
