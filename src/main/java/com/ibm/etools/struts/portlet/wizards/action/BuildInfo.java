/*
 * Holds a fixed build-level string and returns it from level() and from getWSABuildLevel().
 */
package com.ibm.etools.struts.portlet.wizards.action;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Widgets, 2001,2005" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		// This literal repeats fgBuildLevel, so both methods agree only while the two are changed
		// together.
		return "20051206_1756-RD-V6011D-R1";
	}
}
