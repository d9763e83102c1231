package com.ibm.etools.struts.portlet.contributions.open;

public class BuildInfo {
	/**
	 * A compile-time constant, so classes that read it directly keep the old value until they are
	 * recompiled.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
    public static final String copyright = "" + //$NON-NLS-1$
	  	"Licensed Materials -- Property of IBM" + //$NON-NLS-1$
		"\n(c) Copyright International Business Machines Corporation, 2001,2005" + //$NON-NLS-1$
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static String level() {
		return getWSABuildLevel();
	}
	/**
	 * @return Returns the fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
