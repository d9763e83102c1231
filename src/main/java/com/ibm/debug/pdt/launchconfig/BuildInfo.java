package com.ibm.debug.pdt.launchconfig;

public class BuildInfo {

    public static final String copyright =
            "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Inc.";

    /**
     * A compile-time constant, so other classes reading this field directly keep an inlined copy
     * until they are recompiled.
     */
    public static final String fgBuildLevel="20070221_1100-RD-V6011-ifix004";

    public static String level() {
        return fgBuildLevel;
    }

    /**
     * The getWSA API call provides the WSA specific build level.
     * @return String WSA specific build level
     */
    public static String getWSABuildLevel() {
    	// Returns the same value as level().
    	return fgBuildLevel;
    }
}
