package com.ibm.etools.portaledit.internal.dnd;

public class BuildInfo {
	final public static String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * level() returns the same fixed build string through this method.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static String level() { 
		return getWSABuildLevel();
	}

	final public static String copyright = "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
		"(c) Copyright Sample Vendor, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
}
