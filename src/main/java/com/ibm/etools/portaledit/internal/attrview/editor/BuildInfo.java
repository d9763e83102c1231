/*
 * Holds fixed build information for the plug-in and exposes the build level text through two
 * static accessors.
 */
package com.ibm.etools.portaledit.internal.attrview.editor;

public class BuildInfo {

	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	// current build level
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
	/**
	 * Returns the fgBuildLevel constant.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns its own literal rather than fgBuildLevel, so changing one of the two strings leaves
	 * the other unchanged.
	 */
	public static String getWSABuildLevel() {
		return "20051206_1756-RD-V6011D-R1";
	}
}
