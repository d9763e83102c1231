package com.ibm.etools.portaledit.internal.vctedit.dialogs;

public class BuildInfo {
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
  public static String level() {
    return fgBuildLevel;
  }
  
  public static final String copyright = 
     "Licensed Materials -- Property of Sample Vendor\n"+
     "(c) Copyright Sample Vendor Corporation, 2001,2005\n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure "+
     "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";
  
  /**
   * Delegates to level(), so both accessors return the same constant.
   */
  public static String getWSABuildLevel() {
    return level();
  }
  public BuildInfo() {
  }
  
  
}
