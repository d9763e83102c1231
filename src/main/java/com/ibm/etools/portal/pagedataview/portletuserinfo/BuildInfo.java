package com.ibm.etools.portal.pagedataview.portletuserinfo;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Tools Company, 2001,2005\nUS Government Users Restricted Rights - " +
	                                       "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	                                       "Contract with Acme Co."; 

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level(){
		return fgBuildLevel;		
	}
	
	/**
	 * This method returns its own literal rather than fgBuildLevel, so changing one string leaves
	 * the other unchanged.
	 */
	public static String getWSABuildLevel() {
		return "20051206_1756-RD-V6011D-R1";
	}
}
