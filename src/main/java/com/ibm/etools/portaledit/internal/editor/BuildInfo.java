package com.ibm.etools.portaledit.internal.editor;

/**
 * This class exists for only the purpose of storing
 * a product version of the build.  
 */
public class BuildInfo {

	/**
	 * Same value as getWSABuildLevel(); both return fgBuildLevel, so editing that constant changes
	 * what both report.
	 */
	public static String level() {
	   return getWSABuildLevel();
	}
	
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	
    /**
     * Build level string returned by level() and getWSABuildLevel().
     */
    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	public static final String copyright = "Licensed Materials -- Property of Acme Tooling\n" + //$NON-NLS-1$
	                                               "(c) Copyright Acme Tooling, " + "2001,2005" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	                                               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tooling."; //$NON-NLS-1$
}
