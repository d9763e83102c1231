package com.ibm.etools.portaledit.internal.ui.commands;

/**
 * Plugin version control
 */
public class BuildInfo {

	/**
	 * level() and getWSABuildLevel() both return this one value, so changing it changes both.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * Return build level
	 * 
	 * @return String build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Return WSE build level
	 * 
	 * @return String WSE build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
			"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
