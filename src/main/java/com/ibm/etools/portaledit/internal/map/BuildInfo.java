/*
 * Exposes one fixed build-level string through two static accessors, level and getWSABuildLevel,
 * which both return the same constant.
 */
package com.ibm.etools.portaledit.internal.map;

/**
 * Returns the current build value.
 */
public class BuildInfo
{
	// Copyright
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";

	// Build Level definition
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";


	public static String level(){
		return fgBuildLevel;
	}

	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}

}
