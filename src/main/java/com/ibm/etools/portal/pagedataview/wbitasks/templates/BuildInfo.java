/*
 * Holds a constant licence notice and a build-level string. level() and getWSABuildLevel() both
 * return that same build-level constant, so the two accessors always report an identical value.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.templates;

/**
 * Build information.
 */
public class BuildInfo {

  public static final String copyright = "Licensed Materials -- Property of Acme\n" + "(c) Copyright Acme, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

  public static final String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

  /**
   * @return primary build level 
   */
  public static String level() {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
