package com.ibm.etools.portal.server.tools.v51.internal.configurator;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n"
			+ "(c) Copyright Example Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
        /**
         * Returns fgBuildLevel, the same value as level().
         */
        public static String getWSABuildLevel() {
	    return fgBuildLevel;

        }
 }
