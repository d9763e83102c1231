/*
 * Changes only the ID lookup statement of the parent helper: the statement comes from the
 * inherited getDB2390Id on the first call and stays cached in mID for later calls.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperAgentDB2390 extends DBTokenLocatorHelperAgentDB2
{
  private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgentDB2390",  "WebMart");
  private static final String COPYRIGHT =  "Licensed Materials - Property of Acme\n\n" +  "5724-B88\n\n" +   "\u00a9 Copyright Acme Corp.  2001, 2002";

  protected  String getIDStmt()
  {
    if (mID == null)
      mID = getDB2390Id();
    return mID;
  }
}
