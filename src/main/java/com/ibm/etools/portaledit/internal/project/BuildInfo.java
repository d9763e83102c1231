package com.ibm.etools.portaledit.internal.project;

/**
 * Build information.
 */
public class BuildInfo {
	// Constants
	public final static String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/** WSA build date / time-stamp <BR> e.g., 20030102_1166 */
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * level() and getWSABuildLevel() both return fgBuildLevel unchanged.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
}
