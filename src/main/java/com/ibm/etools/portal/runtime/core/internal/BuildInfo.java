package com.ibm.etools.portal.runtime.core.internal;

/**
 * This is the build time version information for this project.
 */
public class BuildInfo {
	/**
	 * Both getWSABuildLevel and level return this same build level string.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
	/**
	* The copyright string.
 	*/
	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same value as getWSABuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}	
}
