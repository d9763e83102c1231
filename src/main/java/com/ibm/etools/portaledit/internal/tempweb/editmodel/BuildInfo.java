package com.ibm.etools.portaledit.internal.tempweb.editmodel;

public class BuildInfo 
{
  public static final String copyright =
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with IBM Corp.";

  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

  /**
   * Returns the same constant as getWSABuildLevel.
   */
  public static String level()
  {
    return fgBuildLevel;
  }
  
  
  /**
   * Get the build level.
   */
  public static String getWSABuildLevel(){
      return fgBuildLevel;
  }
}
