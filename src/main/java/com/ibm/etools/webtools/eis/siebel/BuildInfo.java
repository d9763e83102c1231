package com.ibm.etools.webtools.eis.siebel;

public class BuildInfo {

  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
  
  public static String level() {
    return fgBuildLevel;
  }
  
  /**
   * Returns exactly the same value as level(), so either accessor can be used.
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
