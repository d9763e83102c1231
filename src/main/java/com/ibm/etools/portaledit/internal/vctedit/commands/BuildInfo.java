package com.ibm.etools.portaledit.internal.vctedit.commands;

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
		// The same literal as the validator package's BuildInfo. fgBuildLevel takes its value
		// once, when the class loads.
		return "20051206_1756-RD-V6011D-R1"; 
	}
	
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
			"(c) Copyright Sample Vendor Ltd., 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
}
