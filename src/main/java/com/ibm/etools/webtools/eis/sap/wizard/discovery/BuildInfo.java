package com.ibm.etools.webtools.eis.sap.wizard.discovery;

public class BuildInfo {
	public static String level() {
		return getWSABuildLevel ();
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	

	/**
	* Build level identifier.
	*/
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static final String copyright = 
		"Licensed Materials -- Property of Example Vendor Ltd\n" +
		"(c) Copyright Example Vendor Ltd, "+
			"2001,2005"+"\n" +
		"US Government Users Restricted Rights - "+
		"Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Vendor Ltd.";
}
