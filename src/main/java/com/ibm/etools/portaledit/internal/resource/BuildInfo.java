package com.ibm.etools.portaledit.internal.resource;

public class BuildInfo {
	/**
	 * The single build level; level() and getWSABuildLevel() both return it unchanged.
	 */
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	final static public String copyright	= "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		
	/**
	* Return the build level.
	*/
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Return the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
