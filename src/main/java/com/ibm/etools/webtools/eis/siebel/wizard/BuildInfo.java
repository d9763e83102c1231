/*
 * Exposes a fixed build level string through two static accessors, and holds a legal notice string
 * for the package.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

/*******************************************************************************
 * Siebel build info
 *******************************************************************************/
public class BuildInfo
{
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

  /**
   * Returns the constant unchanged, and getWSABuildLevel delegates here, so both accessors always
   * yield the same value.
   */
  public static String level()
  {
    return BuildInfo.fgBuildLevel;
  }

  /**
   * Method getWSABuildLevel.
   * 
   * @return String
   */
  public static String getWSABuildLevel()
  {
    return level();
  }

  /**
   * The notice is three lines joined by newline characters, so it prints as separate lines.
   */
  public static final String copyright = "Licensed Materials -- Property of IBM" + "\n" + //$NON-NLS-1$
      "(c) Copyright International Business Machines Corporation, 2001,2005" + "\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
