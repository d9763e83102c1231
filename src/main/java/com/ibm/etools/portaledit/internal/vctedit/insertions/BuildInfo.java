/*
 * Holds a license notice and a build level string as constants, with two static methods that
 * return the build level.
 */
package com.ibm.etools.portaledit.internal.vctedit.insertions;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Acme\n" + "(c) Copyright Acme Software Company, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns its own copy of the build level literal, so a change to fgBuildLevel does not reach
	 * this method.
	 */
	public static String getWSABuildLevel()
	{
		return "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	}
}
