package com.ibm.etools.xmltosql;

public class BuildInfo
{
  /**
   * A compile-time constant joined into one string, with newlines between its three lines.
   */
  public static final String copyright     =
    "Licensed Materials -- Property of Sample Vendor\n"+
    "(c) Copyright Sample Vendor, 2001,2005\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
