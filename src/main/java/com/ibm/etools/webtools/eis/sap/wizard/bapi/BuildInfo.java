package com.ibm.etools.webtools.eis.sap.wizard.bapi;

public class BuildInfo extends Object {

	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Both accessors return fgBuildLevel unchanged, so callers of either get the same string.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
