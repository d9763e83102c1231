package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperValueIFX extends DBTokenLocatorHelperValue {

  private static String NON_BATCHED_INSERT = "VALUE(ID, VALUE) VALUES (0, ?)";
  private static String BATCHED_INSERT = "VALUE(ID, VALUE) VALUES (?, ?)";
  private static String GET_ID = "VALUE";
  private static Logger mLogger = new Logger(DBTokenLocatorHelperValue.class.getName(), "WebMart");

  private byte[] maxValueName = new byte [250];

  /**
   * This method is used to construct the appropriate SQL insert String
   * @return appropriate SQL insert
   */
  protected String insertSQL() {
    // Built once, so the batched flag is read only on the first call; non-batched inserts write 0
    // for ID and bind only VALUE.
    if (mInsert == null) {
      if (batched) {
        mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
      } else {
        mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
      }
    }

    // Logs the insert on every call, even when it came from the cache.
    if( mLogger.isDebugEnabled())
      mLogger.debug("DBTokenLocatorHelperValueIFX.insertSQL():"+mInsert);

    return mInsert;
  }
  /**
   * Returns the statement used to retrieve the latest assigned ID.
   */
  public String getIDStmt() {
    // Built once from getInformixId and reused from mID; this override is public.
    if (mID == null) {
      mID = getInformixId(GET_ID);
    }
    return mID;
  }
}
