package com.ibm.etools.portaledit.internal.vctedit.attrview.folders;

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Delegates to level(), so both methods return fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return level();
	}
}
