package com.ibm.etools.portal.pagedataview;

public class BuildInfo
{
    /**
	 * time, date, and build spin/version for Page Data View component
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * level() and getWSABuildLevel() both return this constant, so changing it changes both.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
