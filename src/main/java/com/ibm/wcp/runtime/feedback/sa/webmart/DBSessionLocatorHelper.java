/*
 * Finds or creates the SESSION_FACTS row that a web hit belongs to, matching on a session
 * identifier cookie and, unless a precise search is asked for, on a time window around the hit. A
 * caller wires in the locator with setCmd and a connection with setConnection, then calls
 * setTokens, which copies token ids and presence flags into this helper's fields and into a
 * reusable DBTokenSession. doSearch looks for the session first in a TokenCache, when one is held,
 * and otherwise by SQL. doNew inserts a row and doUpdate changes the found one, and both end by
 * linking the hit through doUpdateHit. In batched mode, new and changed sessions are kept as
 * DBTokenSession objects until runBatch writes them, and resetBlock releases the held statements;
 * subclasses supply the dialect SQL and DBUtilities.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDResourceTokenObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.util.TokenCache;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Vector;

public abstract class DBSessionLocatorHelper {


  /**
   * Shared by every instance; each method checks isEntryEnabled or isDebugEnabled before building
   * a message, so disabled logging costs only the check.
   */
  private static Logger log = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper", "WebMart");
   
   /**
    * Source of the session identifier, hit timestamp, hit id, session interval and schema, and
    * receiver of the located session id; nearly every method dereferences it, so setCmd must come
    * first.
    */
   private DBSessionLocator theDBSessionLocator = null;
   private Connection mConn = null;
   /**
    * The DBToken list last passed to setTokens; it is only read, and getTokens hands back the same
    * Vector.
    */
   private Vector mTokensList = null;
   private boolean mFoundSession = false;
   
   /**
    * Scratch space for the long values bound by getUpdateStatement, in the order their ", COL = ?"
    * clauses are appended; at most 11 slots are used (6 timestamp fields plus 4 ids in the
    * first-hit branch, plus the user id), within the 20 allocated.
    */
   private long[] mParmsArray = new long[20];

   /**
    * One-based JDBC parameter positions in the insert SQL from getInsertSQL; getInsertStatement
    * and batchInfo both bind by these, so the subclass SQL must place its placeholders in this
    * order, with ID_INDEX bound only on the batched paths.
    */
   private static final int LOCALDATE_INDEX = 1;
   private static final int LOCALTIME_INDEX = 2;
   private static final int GMTDATE_INDEX = 3;
   private static final int GMTTIME_INDEX = 4;
   private static final int RES_ENTRY_INDEX = 5;
   private static final int RES_EXIT_INDEX = 6;
   private static final int NETWORK_INDEX = 7;
   private static final int USERAGENT_INDEX = 8;
   private static final int USERID_INDEX = 9;
   private static final int REF_INDEX = 10;
   private static final int FIRSTHIT_TSMP_INDEX = 11;
   private static final int LASTHIT_TSMP_INDEX = 12;
   private static final int PV_INDEX = 13;
   private static final int HITS_INDEX = 14;
   private static final int DURATION_INDEX = 15;
   private static final int SESSIONS_INDEX = 16;
   private static final int SESSION_ID_INDEX = 17;
   private static final int SESSIONTS_INDEX = 18;
   private static final int ID_INDEX = 19;
   
   /**
    * Presence flags filled by setTokens for the current hit; each chooses between binding a value
    * and binding NULL in inserts, and whether a column is added to an update.
    */
   protected boolean bHasHitID = false;
   protected boolean bHasTimestamp = false;
   protected boolean bHasResource = false;
   protected boolean bHasReferral = false;
   protected boolean bHasReferralParms = false;
   protected boolean bHasIP = false;
   protected boolean bHasUserAgent = false;
   protected boolean bHasUserID = false;
   protected boolean bResIsPage = false;
   protected HitTimestampObj mTimeObj = null;
  
   /**
    * Ids taken from the current hit's tokens; they are meaningful only while the matching bHas
    * flag is true, because setTokens and reset clear the flags but leave these values from the
    * previous hit.
    */
   protected long lLocalDate = 0;
   protected long lLocalTime = 0;
   protected long lGMTTime = 0;
   protected long lGMTDate = 0;
   protected long lHitID = 0;
   protected long lResID = 0;
   protected long lRefID = 0;
   protected long lRefParmsID = 0;
   protected long lIPID = 0;
   protected long lUserAgentID = 0;
   protected long lUserID = 0;
   /**
    * First and last hit timestamps and user id of the session found by doSearch;
    * getUpdateStatement compares the new hit against them.
    */
   protected long mCurrentFirstTimestamp = 0;
   protected long mCurrentLastTimestamp = 0;
   protected long mCurrentUserID = 0;
   protected int iRefParmsType = 0;
   protected DBUtilities mDBUtil = null;

   /**
    * Lazily built SQL strings, each filled on first use and reused until resetCache clears them.
    */
   protected String mInsert = null;
   protected String mQuery = null;
   protected String mQuerySessionTime = null;
   protected String mUpdateHist = null;
   protected String mUpdateBegin = null;
   protected String mUpdateCorrelatedBegin = null;
   protected String mInsertRefParms = null;
   protected String mDeleteRefParms = null;   
   protected String mGetLargestId = null;
   protected String mGetId = null;
   
   /**
    * Statements kept across calls in batched mode: inserts, updates and referral parms
    * respectively; resetBlock closes and drops them.
    */
   protected PreparedStatement statement = null;
   protected PreparedStatement statement2 = null;
   protected PreparedStatement refstatement = null;
   
   /**
    * Session cache; obtained lazily from TokenCache.getInstance on batched paths, and once held it
    * is also consulted by later doSearch calls. While null, every lookup goes to the database.
    */
   protected TokenCache cache = null;

  
   /**
    * Last session ID handed out by nextId; 0 means it has not yet been seeded from MAX(ID), and
    * resetCache sets it back to 0.
    */
   private long currentId = 0;
   /**
    * Sessions queued for runBatch: new ones in sessionInserts, changed ones in sessionUpdates;
    * runBatch clears both only after all batches succeed.
    */
   private  ArrayList sessionInserts = new ArrayList();
   private ArrayList sessionUpdates = new ArrayList();
   /**
    * The session object that doUpdate and updateSessionInfo work on, taken from the cache or built
    * from the database row in doSearch.
    */
   private  DBTokenSession foundTokenSession = null;
  
   protected boolean isUpdate = false;
   private int emptied = 0;
   protected boolean batched = false;
   /**
    * Mirror of the current hit built by setTokens; it is cloned before being stored in the cache
    * or the insert queue, so the next hit can reuse it.
    */
   private DBTokenSession sessionToken = new DBTokenSession();
   /**
    * Set once a referral-parms row has been added to refstatement's batch, telling runBatch to
    * execute that batch too.
    */
   private boolean refAdds = false;

   /**
    * Fragments joined by format with the schema between them; for example, with schema S,
    * INSERT_SESSIONPARMS becomes "INSERT INTO S.SESSIONPARMS(Parms_ID, Session_ID, ParmType)
    * VALUES(?,?,?)".
    */
   protected static final String  DELETE_FROM = "DELETE FROM ";
   protected static final String DELETE_SESSIONPARMS = "SESSIONPARMS WHERE Session_ID = ?";
   protected static final String INSERT_SESSIONPARMS = "SESSIONPARMS(Parms_ID, Session_ID, ParmType) VALUES(?,?,?)";
   
   /**
    * Selects ID, first timestamp, last timestamp and user id, which doSearch reads back at
    * positions 1 to 4.
    */
   protected static final String SELECT_SESSION_FACTS =  "SELECT ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP," +
                                        "USER_ID  FROM ";
   /**
    * Parameters are the cookie, the window's lower bound and the hit timestamp; ORDER BY ID DESC
    * puts the highest ID first, and doSearch reads only that first row.
    */
   protected static final String WHERE_CLAUSE_SESSION_FACTS =  "SESSION_FACTS " +
                                    "WHERE SESSIONIDENTIFIER = ? AND LASTHITTIMESTMP > ? AND FIRSTHITTIMESTMP <= ? ORDER BY ID DESC" ;
   protected static final String WHERE_CLAUSE_SESSION_COOKIE  =   "SESSION_FACTS " +
                                    "WHERE SESSIONIDENTIFIER = ? ORDER BY ID DESC";
   
   /**
    * Table name joined with the schema by getLockTables and getLargestIdSQL.
    */
   private static final String SESSION_FACTS = "SESSION_FACTS";
   protected static final String[] lockTables = {SESSION_FACTS};

   /**
    * Dialect hooks: the insert must follow the *_INDEX positions, the hit update takes session id
    * then hit id, and the update WHERE text must end with one placeholder for the session id.
    */
   protected abstract String getInsertSQL();
   protected abstract String getUpdateHitSQL();
   protected abstract String getUpdateBeginSQL();
   protected abstract String getUpdateCorrelatedBeginSQL();
   protected abstract String getUpdateWhereSQL();
   protected abstract String getIDSQL() throws InstantiationException, IllegalAccessException;
   protected abstract DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException;

   /**
    * Prepare the byte data for inserting into the database for the
    * session identification cookie.
    */
   protected void prepareSessionByteData( PreparedStatement p, int index, byte[] b) throws SQLException {
      // The bytes are decoded as UTF-8 and bound as a string; a null cookie is bound as a VARCHAR
      // NULL. batchInfo binds the raw bytes instead.
      if ( log.isEntryEnabled() ) 
         log.entry("prepareSessionByteData");
      if ( b != null ) {
         String stringRep = null;
         try {
            stringRep = new String( b, "UTF8" );        
         }
         catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException( "Invalid encoding on converting session data." );
         }
         p.setString( index, stringRep );
      }
      else
         p.setNull( index, Types.VARCHAR );
         
      if ( log.isEntryEnabled()  )
         log.exit("prepareSessionByteData");
   }
   
   /**
    * Built once per cache lifetime; with schema S the result is "SELECT ID, FIRSTHITTIMESTMP,
    * LASTHITTIMESTMP,USER_ID  FROM S.SESSION_FACTS WHERE SESSIONIDENTIFIER = ? AND ...". Needs the
    * locator and its data source to be set.
    */
   protected String getQuerySessionTimeSQL() {
      if (mQuerySessionTime == null)
         mQuerySessionTime = 
            format(SELECT_SESSION_FACTS,
                        this.getCmd().getDataSource().getSchema(),
                        WHERE_CLAUSE_SESSION_FACTS);
      return mQuerySessionTime;
   }

   protected String getInsertRefParmsSQL() {
       if (mInsertRefParms == null)
          mInsertRefParms = format("INSERT INTO ", this.getCmd().getDataSource().getSchema(),
                INSERT_SESSIONPARMS);
       return mInsertRefParms;
    }
   
   /**
    * Deletes every referral-parms row of one session; used by doUpdateRefParms before new parms
    * are inserted.
    */
   protected String getDeleteRefParmsSQL() {
      if (mDeleteRefParms == null)
         mDeleteRefParms = format(DELETE_FROM, this.getCmd().getDataSource().getSchema(),
               DELETE_SESSIONPARMS);
      return mDeleteRefParms;
   }
   
   /**
    * Builds a fresh array on each call, qualifying each lock table with the schema, e.g.
    * "S.SESSION_FACTS".
    */
   protected String[] getLockTables() {
      String[] locknames = new String[lockTables.length];
      String schema = this.getCmd().getDataSource().getSchema();
      for (int i=0;i<lockTables.length;++i) {
         locknames[i] = new StringBuffer().append(schema).append(".").append(lockTables[i]).toString();
      }
      return locknames;
   }

     
   /**
    * Used only by nextId to seed batched ID assignment from the current maximum.
    */
   protected String getLargestIdSQL() {
      if (mGetLargestId == null) {
          mGetLargestId = format("SELECT MAX(ID) FROM ", 
                                 this.getCmd().getDataSource().getSchema(),
                                 SESSION_FACTS);
      }
      return mGetLargestId;
   }
   
   /**
    * Hook that reset calls before clearing its own state; it does nothing here.
    */
   protected void clean() {
   }
   /**
    * Clears per-hit state between hits, including the connection; the id values, cached SQL,
    * cache, batch queues and held statements are kept.
    */
   public void reset() {
      clean();
      mFoundSession = false;
      mTokensList = null;
      mConn = null;
      mTimeObj = null;
      mCurrentFirstTimestamp = 0;
      mCurrentLastTimestamp = 0;
      bHasTimestamp = false;
      bHasResource = false;
      bHasReferral = false;
      bHasReferralParms = false;
      bHasIP = false;
      bHasUserAgent = false;
      bHasUserID = false;
      isUpdate = false;
      bResIsPage = false;
      mInsert = null;
   }

   /**
    * Sets the timestamp on both this helper and sessionToken so the batched and unbatched paths
    * see the same hit time.
    */
   public void setHitTimestamp(HitTimestampObj aTimeObj) {
      mTimeObj = aTimeObj;
      sessionToken.mTimeObj = aTimeObj;
      bHasTimestamp = true;
      sessionToken.bHasTimestamp = true;
   }

   public boolean foundSession() {
      return mFoundSession;
   }
   
   public void setFoundSession(boolean aBoolean) {
      mFoundSession = aBoolean;
   }

   /**
    * Rebuilds per-hit state from the token list; flags and sessionToken are cleared first, so
    * nothing set by the previous hit survives. If two tokens map to the same field, the later one
    * wins.
    */
   public void setTokens(Vector aTokenList) {
      if (log.isEntryEnabled() )
         log.entry("setTokens()");
      mFoundSession = false;
      bHasTimestamp = false;
      bHasResource = false;
      bHasReferral = false;
      bHasReferralParms = false;
      bHasIP = false;
      bHasUserAgent = false;
      bHasUserID = false;
      bResIsPage = false;
      sessionToken.reset();
     
      mTokensList = aTokenList;
      
      ListIterator iterate = mTokensList.listIterator();
      DBToken aToken = null;
      int iType;
        
      // The hit time comes from the locator, not from the tokens; when it is null, bHasTimestamp
      // stays false and inserts bind placeholder dates of 1 and timestamps of 0.
      mTimeObj = this.getCmd().getHitTimestamp();
      sessionToken.mTimeObj = mTimeObj;

      if ( mTimeObj != null  ) {
         bHasTimestamp = true;
         sessionToken.bHasTimestamp = true;
         if ( log.isDebugEnabled() ) {
            log.debug("setTokens() - timeObj local date = " + mTimeObj.localDate);
            log.debug("setTokens() - timeObj local time = " + mTimeObj.localTime);
            log.debug("setTokens() - timeObj gmt date = " + mTimeObj.gmtDate);
            log.debug("setTokens() - timeObj gmt time = " + mTimeObj.gmtTime);
            log.debug("setTokens() - timeObj ts = " + mTimeObj.timeStamp );
         }
      }
      
      
      while (iterate.hasNext()) {
         aToken = (DBToken)iterate.next();
         iType = aToken.getTokenType();
         long lID = aToken.getID();
         if ( log.isDebugEnabled() )
            log.debug("setTokens() - tokenType = " + iType + " - tokenID = " + lID);
         // tokens without an id are skipped, except type 31
         if (!(lID == 0) || iType == 31 )
         {
         // These types carry nothing this helper stores, so they are deliberately passed over.
         switch (iType) {
            case 2:
            case 3:
            case 6:
            case 14:
            case 15:
            case 16:
            case 18:
            case 20:
            case 21:
            case 31:
            case 32:
            case 35:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            break;               

            case 0: 
               lIPID = lID;
               bHasIP = true;
               sessionToken.lIPID = lID;
               sessionToken.bHasIP = true;
            break;

            // Resource tokens: the token object must be an IDResourceTokenObj or the cast fails;
            // the same id becomes both entry and exit resource, and each page resource adds one to
            // sessionToken's page views.
            case 1:
            case 34:
               lResID = lID;
               bHasResource = true;
               IDResourceTokenObj resObj = (IDResourceTokenObj)aToken.getTokenObject();
			   bResIsPage = resObj.resourceType == 2;
			   sessionToken.lEntryResID = lID;
			   sessionToken.lExitResID = lID;
			   sessionToken.bHasResource = true;
			   sessionToken.bResIsPage = bResIsPage;
			   
               if ( bResIsPage )
                  sessionToken.lPageViews++;
                 
               
            break;

            case 5: 
               lUserAgentID = lID;
               bHasUserAgent = true;
               sessionToken.lUserAgentID = lID;
               sessionToken.bHasUserAgent = true;                
            break;

            case 8: 
               lUserID = lID;
               bHasUserID = true;
               sessionToken.lUserID = lID;
               sessionToken.bHasUserID = true;
            break;

            case 54: 
               lRefID = lID;
               bHasReferral = true;
               sessionToken.lRefID = lID;
               sessionToken.bHasReferral = true;
            break;

            // Both referral-parms types share the fields; the token type itself is kept because it
            // is written to the ParmType column.
            case 38:
            case 42: 
               iRefParmsType = iType;
               lRefParmsID = lID;
               bHasReferralParms = true;
               sessionToken.iRefParmsType = iType;
               sessionToken.lRefParmsID = lID;
               sessionToken.bHasReferralParms = true;
            break;
            
            // Unrecognised types are only logged; they change no state.
            default:
            if ( log.isDebugEnabled() )
               log.debug("setTokens() - unknown Token, id = " + aToken.getID() +
                  " type = " + aToken.getTokenType());
         }
         }
      }
      if ( log.isDebugEnabled() ) {
         log.debug(" res =" + lResID);
         log.debug(" ref =" + lRefID);
         log.debug(" ref parms =" + lRefParmsID );
         log.debug(" ip  =" + lIPID );
         log.debug(" user agent =" + lUserAgentID );
         log.debug(" userid =" + lUserID );
         log.debug(" ref kv =" + lRefParmsID );
      }
      if ( log.isEntryEnabled() )
         log.exit("setTokens() exit");
   }


   public Vector getTokens() {
      return mTokensList;
   }

   public void setConnection(Connection connection) {
      mConn = connection;
   }

   public Connection getConnection() {
      return mConn;
   }

   public void setCmd(DBSessionLocator aDBSessionLocator) {
      theDBSessionLocator = aDBSessionLocator;
   }

   public DBSessionLocator getCmd() {
      return theDBSessionLocator;
   }

   public void doSearch() throws SQLException {
      doSearch(false);
   }
   
   /**
    * With bPrecise false, a match needs the cookie plus a last hit inside the session interval;
    * with bPrecise true, the database match is on the cookie alone. On a match, the session id
    * goes to the locator and the found first/last/user values to this helper.
    */
   public void doSearch(boolean bPrecise) throws SQLException {
      if ( log.isEntryEnabled() )
         log.entry("Entry::DBSessionLocatorHelper.doSearch()");
   
      byte[] sessionCookie = this.getCmd().getSessionIdentifier();
      
      // Without a cookie there is nothing to match, so the search ends with foundSession left as
      // setTokens set it (false).
      if ( sessionCookie == null ) {
      	if ( log.isEntryEnabled() )
      		log.exit("Exit::DBSessionLocatorHelper.doSearch() - sessionCookie=null");
      	return;
      }
   	
		 if (log.isDebugEnabled()) {
         log.debug("DBSessionLocatorHelper.doSearch() - sessionCookie=" +
               new String(sessionCookie).toString());
		 }
		
         Object object = null;
         // A cache is fetched only on batched searches; once held, it is kept and used by later
         // unbatched searches as well.
         if (batched) {
             if (cache == null && cache == null) {
               cache = TokenCache.getInstance(5555);
               
               if (cache == null) {
                 if (log.isDebugEnabled())
                     log.debug("DBSessionLocatorHelper.doSearch() - getInstance did not return a cache");
               }
             }
         }
         if (cache != null) {
             // sessionToken serves as the lookup key once it carries the current cookie.
             sessionToken.setTokenObject(sessionCookie);
             sessionToken.setObjectDataType(1);
             object = cache.get(sessionToken);
             if (object == null) {
                 if (log.isDebugEnabled())
                     log.debug("DBSessionLocatorHelper.doSearch() - did not find token in cache");
             }
         }
     
         if (object != null) {
              // Session interval is in minutes and is converted to milliseconds: for timeStamp
              // 10,000,000 and an interval of 30, the bound is 10,000,000 - 1,800,000 = 8,200,000.
              // On a cache hit, mTimeObj must be non-null.
              long timeInterval = 
                 mTimeObj.timeStamp - this.getCmd().getSessionInterval() * 60 * 1000;
            
            foundTokenSession = (DBTokenSession) object;
            // A cached session that is not already queued is flagged so that doUpdate queues it
            // once; one already in a batch list is left unflagged.
            if (! foundTokenSession.isCurrentlyBatched()) {
              foundTokenSession.isUpdate = true;
            }
            if (log.isDebugEnabled() ) {
               log.debug("mTimeObj.timeStamp = " + mTimeObj.timeStamp); 
               log.debug("timeInterval = " + timeInterval); 
               log.debug("foundTokenSession.mCurrentLastTimestamp = " + foundTokenSession.mCurrentLastTimestamp);
            }
            // The cached session counts only if its last hit is newer than the bound and its first
            // hit is not after this hit, the same test the time-window SQL applies.
            if ( foundTokenSession.mCurrentLastTimestamp > timeInterval ) {
                // With bPrecise true, a cache hit never marks the session found, and the database
                // is not queried because the else branch is skipped.
                if (! bPrecise &&  foundTokenSession.mCurrentFirstTimestamp <= mTimeObj.timeStamp ) {
                   setFoundSession(true);
                   this.getCmd().setSessionID( foundTokenSession.getID());
                   mCurrentFirstTimestamp = foundTokenSession.mCurrentFirstTimestamp;
                   mCurrentLastTimestamp = foundTokenSession.mCurrentLastTimestamp;
                   mCurrentUserID = foundTokenSession.mCurrentUserID;
                   if (log.isDebugEnabled() ) {
                      log.debug("DBSessionLocatorHelper.doSearch() -  found sessionid = " + 
                      this.getCmd().getSessionID() +
                      " first ts = " + mCurrentFirstTimestamp + 
                      " last ts = " + mCurrentLastTimestamp +
                      " user id = " + mCurrentUserID);
                   }
                } else {
                  if (log.isDebugEnabled()) 
                     log.debug("DBSessionLocatorHelper.doSearch() - found session in cache, but time is prior to first timestamp");
                }
            }  else {
               if ( log.isDebugEnabled() )
                  log.debug("DBSessionLocatorHelper.doSearch() - found session in cache, but exceeded time interval");
            }
         } else {
            PreparedStatement pStmt = null;
            ResultSet rs = null;
            try {
                /** precise searching builds a query to just use the cookie for a match.
                   this is basically a get/set method for getting session ID
                */
                if ( bPrecise ) {
                   pStmt = getConnection().prepareStatement(getQuerySQL() );
                   prepareSessionByteData( pStmt, 1, sessionCookie);
                   if ( log.isDebugEnabled() )
                      log.debug("DBSessionLocatorHelper.doSearch() - sql = " + getQuerySQL() );
                }
                else {
                   // calculate the timestamp to browse the database for.
                   if ( mTimeObj == null ) {
                      if ( log.isDebugEnabled() )
                         log.debug("mTimeObj = null");
                      return;
                   }
                      
                   long timeInterval = 
                      mTimeObj.timeStamp - this.getCmd().getSessionInterval() * 60 * 1000;
               
                   if ( log.isDebugEnabled() )
                      log.debug("DBSessionLocatorHelper.doSearch() -  session interval = " + timeInterval);
                        
                   pStmt = getConnection().prepareStatement(getQuerySessionTimeSQL() );
                   prepareSessionByteData( pStmt, 1, sessionCookie);
                   pStmt.setLong(2, timeInterval);
                   pStmt.setLong(3, mTimeObj.timeStamp );
                   if ( log.isDebugEnabled() )
                      log.debug("DBSessionLocatorHelper.doSearch() - sql = " + getQuerySessionTimeSQL() );
                }
                rs = pStmt.executeQuery();
                
                // Only the first row is used, which is the highest matching ID because of the
                // ORDER BY.
                if (rs.next()) {
                   this.setFoundSession(true);
                   this.getCmd().setSessionID(rs.getLong(1));
                   mCurrentFirstTimestamp = rs.getLong(2);
                   mCurrentLastTimestamp = rs.getLong(3);
                   mCurrentUserID = rs.getLong(4);                                    
                   if (log.isDebugEnabled() ) {
                      log.debug("DBSessionLocatorHelper.doSearch() -  found sessionid = " + 
                      this.getCmd().getSessionID() +
                      " first ts = " + mCurrentFirstTimestamp + 
                      " last ts = " + mCurrentLastTimestamp +
                      " user id = " + mCurrentUserID);
                   }
       
                   // When a cache is held, the database result is copied into sessionToken and a
                   // clone of it is cached, so a later hit on the same cookie can be served
                   // without SQL.
                   if (cache != null) {
                        sessionToken.setID(this.getCmd().getSessionID());
                        sessionToken.mCurrentFirstTimestamp = mCurrentFirstTimestamp;
                        sessionToken.mCurrentLastTimestamp = mCurrentLastTimestamp;
                        sessionToken.mCurrentUserID = mCurrentUserID;
                        sessionToken.isUpdate = true;
                        foundTokenSession = (DBTokenSession) sessionToken.clone();
                        
       
                        if (log.isDebugEnabled()) {
                           log.debug("DBSessionLocatorHelper.doSearch() - foundTokenSession, tokenObject=" + 
                           new String((byte[])foundTokenSession.getTokenObject()).toString() );
                        }

                        // If put reports IndexOutOfBoundsException, the cache is cleaned and the
                        // put retried once; a second failure propagates.
                        try {
                           cache.put(foundTokenSession);
                        } catch (IndexOutOfBoundsException e) {
                           cache.cleanCache();
                           cache.put(foundTokenSession);
   
                        }
                        if (log.isDebugEnabled()) {
                           log.debug("DBSessionLocatorHelper.doSearch() - put token in cache");
                        }
                   }
      
                }
            } finally {
                // Close failures are ignored so they cannot mask the query's own result or
                // exception.
                try {
                    if ( rs != null )
                        rs.close();
                    } catch (Exception e) {}
                    try {
                        if ( pStmt != null )
                        pStmt.close();
                    } catch (Exception e) {}
                }                
            }                                    
            if ( log.isEntryEnabled() )
                log.exit("Exit::DBSessionLocatorHelper.doSearch()");
   }

   public void doLocks() throws Exception {
   }

   /**
    * Creates a session with one of two id sources: batched mode takes the next id from nextId and
    * queues the row, while unbatched mode runs the insert at once and reads the id back via
    * getLastID. The locator receives the id before the referral parms and hit link are written,
    * because both of those bind getSessionID().
    */
   public void doNew() throws Exception {
      if ( log.isEntryEnabled() )
         log.entry("Entry::DBSessionLocatorHelper.doNew()");
         
      PreparedStatement ins = null;
      long lID = 0;
      try {
         if (log.isDebugEnabled()) {
            log.debug("DBSessionLocatorHelper.doNew() creating new session");
         }
         
         if (batched) {
            lID = nextId();         
            sessionToken.setID(lID);
            addToBatchInsert();
         } else {      
            ins = getInsertStatement();
            if (log.isDebugEnabled() ) {
                    log.debug("insert stmt ins = " + ins.toString() );
                  }
            ins.executeUpdate();
            lID = getLastID();
         }

         if ( log.isDebugEnabled() )
            log.debug("DBSessionLocatorHelper.doNew() - session id = " + lID );
         
         DBSessionLocator theCmd = this.getCmd();
         theCmd.setSessionID( lID );
         // Reports one added session to the locator.
         theCmd.setSessionsAdded(1);
         
         if ( bHasReferralParms ) 
            doNewRefParms();

         
         doUpdateHit(lID);
         
      } catch (Exception e) {
         if (log.isDebugEnabled() )
            log.debug("DBSessionLocatorHelper.doNew() - exception " + e.toString(), e );
         // Exceptions are logged and rethrown unchanged, so the caller decides about rollback.
         throw e;
      }
      finally {
         // In the batched path ins is still null; the empty catch absorbs that as well as any
         // close failure.
         try {
            ins.close();
         } catch (Exception e) {}
      
         if (this.log.isEntryEnabled())
            this.log.exit("Exit::DBSessionLocatorHelper.doNew()");
      }
   }

   /**
    * Batched mode changes foundTokenSession in memory and queues it; unbatched mode builds and
    * runs the dynamic UPDATE. Both then link the hit to the session id held by the locator. The
    * batched path requires doSearch to have set foundTokenSession.
    */
   public void doUpdate() throws SQLException {
      if ( log.isEntryEnabled() )
         log.entry("Entry::DBSessionLocatorHelper.doUpdate()");
      PreparedStatement pStmt = null;

      if (batched) {
         foundTokenSession.setTokenObject(this.getCmd().getSessionIdentifier()); 
         foundTokenSession.setObjectDataType(1);
         
         // Queues the session only while its update flag is set, then clears the flag, so several
         // hits on one session before runBatch queue it once while each hit still updates the
         // in-memory values.
         if (foundTokenSession.isUpdate() ) {
           addToBatchUpdates();
           foundTokenSession.isUpdate = false;      
           updateSessionInfo();     
         } else {
          updateSessionInfo();
         }
         doUpdateHit( this.getCmd().getSessionID() );
      } else {
         try {
            pStmt = getUpdateStatement();
            pStmt.executeUpdate();
            doUpdateHit( this.getCmd().getSessionID() );
         } catch (SQLException e) {
            if (log.isDebugEnabled() )
               log.debug("DBSessionLocatorHelper.doUpdate() - exception " + e.toString(), e );
            throw e;
         } finally {
            try {
               pStmt.close();
            } catch (Exception e) {}
         }
      }
      
      if ( log.isEntryEnabled() )
         log.exit("Exit::DBSessionLocatorHelper.doUpdate() ");
   
   }

   /**
    * Links the current hit to a session: the session id is bound first and the locator's hit id
    * second. It runs immediately even in batched mode, so the hit row changes before the session
    * row is batched.
    */
   protected void doUpdateHit(long aSessionID) throws SQLException {
      if ( log.isEntryEnabled() )
         log.entry("Entry::DBSessionLocatorHelper.doUpdateHit()" + "-sessionId=" + aSessionID);
      PreparedStatement pStmt = null;

      try {
         if (log.isDebugEnabled() ) {
            log.debug("DBSessionLocatorHelper.doUpdateHit() sql = " + getUpdateHitSQL() );
            log.debug("DBSessionLocatorHelper.doUpdateHit() session_ID = " + aSessionID +
                  " hit_id = " + this.getCmd().getHitID() );
         }

         pStmt = getConnection().prepareStatement(getUpdateHitSQL());
         pStmt.setLong( 1, aSessionID );
         pStmt.setLong( 2, this.getCmd().getHitID() );
         pStmt.executeUpdate();
      } catch (SQLException e) {
         if (log.isDebugEnabled() )
            log.debug("DBSessionLocatorHelper.doUpdateHit() - exception " + e.toString(), e );
         throw e;
      } finally {
         try {
            pStmt.close();
         } catch (Exception e) {}
         if (this.log.isEntryEnabled())
            this.log.exit("Exit::DBSessionLocatorHelper.doUpdateHit()");
            
      }
   }

   protected PreparedStatement getInsertStatement() throws SQLException, Exception {
    return getInsertStatement(0);
   }
   
   /**
    * Binds every insert column from the helper's per-hit fields; lID is bound as the row ID only
    * when batched.
    */
   protected PreparedStatement getInsertStatement(long lID) throws SQLException, Exception {
      if (this.log.isEntryEnabled())
         log.entry("Entry::DBSessionLocatorHelper.getInsertStatement()");
       
      DBUtilities dbUtil = getDBUtil();
      PreparedStatement ins = null;
      String sql = getInsertSQL();

      try {
          // In batched mode the shared insert statement is prepared once; the statement that is
          // bound and returned, however, is always the one prepared on the next line.
          if (batched) {
              if (statement == null)
                statement =  getConnection().prepareStatement(sql);
             
              ins = statement;
          } 
         
         ins = getConnection().prepareStatement(sql);
         byte[] sessionCookie = this.getCmd().getSessionIdentifier();
         
         // statement index 17 is cookie
         prepareSessionByteData( ins, 17, sessionCookie );

         // With a hit time, first hit, last hit and session timestamp all equal that time; without
         // one, the date and time ids are 1 and the timestamps 0.
         if ( bHasTimestamp ) {
            ins.setLong(LOCALDATE_INDEX, mTimeObj.localDate);
            ins.setLong(LOCALTIME_INDEX, mTimeObj.localTime);
            ins.setLong(GMTTIME_INDEX, mTimeObj.gmtTime);
            ins.setLong(GMTDATE_INDEX, mTimeObj.gmtDate);
            ins.setLong(SESSIONTS_INDEX, mTimeObj.timeStamp);
            ins.setLong(FIRSTHIT_TSMP_INDEX, mTimeObj.timeStamp);
            ins.setLong(LASTHIT_TSMP_INDEX, mTimeObj.timeStamp);
         } else {
            ins.setLong(LOCALDATE_INDEX, 1L);
            ins.setLong(LOCALTIME_INDEX, 1L);
            ins.setLong(GMTTIME_INDEX, 1L);
            ins.setLong(GMTDATE_INDEX, 1L);
            ins.setLong(SESSIONTS_INDEX, 0L);
            ins.setLong(FIRSTHIT_TSMP_INDEX, 0L);
            ins.setLong(LASTHIT_TSMP_INDEX, 0L);
         }

         if ( bHasResource ) {
            ins.setLong(RES_ENTRY_INDEX, lResID);
            ins.setLong(RES_EXIT_INDEX, lResID);
         }
         else {
            // DBUtilities.mapBigInt supplies the SQL type used for NULL ids, which lets each
            // dialect choose its own BIGINT mapping.
            ins.setNull(RES_ENTRY_INDEX, dbUtil.mapBigInt());
            ins.setNull(RES_EXIT_INDEX,  dbUtil.mapBigInt());
         }

         if ( bHasReferral )
            ins.setLong(REF_INDEX, lRefID);
         else
            ins.setNull(REF_INDEX, dbUtil.mapBigInt());
         
         if ( bHasIP )
            ins.setLong(NETWORK_INDEX, lIPID);
         else
            ins.setNull(NETWORK_INDEX, dbUtil.mapBigInt());
         
         if ( bHasUserAgent )
            ins.setLong(USERAGENT_INDEX, lUserAgentID);
         else           
            ins.setNull(USERAGENT_INDEX, dbUtil.mapBigInt());
         
         if ( bHasUserID )
            ins.setLong(USERID_INDEX, lUserID);
         else
            ins.setNull(USERID_INDEX, dbUtil.mapBigInt());
               
         // A new row counts 1 session, 1 hit and 0 duration, plus 1 page view only when the
         // resource is a page.
         ins.setFloat(SESSIONS_INDEX, (float) 1.0);
         ins.setFloat(DURATION_INDEX, (float) 00.0);
         
         if ( bResIsPage )
            ins.setFloat( PV_INDEX, (float)1.0);
         else 
            ins.setFloat( PV_INDEX, (float) 0.0);
         
         ins.setFloat(HITS_INDEX, (float) 1.0);
         
         // The ID column is bound only when batched; otherwise the database supplies it and
         // getLastID reads it back.
         if (batched) {
            setBatchId(  ins, lID);
         }
                 
         if (log.isDebugEnabled() ) {
            log.debug("DBSessionLocatorHelper.getInsertStatement() - sql = " + sql );
         }
      } catch (SQLException e) {
         if (log.isDebugEnabled() )
            log.debug("DBSessionLocatorHelper.getInsertStatement() - exception " + e.toString(), e );
         throw e;
      }
      if (this.log.isEntryEnabled())
         this.log.exit("Exit::DBSessionLocatorHelper.getInsertStatement()");
      return ins;
   }

   protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
       ins.setLong(ID_INDEX, index);
   }   
   
   /**
    * Builds the UPDATE from the begin SQL, a ", COL = ?" clause per changed column, and the WHERE
    * SQL. Longs go first at positions 1..n, then DURATION if positive, then the session id last.
    * Example: first 1,000,000, last 1,060,000, new hit 1,090,000 with a resource gives
    * LASTHITTIMESTMP and EXITRESOURCE_ID, duration 90, and the session id at position 4.
    */
   protected PreparedStatement getUpdateStatement() throws SQLException {
      if (this.log.isEntryEnabled())
         this.log.entry("Entry::DBSessionLocatorHelper.getUpdateStatement()");
      int iNumParms = 0;
      float fDuration = 0;
      boolean bFirstHit = false;
      StringBuffer update = null;
      PreparedStatement pStmt = null;

      // Correlated hits start from a different begin SQL, which the subclass supplies.
      if ( getCmd().wasCorrelated() ) 
         update = new StringBuffer(getUpdateCorrelatedBeginSQL());
      else
         update = new StringBuffer(getUpdateBeginSQL());

      if (log.isDebugEnabled() ) {
         log.debug("DBSessionLocatorHelper.getUpdateStatement() - sql=" + update.toString() );
      }
      
      // Requires a hit time; mTimeObj is dereferenced without a check.
      long lNewTimestamp = mTimeObj.timeStamp;
      long lNewDate = mTimeObj.localDate;
      long lNewTime = mTimeObj.localTime;
      long lNewGMTDate = mTimeObj.gmtDate;
      long lNewGMTTime = mTimeObj.gmtTime;

      // A hit after the current last hit moves the session end and the exit resource.
      if ( lNewTimestamp > mCurrentLastTimestamp ) {

         update.append(", LASTHITTIMESTMP = ?");
         mParmsArray[iNumParms] = lNewTimestamp;
         iNumParms++;
         if ( bHasResource ) {
            update.append(", EXITRESOURCE_ID = ?");
            mParmsArray[iNumParms] = lResID;
            iNumParms++;
         }
         // The millisecond difference is divided as a long before becoming a float, so 1,500 ms
         // gives 1 second.
         fDuration = (lNewTimestamp - mCurrentFirstTimestamp) / 1000;
         if (log.isDebugEnabled() ) {
            log.debug("DBSessionLocatorHelper.getUpdateStatement() - new duration = " + fDuration +
                  " session begin = " + mCurrentFirstTimestamp + " new session end = " + lNewTimestamp);
         }
      } else { 
         // A hit before the current first hit moves the session start and replaces every
         // entry-side attribute present on this hit; a hit inside the existing span changes no
         // timestamp.
         if ( lNewTimestamp < mCurrentFirstTimestamp ) {
            bFirstHit = true;

            update.append(", FIRSTHITTIMESTMP = ?");
            mParmsArray[iNumParms] = lNewTimestamp;
            iNumParms++;
            update.append(", LOCALDATE_ID = ?");
            mParmsArray[iNumParms] = lNewDate;
            iNumParms++;
            update.append(", LOCALTIMEOFDAY_ID = ?");
            mParmsArray[iNumParms] = lNewTime;
            iNumParms++;
            update.append(", GMTDATE_ID = ?");
            mParmsArray[iNumParms] = lNewGMTDate;
            iNumParms++;
            update.append(", GMTTIMEOFDAY_ID = ?");
            mParmsArray[iNumParms] = lNewGMTTime;
            iNumParms++;
            update.append(", SESSIONTIMESTMP = ?");
            mParmsArray[iNumParms] = lNewTimestamp;
            iNumParms++;

            if ( bHasResource ) {
               update.append(", ENTRYRESOURCE_ID = ?");
               mParmsArray[iNumParms] = lResID;
               iNumParms++;
            }
            
            if ( bHasReferral ) {
               update.append(", REFERRER_ID = ?");
               mParmsArray[iNumParms] = lRefID;
               iNumParms++;
            }
            
            if ( bHasIP ) {
               update.append(", NETWORK_ID = ?");
               mParmsArray[iNumParms] = lIPID;
               iNumParms++;
            }
            
            if ( bHasUserAgent ) {
               update.append(", USERAGENT_ID = ?");
               mParmsArray[iNumParms] = lUserAgentID;
               iNumParms++;
            }            
            
            // Here duration runs from the new start to the unchanged end.
            fDuration = (mCurrentLastTimestamp - lNewTimestamp) / 1000;
            if (log.isDebugEnabled() ) {
               log.debug("DBSessionLocatorHelper.getUpdateStatement() - new duration = " + fDuration +
                     " new session begin = " + lNewTimestamp + " session end = " + mCurrentLastTimestamp);
            }
         }
      }
         
      if ( bHasUserID ) {
         
         // The user id is written when the row has none or a different one; the same id is not
         // rewritten.
         if ( mCurrentUserID == 0 || ( mCurrentUserID != lUserID ) ) {
            if ( log.isDebugEnabled() )
               log.debug("DBSessionLocatorHelper.getUpdateStatement() - updating user ID currentID = " + mCurrentUserID + " lUser ID = " + lUserID  );
                  
            update.append(", USER_ID = ?");
            mParmsArray[iNumParms] = lUserID;
            iNumParms++;
         }
      }
      
      // Only a positive duration is written, so an update for a hit within the existing span
      // leaves DURATION as it is.
      if ( fDuration > 0 )
         update.append(", DURATION = ? ");
      
      // Uncorrelated page hits add one page view in SQL, so the count does not depend on the value
      // read by doSearch.
      if ( bResIsPage ) {
         if ( ! getCmd().wasCorrelated() )
            update.append(", PAGEVIEWS = PAGEVIEWS+1 ");
      }
         
      update.append(getUpdateWhereSQL());
      
      if (log.isDebugEnabled() ) {
         log.debug("DBSessionLocatorHelper.getUpdateStatement() sql = " + update.toString() );
      }
      
      try {
         //
         // if updating a first hit, then this method is called before
         // the update takes place. Before letting this method do the
         // update to parms, kill these first.
         //
         if ( bFirstHit )
            doUpdateRefParms();
         
         pStmt = getConnection().prepareStatement(update.toString());
         
         // Binds the collected longs at positions 1..n in the same order their clauses were
         // appended.
         for ( int i = 0; i < iNumParms ; i++ ) {
            pStmt.setLong( (i+1), mParmsArray[i] );
         }
         
         // The duration, if present, takes the next position, and the session id for the WHERE SQL
         // takes the one after.
         if ( fDuration > 0 ) {
            iNumParms++;
            pStmt.setFloat(iNumParms, fDuration);
         }
                  
         iNumParms++;
         pStmt.setLong(iNumParms, this.getCmd().getSessionID());

      } catch (SQLException e) {
         if (log.isDebugEnabled() )
            log.debug("DBSessionLocatorHelper.getUpdateStmt() - exception " + e.toString(), e );
         throw e;
      }
      if (this.log.isEntryEnabled())
         this.log.exit("Exit::DBSessionLocatorHelper.getUpdateStatement()");
      return pStmt;
   }

   /**
    * Add the referral parms that belong to this session into the database.
    * The session does not have to be new to do this.
    */
   private void doNewRefParms() throws SQLException {
      if (this.log.isEntryEnabled())
         this.log.entry("doNewRefParms()");
      PreparedStatement pStmt = null;
      
      try {
        // Batched mode prepares the insert once and reuses it, adding rows to its batch.
        if (batched) {
            if (refstatement == null)
                refstatement = getConnection().prepareStatement(getInsertRefParmsSQL());
            
            pStmt = refstatement;
        } else {
           pStmt = getConnection().prepareStatement(getInsertRefParmsSQL());
        }
         // Binds parms id, the session id already set on the locator, and the referral token type.
         pStmt.setLong( 1, lRefParmsID );
         pStmt.setLong( 2, this.getCmd().getSessionID());
         pStmt.setInt( 3, iRefParmsType );
      
         if ( log.isDebugEnabled() )
            log.debug("doNewRefParms() sql = " + getInsertRefParmsSQL() + 
                  " parms id = " + lRefParmsID +
                  " parms type = " + iRefParmsType);

        if (batched) {
            pStmt.addBatch();
            refAdds = true;
        } else {
         pStmt.executeUpdate();
        } 
      }
      finally {
      try {
         // Only the unbatched statement is closed here; the batched one stays open until runBatch
         // executes it and resetBlock closes it.
         if ( ! batched )
            pStmt.close();
      } catch (Exception e) {}
      if (this.log.isEntryEnabled())
         this.log.exit("doNewRefParms()");
      }
   }
   
   /** Always called from getUpdateStatement
    *  Delete any parms associated with this session in the database
    *  and then add any new that may come in.
    */
   private void doUpdateRefParms() throws SQLException {
      if (this.log.isEntryEnabled())
         this.log.entry("doUpdateRefParms()");
      PreparedStatement pStmt = null;
      
      try {
         // Any exception from the delete is discarded, so the insert of new parms below runs
         // either way.
         pStmt = getConnection().prepareStatement(getDeleteRefParmsSQL());

         if ( log.isDebugEnabled() )
            log.debug("doUpdateRefParms() delete sql = " + getDeleteRefParmsSQL());

         pStmt.setLong( 1, this.getCmd().getSessionID());
         pStmt.executeUpdate();
      }
      catch (Exception e) {}
      finally {
         try {
            pStmt.close();
         } catch (Exception e) {}
      }

      //
      // take care of adding any new parms
      //
      if ( bHasReferralParms )
         doNewRefParms();
      
      if (this.log.isEntryEnabled())
         this.log.exit("doUpdateRefParms()");
   }

   /**
    * Joins part1, the schema, a dot and part2, e.g. ("SELECT MAX(ID) FROM ", "S", "SESSION_FACTS")
    * gives "SELECT MAX(ID) FROM S.SESSION_FACTS".
    */
   String format(String part1, String schema, String part2) {
      return new StringBuffer().append(part1).append(schema).append(".").append(part2).toString();
   }

   /**
    * Uses the schema twice: ("S", "A", "B", "C") gives "AS.BSC".
    */
   protected String format(String schema, String part1, String part2, String part3) {
      StringBuffer result = new StringBuffer(part1);
      
      result.append(schema).append(".")
            .append(part2).append(schema).append(part3);
            
      return result.toString();
   }
   
    /**
     * Switches doSearch, doNew, doUpdate, getInsertStatement and doNewRefParms between their
     * batched and immediate paths.
     */
    public void setBatched(boolean batching) {
         batched = batching;
     }
     
     /**
      * Synchronized on this helper; the first call seeds from MAX(ID), and every call then adds
      * one. With MAX(ID) 41, calls return 42, 43 and so on; an empty table gives a NULL that
      * getLong reads as 0, so the first id is 1. If no row comes back at all, the seed stays 0 and
      * the next call queries again.
      */
     private synchronized long nextId() throws SQLException {
        if (currentId == 0) {
            PreparedStatement stmt = null;
            ResultSet  rs = null;
            
            String sql = getLargestIdSQL();
            try {
                stmt = getConnection().prepareStatement(sql);
                rs = stmt.executeQuery();
                if (rs.next()) {
                    currentId = rs.getLong(1);
                }
            } finally {
                try {
                    if (rs != null)
                        rs.close();
                } catch (Exception ignore) {}
                try {
                    if (stmt != null)
                        stmt.close();
                } catch (Exception ignore) {}
            }
        }   
        currentId = currentId + 1;
        return currentId;
             
    }
    
    /**
     * Runs the subclass query for the id just inserted and returns its first column, or 0 if it
     * returns no row.
     */
    protected long getLastID() throws Exception {
        long lID = 0L;
        PreparedStatement pStmt = null;
        ResultSet rs = null;
        Connection conn = getConnection();
              
        if (this.log.isEntryEnabled()) {
            this.log.entry("getLastID()");
        }
        try {
            String s = getIDSQL();
      
            if (log.isDebugEnabled()) {
                log.debug("getLastID() query = " + s);
            }
           pStmt = conn.prepareStatement(s);
           rs = pStmt.executeQuery();
          if (rs.next()) {
            lID = rs.getLong(1);
          }
       } finally {
           try {
               rs.close();
           } catch (Exception e) {}
           try {
               pStmt.close();
           } catch (Exception e) {}
       
           if (this.log.isEntryEnabled())
           {
               this.log.exit("getLatestID() id = " + lID);
           }
       }
       return lID;
    }
   
   /**
    * Cookie-only lookup used by precise searches; built once and kept until resetCache.
    */
   protected String getQuerySQL() {
      if ( log.isEntryEnabled() )
         log.entry("getQuerySQL");
      if (mQuery == null)
      
         mQuery = 
            format(SELECT_SESSION_FACTS,
                        this.getCmd().getDataSource().getSchema(),
                        WHERE_CLAUSE_SESSION_COOKIE);
      if ( log.isDebugEnabled() )
         log.debug("getQuerySQL() query = " + mQuery);
         
      if ( this.log.isEntryEnabled() )
         log.exit("getQuerySQL");
      
         return mQuery;
   }
   
   /**
    * Drops the id counter and cached SQL, so the next use rebuilds them from the current schema
    * and table contents, and empties the cache while keeping its reference. The batch queues and
    * refstatement are left as they are.
    */
   public void resetCache() {
      currentId = 0;
      statement = null;
      statement2 = null;
      mDBUtil = null;
      
      mInsert = null;
      mQuery = null;
      mQuerySessionTime = null;
      mUpdateHist = null;
      mUpdateBegin = null;
      mUpdateCorrelatedBegin = null;
      mInsertRefParms = null;
      mDeleteRefParms = null;
      mGetLargestId = null;
      
      if (cache != null) {
          emptied = emptied + 1;
          cache.emptyCache();
          if (log.isDebugEnabled()) {
                 log.debug("emptied cache = " + emptied);
          }   
       }
       
   }
   
   /**
    * Queues a copy of the new session and caches it, so the next hit with the same cookie is found
    * in memory before the row exists. First and last hit are both set to this hit's time, which
    * requires sessionToken to carry a hit time.
    */
   public void addToBatchInsert() {
        if (log.isDebugEnabled()) {
            log.debug("addToBatchInserts");
        }
        
        sessionToken.setTokenObject(this.getCmd().getSessionIdentifier());
        sessionToken.mCurrentFirstTimestamp = sessionToken.mTimeObj.timeStamp;
        sessionToken.mCurrentLastTimestamp = sessionToken.mTimeObj.timeStamp;
        DBTokenSession token = (DBTokenSession) sessionToken.clone();
        
        // Marked batched, so doSearch does not flag it for a batch update while it waits in the
        // insert queue.
        token.setIsBatched(true);
        sessionInserts.add(token);
      
      if (cache == null) {
            cache = TokenCache.getInstance(5555);
            
            if (cache == null) {
                if (log.isDebugEnabled())
                    log.debug("getInstance did not return a cache");
            }
        }
    
        if (cache != null) {
             try {
                  // Any entry under the same key is removed first so the cache holds this pending
                  // session; on IndexOutOfBoundsException the cache is cleaned and the put retried
                  // once.
                  cache.remove(token);
                  cache.put(token);
             } catch (IndexOutOfBoundsException e) {
                  cache.cleanCache();
                  cache.put(token);
             }
            
             if (log.isDebugEnabled()) {
                 log.debug("put token in cache");
             }
          }   
   }
   
   /**
    * Queues the found session object itself, not a copy, so changes updateSessionInfo makes to it
    * before runBatch are included in the write.
    */
   public void addToBatchUpdates() {
        if (log.isDebugEnabled()) {
            log.debug("addToBatchUpdates");
        }
        
        foundTokenSession.setIsBatched(true);
        sessionUpdates.add(foundTokenSession);
   }
   
   /**
    * Writes the queued work in order: inserts, then updates, then referral parms, then clears both
    * queues. Each token's batched mark is cleared, so a later cache hit flags it for update again.
    * If any batch throws, the queues are left untouched and the exception is rethrown.
    */
   public void runBatch() throws Exception {
      DBTokenSession token = null;
      try {
         String sql = getInsertSQL();
         if (log.isDebugEnabled()) {
           log.debug("sql - " + sql);
         }
         // Uses mConn directly, so setConnection must have been called since the last resetBlock.
         statement = mConn.prepareStatement(sql);
         if (log.isDebugEnabled()) {
            log.debug("number of sessions to insert = " + sessionInserts.size());
            log.debug("number of sessions to update = " + sessionUpdates.size());
         }
         for (int i=0;i<sessionInserts.size();++i) {
           token = (DBTokenSession) sessionInserts.get(i);
           token.setIsBatched(false);
           statement = batchInfo(statement, token);
         }
         
         if (sessionInserts.size() > 0)
             statement.executeBatch();
         

         // Updates are bound through batchInfo, the same binder used for inserts.
         String sql2 =   new StringBuffer().append(getUpdateBeginSQL())
                                           .append(getUpdateWhereSQL())
                                           .toString();
         
         statement2 = mConn.prepareStatement(sql2);
         if (log.isDebugEnabled()) {
           log.debug("sql - " + sql2);
         }
         for (int i=0;i<sessionUpdates.size();++i) {
           token = (DBTokenSession) sessionUpdates.get(i);
           token.setIsBatched(false);
           statement2 = batchInfo(statement2, token);
         }
       
         if (sessionUpdates.size() > 0)
             statement2.executeBatch();
         
         if ( refAdds ) {
            refstatement.executeBatch();
          refAdds = false;
         }
             
         sessionInserts.clear();
         sessionUpdates.clear();

       } catch (SQLException e) {
         if (log.isDebugEnabled() )
            log.debug("getInsertStatement() exception " + e.toString(), e );
         throw e;
       } catch (Exception e1) {
         if ( log.isDebugEnabled() )
            log.debug("getInsertStatement() exception " + e1.toString(), e1 );
         throw e1;
       }
  
      
      
  }
   
    
  /**
   * Binds one queued session from the token's own values rather than the helper's per-hit fields,
   * adds it to the batch and returns the same statement. Unlike getInsertStatement, the cookie is
   * bound as raw bytes with BINARY for NULL, and the first and last hits, page views, hits,
   * duration and ID come from the token.
   */
  public PreparedStatement batchInfo(PreparedStatement statement, DBTokenSession token)  throws SQLException, Exception {

     byte[] sessionCookie = null;
     DBUtilities dbUtil = getDBUtil();
     
     sessionCookie = (byte[]) token.getTokenObject();

     
     if (sessionCookie != null) {
        statement.setBytes(SESSION_ID_INDEX,  sessionCookie);
     } else {
           statement.setNull(SESSION_ID_INDEX, Types.BINARY);
     }
     
     // Without a hit time the same placeholders as the unbatched insert are bound: date and time
     // ids of 1 and timestamps of 0.
     if ( token.bHasTimestamp ) {
        statement.setLong(LOCALDATE_INDEX, token.mTimeObj.localDate);
        statement.setLong(LOCALTIME_INDEX, token.mTimeObj.localTime);
        statement.setLong(GMTTIME_INDEX, token.mTimeObj.gmtTime);
        statement.setLong(GMTDATE_INDEX, token.mTimeObj.gmtDate);
        statement.setLong(SESSIONTS_INDEX, token.mTimeObj.timeStamp);
        statement.setLong(FIRSTHIT_TSMP_INDEX, token.mCurrentFirstTimestamp);
        statement.setLong(LASTHIT_TSMP_INDEX, token.mCurrentLastTimestamp);
     } else {
        statement.setLong(LOCALDATE_INDEX, 1L);
        statement.setLong(LOCALTIME_INDEX, 1L);
        statement.setLong(GMTTIME_INDEX, 1L);
        statement.setLong(GMTDATE_INDEX, 1L);
        statement.setLong(SESSIONTS_INDEX, 0L);
        statement.setLong(FIRSTHIT_TSMP_INDEX, 0L);
        statement.setLong(LASTHIT_TSMP_INDEX, 0L);
     }
    
     if ( token.bHasResource ) {
       statement.setLong(RES_ENTRY_INDEX, token.lEntryResID);
       statement.setLong(RES_EXIT_INDEX, token.lExitResID);
     }
     else {
         statement.setNull(RES_ENTRY_INDEX,  dbUtil.mapBigInt());
         statement.setNull(RES_EXIT_INDEX,  dbUtil.mapBigInt());
     }
    
     if ( token.bHasReferral )
         statement.setLong(REF_INDEX,  token.lRefID);
     else
         statement.setNull(REF_INDEX,  dbUtil.mapBigInt());
      
     if ( token.bHasIP )
         statement.setLong(NETWORK_INDEX,  token.lIPID);
     else
         statement.setNull(NETWORK_INDEX,  dbUtil.mapBigInt());
     
     if ( token.bHasUserAgent )
         statement.setLong(USERAGENT_INDEX, token.lUserAgentID);
     else           
         statement.setNull(USERAGENT_INDEX,  dbUtil.mapBigInt());
      
     if ( token.bHasUserID )
         statement.setLong(USERID_INDEX, token.lUserID);
     else
         statement.setNull(USERID_INDEX,  dbUtil.mapBigInt());
          
     
     statement.setFloat(SESSIONS_INDEX, (float) 1.0);
     statement.setFloat(DURATION_INDEX, token.fDuration);
     statement.setFloat(PV_INDEX , (float)token.lPageViews);
     statement.setFloat(HITS_INDEX , token.fHits);
     statement.setLong(ID_INDEX, token.getID());
      
     statement.addBatch();

     
     if (log.isDebugEnabled()) {
         log.debug("finished executeBatch()");
     }
     return statement;
 } 
    
   
 /**
  * In-memory counterpart of getUpdateStatement, applied to foundTokenSession so runBatch can write
  * the result. An uncorrelated hit adds one hit. A later hit moves the end and exit resource, and
  * an earlier one moves the start and the entry attributes; each case recomputes duration in whole
  * seconds.
  */
 public void updateSessionInfo() {
    if ( log.isEntryEnabled() )
         log.entry("Entry::DBSessionLocatorHelper.updateSessionInfo()");
    if (! this.getCmd().wasCorrelated()) {
        foundTokenSession.fHits++;
        if (log.isDebugEnabled()) {
            log.debug("foundCorrelatedHit, incremented hits");
        }
    }
      long lNewTimestamp = mTimeObj.timeStamp;
      
      if (log.isDebugEnabled() ) {
         log.debug("DBSessionLocatorHelper.updateSessionInfo() - NewTimestamp = " + lNewTimestamp );
         log.debug("DBSessionLocatorHelper.updateSessionInfo() - foundToken.mCurrentLastTimestamp = " + foundTokenSession.mCurrentLastTimestamp);
         log.debug("DBSessionLocatorHelper.updateSessionInfo() - foundToken.mCurrentFirstTimestamp = " + foundTokenSession.mCurrentFirstTimestamp);
      }
 
      if ( lNewTimestamp > foundTokenSession.mCurrentLastTimestamp ) {

         // Example: first 1,000,000, last 1,060,000, new 1,090,000 sets last to 1,090,000 and
         // duration to 90.
         foundTokenSession.mCurrentLastTimestamp = lNewTimestamp;

         if ( bHasResource  )
             foundTokenSession.lExitResID = lResID;
         
            foundTokenSession.fDuration = (lNewTimestamp - foundTokenSession.mCurrentFirstTimestamp) / 1000;
            if (log.isDebugEnabled() ) {
               log.debug("DBSessionLocatorHelper.updateSessionInfo() - new duration = " + foundTokenSession.fDuration +
                  " session begin = " + foundTokenSession.mCurrentFirstTimestamp + " new session end = " + lNewTimestamp);
            }
         } else { 
            if ( lNewTimestamp < foundTokenSession.mCurrentFirstTimestamp ) {
               foundTokenSession.mCurrentFirstTimestamp = lNewTimestamp;
               // The token's time fields are overwritten in place with this hit's values, so the
               // queued insert or update carries the new start date and time.
               foundTokenSession.mTimeObj.localDate = mTimeObj.localDate;
               foundTokenSession.mTimeObj.localTime = mTimeObj.localTime;
               foundTokenSession.mTimeObj.gmtDate = mTimeObj.gmtDate;
               foundTokenSession.mTimeObj.gmtTime = mTimeObj.gmtTime;
               foundTokenSession.mTimeObj.timeStamp = mTimeObj.timeStamp;
               
               if ( bHasResource ) {
                  foundTokenSession.lEntryResID = lResID;
               }
            
               if ( bHasReferral )
                  foundTokenSession.lRefID = lRefID;

               
               if ( bHasIP )
                  foundTokenSession.lIPID = lIPID;
               
               if ( bHasUserAgent )
                  foundTokenSession.lUserAgentID = lUserAgentID;
               
               foundTokenSession.fDuration = (foundTokenSession.mCurrentLastTimestamp - lNewTimestamp) / 1000;
               if (log.isDebugEnabled() ) {
                  log.debug("DBSessionLocatorHelper.updateSessionInfo() - new duration = " + foundTokenSession.fDuration +
                        " new session begin = " + lNewTimestamp + " session end = " + foundTokenSession.mCurrentLastTimestamp);
               }
            }
         }
            
         if ( bHasUserID ) {
         
            // The user id is replaced when none is stored or a different one arrives.
            if ( foundTokenSession.mCurrentUserID == 0 || ( foundTokenSession.mCurrentUserID != lUserID ) ) {
               if ( log.isDebugEnabled() )
                  log.debug("DBSessionLocatorHelper.updateSessionInfo() - updating user ID currentID = " + 
                        mCurrentUserID + " lUser ID = " + lUserID  );
                        
               foundTokenSession.lUserID = lUserID;
            }
         }
      
         // Uncorrelated page hits add one page view to the token, matching the PAGEVIEWS+1 of the
         // unbatched update.
         if ( bResIsPage ) {
            if ( ! getCmd().wasCorrelated() )
               foundTokenSession.lPageViews++;
         }
        if ( this.log.isEntryEnabled() )
            this.log.exit("Exit::DBSessionLocatorHelper.updateSessionInfo()");
 }   
    
  public boolean isBatched() {
            return batched;
   }
   /**
    * Closes the three held statements, with errors and null statements ignored, and drops them and
    * the connection; queued sessions stay, and a new connection is needed before runBatch.
    */
   public void resetBlock() {
     try {
       statement.close();
     } catch (Exception e) {}
     try {
       statement2.close();
     } catch (Exception e) {}
     try {
       refstatement.close();
     }catch (Exception e) {}
     
     statement = null;
     statement2 = null;
     refstatement = null;
     mConn = null;
   }
}
