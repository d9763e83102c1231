package com.ibm.etools.portal.feature.builtin;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International "+
		"Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication "+
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return level();
	}
}
