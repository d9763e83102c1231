package com.ibm.etools.portaledit.internal.viewer;

public class BuildInfo {
	/**
	 * level() and getWSABuildLevel() both return this value.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	
}
