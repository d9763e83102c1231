package com.ibm.etools.jsf.client.portlet.nls;

public class BuildInfo
{
  public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

  public static String level()
  {
    // The literal must match fgBuildLevel and getWSABuildLevel, since each repeats it instead of
    // sharing the constant.
    return "20051206_1756-RD-V6011D-R1";
  }

  public static String getWSABuildLevel()
  {
    return "20051206_1756-RD-V6011D-R1";
  }
}
