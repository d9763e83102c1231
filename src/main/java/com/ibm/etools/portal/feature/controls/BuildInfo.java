package com.ibm.etools.portal.feature.controls;

public class BuildInfo {
	
	/** Build Level */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
		
	/** Copyright */
	public static final String copyright = 
		"Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * Returns the buildID.
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the WSA version string corresponding to this build.
	 */
	public static String getWSABuildLevel() {
		// Returns the same constant as level().
		return fgBuildLevel;
	}

}
