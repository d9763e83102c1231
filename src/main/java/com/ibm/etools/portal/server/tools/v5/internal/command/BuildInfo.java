/*
 * Holds a fixed build-level string and a licence notice as constants. level and getWSABuildLevel
 * both return the same build-level constant, so callers of either method get identical text.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	  "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";
	
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
