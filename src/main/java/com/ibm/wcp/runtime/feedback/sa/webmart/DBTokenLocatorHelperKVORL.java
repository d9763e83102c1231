/*
 * Supplies the key-value pair SQL used by the inherited token-locator logic, with IDs drawn from a
 * schema-qualified KEY_VALUE_PAIR_ID sequence. insertSQL and getIDStmt each build their text on
 * the first call and cache it in inherited fields.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * @see DBTokenLocatorHelperKV
 */
public class DBTokenLocatorHelperKVORL extends DBTokenLocatorHelperKV
{


   // Constants

   private static final String NON_BATCHED_INSERT1 =
      "KEY_VALUE_PAIR(ID, KEY_ID, VALUE_ID) VALUES (";
   /**
    * Non-batched inserts take ID from the sequence's nextval, while getIDStmt reads currval, which
    * returns the value nextval last produced in the same session, so it must follow the insert.
    */
   private static final String NON_BATCHED_INSERT2 = ".KEY_VALUE_PAIR_ID.nextval, ?, ?)";
   private static final String BATCHED_INSERT =
      "KEY_VALUE_PAIR(ID, KEY_ID, VALUE_ID) VALUES (?,?,?)";
   private static final String GET_ID = ".KEY_VALUE_PAIR_ID.currval";

   private static Logger mLogger =
      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVORL",
                 "WebMart");


   protected String insertSQL()
   {

      if (mInsert == null) {
         if (batched)
            mInsert = format(
                    "INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    BATCHED_INSERT);
         else
            mInsert = format(
                    getTokenLocator().getDataSource().getSchema(),
                    "INSERT INTO ",
                    NON_BATCHED_INSERT1,
                    NON_BATCHED_INSERT2
                    );
      }

      return mInsert;

   }

   /**
    * @see DBTokenLocatorHelper#getIDStmt()
    */
   protected String getIDStmt() {

      if (mID == null) {
         mID = getORLId(GET_ID);
      }

      return mID;

   }

}
