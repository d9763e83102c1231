/*
 * Holds a licence notice constant and a build-level string, returned unchanged by both static
 * accessors.
 */
package com.ibm.etools.portal.project.wizard;

public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level()
	{
		return fgBuildLevel;
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
