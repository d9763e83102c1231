/*
 * Exposes a fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.actions;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Acme Vendor\n" + //$NON-NLS-1$
			"(c) Copyright Acme Vendor, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	/**
	 * level() and getWSABuildLevel() both return this value, so one edit changes both.
	 */
	public final static String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

	public static String level() {
		return fgBuildLevel;
	}

	/*
	 * same as level()
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
