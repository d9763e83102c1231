package com.ibm.etools.portaledit.internal.vctedit.utils;

public class BuildInfo {
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	public static final String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Both accessors return the same build level string, so callers may use either.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
