package com.ibm.etools.portal.server.tools.v5.internal.editor;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003"; //$NON-NLS-1$
	
	/**
	 * level() and getWSABuildLevel() both return the same fgBuildLevel constant.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel; 
	}
}
