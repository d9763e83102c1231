package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Informix Helper Class
 */

public class DBHitLocatorHelperIFX extends DBHitLocatorHelper
{
	private static Logger log = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperIFX", "WebMart");
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart." + 
                                               "DBHitLocatorHelperDB2", "WebMart");

    /**
     * ID is given 0, which makes Informix assign the next SERIAL value. LastUpdated is the current
     * time to millisecond precision via FRACTION(3), and 21 placeholders follow, starting at
     * Session_ID.
     */
    private static final String NON_BATCHED_INSERT = 
    "HIT_FACTS (ID,LastUpdated,Session_ID,LocalDate_ID," +
    "LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID," +
    "Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID," +
    "ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVersion_ID," + 
    "Status_ID,JS_ID,CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE) VALUES " +
    "(0,CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The statement to insert a record into the DB when IDs are batched
     */
    private static final String BATCHED_INSERT =
        "HIT_FACTS (ID,LastUpdated,Session_ID,LocalDate_ID," +
        "LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID," +
        "Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID," +
        "ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVersion_ID," +
        "Status_ID,JS_ID,CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE) VALUES " +
        "(?,CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   /**
     * The table whose ID is retrieved
     */
    private static final String Q_ID = "HIT_FACTS";

    
    /**
     * The statement to update the hit_facts table with the current time
     */
    private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET LASTUPDATED = CURRENT YEAR TO FRACTION(3) ";


 /**
     * The copyright for the class
     */
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The constructor simply calls super, nothing is done here
     */
    public DBHitLocatorHelperIFX() 
      {
        super();
      }

    
    /** 
     * get the statement used to retrieve the last inserted ID
     * @return Statement used for ID retrieval
     */
    protected String getIDStmt()
      {
        // Built once per instance from the table name; later calls return the cached text.
        if (mID == null) {
            mID = getInformixId(Q_ID);
        }
        return mID;
        
      }

    /**
     * Generates the SQL to insert
     * @return Statement for the insert
     */
    protected String getInsertSQL()
      {
          // The batched flag is read only on the first call, because the resulting text is cached.
          if (mInsert == null)
          {
            // Unlike DB2, the batched Informix insert binds ID as the first placeholder, ahead of
            // Session_ID. That shifts every later parameter index by one compared with the
            // non-batched form.
            if (batched)
              {
                mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema(), BATCHED_INSERT);
              }
              else { 
                mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema(), NON_BATCHED_INSERT);
              }
          }
          return mInsert;
      }


    /**
     * Generates the SQL to update
     * @return SQL used to do updates on the hit_facts table.
     */
    protected String getUpdateSQL()
    {
        if (mUpdate == null)
        {
            // Uses the same FRACTION(3) timestamp as the inserts, so updated and inserted rows
            // carry LASTUPDATED at the same precision.
            mUpdate = format("UPDATE ", getCmd().getDataSource().getSchema(), UPDATE_HIT_FACTS);  
        }
        return mUpdate;
    }

    
    /**
     * Clean
     */
    protected void clean()
      {
          // Do nothing.
      }

}
