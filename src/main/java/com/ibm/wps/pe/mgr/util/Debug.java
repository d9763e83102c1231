package com.ibm.wps.pe.mgr.util;

import com.ibm.wps.services.config.Config;

/**
 * Prints debug messages to STDERR when "deployment.debug.traces" is "true".
 */
public class Debug {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This is read once, when the class loads, so later changes to the configuration have no
	 * effect on tracing.
	 */
	private static String traceSetting = Config.getParameters().getString("deployment.debug.traces", "false");

	private static boolean debugOn = false;

	private static boolean done = false;
        

	public static void debug(String msg) {

		// The first call loads debugOn from the configuration, unless setDebug has already set it.
		if (!done) {

			isDebug();
			done = true;

		}

		if (Debug.debugOn == true) {

			System.err.println(msg);

		}

	}

	/**
	 * The first call assigns debugOn from the configured value, unless setDebug has already set it.
	 * Only the exact lowercase "true" turns tracing on.
	 */
	public static boolean isDebug() {

		if (!done) {
			if (traceSetting.equals("true")) {
                    Debug.debugOn = true;
                } else {
                    Debug.debugOn = false;
                }
			done = true;
		}
        return Debug.debugOn;
    }

	public static void setDebug(boolean state) {

		Debug.debugOn = state;
		done = true;

	}

}
