package com.ibm.etools.portaledit.internal.css;

/**
 * Build identification constants; level() and getWSABuildLevel() both return fgBuildLevel.
 */
public class BuildInfo {
	/**
	 * Returns the build level.
	 */
    public static String level() {
        return fgBuildLevel;
    }

    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
    public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
    
    /**
     * Returns the same build level as level().
     */
    public static String getWSABuildLevel() {
        // Delegates to level(), so both accessors always return the same string.
        return level();
    }
}
