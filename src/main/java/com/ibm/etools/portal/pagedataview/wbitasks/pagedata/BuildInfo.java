package com.ibm.etools.portal.pagedataview.wbitasks.pagedata;

public class BuildInfo {

	public final static String copyright =
		"Licensed Materials -- Property of Acme Systems\n"
			+ "(c) Copyright Acme Systems Ltd, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd.";
	/**
	 * Both accessors read this constant, so changing it changes what each returns.
	 */
	public final static String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * getWSABuildLevel
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
