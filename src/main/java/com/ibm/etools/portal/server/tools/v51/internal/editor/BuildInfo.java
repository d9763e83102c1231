package com.ibm.etools.portal.server.tools.v51.internal.editor;

public class BuildInfo {

	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

	public BuildInfo() {
		super();
	}

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both accessors always report one identical build
	 * level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of Acme Software Ltd\n(c) Copyright Acme Software Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

}
