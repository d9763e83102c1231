package com.ibm.etools.jsf.portlet.wizard;

public class BuildInfo {

	/**
	 * Field copyright.
	 */
	public static final String copyright = "Licensed Materials -- "
			+ "Property of Sample Vendor Inc.\n"
			+ "(c) Copyright Sample Vendor Inc."
			+ ", 2001,2005\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Field fgBuildLevel.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Returns the current build level
	 * 
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}

	 /**
	   * Provides access to the WSA build level
	   * @return String
	   */
	  public static String getWSABuildLevel() {
	    // Returns the same value as level(); both read fgBuildLevel, so changing that constant
	    // changes what both report.
	    return level();
	  }
}
