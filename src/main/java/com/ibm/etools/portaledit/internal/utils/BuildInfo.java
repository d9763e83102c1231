package com.ibm.etools.portaledit.internal.utils;

public class BuildInfo {
	public static final String copyright ="Licensed Materials -- Property of Sample Works\n" + //$NON-NLS-1$
	"(c) Copyright Sample Works Inc., 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static String level(){
		return fgBuildLevel;
	}

	/**
	 * Returns the same fgBuildLevel string as level().
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
