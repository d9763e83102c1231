package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Informix variant of DBSessionLocatorHelper. Timestamp columns are set in SQL with CURRENT YEAR
 * TO FRACTION(3), so they are never bound as parameters.
 */
public class DBSessionLocatorHelperIFX extends DBSessionLocatorHelper
{
    //**************STATIC VARIABLES**************
    private Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperIFX", "WebMart");

    // Session identifiers longer than this are truncated
    private static final int MAX_SESSION_ID_SIZE = 65;

    /**
     * The leading space lets this be appended directly to the update prefixes, which end without
     * one.
     */
    private static final String UPDATE_WHERE = " WHERE ID = ?";
    private static final String SELECT_SESSION_FACTS = "SELECT ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP,USER_ID  FROM ";
    private static final String WHERE_CLAUSE_SESSION_FACTS = "SESSION_FACTS WHERE SESSIONIDENTIFIER = ? ";
    /**
     * ID is fixed at the literal 0, which leaves 18 placeholders starting at LocalDate_ID.
     * BATCHED_INSERT moves ID to the end as placeholder 19, so parameter positions differ between
     * the two modes.
     */
    private static final String NON_BATCHED_INSERT = "SESSION_FACTS (ID,LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,Sessions,sessionIdentifier,sessiontimestmp) VALUES (0,CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String BATCHED_INSERT = "SESSION_FACTS (LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,Sessions,sessionIdentifier,sessiontimestmp,ID) VALUES (CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String WHERE_CLAUSE_HIT_FACTS = "HIT_FACTS SET SESSION_ID = ? WHERE ID = ? ";
    /**
     * Prefix only: it bumps HITS by one, and the row is picked by appending getUpdateWhereSQL.
     */
    private static final String NON_BATCHED_UPDATE = "SESSION_FACTS SET LASTUPDATED = CURRENT YEAR TO FRACTION(3), HITS = HITS+1";
    private static final String BATCHED_UPDATE = "SESSION_FACTS SET LASTUPDATED=CURRENT YEAR TO FRACTION(3),LOCALDATE_ID=?,LOCALTIMEOFDAY_ID=?,GMTDATE_ID=?,GMTTIMEOFDAY_ID=?,ENTRYRESOURCE_ID=?,EXITRESOURCE_ID=?,NETWORK_ID=?,USERAGENT_ID=?,USER_ID=?,REFERRER_ID=?,FIRSTHITTIMESTMP=?,LASTHITTIMESTMP=?,PAGEVIEWS=?,HITS=?,DURATION=?,SESSIONS=?,SESSIONIDENTIFIER=?,SESSIONTIMESTMP=?";
    private static final String UPDATE_CORRELATED = "SESSION_FACTS SET LASTUPDATED = CURRENT YEAR TO FRACTION(3)";

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "© Copyright IBM Corp.  2001, 2002";


    /**
     * Returns the Logger to be used to log messages
     * 
     * @return the Logger to be used
     */
    protected Logger getLogger()
    {
        // Override to specify our own Logger
        if (mLogger == null)
        {
            // Rebuilt under the runtime class name only if the field has been cleared, since it is
            // set when the instance is created.
            mLogger = new Logger(this.getClass().getName(), "WebMart");
        }

        return mLogger;
    }


    /**
     * Created on first use and then reused for this instance.
     */
    protected DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException
    {
        // Use the Informix DBUtilities
        if (mDBUtil == null)
        {
            mDBUtil = DBUtilities.getInstance(4);
        }
        return mDBUtil;
    }


    /**
     * Built once per instance. It reads the last SERIAL value inserted on this connection, not the
     * highest ID in the table.
     */
    protected String getIDSQL() throws InstantiationException, IllegalAccessException
    {
        if (mGetId == null) 
        {
            StringBuffer sql = new StringBuffer("SELECT DBINFO('sqlca.sqlerrd1') FROM ");

            sql.append("systables WHERE tabid = 1");

            mGetId = sql.toString();
        }
        
        return mGetId;
    }


    /**
     * Builds the Insert SQL to be used. 
     * 
     * @return the SQL to insert a SessionFact
     */
    protected String getInsertSQL()
    {
        // The batched flag is read only on the first call. Changing it later does not change the
        // cached SQL.
        if(mInsert==null)
        {
            if (batched)
            {
                mInsert = format("INSERT INTO ", 
                    getCmd().getDataSource().getSchema(), 
                    BATCHED_INSERT);
            }
            else
            {                
                mInsert = format("INSERT INTO ", 
                    getCmd().getDataSource().getSchema(), 
                    NON_BATCHED_INSERT);
            }
        }

        return mInsert;
    }


    /**
     * Returns the SQL to update the Hits table
     * 
     * @return the String containing the SQL to update the Hits Table
     */
    protected String getUpdateHitSQL()
    {
        if(mUpdateHist==null)
        {
            mUpdateHist = format("UPDATE ", 
                getCmd().getDataSource().getSchema(), 
                WHERE_CLAUSE_HIT_FACTS);
        }

        return mUpdateHist;
    }


    /**
     * Returns the SQL used to update a SessionFact
     * 
     * @return the String containing the SQL to update a SessionFact
     */
    protected String getUpdateBeginSQL() 
    {
        // As with the insert, the choice between batched and non-batched text is fixed at first
        // use.
        if (mUpdateBegin == null) 
        {
            if (batched) 
            {
                mUpdateBegin = format("UPDATE ", 
                    getCmd().getDataSource().getSchema(), 
                    BATCHED_UPDATE);
            } 
            else 
            {
                mUpdateBegin = format("UPDATE ", 
                    getCmd().getDataSource().getSchema(), 
                    NON_BATCHED_UPDATE);
            }
        }

        return mUpdateBegin;
    }


    /**
     * Returns the partial SQL to update a SessionFact before assigning the SessionIncarantion.
     * Called when correlating a user
     * 
     * @return the String containing the partial SQL to update a SessionFact after
     *         correlating and before assigning the Session Avatar
     */
    protected String getUpdateCorrelatedBeginSQL()
    {
        if (mUpdateCorrelatedBegin == null) 
        {
            mUpdateCorrelatedBegin = format("UPDATE ", 
                getCmd().getDataSource().getSchema(), 
                UPDATE_CORRELATED);
        }

        return mUpdateCorrelatedBegin;
    }


    /**
     * Returns the WHERE clause used to update a SessionFact by ID
     * 
     * @return the WHERE clause
     */
    protected String getUpdateWhereSQL()
    {
        return UPDATE_WHERE;
    }


    /**
     * Binds a session identifier as text. The bytes are decoded as UTF-8 and cut to
     * MAX_SESSION_ID_SIZE characters. For example, an 80-character identifier is stored as its
     * first 65 characters. A null array binds SQL NULL as VARCHAR.
     */
    public void prepareSessionByteData(PreparedStatement prep, int paramNum, byte[] value ) throws SQLException
    {          
      System.out.println(">>>>>>DBSessionLocatorHelperIFX.prepareSessionByteData");
      if (value != null) 
      {
        String sessionStr = null;
        try {
          sessionStr = new String ((byte[]) value, "UTF8");
        } catch(UnsupportedEncodingException uee) {  }

        // The limit counts decoded characters, not bytes, so multi-byte text can take more than 65
        // bytes.
        if (sessionStr.length() <=MAX_SESSION_ID_SIZE ) 
        {
          prep.setString(paramNum, sessionStr);
        }
        else 
        {
          prep.setString(paramNum, sessionStr.substring(0,MAX_SESSION_ID_SIZE));
        }
      }
      else 
      {
         prep.setNull(paramNum, java.sql.Types.VARCHAR);
      }
      
      System.out.println("<<<<<<<DBSessionLocatorHelperIFX.prepareSessionByteData");
    }
}
