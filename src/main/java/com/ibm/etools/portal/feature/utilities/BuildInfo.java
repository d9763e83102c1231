/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant, next to a fixed license notice string.
 */
package com.ibm.etools.portal.feature.utilities;

public class BuildInfo {

	public final static String copyright = 
	"Licensed Materials -- Property of IBM\n" +
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + 
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public final static String fgBuildLevel ="20051206_1756-RD-V6011D-R1";
	

	/**
	 * 
	 * @return String
	 * 
	 * Gets the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
    
    /**
     * Returns the same constant as level(), so the two accessors always agree.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
