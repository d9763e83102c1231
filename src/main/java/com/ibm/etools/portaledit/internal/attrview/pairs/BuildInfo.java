package com.ibm.etools.portaledit.internal.attrview.pairs;

public class BuildInfo {
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Return the current build level for Portal Edit
	 */
	public static String level() {
		// Both accessors return the same constant, so changing it changes what every caller of
		// either method sees.
		return fgBuildLevel;
	}

	/**
	 * Return the current build level for Portal Edit
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
