package com.ibm.etools.portal.server.tools.v5.internal.configurator;

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Example Holdings\n"
                                           + "(c) Copyright Example Holdings, 2001,2005\n"
                                           + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
                                           + " with Example Holdings.";


    /**
     * Build level.
     */
    public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

    /**
     * Return the build level.
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Return the build level.
     */
    public static String getWSABuildLevel() {
        // Returns the same field as level(), so the two accessors can never disagree.
        return fgBuildLevel;
    }

}
