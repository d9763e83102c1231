package com.ibm.etools.webtools.eis.sap;

public class BuildInfo
{
  public static final String fgBuildLevel    = "20051206_1756-RD-V6011D-R1";
  /**
   * There is no accessor for this constant, and its lines are joined with newline characters.
   */
  public static final String copyright       = "Licensed Materials -- Property of Example Corp\n" +
                                               "(c) Copyright Example Corporation, 2001,2005\n" +
                                               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
  /**
   * Return the build level of the plugin.
   */
  public static String level()
  {
    return fgBuildLevel;
  }
  /**
   * Return the build level for WSA.  
   */
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}
