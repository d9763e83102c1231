package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DB2 Helper Class
 *
 */

public class DBHitLocatorHelperDB2 extends DBHitLocatorHelper
{

    /**
     * standard logging for the dbhitlocatorhelper
     */
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart." +
                                               "DBHitLocatorHelperDB2", "WebMart");

    /**
     * In the non-batched form, ID gets DEFAULT so the database generates it, and 21 placeholders
     * start at Session_ID. The batched form moves ID to the end, making it the 22nd placeholder,
     * bound after RECORDTYPE.
     */
    private static final String NON_BATCHED_INSERT = 
    "HIT_FACTS (LastUpdated,ID,Session_ID,LocalDate_ID," +
    "LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID," +
    "Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID," +
    "ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVersion_ID," + 
    "Status_ID,JS_ID,CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE) VALUES " +
    "(CURRENT TIMESTAMP,DEFAULT,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The statement to insert a record into the DB when IDs are batched
     */
    private static final String BATCHED_INSERT =
        "HIT_FACTS (LastUpdated,Session_ID,LocalDate_ID," +
        "LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID," +
        "Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID," +
        "ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVersion_ID," +
        "Status_ID,JS_ID,CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE,ID) VALUES " +
        "(CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The get id query
     */
    private static final String Q_ID = "SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS TEMPHITSA";

    /**
     * The statement to update the hit_facts table with the current time
     */
    private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET LASTUPDATED = CURRENT TIMESTAMP ";

    /**
     * The copyright for the class
     */
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * constructor
     */
    public DBHitLocatorHelperDB2()
    {
        super();
    }

    /**
     * get the statement used to retrieve the last inserted ID
     * @return ID statement
     */
    protected String getIDStmt()
    {
        // IDENTITY_VAL_LOCAL returns the identity last assigned on the same connection. It is only
        // meaningful after a non-batched insert made through that connection.
        return Q_ID;
    }

    /**
     * Generates the SQL to insert
     * @return The built SQL
     */
    protected String getInsertSQL()
    {
        // The batched flag is read only when the statement is first built. Changing it later does
        // not switch between the two insert forms.
        if (mInsert == null)
        {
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
     * @return The built SQL
     */
    protected String getUpdateSQL()
    {
        if (mUpdate == null)
        {
            mUpdate = format("UPDATE ", getCmd().getDataSource().getSchema(), UPDATE_HIT_FACTS);
        }
        return mUpdate;
    }

    /**
     * Nothing needs to be cleaned up for DB2
     */
    protected void clean()
    {
        // Do nothing.
    }

    

}
