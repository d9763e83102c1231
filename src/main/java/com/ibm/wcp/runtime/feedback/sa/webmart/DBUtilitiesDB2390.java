/*
 * Helper variant that getInstance chooses for key 1. It maps big integer columns to DECIMAL and,
 * when loaded, sets the shared trace class name.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import java.sql.Types;

public class DBUtilitiesDB2390 extends DBUtilities
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example\n\n5724-B88\n\n" +
    "\u00a9 Copyright Example Corp.  2001, 2002";

  static
  {
    CLASSNAME = "com.ibm.wcp.runtime.feedback.sa.webmart.DBUtilitiesDB2390";
  }

  public int mapBigInt() { return Types.DECIMAL; }
}
