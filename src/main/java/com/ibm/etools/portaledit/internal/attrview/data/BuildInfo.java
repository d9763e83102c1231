package com.ibm.etools.portaledit.internal.attrview.data;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Acme Ltd\n(c) Copyright Acme Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returned unchanged by both level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
	/**
	 * Returns the build level; same as getWSABuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the build level provided by this class.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
