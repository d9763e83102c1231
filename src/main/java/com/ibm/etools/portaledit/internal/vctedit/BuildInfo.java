package com.ibm.etools.portaledit.internal.vctedit;

/**
 * This class holds the build level of this component.
 */
public class BuildInfo {

	public static final String copyright =
	    "Licensed Materials -- Property of Example Company"+"\n"+
	    "(c) Copyright Example Company, 2001,2005"+"\n"+
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";

	/**
	 * Returns the build details to display for this component.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the WSA build details to display for this component.
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}

	/**
	 * Both level() and getWSABuildLevel() return this same string, so changing it changes both
	 * reported build levels.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
}
