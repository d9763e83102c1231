package com.ibm.etools.portaledit.internal.wizard;

public class BuildInfo {
  /** The build level. */
  public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

  public static final String copyright = 
    "Licensed Materials -- Property of IBM"+ //$NON-NLS-1$ 
    "\n(c) Copyright International Business Machines Corporation, 2001,2005"+ //$NON-NLS-1$
    "\nUS Government Users Restricted Rights - Use, duplication or" +  //$NON-NLS-1$ 
    " disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 

public static String level() {
    return fgBuildLevel;
  }

/**
 * Returns the same constant as level(), so both accessors always agree.
 */
public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}
