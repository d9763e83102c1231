package com.ibm.etools.webtools.eis.peoplesoft.wizard.connections;

public class BuildInfo
{

  public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

  public static String level() {
    return fgBuildLevel;
  }

  /**
   * Delegates to level, so both accessors always agree.
   */
  public static String getWSABuildLevel() {
    return level();
  }
}
