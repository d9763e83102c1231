package com.ibm.etools.webtools.eis.sap.codebehind.model;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n"
			+ "(c) Copyright Acme Widgets, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Gets the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
