/*
 * Holds a fixed build-level string and a notice text as constants; level() and getWSABuildLevel()
 * both return that same build-level constant.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.parts;

public class BuildInfo {
    
    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; 
    
    public static String level() {
        return fgBuildLevel;
    }

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
        + "(c) Copyright International Business Machines Corporation, 2001,2005\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
