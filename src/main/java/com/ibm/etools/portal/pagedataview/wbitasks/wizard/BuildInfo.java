package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

	/**
	 * Returns its own literal rather than reading fgBuildLevel, so a change to one of the three
	 * copies must be made to the others.
	 */
	public static String level() {
		return "20060829_0914-RD-V6011-ifix003";
	}

	public static String getWSABuildLevel() {
		return "20060829_0914-RD-V6011-ifix003";
	}
}
