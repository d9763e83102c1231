package com.ibm.etools.portal.server.tools.common.configurator;

public class BuildInfo
{
  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + "(c) Copyright Example Vendor, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

  /**
   * All three build strings are the same literal, so a new build level has to be set in the
   * constant and both methods together.
   */
  public static String level() { return "20051206_1756-RD-V6011D-R1"; }
  public static String getWSABuildLevel() { return "20051206_1756-RD-V6011D-R1"; }
}
