package com.ibm.etools.portaledit.internal.model.topology.provider;

/**
 * Containes global info about the builds.
 */
public class BuildInfo {
	
	public static final String copyright = 
		"Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Widgets Ltd, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	/**
	 * Constructor for BuildInfo
	 */
	public BuildInfo() {
		super();
	}
	/**
	 * Get the build label.
	 */
	 
	public static String level(){
		// Returns the same constant as getWSABuildLevel.
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
