package com.ibm.etools.portal.server.tools.common.internal;

/**
 * level() and getWSABuildLevel() both return fgBuildLevel, a compile-time constant. The wpsinfo
 * package holds a class with the same values.
 */
public class BuildInfo {
	/**
	 * The build level identifier of this build. This contains a build timestamp
	 * and an optional tag. For example, a development build may have a level of
	 * 200101012200 (Jan 1, 2001 10:00pm), and an official build may have a
	 * level of 200101012200-FINAL1.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level identifier of this build.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
