package com.ibm.etools.webtools.eis.peoplesoft;

/**
 * Class contains the api to get the build level of the Web Tools PeopleSoft Connectivity Features.
 */
public class BuildInfo {
	
	/**
	 * The build level of this plugin.
	 */
	public static final String fgBuildLevel	= "20051206_1756-RD-V6011D-R1";
	
	/**
	 * fgBuildLevel is a compile-time constant, so the Java compiler inlines it into any class that
	 * reads it directly. Those callers must be recompiled after the level changes.
	 */
	public final static String copyright = "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + 
	"";

	/**
	 * Default Constructor.
	 */
	public BuildInfo() {
	}

	/**
	 * getWSABuildLevel.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level(), since both read fgBuildLevel.
		return fgBuildLevel;
	}
	
	/**
	 * Return the current level of the build.
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
