package com.ibm.etools.portal.server.tools.v5.internal.wpsconfig;

/**
 * Holds the build level string for this plug-in. level() and getWSABuildLevel() both return the
 * same constant.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme\n" //$NON-NLS-1$
	+ "(c) Copyright Acme Software Limited, 2001,2005\n" //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003"; //$NON-NLS-1$

	public static String level() {

		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {

		return level();
	}

}
