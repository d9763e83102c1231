/*
 * Supplies the DB2 form of each SQL statement used to record web sessions in SESSION_FACTS and to
 * link rows in HIT_FACTS to a session. Each getter builds its statement on first call from the
 * data source schema plus a fixed fragment, stores it in an inherited field and returns that same
 * string afterwards. The inherited batched flag chooses between two insert and update shapes: one
 * lets the database assign the session ID, the other has the caller bind it.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * This class extends the DBSessionLocatorHelper to provide database
 * specific implementations of the SQL queries.
 */
public class DBSessionLocatorHelperDB2 extends DBSessionLocatorHelper {

  /**
   * Created with the object, so getLogger only builds a new logger if this field has been cleared.
   */
  private com.ibm.wcp.runtime.feedback.sa.logging.Logger mLogger = new com.ibm.wcp.runtime.feedback.sa.logging.Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperDB2", "WebMart");
  private static final String ID_COL = "ID";
  private static final String UPDATE_WHERE = " WHERE ID = ?";
  /**
   * IDENTITY_VAL_LOCAL returns the identity value most recently generated on the same connection,
   * so this must run on the connection that did the insert.
   */
  private static final String QUERY_ID = "SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS SATEMPDB";

  private static final String SELECT_SESSION_FACTS = "SELECT ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP,USER_ID  FROM ";
  private static final String  WHERE_CLAUSE_SESSION_FACTS = "SESSION_FACTS WHERE SESSIONIDENTIFIER = ? ";

  /**
   * ID is given as DEFAULT so DB2 generates it, and LastUpdated comes from the server clock; every
   * other column is a bound parameter.
   */
  private static final String NON_BATCHED_INSERT =
    "SESSION_FACTS (ID,LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,Sessions,sessionIdentifier,sessiontimestmp) VALUES (DEFAULT,CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Here ID is the last column and is bound by the caller, so the key is known without querying
   * the identity value afterwards.
   */
  private static final String BATCHED_INSERT = "SESSION_FACTS (LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,Sessions,sessionIdentifier,sessiontimestmp,ID) VALUES (CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * The first parameter is the session ID and the second is the hit row ID.
   */
  private static final String WHERE_CLAUSE_HIT_FACTS = "HIT_FACTS SET SESSION_ID = ? WHERE ID = ? ";

  /**
   * Only bumps the hit count and timestamp; it has no WHERE, so getUpdateWhereSQL must be appended
   * or every session row changes.
   */
  private static final String NON_BATCHED_UPDATE = "SESSION_FACTS SET LASTUPDATED = CURRENT TIMESTAMP, HITS = HITS+1";
  /**
   * Overwrites every measure with bound values instead of incrementing them in place.
   */
  private static final String BATCHED_UPDATE = "SESSION_FACTS SET LASTUPDATED=CURRENT TIMESTAMP,LOCALDATE_ID=?,LOCALTIMEOFDAY_ID=?,GMTDATE_ID=?,GMTTIMEOFDAY_ID=?,ENTRYRESOURCE_ID=?,EXITRESOURCE_ID=?,NETWORK_ID=?,USERAGENT_ID=?,USER_ID=?,REFERRER_ID=?,FIRSTHITTIMESTMP=?,LASTHITTIMESTMP=?,PAGEVIEWS=?,HITS=?,DURATION=?,SESSIONS=?,SESSIONIDENTIFIER=?,SESSIONTIMESTMP=?";
  private static final String UPDATE_CORRELATED = "SESSION_FACTS SET LASTUPDATED = CURRENT TIMESTAMP";


  /**
   * Returns the fixed identity query, stored in the inherited field on first use.
   */
  protected String getIDSQL() throws InstantiationException, IllegalAccessException {
    if (mGetId == null) {
      mGetId = QUERY_ID;
    }
    return mGetId;
  }

  protected com.ibm.wcp.runtime.feedback.sa.logging.Logger getLogger() {
    if (mLogger == null) {
      mLogger = new com.ibm.wcp.runtime.feedback.sa.logging.Logger(getClass().getName(), "WebMart");
    }
    return mLogger;
  }

      /* (non-Javadoc)
       * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper#getDBUtil()
       */
      protected DBUtilities getDBUtil()
              throws InstantiationException, IllegalAccessException
      {
          if (mDBUtil == null)
        {
            // Fetches the DBUtilities instance for index 0 once and reuses it.
            mDBUtil = DBUtilities.getInstance(0);
          }

          return mDBUtil;
      }

      /* (non-Javadoc)
       * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper#getInsertSQL()
       */
      protected String getInsertSQL()
      {
          // The batched flag is read only on this first call; changing it later does not change
          // the cached statement.
          if (mInsert == null)
        {
              if(batched) {
              mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema(), BATCHED_INSERT) ;
            } else {
              mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema(), NON_BATCHED_INSERT) ;
            }
          }
          return mInsert;
      }

      /* (non-Javadoc)
       * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper#getUpdateHitSQL()
       */
      protected String getUpdateHitSQL()
      {
          if (mUpdateHist == null)
        {
              // The statement is cached after the first call, so a later schema change is not
              // picked up.
              mUpdateHist = format("UPDATE ", getCmd().getDataSource().getSchema(), WHERE_CLAUSE_HIT_FACTS);
          }
          return mUpdateHist;
      }

      /* (non-Javadoc)
       * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper#getUpdateBeginSQL()
       */
      protected String getUpdateBeginSQL()
      {
          // Selects the full overwrite form when batched, otherwise the increment-only form.
          if (mUpdateBegin == null)
        {
              if(batched) {
                  mUpdateBegin = format("UPDATE ", getCmd().getDataSource().getSchema(), BATCHED_UPDATE);
            } else {
                  mUpdateBegin = format("UPDATE ", getCmd().getDataSource().getSchema(), NON_BATCHED_UPDATE);
            }

          }
          return mUpdateBegin;
      }


      protected String getUpdateCorrelatedBeginSQL() {
          // Refreshes only LASTUPDATED; the caller adds the WHERE clause.
          if (mUpdateCorrelatedBegin == null) {
            mUpdateCorrelatedBegin = format("UPDATE ", getCmd().getDataSource().getSchema(),UPDATE_CORRELATED);
          }
          return mUpdateCorrelatedBegin;
      }


    /**
     * Binds the session ID as the last parameter of each update begun above.
     */
    protected String getUpdateWhereSQL() {return UPDATE_WHERE;};
  }
