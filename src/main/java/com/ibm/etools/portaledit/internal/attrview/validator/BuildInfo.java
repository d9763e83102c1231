package com.ibm.etools.portaledit.internal.attrview.validator;

/**
 * Label and track the Workbench Services Accelerator portlet build level. 
 */
public class BuildInfo {
	
	final static public String copyright =
		"Licensed Materials -- Property of Sample Vendor\n"
			+ "(c) Copyright Sample Vendor Ltd, 2001,2005\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Sample Vendor Ltd.";


	/**
	 * The build identifier.
	 */
	final public static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	/**
	 * level() returns fgBuildLevel, but getWSABuildLevel returns its own literal, so both strings
	 * must change together.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the Workbench Services Accelerator portlet build level.
	 */
	public static String getWSABuildLevel(){
		return "20051206_1756-RD-V6011D-R1";
	}
}
