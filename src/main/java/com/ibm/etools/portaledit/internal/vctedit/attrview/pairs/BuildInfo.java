/*
 * Holds a fixed build-level string, fgBuildLevel, and returns it from two static accessors.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Limited, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$

    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

    public BuildInfo() {
        super();
    }

    public static String level() {
    	return fgBuildLevel;
    }

    /**
     * Returns the same constant as level(), so both accessors always agree.
     */
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }
}
