package com.ibm.etools.webtools.eis.peoplesoft.wizard;

public class BuildInfo {

	public static final String copyright= "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Returns the build level.
	 * 
	 * @return the build level String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the build level for WSA.
	 * 
	 * @return the build level String
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level(); there is no separate build level for WSA.
		return fgBuildLevel;
	}
}
