package com.ibm.etools.struts.portlet.wizards.jsp.templates;

/**
 * Class to hold build information for this plugin
 */
public class BuildInfo
{
  public static final String copyright = 
    "Licensed Materials -- Property of Example Vendor\n" +
    "(c) Copyright Example Vendor, 2001,2005\n" +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  public static String level()
    {
      return fgBuildLevel;
    }

  /**
   * level() and getWSABuildLevel() return the same build string, but as two separate literals, so
   * both must be changed together.
   */
  public static final String fgBuildLevel =
    "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

  /**
   * Returns the WSA build level.
   */
  public static String getWSABuildLevel()
  {
      // This literal repeats fgBuildLevel instead of returning it, so keep the two in step.
      return "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
  }
}
