package com.ibm.etools.portal.project.ui;

/**
 * Build Info for the WebSphere Portlet Tooling Project.
 */
public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Acme Tools\n" + "(c) Copyright Acme Tools Ltd., 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd.";
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Both level() and getWSABuildLevel() return this same constant, so changing it changes both.
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the same value as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
