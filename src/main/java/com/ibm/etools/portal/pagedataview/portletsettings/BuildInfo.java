package com.ibm.etools.portal.pagedataview.portletsettings;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Ltd., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$
	
	/**
	 * Build level identifier. level() returns this constant, and getWSABuildLevel returns the same
	 * literal, so both report one value.
	 */
	public static final String fgBuildLevel="20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
    public static String level()
    {
    	return fgBuildLevel;
    }

    /**
     * Returns the build level string.
     * 
     * @return String the build level String
     */
    public static String getWSABuildLevel() {
        return "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
    }
}
