package com.ibm.etools.portaledit.internal.vctedit.attrview;

/**
 * This class does not have access to any resource bundle and
 * serves instead as a place to put copyright, build information
 * and other product level strings.
 */
public class BuildInfo {

	/**
	 * This is a compile-time constant, so other classes get the value inlined when they are
	 * compiled.
	 */
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	/**
	 * level and getWSABuildLevel are interchangeable; both return fgBuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public final static String copyright = 
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
