package com.ibm.wps.struts.base;

/**
 * This class holds the copyright notice
 * for the framework.
 **/
public class Copyright {

  public static final String SHORT = "Licensed Materials - Property of Sample Vendor, " +
    "5724-B88, (C) Copyright Sample Vendor 2002 - All Rights reserved.";

  /**
   * This builds exactly the same text as SHORT; only the source lines are split differently.
   */
  public static final String LONG  = "Licensed Materials - " +
      "Property of Sample Vendor, " +
      "5724-B88, (C) Copyright Sample " +
      "Vendor 2002 - All Rights reserved.";

  
}
