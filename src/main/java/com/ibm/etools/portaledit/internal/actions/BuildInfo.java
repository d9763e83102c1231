package com.ibm.etools.portaledit.internal.actions;

/**
 * The class for build information.
 * 
 */
public class BuildInfo {
	/**
	 * Copyright information.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools.";

	/** build level identifier */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Returns the build level.
	 * 
	 * @return build level
	 */
	public static String level() {
		// level() and getWSABuildLevel() return the same constant. Being a compile-time constant,
		// it is inlined into callers when they are compiled.
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
	 * 
	 * @return fgBuildLevel
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
