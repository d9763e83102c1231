package com.ibm.etools.webtools.eis.peoplesoft.actions;

/**
 * Class contains the api to get the build level of the PeopleSoft actions.
 */
public class BuildInfo {
	
	/**
	 * The build level of this plugin.
	 */
	public static final String fgBuildLevel	= "20051206_1756-RD-V6011D-R1";
	
	public static final String copyright = 
	"Licensed Materials -- Property of IBM\n" +
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 


	/**
	 * getWSABuildLevel.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level(). This constant is separate from the one in the other
		// BuildInfo, so a new level must be set in both.
		return fgBuildLevel;
	}
	
	/**
	 * Return the current level of the build.
	 * 
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
