package com.ibm.etools.portal.server.tools.v5.internal.editor.j2c;

/**
 * Holds the build level of this plugin.
 */
public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Acme Tools\n" + //$NON-NLS-1$
		"(c) Copyright Acme Tools, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003"; //$NON-NLS-1$
	
	/**
	 * Returns the same constant as getWSABuildLevel.
	 */
	public static String level(){
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
