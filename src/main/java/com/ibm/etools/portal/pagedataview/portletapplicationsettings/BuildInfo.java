/*
 * Holds a fixed build-level string and a license notice as constants; level() and
 * getWSABuildLevel() both return that same build-level constant.
 */
package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

/**
 * A class providing basic build information.
 */
public class BuildInfo
{
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
	public final static String copyright = "Licensed Materials -- Property of Acme Holdings\n" + //$NON-NLS-1$
							   "(c) Copyright Acme Holdings, 2001,2005\n" + //$NON-NLS-1$
							   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings."; //$NON-NLS-1$

	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
