package com.ibm.etools.portaledit.internal.navigation;

/**
 * Build Info.
 */
public class BuildInfo
{
  /**
   * level() and getWSABuildLevel() both return this one string, so changing it changes what both
   * report.
   */
  public static final String fgBuildLevel   = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

  public static final String copyright =
    "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
    "(c) Copyright Sample Vendor Inc., 2001,2005\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$

  public BuildInfo()
  {
  }

  /**
   * Answer the build level string that uniquely identifies this build
   */
  static public String level()
  {
    return fgBuildLevel;
  }

  /**
   * Answer the version string
   */
  static public String getWSABuildLevel()
  {
    return fgBuildLevel;
  }


}
