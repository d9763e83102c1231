package com.ibm.etools.portaledit.internal.wizard.portlet;

public class BuildInfo {
	
	public static final String copyright = 
		"Licensed Materials -- Property of Acme Widgets\n" +
		"(c) Copyright Acme Widgets, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	/**
	 * level() and getWSABuildLevel() both return the same fixed build string.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
