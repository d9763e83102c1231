package com.ibm.etools.portaledit.internal.selection;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Co\n"
		+ "(c) Copyright Example Co, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
