package com.ibm.etools.portaledit.internal.preference;

/**
 * Defines build attributes.
 */

public class BuildInfo
{
	/**
	 * The same build level is written as three separate literals. All three must change together,
	 * or level() and getWSABuildLevel() disagree with this field.
	 */
	public static final String fgBuildLevel="20051206_1756-RD-V6011D-R1";

    // ===========================================================================
	/**
	 * Returns the build level of the plug-in.
	 * 
	 * @return the build level of the plug-in
	 */
	public static String level() {
		return "20051206_1756-RD-V6011D-R1";
	}

    // ===========================================================================
	/**
	 * Returns the WSA build level.
	 * 
	 * @return the WSA build level
	 */
	public static String getWSABuildLevel() {
		return "20051206_1756-RD-V6011D-R1";
	}
	
    // ===========================================================================
	public static final String copyright = 
		"Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Incorporated, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Inc.";
}
