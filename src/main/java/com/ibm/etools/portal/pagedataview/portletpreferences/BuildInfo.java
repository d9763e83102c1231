package com.ibm.etools.portal.pagedataview.portletpreferences;

/**
 * Holds the build identification strings for this package as constants.
 */
public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Build level string that both level() and getWSABuildLevel() return unchanged.
     */
    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";  //$NON-NLS-1$

    public static String level() {
        return fgBuildLevel;
    }    

    /**
     * Alias for level(), so both accessors always return the same constant.
     */
    public static String getWSABuildLevel() {
        return level();
    }
}
