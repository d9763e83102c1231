/*
 * Exposes a fixed build-level string through two static methods, level and getWSABuildLevel, which
 * return the same constant; the class also holds a constant notice string and keeps no mutable
 * state.
 */
package com.ibm.etools.portaledit.internal.dialogs.insert;

/**
 * Build information.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * @return Returns the fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
