/*
 * Supplies the key-value pair SQL used by the inherited token-locator logic. insertSQL builds an
 * INSERT for the data source's schema, batched or not, and getIDStmt passes the table name through
 * getInformixId; both cache their text in inherited fields.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * @see DBTokenLocatorHelperKV
 */
public class DBTokenLocatorHelperKVIFX extends DBTokenLocatorHelperKV
{


   // Constants

   private static final String NON_BATCHED_INSERT =
      "KEY_VALUE_PAIR(ID, KEY_ID, VALUE_ID) VALUES (0, ?, ?)";
   /**
    * Batched rows bind all three columns; the non-batched form fixes ID at 0 and binds only key
    * and value.
    */
   private static final String BATCHED_INSERT =
      "KEY_VALUE_PAIR(ID, KEY_ID, VALUE_ID) VALUES (?, ?, ?)";
   private static final String GET_ID = "KEY_VALUE_PAIR";

   private static Logger mLogger =
      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVIFX",
                 "WebMart");


   protected String insertSQL()
   {

      // Built once: batched is read only while mInsert is still null.
      if (mInsert == null) {
         if (batched)
            mInsert = format(
                    "INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    BATCHED_INSERT);
         else
            mInsert = format(
                    "INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    NON_BATCHED_INSERT);
      }

      if (mLogger.isDebugEnabled())
         mLogger.debug("DBTokenLocatorHelperKVIFX.insertSQL():" + mInsert);
      return mInsert;

   }

   /**
    * @see DBTokenLocatorHelper#getIDStmt()
    */
   public String getIDStmt() {

      if (mID == null) {
         mID = getInformixId(GET_ID);
      }

      return mID;

   }

}
