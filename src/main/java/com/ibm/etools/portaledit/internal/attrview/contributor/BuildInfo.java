package com.ibm.etools.portaledit.internal.attrview.contributor;

public class BuildInfo {

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the WSAD build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String fgBuildLevel =
		"20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor" //$NON-NLS-1$
			+ "\n(c) Copyright Sample Vendor, 2001,2005" //$NON-NLS-1$
		+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

}
