package com.ibm.etools.jsf.portlet.feature;

/**
 * Same build level constant as the plugin-level BuildInfo; level() and getWSABuildLevel() both
 * return it.
 */
public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" //$NON-NLS-1$
									+ "(c) Copyright Sample Vendor Ltd, 2001,2005\n" //$NON-NLS-1$
									+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	/**
	 * The current build level for WSA
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
	/**
	 * Return the wsa build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Get current build level
	 */
	public static String getWSABuildLevel() {
		return level();
	}

}
