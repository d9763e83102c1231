/*
 * Holds the default cache settings for legacy portlet data: an expiration of zero and a shared
 * flag of false. Both are compile-time constants, so code that uses them inlines the values and
 * must be recompiled if they change.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

public class PortletXmlDefaults {


  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  //========================================
  // portlet expiration time - uncached = 0
  //----------------------------------------
  public static final int CACHE_EXPIRES_VAL = 0;
  //========================================
  // portlet shared - false
  //----------------------------------------
  public static final boolean CACHE_SHARED_VAL = false;
}
