/*
 * Holds a fixed build-level string and a license notice as constants; level and getWSABuildLevel
 * both return the same build-level constant, so either accessor yields the identical value.
 */
package com.ibm.etools.webtools.eis.sap.wizard.rfm;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
		+ "(c) Copyright Example Vendor Ltd, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
