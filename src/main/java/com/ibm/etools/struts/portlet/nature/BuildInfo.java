package com.ibm.etools.struts.portlet.nature;

/**
 * Holds the build level string; level() and getWSABuildLevel() both return the same constant.
 */
public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Ltd., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; 
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	

}
