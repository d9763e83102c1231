package com.ibm.etools.portal.server.tools.v51;

public class BuildInfo {
	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same value as level(); both read the single build stamp held in fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
