package com.ibm.etools.portal.server.tools.v5;

/**
 * BuildInfo
 * Level information.
 */
public class BuildInfo {
	/*
	 * Build level.
	 * Format:
	 * <yyyyMMdd_HHmm>-<type>---
	 */
	public static final String fgBuildLevel= "20060829_0914-RD-V6011-ifix003"; //$NON-NLS-1$

	/**
	 * level() and getWSABuildLevel() both return fgBuildLevel, so changing the constant changes
	 * what both methods report.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static final String copyright= 
		"Licensed Materials -- Property of Sample Vendor\n" +		 //$NON-NLS-1$ 
		"(c) Copyright Sample Vendor, 2001,2005\n" +		 //$NON-NLS-1$ 
		"US Government Users Restricted Rights - " +		 //$NON-NLS-1$ 
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Return this WSA build level.
	 * 
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
