package com.ibm.etools.jsf.client.wizard.server;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" //
	+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	public final static String fgBuildLevel="20051206_1756-RD-V6011D-R1";

	/**
	 * Returns the same constant as getWSABuildLevel, so either accessor can be used.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
