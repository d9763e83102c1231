package com.ibm.etools.jsf.portlet.wizard.template;

public class BuildInfo {

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level() {
		return BuildInfo.fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so either accessor gives callers an identical result.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * The notice is joined into one string, with newlines between its first lines.
	 */
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + 
			"(c) Copyright Sample Vendor Corporation, 2001,2005\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted" + 
			" by GSA ADP Schedule Contract with Sample Vendor Corp.";
	

}
