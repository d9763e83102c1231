package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperValueDB2390 extends DBTokenLocatorHelperValueDB2 {

  private static Logger mLogger = new Logger(DBTokenLocatorHelperValueDB2390.class.getName(), "WebMart");

  /**
   * Returns the statement used to retrieve the latest assigned ID.
   */
  protected String getIDStmt() {
    // Built once by getDB2390Id and reused from mID afterwards.
    if (mID == null) {
      mID = getDB2390Id();
    }
    return mID;
  }
}
