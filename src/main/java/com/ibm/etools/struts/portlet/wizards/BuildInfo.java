package com.ibm.etools.struts.portlet.wizards;

public class BuildInfo {

	public final static String fgBuildLevel =
		"20051206_1756-RD-V6011D-R1";

	/**
	 * @return Returns the fgBuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return "20051206_1756-RD-V6011D-R1";
	}		

	public static final String copyright = 
	"Licensed Materials -- Property of Sample Works\n" +
	"(c) Copyright Sample Works, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

}
