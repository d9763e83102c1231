package com.ibm.etools.portal.tools.editmodel;

public class BuildInfo {
	
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	public final static String copyright = 
		"Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor, 2001,2005\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Same value as getWSABuildLevel below.
	 */
	public static String level () { return fgBuildLevel;};
	public static String getWSABuildLevel() { return fgBuildLevel; } ;

}
