/*
 * Builds the INSERT text for the VALUE table. In batched mode the caller binds both ID and VALUE;
 * otherwise ID takes its DEFAULT and only VALUE is bound.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperValueDB2 extends DBTokenLocatorHelperValue {

  private static String NON_BATCHED_INSERT = "VALUE(ID, VALUE) VALUES (DEFAULT, ?)";
  private static String BATCHED_INSERT = "VALUE(ID, VALUE) VALUES (?, ?)";
  private static Logger mLogger = new Logger(DBTokenLocatorHelperValue.class.getName(), "WebMart");

  private byte[] maxValueName = new byte [250];

  /**
   * This method is used to construct the appropriate SQL insert String
   * @return appropriate SQL insert
   */
  protected String insertSQL() {
    // Cached after the first call, so changing batched afterwards does not change the returned
    // text.
    if (mInsert == null) {
      if (batched) {
        mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
      } else {
        mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
      }
    }
    return mInsert;
  }



}
