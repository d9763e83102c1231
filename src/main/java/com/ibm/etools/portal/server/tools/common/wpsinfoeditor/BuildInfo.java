package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

/**
 * Build information.
 */
public class BuildInfo {

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * Get the build level
	 */
	public static String level() {
		// The local shadows the field and repeats its literal, so a new build level must be
		// written in all three places here.
		String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$

	/**
	 * Get the WSA build level.
	 */
	public static String getWSABuildLevel() {
		String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
		return fgBuildLevel;
	}

}
