package com.ibm.etools.webtools.eis.sap.pagedata;

/**
 * level() and getWSABuildLevel() both return the same fixed fgBuildLevel string. Nothing here is
 * computed at runtime.
 */
public class BuildInfo {
	public final static String fgBuildLevel ="20051206_1756-RD-V6011D-R1";
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	public static final String copyright = "Licensed Materials -- Property of Example\n" + //$NON-NLS-1$
									"(c) Copyright Example Corporation, 2001,2005\n" + //$NON-NLS-1$
									"US Government Users Restricted Rights - Use, duplication or disclosure restricted by" + //$NON-NLS-1$
									" GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
}
