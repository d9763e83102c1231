package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperValueORL extends DBTokenLocatorHelperValue {

  private static String NON_BATCHED_INSERT1 = "VALUE(ID, VALUE) VALUES (";
  private static String NON_BATCHED_INSERT2 = ".VALUE_ID.nextval, ?)";
  private static String BATCHED_INSERT = "VALUE(ID, VALUE) VALUES (?,?)";
  private static final String GET_ID = ".VALUE_ID.currval";
  private static Logger mLogger = new Logger(DBTokenLocatorHelperValueORL.class.getName(), "WebMart");

  /**
   * This method is used to construct the appropriate SQL insert String
   * @return appropriate SQL insert
   */
  protected String insertSQL() {
    // Built once, so the batched flag is read only on the first call.
    if (mInsert == null) {
      if (batched) {
        mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
      } else {
        // Non-batched rows take ID from the schema's VALUE_ID sequence via nextval and bind only
        // VALUE.
        mInsert = format(getTokenLocator().getDataSource().getSchema(), "INSERT INTO ", NON_BATCHED_INSERT1, NON_BATCHED_INSERT2);
      }
    }
    return mInsert;
  }
  /**
   * Returns the statement used to retrieve the latest assigned identity value.
   */
  protected String getIDStmt() {
    // Built once from getORLId and reused; currval returns a value only after nextval has run in
    // the same session.
    if (mID == null) {
      mID = getORLId(GET_ID);
    }
    return mID;
  }
}
