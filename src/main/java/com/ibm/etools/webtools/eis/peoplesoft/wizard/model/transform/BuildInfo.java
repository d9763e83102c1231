package com.ibm.etools.webtools.eis.peoplesoft.wizard.model.transform;

/**
 * Provide copyright and build level number at runtime
 */
public class BuildInfo {

	/**
	 * Compile-time constant: classes compiled against it inline the value, so they only see a
	 * change after they are recompiled.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Return the runtime build
	 * @return a String non-null string
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the WSA build level
	 * @return a non-null string
	 */
	public static String getWSABuildLevel() {
		// Returns the same constant as level(). It is kept separate from the BuildInfo constant in
		// the parent package, so the two can differ.
		return BuildInfo.fgBuildLevel;
	}

}
