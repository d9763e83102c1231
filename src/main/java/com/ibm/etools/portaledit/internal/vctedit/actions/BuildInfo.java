package com.ibm.etools.portaledit.internal.vctedit.actions;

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
	 * Same value as the BuildInfo in the parent package; both level() and getWSABuildLevel()
	 * return it.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
}
