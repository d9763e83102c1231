package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

// 
// Java info bean class of build level
// 
public class BuildInfo {

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
			"(c) Copyright Sample Vendor, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Returns the constant unchanged, so every call gives the same string.
	 */
	public static String level() {
			return fgBuildLevel;
	}

	/**
	 * Delegates to level, so both methods always agree.
	 */
	public static String getWSABuildLevel() {
	    return level();
	}

}
