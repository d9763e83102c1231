package com.ibm.etools.portal.server.tools.common;

/**
 *  This class contains the build level ID.
 */
public class BuildInfo {
  static public final String copyright =
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

  public final static String fgBuildLevel = 
    "20051206_1756-RD-V6011D-R1";

  /**
   * Returns the same value as getWSABuildLevel; both read fgBuildLevel, so changing that constant
   * changes both.
   */
  public static String level() {
    return(BuildInfo.fgBuildLevel);
  }

  /**
   * The getWSABuildLevel method returns a String containing the build level.
   *
   * @return java.lang.String
   */
  public static String getWSABuildLevel() {
    return BuildInfo.fgBuildLevel;
  }
}
