package com.ibm.etools.portaledit.internal.attrview.pages;

/**
 * Information on this build of the tools.
 */

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Tooling\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Tooling, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tooling."; //$NON-NLS-1$

	/**
	 * Build ID
	 */
	public static final String fgBuildLevel= "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	
	/**
	 * Returns the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the WSA build level.
	 */
	public static String getWSABuildLevel() {
		// Returns the same ID as level(); there is no separate WSA value.
		return fgBuildLevel;
	}
}
