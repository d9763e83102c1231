package com.ibm.etools.webtools.eis.siebel.operations;

/**
 * This is one of several identical BuildInfo classes. Both accessors return fgBuildLevel.
 */
public class BuildInfo {

	/**
	 * The host Iteration in which this plug-in was built
	 */
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
								 "(c) Copyright Example Vendor, 2001,2005\n" + //$NON-NLS-1$
								 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the Application Development Toolkit build level.
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * This is an alias of level() and returns the same constant.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
