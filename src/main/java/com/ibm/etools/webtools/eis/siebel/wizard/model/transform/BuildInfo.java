package com.ibm.etools.webtools.eis.siebel.wizard.model.transform;

public class BuildInfo {
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n" + "(c) Copyright Acme Vendor Ltd., 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	/**
	 * <p>
	 * Get a human readable form of the build level
	 * </p>
	 * 
	 * @return Human readable style of build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * <p>
	 * Get the build level
	 * </p>
	 * 
	 * @return The build level string
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
