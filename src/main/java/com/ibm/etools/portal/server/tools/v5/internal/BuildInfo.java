package com.ibm.etools.portal.server.tools.v5.internal;

public class BuildInfo {
	public static final String fgBuildLevel="20060829_0914-RD-V6011-ifix003";
	public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
