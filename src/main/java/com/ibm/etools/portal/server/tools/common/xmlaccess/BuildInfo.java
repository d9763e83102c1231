package com.ibm.etools.portal.server.tools.common.xmlaccess;

/**
 * Build information.
 */
public class BuildInfo {

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * Get the build level
	 */
	public static String level() {
		String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$

	/**
	 * Get the WSA build level.
	 */
	public static String getWSABuildLevel() {
		// Same literal as the field and level(); all three must change together.
		String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
		return fgBuildLevel;
	}

}
