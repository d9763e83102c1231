/*
 * Builds the INSERT, UPDATE and row-id SQL for the HIT_FACTS table, qualified with the data source
 * schema, and caches each string in inherited fields on first use. The row id comes from the
 * HIT_FACTS_ID sequence. Non-batched inserts call nextval inside the statement. Batched inserts
 * expect the caller to bind the ID. getIDStmt reads the sequence's current value.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBHitLocatorHelperORL extends DBHitLocatorHelper
{


	// Static logger for this class
   private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperORL", "WebMart");


   //Insert SQL

   private static final String NON_BATCHED_INSERT1 =
    "HIT_FACTS (LastUpdated,ID,Session_ID,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID,ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVERSION_ID,STATUS_ID,JS_ID,COOKIESSTATUS_ID,CorrelationKey,HitTimestmp,RECORDTYPE) VALUES (SYSDATE,";
   /**
    * Putting nextval first fills the ID column inline, so the placeholders start at Session_ID and
    * no ID is bound.
    */
   private static final String NON_BATCHED_INSERT2 =
    ".HIT_FACTS_ID.nextval,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   // Insert with id, used for batched inserts
   private static final String BATCHED_INSERT =
    "HIT_FACTS (LastUpdated,Session_ID,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID,ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVERSION_ID,STATUS_ID,JS_ID,COOKIESSTATUS_ID,CorrelationKey,HitTimestmp,RECORDTYPE,ID) VALUES (SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   // Current value of the hit id sequence
   private static final String Q_ID =
       ".HIT_FACTS_ID.currval";


   private static final String UPDATE_HIT_FACTS =
   "HIT_FACTS SET LASTUPDATED = SYSDATE ";

   /**
    * Copyright notice
    */
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77"+
      ", (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government"+
      " Users Restricted Rights - Use, duplication or disclosure"+
      " restricted by GSA ADP Schedule Contract with IBM Corp.";

   protected String getIDStmt() {

      if (mID == null) {

    	// Query the current value of the hit id sequence
        mID = getORLId(Q_ID);
      }

      return mID;

   }

   protected String getInsertSQL()
   {
      if(mInsert == null)
      {
        // batched is read only while mInsert is null, so it must be set before the first call;
        // later changes do not alter the cached SQL.
        if (batched ) {
            mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema(), BATCHED_INSERT);

          }
          else {
             // The schema comes first and the text is split because the second fragment starts
             // with ".HIT_FACTS_ID" and needs a qualifier in front of it.
             mInsert = format(getCmd().getDataSource().getSchema(), "INSERT INTO ", NON_BATCHED_INSERT1, NON_BATCHED_INSERT2);
             }
      }
     return mInsert;
   }

   protected String getUpdateSQL()
   {
      if(mUpdate == null)
      {
         // Update sets the last updated date from the database system date
         mUpdate = format("UPDATE ", getCmd().getDataSource().getSchema(), UPDATE_HIT_FACTS);
      }
      return mUpdate;
   }
   // No largest id is tracked; always returns 0
    public long getLargestId() {
        return 0;

    }
}
