package com.ibm.etools.webtools.eis.sap.templates;

/**
 * <p>This class contains the build version of the webtools.eis.sap wizard.
 * 
 * <p>Get the level of the feature using <code>BuildInfo.level()</code>.
 */public class BuildInfo {
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * Both accessors return the same constant, so level() and getWSABuildLevel() always agree.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * @return Returns the WSA build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
  
  
  
  public static final String copyright =
    "Licensed Materials -- Property of Acme Tools\n" + //$NON-NLS-1$
    "(c) Copyright Acme Tools Ltd," + //$NON-NLS-1$
    " 2001,2005\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
    " restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$    
}
