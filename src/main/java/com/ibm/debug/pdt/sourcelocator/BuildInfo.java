package com.ibm.debug.pdt.sourcelocator;

public class BuildInfo {

    public static final String copyright =
            "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Inc.";

    /**
     * Compile-time constant: direct readers in other classes hold an inlined copy and see changes
     * only after recompiling.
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
    	// Identical to level().
    	return fgBuildLevel;
    }
}
