package com.ibm.etools.jsf.portlet.validation;

/**
 * Build identification constants. level() and getWSABuildLevel() both return fgBuildLevel.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n" + "(c) Copyright Acme Tools Company, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Co."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";	 //$NON-NLS-1$
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Additional level method.
	 */
	public static String getWSABuildLevel() {
		// Same value as level(), kept as a second accessor.
		return fgBuildLevel;
	}
}
