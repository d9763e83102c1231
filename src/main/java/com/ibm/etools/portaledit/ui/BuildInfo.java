package com.ibm.etools.portaledit.ui;

/**
 * Holds only constants; both accessors return fgBuildLevel unchanged.
 */
public class BuildInfo {
	// WSA Build information
	public static final String fgBuildLevel="20051206_1756-RD-V6011D-R1";

	/**
	 * Same value as getWSABuildLevel(), so callers may use either.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	   * Returns the WSA build level information.
	   * 
	   * @return the build level information as a <code>String</code>
	   */
	  public static String getWSABuildLevel() {
	      return fgBuildLevel;
	  }

  public static final java.lang.String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
}
