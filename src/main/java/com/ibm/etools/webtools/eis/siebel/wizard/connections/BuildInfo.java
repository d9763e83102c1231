package com.ibm.etools.webtools.eis.siebel.wizard.connections;

/**
 * Build level information.
 */
public class BuildInfo {
	/**
	 * Both level() and getWSABuildLevel() return this constant. Being a compile-time constant, it
	 * is inlined into other classes, which keep the value they were compiled with.
	 */
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Returns the build level string.
	 *
	 * @return The build level string.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level string.
	 *
	 * @return The build level string.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
    
    public final static String copyright =
        "Licensed Materials -- Property of Acme Widgets\n" +
        "(c) Copyright Acme Widgets Inc., 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Inc.";
}
