package com.ibm.etools.portaledit.internal.attrview.folders;

/**
 * Class used to identify the current build level.
 *
 */

public class BuildInfo {

    /**
     * First mandatory line of copyright of an official product development artifact
     */
    public static final String copyright =
        "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
        "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The date/time-stamp for when this build of the code was compiled.
     */
    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

    /**
     * Get the build timestamp of this plugin
     * @return String the timestamp
     */
    public static String level() {
        // The value is fixed when this class is compiled, not read at run time.
        return fgBuildLevel;
    }

	/**
	 * Returns the build level.
	 *
	 * @return String The build level.
	 */
	public static String getWSABuildLevel() {
	    // Returns the same constant as level(), so both accessors always report fgBuildLevel.
	    return BuildInfo.level();
	}
}
