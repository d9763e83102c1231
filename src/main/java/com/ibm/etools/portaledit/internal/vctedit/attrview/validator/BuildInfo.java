package com.ibm.etools.portaledit.internal.vctedit.attrview.validator;

/**
 * A utility class providing access to build information and version string
 * */
public class BuildInfo {
	
	/**
	 * Returns the build level string.
	 */
	public static String level()
	{ 
		return getWSABuildLevel(); 
	}
	
	
	/**
	 * The build level string
	 */
	public static final String fgBuildLevel = getWSABuildLevel();
	
	/**
	 * Returns the build level string.
	 */
	public static String getWSABuildLevel()
	{ 
		// The same literal backs level(), getWSABuildLevel() and fgBuildLevel, so changing it here
		// changes all three; fgBuildLevel copies it once when the class loads.
		return "20051206_1756-RD-V6011D-R1"; 
	}
	
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
			"(c) Copyright Sample Vendor Ltd., 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
}
