package com.ibm.etools.webtools.eis.peoplesoft.codebehind.model;

/**
 * The BuildInfo class contains version information for this build of 
 * the WPAI Tools.
 */
public class BuildInfo
{
	/**
	 * A string which specifies the build level of 
	 * this version of the WPAI Tools.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	/**
	 * The copyright string for the WPAI Tools.
	 */
	public static final String copyright =
			"Licensed Materials -- Property of IBM\n"+
			"(c) Copyright International Business Machines Corporation, "+
			"2001,2005\n"+
			"US Government Users Restricted Rights - Use, duplication or "+
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Returns the build level of this version of the WPAI Tools.
	 * 
	 * @return the build level string
	 */
	public static String getWSABuildLevel() {
		// Delegates to level(), so both accessors always return the same string; change the build
		// level only in fgBuildLevel.
		return level();
	}

	/**
	 * Returns the build level of this version of the WPAI Tools.
	 * 
	 * @return the build level string
	 */
	public static String level() {
		// fgBuildLevel is a compile-time constant, so other classes may have it inlined and need
		// recompiling when it changes.
		return fgBuildLevel;
	}
}
