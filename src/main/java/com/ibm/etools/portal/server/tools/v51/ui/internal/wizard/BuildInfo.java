package com.ibm.etools.portal.server.tools.v51.ui.internal.wizard;

public class BuildInfo {
    public final static String copyright = "Licensed Materials -- Property of Example Co.\n(c) Copyright Example Co., "
            + "2001,2005\nUS Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

    /**
     * As a static final String literal this is copied into referencing classes when they compile,
     * so an edit here needs those classes rebuilt to take effect.
     */
    public final static String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

    /**
     * Returns the build level.
     * 
     * @return java.lang.String
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Returns the build level.
     * 
     * @return java.lang.String
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
