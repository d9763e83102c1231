/*
 * Supplies Oracle-style SQL text (SYSDATE, sequence nextval and currval, DUAL, FOR UPDATE) to the
 * inherited session-locator logic by overriding its SQL getters. Each getter builds its string on
 * the first call and caches it in an inherited field, so the schema from getCmd().getDataSource()
 * and the batched flag are read only once. The batched and non-batched insert and update forms
 * differ in who supplies the ID and how measures are written. After a non-batched insert, getIDSQL
 * reads back the generated ID.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBSessionLocatorHelperORL extends DBSessionLocatorHelper
{
    //**************STATIC VARIABLES**************
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperORL", "WebMart");

    /**
     * Combined with the table name through DBUtilities.getORLSequence to name the sequence that
     * getIDSQL reads.
     */
    private static final String ID_COL = "ID";
    private static final String SELECT_SESSION_FACTS = "SELECT ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP, USER_ID FROM ";
    /**
     * FOR UPDATE locks the matched row until the transaction ends, so another transaction
     * selecting it the same way waits.
     */
    private static final String WHERE_CLAUSE_SESSION_FACTS = "SESSION_FACTS WHERE SESSIONIDENTIFIER = ? FOR UPDATE";
    private static final String NON_BATCHED_INSERT1 = "SESSION_FACTS (ID,LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,Sessions,sessionIdentifier,sessiontimestmp) VALUES (";
    private static final String NON_BATCHED_INSERT2 = ".SESSION_FACTS_ID.nextval, SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Here the caller binds ID itself as the last parameter, so the binding order must follow this
     * column list exactly.
     */
    private static final String BATCHED_INSERT = "SESSION_FACTS (LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,Sessions,sessionIdentifier,sessiontimestmp,ID) VALUES (SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET SESSION_ID = ? WHERE ID = ? ";
    /**
     * HITS is incremented in the database rather than bound, so each execution adds exactly one
     * hit.
     */
    private static final String NON_BATCHED_UPDATE = "SESSION_FACTS SET LASTUPDATED = SYSDATE, HITS = HITS+1";
    /**
     * Overwrites every measure with bound values in the listed order; the row is chosen by the
     * WHERE clause appended afterwards.
     */
    private static final String BATCHED_UPDATE = "SESSION_FACTS SET LASTUPDATED=SYSDATE,LOCALDATE_ID=?,LOCALTIMEOFDAY_ID=?,GMTDATE_ID=?,GMTTIMEOFDAY_ID=?,ENTRYRESOURCE_ID=?,EXITRESOURCE_ID=?,NETWORK_ID=?,USERAGENT_ID=?,USER_ID=?,REFERRER_ID=?,FIRSTHITTIMESTMP=?,LASTHITTIMESTMP=?,PAGEVIEWS=?,HITS=?,DURATION=?,SESSIONS=?,SESSIONIDENTIFIER=?,SESSIONTIMESTMP=?";
    private static final String CORRELATED_UPDATE = "SESSION_FACTS SET LASTUPDATED = SYSDATE";
    /**
     * The leading space lets it be appended directly to the UPDATE strings; its ID placeholder
     * follows the SET placeholders in parameter numbering.
     */
    private static final String UPDATE_WHERE = " WHERE ID = ?";
    /**
     * GETID1 and GETID2 wrap schema.sequence, for example schema WM and sequence S give "SELECT
     * WM.S.currval FROM DUAL ".
     */
    private static final String GETID1 = "SELECT ";
    private static final String GETID2 = ".currval FROM DUAL ";
    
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
        return mLogger;
    }

    
    protected DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException
    {
        if (mDBUtil == null)
            mDBUtil = DBUtilities.getInstance(2);
        
        return mDBUtil;
    }


    /**
     * currval returns the value last drawn by nextval in this database session, so this must run
     * on the same connection after the insert; it fails if no nextval has run there yet.
     */
    protected String getIDSQL() throws InstantiationException, IllegalAccessException
    {
        if (mGetId == null)
        {
            mGetId = new StringBuffer()
                .append(GETID1)
                .append(getCmd().getDataSource().getSchema())
                .append(".")
                .append(DBUtilities.getORLSequence("SESSION_FACTS", ID_COL))
                .append(GETID2)
                .toString();
        }
        
        return mGetId;
    }

    
    protected String getQuerySQL()
    {
        if(mQuery == null)
        {
            mQuery = format( 
                SELECT_SESSION_FACTS,
                getCmd().getDataSource().getSchema(),
                WHERE_CLAUSE_SESSION_FACTS);
        }

        return mQuery;
    }

    
    protected String getInsertSQL()
    {
        
        // Because the result is cached, changing batched after the first call does not switch the
        // insert form.
        if(mInsert==null)
        {
            if (batched) {
                mInsert = format("INSERT INTO ",getCmd().getDataSource().getSchema(),BATCHED_INSERT);
                    
            }else {                
                mInsert = format(getCmd().getDataSource().getSchema(),"INSERT INTO ", 
                                 NON_BATCHED_INSERT1, ".SESSION_FACTS_ID.nextval, SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            }
        }
  
        return mInsert;
    }


    protected String getUpdateHitSQL()
    {
        if (mUpdateHist == null) {
            mUpdateHist = format("UPDATE ",getCmd().getDataSource().getSchema(),UPDATE_HIT_FACTS);
        } 
        
        return mUpdateHist;
    }


    protected String getUpdateBeginSQL()
    {
        // As with inserts, the batched choice is fixed by whichever call builds the string first.
        if (mUpdateBegin ==null) {
            if (batched) {
                mUpdateBegin = format("UPDATE ",getCmd().getDataSource().getSchema(), BATCHED_UPDATE);
            } else {
                mUpdateBegin = format("UPDATE ",getCmd().getDataSource().getSchema(), NON_BATCHED_UPDATE);
            }
            
        }

        return mUpdateBegin;
    }


    protected String getUpdateCorrelatedBeginSQL() 
    {
        if (mUpdateCorrelatedBegin==null) {
            mUpdateCorrelatedBegin = format("UPDATE ",getCmd().getDataSource().getSchema(), CORRELATED_UPDATE);
        }

        return mUpdateCorrelatedBegin;
    }


    protected String getUpdateWhereSQL()
    {
        return UPDATE_WHERE;
    }


    /**
     * Not used
     */
    protected void clean()
    {

    }


    /**
     * The bytes are bound unchanged, with no length limit applied here; a null value is bound as a
     * VARCHAR null.
     */
    protected void prepareSessionByteData(PreparedStatement prep, int paramNum, byte[] value) throws SQLException
    {          
        Logger logger = getLogger();
        // Entry and exit are traced only when the logger has entry tracing enabled, to avoid the
        // call cost otherwise.
        if (logger.isEntryEnabled())
            logger.entry("DBSessionLocatorHelperORL.prepareSessionByteData");
        
        if (value!= null) {
            prep.setBytes(paramNum, value);
        }
        else {   
            prep.setNull(paramNum,java.sql.Types.VARCHAR);
        }

        if (logger.isEntryEnabled())
            logger.exit("DBSessionLocatorHelperORL.prepareSessionByteData");
    }


}
