/*
 * Finds, creates and updates rows of a schema-qualified SESSION_FACTS table for each incoming hit,
 * and links the hit to its session. A caller loads one hit's tokens with setTokens and searches
 * with doSearch, either by cookie alone or by cookie within a time window, possibly through a
 * shared TokenCache. It then calls doNew or doUpdate according to foundSession, and both end by
 * linking the hit through doUpdateHit. In immediate mode each step runs its SQL at once. In
 * batched mode new and changed sessions are held as DBTokenSession objects in lists and in the
 * cache, their values build up over later hits, and runBatch writes them in JDBC batches.
 * Subclasses supply the SQL texts, the DBUtilities type mapper and the logger.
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
         * Filled by calling the abstract getLogger() while this object is still being constructed,
         * before any subclass field initializer or constructor body has run, so a subclass's
         * getLogger must not depend on its own instance fields. prepareSessionByteData uses this
         * field; the other methods call getLogger() afresh.
         */
        private Logger logger = getLogger();
        /**
         * Command set by setCmd. It supplies the hit timestamp, session cookie, hit ID, schema and
         * session interval, and it receives the located or created session ID. Almost every method
         * dereferences it, so setCmd must be called before setTokens or any search or write.
         */
        private DBSessionLocator theDBSessionLocator = null;
        /**
         * Connection for every statement this helper prepares. reset and resetBlock clear it, so
         * setConnection must be called again before the next search or write.
         */
        private Connection mConn = null;
        private Vector mTokensList = null;
        /**
         * Set to true only by doSearch or setFoundSession; setTokens and reset clear it for each
         * new hit.
         */
        private boolean mFoundSession = false;
        /**
         * Scratch space for the long values of the dynamic UPDATE built in getUpdateStatement. It
         * is filled from slot 0 and bound to parameters 1..n in the same order. The largest case
         * is a hit before the session start that has every attribute and a changed user, and it
         * uses 11 of the 20 slots.
         */
        private long[] mParmsArray = new long[20];
        /**
         * These are 1-based JDBC parameter positions in the SQL returned by getInsertSQL, and
         * getInsertStatement and batchInfo bind by them, so a subclass's insert SQL must place its
         * placeholders at these positions. ID_INDEX (19) is bound only on the batched paths, where
         * the ID comes from nextId rather than from the database.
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
         * Per-hit flags that setTokens sets from the token types it finds and that setTokens and
         * reset clear. Each flag guards the matching long ID field below. Those IDs are not zeroed
         * between hits, so a value means something only while its flag is true.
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
        /**
         * Timestamp of the current hit, taken from the command in setTokens or given by
         * setHitTimestamp. Its timeStamp is compared in milliseconds with the stored first and
         * last hit times, and durations are derived from it by dividing by 1000.
         */
        protected HitTimestampObj mTimeObj = null;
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
         * First hit time, last hit time and user ID of the session found by doSearch, copied from
         * the result row or the cached token. getUpdateStatement decides from them which columns
         * of the session row to change.
         */
        protected long mCurrentFirstTimestamp = 0;
        protected long mCurrentLastTimestamp = 0;
        protected long mCurrentUserID = 0;
        protected int iRefParmsType = 0;
        /**
         * Lazily built SQL texts. Each getter fills its field once, with the schema current at
         * that moment, and resetCache sets the fields to null so they are rebuilt.
         */
        protected DBUtilities mDBUtil = null;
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
         * statement holds the batched insert, statement2 the batched update and refstatement the
         * batched SESSIONPARMS insert. They stay open across hits until resetBlock closes them.
         */
        protected PreparedStatement statement = null;
        protected PreparedStatement statement2 = null;
        protected PreparedStatement refstatement = null;
        /**
         * Cache from TokenCache.getInstance, searched with a token that carries the session
         * cookie. A hit returns the DBTokenSession stored for that session, and doSearch then does
         * not query the database.
         */
        protected TokenCache cache = null;

        /**
         * Last session ID issued by nextId in batched mode. The value 0 means it must first be
         * loaded from MAX(ID).
         */
        private long currentId = 0;

        /**
         * Sessions waiting for runBatch: new ones to insert and found ones to update. The same
         * DBTokenSession objects also sit in the cache, so later hits of a session change the
         * values that runBatch will write.
         */
        private ArrayList sessionInserts = new ArrayList();
        private ArrayList sessionUpdates = new ArrayList();
        /**
         * Session found by the last doSearch, either taken from the cache or stored into it.
         * doUpdate reads and changes it in batched mode.
         */
        private DBTokenSession foundTokenSession = null;

        /**
         * indicates this is an update versus an insert
         *
         */
        protected boolean isUpdate = false;
        /**
         * Counts the emptyCache calls made by resetCache; it is used only for debug output.
         */
        private int emptied = 0;
        protected boolean batched = false;
        /**
         * Reusable token that collects the current hit's attributes. setTokens resets and fills
         * it. doSearch and addToBatchInsert queue and cache clones of it, which are new objects,
         * while this one is reused for the next hit.
         */
        private DBTokenSession sessionToken = new DBTokenSession();
        /**
         * Set when a SESSIONPARMS insert has been added to refstatement's batch, so runBatch knows
         * to execute that batch.
         */
        private boolean refAdds = false;

        /**
         * SQL fragments that format joins with the schema. For example, format(DELETE_FROM, "S",
         * DELETE_SESSIONPARMS) gives "DELETE FROM S.SESSIONPARMS WHERE Session_ID = ?".
         */
        protected static final String DELETE_FROM = "DELETE FROM ";

        protected static final String DELETE_SESSIONPARMS = "SESSIONPARMS WHERE Session_ID = ?";

        protected static final String INSERT_SESSIONPARMS = "SESSIONPARMS(Parms_ID, Session_ID, ParmType) VALUES(?,?,?)";

        /**
         * doSearch reads the selected columns by position: 1 ID, 2 first hit time, 3 last hit
         * time, 4 user ID. Both WHERE clauses end with ORDER BY ID DESC, so the first row is the
         * matching session with the highest ID.
         */
        protected static final String SELECT_SESSION_FACTS = "SELECT ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP,USER_ID  FROM ";

        /**
         * Parameters are the cookie, the earliest allowed last hit time and the hit's timestamp. A
         * session matches when its last hit is inside the interval and it had already started by
         * this hit.
         */
        protected static final String WHERE_CLAUSE_SESSION_FACTS = "SESSION_FACTS WHERE SESSIONIDENTIFIER = ? AND LASTHITTIMESTMP > ? AND FIRSTHITTIMESTMP <= ? ORDER BY ID DESC";

        protected static final String WHERE_CLAUSE_SESSION_COOKIE = "SESSION_FACTS WHERE SESSIONIDENTIFIER = ? ORDER BY ID DESC";

        private static final String SESSION_FACTS = "SESSION_FACTS";

        /**
         * Table names that getLockTables qualifies with the schema.
         */
        protected static final String lockTables[] = { SESSION_FACTS };

        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n© Copyright Example Corp.  2001, 2002";
        
        /**
         * getInsertSQL must place its placeholders at the index constants' positions.
         * getUpdateHitSQL takes the session ID and then the hit ID. The last parameter bound to
         * the dynamic UPDATE is the session ID, so getUpdateWhereSQL must hold that placeholder
         * and the begin SQL texts must hold none.
         */
        protected abstract String getInsertSQL();

        protected abstract String getUpdateHitSQL();

        protected abstract String getUpdateBeginSQL();

        protected abstract String getUpdateCorrelatedBeginSQL();

        protected abstract String getUpdateWhereSQL();

        /**
         * getIDSQL must return a query whose first column in the first row is the ID of the row
         * just inserted; getLastID reads it. getDBUtil supplies the SQL type code that is passed
         * to setNull for missing BIGINT values.
         */
        protected abstract String getIDSQL() throws InstantiationException, IllegalAccessException ;

        protected abstract DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException ;

        protected abstract Logger getLogger();

        /**
         * utility method to enforce encoding of session cookie data 
         * @param pStmt - PreparedStatement
         * @param index - in INsert statement
         * @param data - the session cookie
         * @throws SQLException
         */
        protected void prepareSessionByteData(PreparedStatement pStmt, int index, byte data[]) throws SQLException {
            // Binds the cookie as text: its bytes are decoded as UTF-8 and bound with setString. A
            // null cookie becomes SQL NULL with type VARCHAR.
            if (logger.isEntryEnabled()) {
                logger.entry("prepareSessionByteData");
            }
            
            if(data != null) { 
                String stringRep = null;

                try {
                    // Every Java platform must support UTF-8, so the exception branch is not
                    // expected to run. This String constructor replaces malformed byte sequences
                    // instead of rejecting them.
                    stringRep = new String(data, "UTF8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    throw new RuntimeException("Invalid encoding on converting session data.");
                }

                pStmt.setString(index, stringRep);
            } else {
                pStmt.setNull(index, Types.VARCHAR);
            }

            if (logger.isEntryEnabled()) {
                logger.exit("prepareSessionByteData");
            }
        }
        

        protected String getQuerySessionTimeSQL() {
            // The SQL is built once as the select list plus "<schema>.SESSION_FACTS WHERE ...". A
            // later change of schema takes effect only after resetCache has cleared the field.
            if (mQuerySessionTime == null)
                mQuerySessionTime = format(SELECT_SESSION_FACTS, getCmd().getDataSource().getSchema(), WHERE_CLAUSE_SESSION_FACTS);

            return mQuerySessionTime;
        }

        protected String getInsertRefParmsSQL() {
            // Its parameters are the referral parms ID, the session ID and the parms type, in that
            // order; see doNewRefParms.
            if (mInsertRefParms == null)
                mInsertRefParms = format("INSERT INTO ", getCmd().getDataSource().getSchema(), INSERT_SESSIONPARMS);
            return mInsertRefParms;
        }

        protected String getDeleteRefParmsSQL() {
            // Deletes every SESSIONPARMS row of one session; doUpdateRefParms binds the session
            // ID.
            if (mDeleteRefParms == null)
                mDeleteRefParms = format(DELETE_FROM, getCmd().getDataSource().getSchema(), DELETE_SESSIONPARMS);

            return mDeleteRefParms;
        }

        protected String[] getLockTables() {
            // Builds a new array on every call, and unlike the SQL getters it reads the schema
            // each time. For example, schema "S" gives {"S.SESSION_FACTS"}.
            String[] locknames = new String[lockTables.length];

            String schema = getCmd().getDataSource().getSchema();

            for (int i = 0; i < lockTables.length; i++) {
                locknames[i] = new StringBuffer().append(schema).append(".").append(lockTables[i]).toString();
            }

            return locknames;
        }

        protected String getLargestIdSQL() {
            // nextId seeds the batched ID counter from this query's result.
            if (mGetLargestId == null) {
                mGetLargestId = format("SELECT MAX(ID) FROM ", getCmd().getDataSource().getSchema(), SESSION_FACTS);
            }

            return mGetLargestId;
        }

        /**
        * Explicit Empty method to be used through sub-classes.
        */
        protected void clean() {
        }

        /**
        * clean and reset the helper instance.
        */
        public void reset() {
            // Clears the per-hit state so the helper can serve the next hit, and gives subclasses
            // their clean() hook first. The batch lists, cache, ID counter, cached SQL texts and
            // batch statements are left alone, so pending batched work survives a reset. The
            // connection is dropped and must be set again.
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

        /** Method setHitTimestamp.
        * @param aTimeObj
        */
        public void setHitTimestamp(HitTimestampObj aTimeObj) {

            // Keeps the helper and the session token pointing at the same time object. setTokens
            // replaces both with the command's timestamp, so to take effect this must be called
            // after setTokens.
            mTimeObj = aTimeObj;
            sessionToken.mTimeObj = aTimeObj;
            bHasTimestamp = true;
            sessionToken.bHasTimestamp = true;
        }

        /** Method foundSession.
        * @return boolean
        */
        public boolean foundSession() {
            return mFoundSession;
        }

        /** Method setFoundSession.
        * @param aBoolean
        */
        public void setFoundSession(boolean aBoolean) {
            mFoundSession = aBoolean;
        }
        
        
        /**
         * Method setTokens based on the passed vector. 
         * Keeps valuable field information for one hit object
         * and it's associated token(s).
         * @param aTokenList
         */
        public void setTokens(Vector aTokenList) {
            // Starts a new hit. It clears all flags and the session token, then walks the token
            // list and copies each recognized token's ID into both the helper fields and
            // sessionToken. The list is kept by reference, and getTokens returns that same object.
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry("setTokens()");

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

            // A null list throws NullPointerException here, after the flags and the session token
            // have already been cleared.
            ListIterator iterate = mTokensList.listIterator();
            DBToken aToken = null;
            int iType = 0;
            long lID = 0;
            IDResourceTokenObj resObj = null;

            // reset timestamp from the command for this hit
            mTimeObj = getCmd().getHitTimestamp();
            sessionToken.mTimeObj = mTimeObj;
            if (mTimeObj != null) {
                bHasTimestamp = true;
                sessionToken.bHasTimestamp = true;

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("setTokens() - timeObj local date = ").append(mTimeObj.localDate).toString());
                    logger.debug(new StringBuffer().append("setTokens() - timeObj local time = ").append(mTimeObj.localTime).toString());
                    logger.debug(new StringBuffer().append("setTokens() - timeObj gmt date = ").append(mTimeObj.gmtDate).toString());
                    logger.debug(new StringBuffer().append("setTokens() - timeObj gmt time = ").append(mTimeObj.gmtTime).toString());
                    logger.debug(new StringBuffer().append("setTokens() - timeObj ts = ").append(mTimeObj.timeStamp).toString());
                }
            }

            while (iterate.hasNext()) {
                aToken = (DBToken) iterate.next();
                iType = aToken.getTokenType();
                lID = aToken.getID();

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("setTokens() - tokenType = ").append(iType).append(" - tokenID = ").append(lID).toString());
                }

                // Tokens with ID 0 have nothing to record and are skipped, except type 31, which
                // reaches the switch and is then ignored there. As a result, every flag set below
                // comes with a non-zero ID.
                if (lID == 0 && iType != 31)
                    continue;

                switch (iType) {
                    // Type 0 gives the network ID, stored as lIPID.
                    case 0 :
                        lIPID = lID;
                        bHasIP = true;
                        sessionToken.lIPID = lID;
                        sessionToken.bHasIP = true;
                        break;
                    case 1 :
                    // Types 1 and 34 are both taken as the resource, and the token object must
                    // then be an IDResourceTokenObj. A resource of type 2 counts as a page. The
                    // same ID becomes both entry and exit resource of a new session. If several
                    // resource tokens appear, the last one's ID wins, while each page resource
                    // adds one page view to sessionToken.
                    case 34 :
                        lResID = lID;
                        bHasResource = true;

                        resObj = (IDResourceTokenObj) aToken.getTokenObject();
                        bResIsPage = resObj.resourceType == 2;

                        sessionToken.lEntryResID = lID;
                        sessionToken.lExitResID = lID;
                        sessionToken.bHasResource = true;
                        sessionToken.bResIsPage = bResIsPage;
                        if (bResIsPage)
                            sessionToken.lPageViews += 1;
                        break;
                    // Type 54 gives the referrer, type 5 the user agent and type 8 the user.
                    case 54 :
                        lRefID = lID;
                        bHasReferral = true;
                        sessionToken.lRefID = lID;
                        sessionToken.bHasReferral = true;
                        break;
                    case 5 :
                        lUserAgentID = lID;
                        bHasUserAgent = true;
                        sessionToken.lUserAgentID = lID;
                        sessionToken.bHasUserAgent = true;
                        break;
                    case 8 :
                        lUserID = lID;
                        bHasUserID = true;
                        sessionToken.lUserID = lID;
                        sessionToken.bHasUserID = true;
                        break;
                    // Types 38 and 42 are both referral parameters. The type is kept because
                    // doNewRefParms stores it as ParmType in SESSIONPARMS.
                    case 38 :
                    case 42 :
                        iRefParmsType = iType;
                        lRefParmsID = lID;
                        bHasReferralParms = true;
                        sessionToken.iRefParmsType = iType;
                        sessionToken.lRefParmsID = lID;
                        sessionToken.bHasReferralParms = true;
                        break;
                    // Known types for which this helper records nothing.
                    case 2 :
                    case 3 :
                    case 6 :
                    case 14 :
                    case 15 :
                    case 16 :
                    case 18 :
                    case 20 :
                    case 21 :
                    case 31 :
                    case 32 :
                    case 35 :
                    case 81 :
                    case 82 :
                    case 83 :
                    case 84 :
                    case 85 :
                        break;
                    // Unknown types are only logged at debug level and are never rejected.
                    default :
                        if (logger.isDebugEnabled())
                            logger.debug(new StringBuffer().append("setTokens() - unknown Token, id = ").append(aToken.getID()).append(" type = ").append(aToken.getTokenType()).toString());
                        break;
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append(" res =").append(lResID).toString());
                logger.debug(new StringBuffer().append(" ref =").append(lRefID).toString());
                logger.debug(new StringBuffer().append(" ref parms =").append(lRefParmsID).toString());
                logger.debug(new StringBuffer().append(" ip  =").append(lIPID).toString());
                logger.debug(new StringBuffer().append(" user agent =").append(lUserAgentID).toString());
                logger.debug(new StringBuffer().append(" userid =").append(lUserID).toString());
                logger.debug(new StringBuffer().append(" ref kv =").append(lRefParmsID).toString());
            }

            if (logger.isEntryEnabled())
                logger.exit("setTokens() exit");
        }

        /** Method getTokens.
        * @return Vector
        */
        public Vector getTokens() {
            return mTokensList;
        }

        /** Method setConnection.
        * @param connection
        */
        public void setConnection(Connection connection) {
            mConn = connection;
        }

        /** Method getConnection.
        * @return Connection
        */
        public Connection getConnection() {
            return mConn;
        }

        /** Method setCmd.
        * @param aDBSessionLocator
        */
        public void setCmd(DBSessionLocator aDBSessionLocator) {
            theDBSessionLocator = aDBSessionLocator;
        }

        /** Method getCmd.
        * @return DBSessionLocator
        */
        public DBSessionLocator getCmd() {
            return theDBSessionLocator;
        }

        /** Method doSearch.
        * @throws SQLException
        */
        public void doSearch() throws SQLException {
            // Runs the time-window search, the same as doSearch(false).
            doSearch(false);
        }

        /** Method doSearch.
        * @param bPrecise
        * @throws SQLException
        */
        public void doSearch(boolean bPrecise) throws SQLException {
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry("Entry::DBSessionLocatorHelper.doSearch()");

            // Sets foundSession and the command's session ID when the hit's cookie matches an
            // existing session, and leaves both unchanged otherwise. Without a cookie nothing is
            // searched.
            byte[] sessionCookie = getCmd().getSessionIdentifier();

            if (sessionCookie == null) {
                if (logger.isEntryEnabled()) {
                    logger.exit("Exit::DBSessionLocatorHelper.doSearch() - sessionCookie=null");
                }

                return;
            }

            if (logger.isDebugEnabled())
                logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doSearch() - sessionCookie=").append(new String(sessionCookie).toString()).toString());

            Object object = null;

            // need to create the cache
            if (batched && cache == null && cache == null) {
                cache = TokenCache.getInstance(5555);
                if ((cache == null) && logger.isDebugEnabled()) {
                    logger.debug("DBSessionLocatorHelper.doSearch() - getInstance did not return a cache");
                }
            }

            if (cache != null) {
                // The reusable session token becomes the search key by carrying the cookie with
                // object data type 1. doUpdate uses the same values when it sets the cookie on a
                // found token.
                sessionToken.setTokenObject(sessionCookie);
                sessionToken.setObjectDataType(1);
                object = cache.get(sessionToken);

                if ((object == null) && logger.isDebugEnabled()) {
                    logger.debug("DBSessionLocatorHelper.doSearch() - did not find token in cache");
                }
            }

            if (object != null) {
                // This is the oldest last hit time that still counts as the same session. For
                // example, a 30 minute interval and a hit at 10,000,000 ms give 10,000,000 -
                // 1,800,000 = 8,200,000.
                long timeInterval = mTimeObj.timeStamp - (getCmd().getSessionInterval() * 60 * 1000);
                foundTokenSession = (DBTokenSession) object;

                // A token waiting in a batch list will already be written by runBatch, so only a
                // token that is not currently batched is marked for update. doUpdate then queues
                // it once and clears the flag.
                if (!foundTokenSession.isCurrentlyBatched()) {
                    foundTokenSession.isUpdate = true;
                }

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("mTimeObj.timeStamp = ").append(mTimeObj.timeStamp).toString());
                    logger.debug(new StringBuffer().append("timeInterval = ").append(timeInterval).toString());
                    logger.debug(new StringBuffer().append("foundTokenSession.mCurrentLastTimestamp = ").append(foundTokenSession.mCurrentLastTimestamp).toString());
                }

                // this is still a session, so set the session id
                // but if its prioer to the current date
                // then it really isnt a session hit
                if (foundTokenSession.mCurrentLastTimestamp > timeInterval) {
                    // A cache hit counts only in non-precise mode and only when the session
                    // started no later than this hit. With bPrecise true, or when the cached
                    // session is too old or starts later, the method ends without setting
                    // foundSession and without querying the database.
                    if (!bPrecise && (foundTokenSession.mCurrentFirstTimestamp <= mTimeObj.timeStamp)) {
                        setFoundSession(true);
                        getCmd().setSessionID(foundTokenSession.getID());
                        mCurrentFirstTimestamp = foundTokenSession.mCurrentFirstTimestamp;
                        mCurrentLastTimestamp = foundTokenSession.mCurrentLastTimestamp;
                        mCurrentUserID = foundTokenSession.mCurrentUserID;

                        if (logger.isDebugEnabled())
                            logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doSearch() -  found sessionid = ").append(getCmd().getSessionID()).append(" first ts = ").append(mCurrentFirstTimestamp).append(" last ts = ").append(mCurrentLastTimestamp).append(" user id = ").append(mCurrentUserID).toString());
                    } else if (logger.isDebugEnabled())
                        logger.debug("DBSessionLocatorHelper.doSearch() - found session in cache, but time is prior to first timestamp");
                } else if (logger.isDebugEnabled())
                    logger.debug("DBSessionLocatorHelper.doSearch() - found session in cache, but exceeded time interval");

            } else {
                // Cache miss, so the database is queried. The precise query matches on the cookie
                // alone, and the other query uses the time window and needs a timestamp.
                PreparedStatement pStmt = null;
                ResultSet rs = null;

                try {
                    if (bPrecise) {
                        pStmt = getConnection().prepareStatement(getQuerySQL());
                        prepareSessionByteData(pStmt, 1, sessionCookie);

                        if (logger.isDebugEnabled())
                            logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doSearch() - sql = ").append(getQuerySQL()).toString());

                    } else {
                        if (mTimeObj == null) {
                            if (logger.isDebugEnabled())
                                logger.debug("mTimeObj = null");
                            // Returning here still runs the finally block, but no statement has
                            // been prepared yet, so there is nothing to close.
                            return;
                        }

                        // Same window as for cached sessions: a session matches when its last hit
                        // is after this timestamp minus the interval and its first hit is not
                        // after this hit.
                        long timeInterval = mTimeObj.timeStamp - (getCmd().getSessionInterval() * 60 * 1000);
                        if (logger.isDebugEnabled())
                            logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doSearch() -  session interval = ").append(timeInterval).toString());

                        pStmt = getConnection().prepareStatement(getQuerySessionTimeSQL());
                        prepareSessionByteData(pStmt, 1, sessionCookie);
                        pStmt.setLong(2, timeInterval);
                        pStmt.setLong(3, mTimeObj.timeStamp);

                        if (logger.isDebugEnabled())
                            logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doSearch() - sql = ").append(getQuerySessionTimeSQL()).toString());
                    }

                    rs = pStmt.executeQuery();

                    // Only the first row is read. Because of ORDER BY ID DESC it is the match with
                    // the highest ID.
                    if (rs.next()) {
                        setFoundSession(true);
                        getCmd().setSessionID(rs.getLong(1));
                        mCurrentFirstTimestamp = rs.getLong(2);
                        mCurrentLastTimestamp = rs.getLong(3);
                        mCurrentUserID = rs.getLong(4);

                        if (logger.isDebugEnabled())
                            logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doSearch() -  found sessionid = ").append(getCmd().getSessionID()).append(" first ts = ").append(mCurrentFirstTimestamp).append(" last ts = ").append(mCurrentLastTimestamp).append(" user id = ").append(mCurrentUserID).toString());

                        // With a cache, the found session is stored there so later hits with this
                        // cookie are resolved without a query. isUpdate is set because the row
                        // already exists, so a batched doUpdate queues it as an update and not as
                        // an insert.
                        if (cache != null) {

                            sessionToken.setID(getCmd().getSessionID());
                            sessionToken.mCurrentFirstTimestamp = mCurrentFirstTimestamp;
                            sessionToken.mCurrentLastTimestamp = mCurrentLastTimestamp;
                            sessionToken.mCurrentUserID = mCurrentUserID;
                            sessionToken.isUpdate = true;

                            // A clone is cached, so sessionToken can be reset for the next hit
                            // without changing the cached entry.
                            foundTokenSession = (DBTokenSession) sessionToken.clone();

                            if (logger.isDebugEnabled())
                                logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doSearch() - foundTokenSession, tokenObject=").append(new String((byte[]) foundTokenSession.getTokenObject()).toString()).toString());

                            // If put throws IndexOutOfBoundsException, the cache is cleaned and
                            // the put is retried once. A second failure propagates to the caller.
                            try {
                                cache.put(foundTokenSession);
                            } catch (IndexOutOfBoundsException e) {
                                cache.cleanCache();
                                cache.put(foundTokenSession);
                            }

                            if (logger.isDebugEnabled()) {
                                logger.debug("DBSessionLocatorHelper.doSearch() - put token in cache");
                            }

                        }
                    }
                } finally {
                    // Close failures are ignored so they cannot hide the search result or an
                    // earlier exception.
                    try {
                        if (rs != null)
                            rs.close();
                    } catch (Exception ignore) {
                    }
                    try {
                        if (pStmt != null)
                            pStmt.close();
                    } catch (Exception ignore) {
                    }
                }
            }

            if (logger.isEntryEnabled())
                logger.exit("Exit::DBSessionLocatorHelper.doSearch()");
        }

        /**
         * Method doLocks
         * @throws Exception
         */
        public void doLocks() throws Exception {
        }

        /** Method doNew.
        * @throws Exception
        */
        public void doNew() throws Exception {
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry("Entry::DBSessionLocatorHelper.doNew()");

            PreparedStatement ins = null;
            long lID = 0;

            try {
                if (logger.isDebugEnabled())
                    logger.debug("DBSessionLocatorHelper.doNew() creating new session");

                // Batched: the ID comes from the in-memory counter, and the session is queued and
                // cached with no SQL for its row yet. Immediate: the row is inserted now and its
                // generated ID is read back with getLastID.
                if (batched) {
                    lID = nextId();
                    sessionToken.setID(lID);
                    addToBatchInsert();
                } else {
                    ins = getInsertStatement();

                    if (logger.isDebugEnabled()) {
                        logger.debug(new StringBuffer().append("insert stmt ins = ").append(ins.toString()).toString());
                    }

                    ins.executeUpdate();
                    // getLastID runs the subclass's ID query on the same connection right after
                    // this insert.
                    lID = getLastID();
                }

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doNew() - session id = ").append(lID).toString());
                }

                DBSessionLocator theCmd = getCmd();
                // The command must hold the new ID before doNewRefParms runs, because that method
                // reads the ID back from getCmd().
                theCmd.setSessionID(lID);

                // set the session index
                theCmd.setSessionsAdded(1);

                if (bHasReferralParms) {
                    // need to add the referral parms 
                    doNewRefParms();
                }

                // The hit is linked at once, even in batched mode. It can therefore refer to a
                // session ID whose row is written only by runBatch.
                doUpdateHit(lID);

            } catch (Exception e) {
                // Exceptions are logged at debug level and rethrown unchanged.
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doNew() - exception ").append(e.toString()).toString(), e);
                }
                throw e;
            } finally {
                try {
                    // In batched mode no statement was prepared and ins is null. The resulting
                    // exception is swallowed here.
                    ins.close();
                } catch (Exception ignore) {
                }

                if (logger.isEntryEnabled())
                    logger.exit("Exit::DBSessionLocatorHelper.doNew()");
            }
        }

        /**
        * Method doUpdate.
        * @throws SQLException
        */
        public void doUpdate() throws SQLException {
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry("Entry::DBSessionLocatorHelper.doUpdate()");

            PreparedStatement pStmt = null;

            // Batched mode relies on foundTokenSession left by doSearch. The hit is linked to the
            // session right away, as for new sessions.
            if (batched) {
                // Sets the cookie and object data type 1 on the found token, the same values
                // doSearch uses when it builds its search token.
                foundTokenSession.setTokenObject(getCmd().getSessionIdentifier());
                foundTokenSession.setObjectDataType(1);

                // Only a session marked for update is added to sessionUpdates: one whose row
                // already exists and that is not yet queued. Clearing the flag stops later hits
                // from queueing it twice. In both branches updateSessionInfo folds this hit's
                // values into the token.
                if (foundTokenSession.isUpdate()) {
                    addToBatchUpdates();
                    foundTokenSession.isUpdate = false;
                    updateSessionInfo();
                } else
                    updateSessionInfo();
                doUpdateHit(getCmd().getSessionID());
            } else {
                try {
                    // Runs the dynamic UPDATE from getUpdateStatement, which may first rewrite
                    // SESSIONPARMS, and then links the hit. An SQLException from either step is
                    // rethrown after pStmt is closed.
                    pStmt = getUpdateStatement();
                    pStmt.executeUpdate();
                    doUpdateHit(getCmd().getSessionID());
                } catch (SQLException e) {
                    if (logger.isDebugEnabled())
                        logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doUpdate() - exception ").append(e.toString()).toString(), e);
                    throw e;
                } finally {
                    try {
                        pStmt.close();
                    } catch (Exception ignore) {
                    }
                }
            }

            if (logger.isEntryEnabled())
                logger.exit("Exit::DBSessionLocatorHelper.doUpdate() ");
        }

        /** Method doUpdateHit.
        * @param aSessionID
        * @throws SQLException
        */
        protected void doUpdateHit(long aSessionID) throws SQLException {
            // Prepares and closes a new statement on each call. Parameter 1 is the session ID and
            // parameter 2 is the command's hit ID, and this runs immediately in both modes.
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry(new StringBuffer().append("Entry::DBSessionLocatorHelper.doUpdateHit()-sessionId=").append(aSessionID).toString());

            PreparedStatement pStmt = null;

            try {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doUpdateHit() sql = ").append(getUpdateHitSQL()).toString());
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doUpdateHit() session_ID = ").append(aSessionID).append(" hit_id = ").append(getCmd().getHitID()).toString());
                }

                pStmt = getConnection().prepareStatement(getUpdateHitSQL());
                pStmt.setLong(1, aSessionID);
                pStmt.setLong(2, getCmd().getHitID());
                pStmt.executeUpdate();

            } catch (SQLException e) {
                if (logger.isDebugEnabled())
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.doUpdateHit() - exception ").append(e.toString()).toString(), e);
                throw e;
            } finally {
                try {
                    pStmt.close();
                } catch (Exception ignore) {
                }
                if (logger.isEntryEnabled()) {
                    logger.exit("Exit::DBSessionLocatorHelper.doUpdateHit()");
                }
            }
        }

        /** Method getInsertStatement.
        * @return PreparedStatement
        * @throws SQLException
        * @throws Exception
        */
        protected PreparedStatement getInsertStatement() throws SQLException, Exception {
            // The ID 0 is bound only when batched, where setBatchId writes it to ID_INDEX.
            return getInsertStatement(0);

        }

        /** Method getInsertStatement.
        * @param lID
        * @return PreparedStatement
        * @throws SQLException
        * @throws Exception
        */
        protected PreparedStatement getInsertStatement(long lID) throws SQLException, Exception {
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry("Entry::DBSessionLocatorHelper.getInsertStatement()");

            // dbUtil supplies the type code used in setNull for missing BIGINT values, as the
            // subclass's DBUtilities maps it.
            DBUtilities dbUtil = getDBUtil();

            PreparedStatement ins = null;

            String sql = getInsertSQL();

            try {
                if (batched) {
                    if (statement == null) {
                        statement = getConnection().prepareStatement(sql);
                    }

                    ins = statement;
                }

                // The statement returned is newly prepared on every call, and the caller owns it
                // and must close it.
                ins = getConnection().prepareStatement(sql);

                byte[] sessionCookie = getCmd().getSessionIdentifier();

                // The cookie goes to SESSION_ID_INDEX (17) as UTF-8 text.
                prepareSessionByteData(ins, SESSION_ID_INDEX, sessionCookie);

                // A new session starts and ends at this hit, so the first, last and session
                // timestamps are all set to the hit's timestamp.
                if (bHasTimestamp) {
                    ins.setLong(LOCALDATE_INDEX, mTimeObj.localDate);
                    ins.setLong(LOCALTIME_INDEX, mTimeObj.localTime);
                    ins.setLong(GMTTIME_INDEX, mTimeObj.gmtTime);
                    ins.setLong(GMTDATE_INDEX, mTimeObj.gmtDate);
                    ins.setLong(SESSIONTS_INDEX, mTimeObj.timeStamp);

                    ins.setLong(FIRSTHIT_TSMP_INDEX, mTimeObj.timeStamp);
                    ins.setLong(LASTHIT_TSMP_INDEX, mTimeObj.timeStamp);
                } else {

                    // Without a timestamp, the four date and time-of-day IDs default to 1 and all
                    // timestamps to 0.
                    ins.setLong(LOCALDATE_INDEX, 1);
                    ins.setLong(LOCALTIME_INDEX, 1);
                    ins.setLong(GMTTIME_INDEX, 1);
                    ins.setLong(GMTDATE_INDEX, 1);
                    ins.setLong(SESSIONTS_INDEX, 0);

                    ins.setLong(FIRSTHIT_TSMP_INDEX, 0);
                    ins.setLong(LASTHIT_TSMP_INDEX, 0);
                }

                // Entry and exit resource start as the same resource. Missing attributes are bound
                // as typed SQL NULL.
                if (bHasResource) {
                    ins.setLong(RES_ENTRY_INDEX, lResID);
                    ins.setLong(RES_EXIT_INDEX, lResID);
                } else {
                    ins.setNull(RES_ENTRY_INDEX, dbUtil.mapBigInt());
                    ins.setNull(RES_EXIT_INDEX, dbUtil.mapBigInt());
                }

                if (bHasReferral) {
                    ins.setLong(REF_INDEX, lRefID);
                } else {
                    ins.setNull(REF_INDEX, dbUtil.mapBigInt());
                }

                if (bHasIP) {
                    ins.setLong(NETWORK_INDEX, lIPID);
                } else {
                    ins.setNull(NETWORK_INDEX, dbUtil.mapBigInt());
                }

                if (bHasUserAgent) {
                    ins.setLong(USERAGENT_INDEX, lUserAgentID);
                } else {
                    ins.setNull(USERAGENT_INDEX, dbUtil.mapBigInt());
                }

                if (bHasUserID) {
                    ins.setLong(USERID_INDEX, lUserID);
                } else {
                    ins.setNull(USERID_INDEX, dbUtil.mapBigInt());
                }

                // A new row counts one session, one hit and zero duration. Page views are 1 only
                // when the hit's resource is a page.
                ins.setFloat(SESSIONS_INDEX, 1);
                ins.setFloat(DURATION_INDEX, 0);

                if (bResIsPage) {
                    ins.setFloat(PV_INDEX, 1);
                } else {
                    ins.setFloat(PV_INDEX, 0);
                }

                ins.setFloat(HITS_INDEX, 1);

                // Only batched inserts bind an explicit ID at ID_INDEX. The immediate path leaves
                // that position unbound and reads the generated ID back with getLastID.
                if (batched) {
                    setBatchId(ins, lID);
                }

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getInsertStatement() - sql = ").append(sql).toString());
                }

            } catch (SQLException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getInsertStatement() - exception ").append(e.toString()).toString(), e);
                }
                throw e;
            }

            if (logger.isEntryEnabled())
                logger.exit("Exit::DBSessionLocatorHelper.getInsertStatement()");

            return ins;
        }

        /** Method setBatchId.
        * @param ins
        * @param index
        * @throws SQLException
        */
        protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
            // Overridable. It binds the given ID to ID_INDEX.
            ins.setLong(ID_INDEX, index);
        }

        /** Method getUpdateStatement.
        * @return PreparedStatement
        * @throws SQLException
        */
        protected PreparedStatement getUpdateStatement() throws SQLException {
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry("Entry::DBSessionLocatorHelper.getUpdateStatement()");

            int iNumParms = 0;
            float fDuration = 0;
            boolean bFirstHit = false;
            StringBuffer update = null;
            PreparedStatement pStmt = null;

            // Builds an UPDATE whose SET list depends on where the hit falls. After the session's
            // last hit, it moves the end and the exit resource. Before the first hit, it moves the
            // start and every entry-side attribute. Inside the span, it moves neither end.
            // Correlated hits start from a different prefix and never add a page view.
            if (getCmd().wasCorrelated()) {
                update = new StringBuffer(getUpdateCorrelatedBeginSQL());
            } else {
                update = new StringBuffer(getUpdateBeginSQL());
            }

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getUpdateStatement() - sql=").append(update.toString()).toString());
            }

            // mTimeObj must be non-null here. A hit exactly equal to the last or the first
            // timestamp changes neither end.
            long lNewTimestamp = mTimeObj.timeStamp;
            if (lNewTimestamp > mCurrentLastTimestamp) {
                update.append(", LASTHITTIMESTMP = ?");
                mParmsArray[iNumParms] = lNewTimestamp;
                iNumParms++;

                if (bHasResource) {
                    update.append(", EXITRESOURCE_ID = ?");
                    mParmsArray[iNumParms] = lResID;
                    iNumParms++;
                }

                // The division is done in long arithmetic before conversion to float, so durations
                // are whole seconds. For example, first hit 1,000,000 and new hit 1,095,500 give
                // 95,500 / 1000 = 95.0.
                fDuration = (lNewTimestamp - mCurrentFirstTimestamp) / 1000;

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getUpdateStatement() - new duration = ").append(fDuration).append(" session begin = ").append(mCurrentFirstTimestamp).append(" new session end = ").append(lNewTimestamp).toString());
                }

            } else if (lNewTimestamp < mCurrentFirstTimestamp) {
                // bFirstHit makes the session's referral parameters be replaced before the
                // statement is prepared, because this hit becomes the session's first.
                bFirstHit = true;
                update.append(", FIRSTHITTIMESTMP = ?");
                mParmsArray[iNumParms] = lNewTimestamp;
                iNumParms++;

                update.append(", LOCALDATE_ID = ?");
                mParmsArray[iNumParms] = mTimeObj.localDate;
                iNumParms++;

                update.append(", LOCALTIMEOFDAY_ID = ?");
                mParmsArray[iNumParms] = mTimeObj.localTime;
                iNumParms++;

                update.append(", GMTDATE_ID = ?");
                mParmsArray[iNumParms] = mTimeObj.gmtDate;
                iNumParms++;

                update.append(", GMTTIMEOFDAY_ID = ?");
                mParmsArray[iNumParms] = mTimeObj.gmtTime;
                iNumParms++;

                update.append(", SESSIONTIMESTMP = ?");
                mParmsArray[iNumParms] = mTimeObj.timeStamp;
                iNumParms++;

                if (bHasResource) {
                    update.append(", ENTRYRESOURCE_ID = ?");
                    mParmsArray[iNumParms] = lResID;
                    iNumParms++;
                }

                if (bHasReferral) {
                    update.append(", REFERRER_ID = ?");
                    mParmsArray[iNumParms] = lRefID;
                    iNumParms++;
                }

                if (bHasIP) {
                    update.append(", NETWORK_ID = ?");
                    mParmsArray[iNumParms] = lIPID;
                    iNumParms++;
                }

                if (bHasUserAgent) {
                    update.append(", USERAGENT_ID = ?");
                    mParmsArray[iNumParms] = lUserAgentID;
                    iNumParms++;
                }

                // Same whole-second arithmetic: a new first hit of 1,000,000 and a last hit of
                // 1,095,500 give 95.0.
                fDuration = (mCurrentLastTimestamp - lNewTimestamp) / 1000;

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getUpdateStatement() - new duration = ").append(fDuration).append(" new session begin = ").append(lNewTimestamp).append(" session end = ").append(mCurrentLastTimestamp).toString());
                }
            }

            if (bHasUserID) {
                // setTokens skips user tokens with ID 0, so lUserID is non-zero here. The test
                // therefore reduces to whether the stored user differs from this hit's user.
                if ((mCurrentUserID == 0) || (mCurrentUserID != lUserID)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getUpdateStatement() - updating user ID currentID = ").append(mCurrentUserID).append(" lUser ID = ").append(lUserID).toString());
                    }

                    update.append(", USER_ID = ?");
                    mParmsArray[iNumParms] = lUserID;
                    iNumParms++;
                }
            }

            // A zero duration, from a hit inside the span or less than a second apart, leaves
            // DURATION unchanged instead of writing 0.
            if (fDuration > 0) {
                update.append(", DURATION = ? ");
            }

            // PAGEVIEWS is incremented in the SQL itself, so no parameter is bound for it.
            if (bResIsPage && !getCmd().wasCorrelated()) {
                update.append(", PAGEVIEWS = PAGEVIEWS+1 ");
            }

            // The WHERE part comes last, and its placeholder is bound to the session ID after all
            // SET values.
            update.append(getUpdateWhereSQL());

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getUpdateStatement() sql = ").append(update.toString()).toString());
            }

            try {
                if (bFirstHit) {
                    // doUpdateRefParms runs its own statements immediately, before this UPDATE is
                    // even prepared.
                    doUpdateRefParms();
                }

                pStmt = getConnection().prepareStatement(update.toString());

                // Binds the collected longs in the order their SET fragments were appended, then
                // the optional duration, then the session ID. For example, a later hit with a
                // resource and a duration uses 1 last hit, 2 exit resource, 3 duration and 4
                // session ID.
                for (int i = 0; i < iNumParms; i++) {
                    pStmt.setLong(i + 1, mParmsArray[i]);
                }

                if (fDuration > 0) {
                    pStmt.setFloat(++iNumParms, fDuration);
                }

                pStmt.setLong(++iNumParms, getCmd().getSessionID());

            } catch (SQLException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.getUpdateStmt() - exception ").append(e.toString()).toString(), e);
                }
                throw e;
            }

            if (logger.isEntryEnabled())
                logger.exit("Exit::DBSessionLocatorHelper.getUpdateStatement()");

            // The caller owns the returned statement and closes it.
            return pStmt;
        }

        /** Method doNewRefParms.
        * @throws SQLException
        */
        private void doNewRefParms() throws SQLException {
            Logger logger = getLogger();
            if (logger.isEntryEnabled()) {
                logger.entry("doNewRefParms()");
            }

            PreparedStatement pStmt = null;

            try {
                // Batched calls reuse one statement kept in refstatement and only add a batch
                // entry, which runBatch executes. Immediate calls prepare, execute and close a
                // statement each time. The command's session ID must already be set.
                if (batched) {
                    if (refstatement == null) {
                        refstatement = getConnection().prepareStatement(getInsertRefParmsSQL());
                    }

                    pStmt = refstatement;
                } else {
                    pStmt = getConnection().prepareStatement(getInsertRefParmsSQL());
                }

                // Parameters are the referral parms ID, the session ID and the token type (38 or
                // 42) as ParmType.
                pStmt.setLong(1, lRefParmsID);
                pStmt.setLong(2, getCmd().getSessionID());
                pStmt.setInt(3, iRefParmsType);

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("doNewRefParms() sql = ").append(getInsertRefParmsSQL()).append(" parms id = ").append(lRefParmsID).append(" parms type = ").append(iRefParmsType).toString());
                }

                if (batched) {
                    pStmt.addBatch();
                    refAdds = true;
                } else {
                    pStmt.executeUpdate();
                }
            } finally {
                try {
                    // the batched statement stays open until runBatch executes it
                    if (!batched) {
                        pStmt.close();
                    }
                } catch (Exception ignore) {
                }
                if (logger.isEntryEnabled()) {
                    logger.exit("doNewRefParms()");
                }
            }

        }

        /** Method doUpdateRefParms.
        * @throws SQLException
        */
        private void doUpdateRefParms() throws SQLException {
            Logger logger = getLogger();
            if (logger.isEntryEnabled()) {
                logger.entry("doUpdateRefParms()");
            }

            PreparedStatement pStmt = null;

            try {
                // Deletes all SESSIONPARMS rows of the session, then inserts this hit's referral
                // parameters if it has any. Only this hit's row remains, or no row when the hit
                // has no referral parameters.
                pStmt = getConnection().prepareStatement(getDeleteRefParmsSQL());

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("doUpdateRefParms() delete sql = ").append(getDeleteRefParmsSQL()).toString());
                }

                pStmt.setLong(1, getCmd().getSessionID());
                pStmt.executeUpdate();
            } catch (Exception ignore) {
                // a failed delete is ignored; the new parms are still added
            } finally {
                try {
                    // pStmt is null if prepare failed; the exception from closing it is ignored as
                    // well.
                    pStmt.close();
                } catch (Exception ignore) {
                }
            }

            if (bHasReferralParms) {
                doNewRefParms();
            }

            if (logger.isEntryEnabled())
                logger.exit("doUpdateRefParms()");
        }

        /**
         * Package-private. For example, format("SELECT MAX(ID) FROM ", "S", "SESSION_FACTS") gives
         * "SELECT MAX(ID) FROM S.SESSION_FACTS".
         */
        String format(String part1, String schema, String part2) {
            StringBuffer str = new StringBuffer();
            str.append(part1).append(schema).append(".").append(part2);
            return str.toString();
        }
        /**
         * Here the schema is the first argument, while in the three-argument form it is the
         * second. The result is part1 + schema + "." + part2 + schema + part3, so ("S", "A ", "T1
         * B ", ".T2") gives "A S.T1 B S.T2".
         */
        protected String format(String schema, String part1, String part2, String part3) {
            StringBuffer str = new StringBuffer(part1);

            str.append(schema).append(".").append(part2).append(schema).append(part3);

            return str.toString();
        }

        /**
         * indicates whether in a batched state
         * 
         * @param batching - true indicates batched
         */
        public void setBatched(boolean batching) {
            // Switches doNew, doUpdate and doNewRefParms between the immediate and the queued
            // path. Switching does not flush pending batches; only runBatch writes them.
            batched = batching;
        }
        
        /**
         * Returns the next id for inserts
         * 
         * @return long - session id sequence
         * 
         * @throws SQLException
         */
        private synchronized long nextId() throws SQLException {
            // Synchronized on this instance. The first call seeds the counter from MAX(ID); on an
            // empty table the SQL NULL reads as 0, so the first ID is 1. After that each call adds
            // one without further queries, so a MAX(ID) of 41 yields 42, 43 and so on.
            if (currentId == 0) {
                PreparedStatement stmt = null;
                ResultSet rs = null;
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
                    } catch (Exception ignore) {
                    }
                    try {
                        if (stmt != null)
                            stmt.close();
                    } catch (Exception ignore) {
                    }
                }
            }

            // Pre-increment, so the returned value is also stored as the last ID issued.
            return ++currentId;
        }
        
        /**
        * gets the ID of the last insert on the helper's given URL Session_FACTS table
        * throws Exception - if unable to run the SQL retrieved from
        * the subclass
        */
        protected long getLastID() throws Exception {
            long lID = 0;
            PreparedStatement pStmt = null;
            ResultSet rs = null;
            // Runs the subclass's ID query on the given connection and returns 0 when it yields no
            // row. rs or pStmt may still be null in the finally block if an earlier step failed,
            // and those exceptions are ignored.
            Connection conn = getConnection();
            Logger logger = getLogger();
            if (logger.isEntryEnabled()) {
                logger.entry("getLastID()");
            }

            try {
                String s = getIDSQL();

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("getLastID() query = ").append(s).toString());
                }

                pStmt = conn.prepareStatement(s);

                rs = pStmt.executeQuery();

                if (rs.next())
                    lID = rs.getLong(1);

            } finally {
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
                try {
                    pStmt.close();
                } catch (Exception ignore) {
                }
                if (logger.isEntryEnabled()) {
                    logger.exit(new StringBuffer().append("getLatestID() id = ").append(lID).toString());
                }
            }

            return lID;
        }

        /**
         * Calculates SQL for querying SESSION_FACTS table using only a session cookie for query value.
         * @return String
         */
        protected String getQuerySQL() {
            Logger logger = getLogger();
            if (logger.isEntryEnabled())
                logger.entry("getQuerySQL");

            // Matches on the cookie only, with no time window. Precise searches use it.
            if (mQuery == null)
                mQuery = format(SELECT_SESSION_FACTS, getCmd().getDataSource().getSchema(), WHERE_CLAUSE_SESSION_COOKIE);

            if (logger.isDebugEnabled())
                logger.debug(new StringBuffer().append("getQuerySQL() query = ").append(mQuery).toString());

            if (logger.isEntryEnabled())
                logger.exit("getQuerySQL");

            return mQuery;
        }

        /**
         * Resets the cache support for this helper.
         */
        public void resetCache() {
            // Clears what is cached across hits: the ID counter (read again from MAX(ID) on the
            // next nextId), the statement references (set to null, while resetBlock does the
            // closing), the SQL texts and mDBUtil, and the shared cache's entries. The batch lists
            // are not cleared.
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
                emptied++;
                cache.emptyCache();

                Logger logger = getLogger();
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("emptied cache = ").append(emptied).toString());
                }

            }
        }
        
        /**
         * Caches or adds the token for a new session
         * 
         */
        public void addToBatchInsert() {
            Logger logger = getLogger();
            if (logger.isDebugEnabled()) {
                logger.debug("addToBatchInserts");
            }

            // create the token info
            sessionToken.setTokenObject(getCmd().getSessionIdentifier());
            // The new session starts and ends at this hit. sessionToken.mTimeObj must have been
            // set by setTokens or setHitTimestamp; otherwise this throws NullPointerException.
            sessionToken.mCurrentFirstTimestamp = sessionToken.mTimeObj.timeStamp;
            sessionToken.mCurrentLastTimestamp = sessionToken.mTimeObj.timeStamp;

            // The clone is what gets queued and cached. Marking it batched stops doSearch from
            // flagging it as an update before runBatch writes its row.
            DBTokenSession token = (DBTokenSession) sessionToken.clone();
            token.setIsBatched(true);

            sessionInserts.add(token);

            if (cache == null) {
                cache = TokenCache.getInstance(5555);

                if ((cache == null) && logger.isDebugEnabled()) {
                    logger.debug("getInstance did not return a cache");
                }
            }

            if (cache != null) {
                try {
                    // Removing before putting replaces any entry the cache treats as the same
                    // token. If the cache overflows with IndexOutOfBoundsException, it is cleaned
                    // and the put is retried once, as in doSearch.
                    cache.remove(token);
                    cache.put(token);
                } catch (IndexOutOfBoundsException e) {
                    cache.cleanCache();
                    cache.put(token);
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("put token in cache");
                }
            }
        }
        
        /**
         * Adds the found session to the batched updates
         * 
         */
        public void addToBatchUpdates() {
            Logger logger = getLogger();
            if (logger.isDebugEnabled()) {
                logger.debug("addToBatchUpdates");
            }

            // Marked batched so that a later doSearch hit on this cached object does not set
            // isUpdate again while it waits in sessionUpdates.
            foundTokenSession.setIsBatched(true);
            sessionUpdates.add(foundTokenSession);
        }

        /**
         * runs the batched block of inserts and updates
         * for this helper
         * 
         * throws Exception
         */
        public void runBatch() throws Exception {
            // Writes all queued work in this order: inserts, then updates, then SESSIONPARMS
            // inserts. The lists are cleared only after every batch has run, so after an exception
            // the tokens stay queued. Tokens handled before the failure have already lost their
            // batched mark.
            DBTokenSession token = null;
            Logger logger = getLogger();

            try {
                String sql = getInsertSQL();

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("sql - ").append(sql).toString());
                }

                // The newly prepared statements are kept in statement and statement2, so
                // resetBlock can close them.
                statement = mConn.prepareStatement(sql);

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("number of sessions to insert = ").append(sessionInserts.size()).toString());
                    logger.debug(new StringBuffer().append("number of sessions to update = ").append(sessionUpdates.size()).toString());
                }

                for (int i = 0; i < sessionInserts.size(); i++) {
                    token = (DBTokenSession) sessionInserts.get(i);
                    // Clearing the batched mark lets a later cache hit on this token set isUpdate,
                    // so the session's next changes go out as an update.
                    token.setIsBatched(false);
                    statement = batchInfo(statement, token);
                }

                if (sessionInserts.size() > 0) {
                    statement.executeBatch();
                }

                // The batched update joins the begin SQL with the WHERE SQL and has no dynamic SET
                // list. Each token is bound through batchInfo, so the parameter positions follow
                // the index constants.
                String sql2 = new StringBuffer().append(getUpdateBeginSQL()).append(getUpdateWhereSQL()).toString();

                statement2 = mConn.prepareStatement(sql2);

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("sql - ").append(sql2).toString());
                }

                for (int i = 0; i < sessionUpdates.size(); i++) {
                    token = (DBTokenSession) sessionUpdates.get(i);
                    token.setIsBatched(false);
                    statement2 = batchInfo(statement2, token);
                }

                if (sessionUpdates.size() > 0) {
                    statement2.executeBatch();
                }

                // Referral rows are written after the session rows they refer to.
                if (refAdds) {
                    refstatement.executeBatch();
                    refAdds = false;
                }

                sessionInserts.clear();
                sessionUpdates.clear();
            } catch (SQLException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("getInsertStatement() exception ").append(e.toString()).toString(), e);
                }

                throw e;
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("getInsertStatement() exception ").append(e.toString()).toString(), e);
                }

                throw e;
            }
        }

        /**
         * Actual prepared statement object handing off to the
         * batch facility.
         * 
         * @param statement - actual real prepared statement
         * @param token - token object with available info
         * @return the given statement with the token's values added to its batch
         * @throws SQLException
         * @throws Exception
         */
        public PreparedStatement batchInfo(PreparedStatement statement, DBTokenSession token) throws SQLException, Exception {

            byte[] sessionCookie = null;
            Logger logger = getLogger();
            DBUtilities dbUtil = getDBUtil();

            // The token object must be a byte array or null. Unlike the immediate insert, the
            // cookie is bound as raw bytes with setBytes, and null as VARBINARY.
            sessionCookie = (byte[]) token.getTokenObject();

            if (sessionCookie != null) {
                statement.setBytes(SESSION_ID_INDEX, sessionCookie);
            } else {
                statement.setNull(SESSION_ID_INDEX, Types.VARBINARY);
            }

            // First and last hit times come from the token, where updateSessionInfo may have moved
            // them. The date and time-of-day IDs come from its time object.
            if (token.bHasTimestamp) {
                statement.setLong(LOCALDATE_INDEX, token.mTimeObj.localDate);
                statement.setLong(LOCALTIME_INDEX, token.mTimeObj.localTime);
                statement.setLong(GMTTIME_INDEX, token.mTimeObj.gmtTime);
                statement.setLong(GMTDATE_INDEX, token.mTimeObj.gmtDate);
                statement.setLong(SESSIONTS_INDEX, token.mTimeObj.timeStamp);

                statement.setLong(FIRSTHIT_TSMP_INDEX, token.mCurrentFirstTimestamp);
                statement.setLong(LASTHIT_TSMP_INDEX, token.mCurrentLastTimestamp);
            } else {
                statement.setLong(LOCALDATE_INDEX, 1);
                statement.setLong(LOCALTIME_INDEX, 1);
                statement.setLong(GMTTIME_INDEX, 1);
                statement.setLong(GMTDATE_INDEX, 1);
                statement.setLong(SESSIONTS_INDEX, 0);

                statement.setLong(FIRSTHIT_TSMP_INDEX, 0);
                statement.setLong(LASTHIT_TSMP_INDEX, 0);
            }

            if (token.bHasResource) {
                statement.setLong(RES_ENTRY_INDEX, token.lEntryResID);
                statement.setLong(RES_EXIT_INDEX, token.lExitResID);
            } else {
                statement.setNull(RES_ENTRY_INDEX, dbUtil.mapBigInt());
                statement.setNull(RES_EXIT_INDEX, dbUtil.mapBigInt());
            }

            if (token.bHasReferral) {
                statement.setLong(REF_INDEX, token.lRefID);
            } else {
                statement.setNull(REF_INDEX, dbUtil.mapBigInt());
            }

            if (token.bHasIP) {
                statement.setLong(NETWORK_INDEX, token.lIPID);
            } else {
                statement.setNull(NETWORK_INDEX, dbUtil.mapBigInt());
            }

            if (token.bHasUserAgent) {
                statement.setLong(USERAGENT_INDEX, token.lUserAgentID);
            } else {
                statement.setNull(USERAGENT_INDEX, dbUtil.mapBigInt());
            }

            if (token.bHasUserID) {
                statement.setLong(USERID_INDEX, token.lUserID);
            } else {
                statement.setNull(USERID_INDEX, dbUtil.mapBigInt());
            }

            // Sessions is always 1. Duration in whole seconds, page views and hits are the values
            // built up by setTokens and updateSessionInfo. The ID issued by nextId, or the found
            // row's ID, is bound at ID_INDEX.
            statement.setFloat(SESSIONS_INDEX, 1);
            statement.setFloat(DURATION_INDEX, token.fDuration);
            statement.setFloat(PV_INDEX, token.lPageViews);
            statement.setFloat(HITS_INDEX, token.fHits);
            statement.setLong(ID_INDEX, token.getID());

            // Adds the values to the statement's batch without executing; runBatch executes the
            // batch.
            statement.addBatch();

            if (logger.isDebugEnabled()) {
                logger.debug("finished executeBatch()");
            }
            return statement;
        }
        
        /**
         * Facility  for adding update info prior
         * to a possible batch facility update.
         */
        public void updateSessionInfo() {
            
            // Batched counterpart of getUpdateStatement. It applies the current hit to
            // foundTokenSession in memory with the same timestamp, user and page view rules,
            // instead of building SQL. It also raises the hit count, but only for hits that were
            // not correlated.
            Logger logger = getLogger();
            if (logger.isEntryEnabled()) {
                logger.entry("Entry::DBSessionLocatorHelper.updateSessionInfo()");
            }

            // check if this is a correlated hit or not
            if (!getCmd().wasCorrelated()) {
                foundTokenSession.fHits = foundTokenSession.fHits + 1;
                if (logger.isDebugEnabled()) {
                    logger.debug("foundCorrelatedHit, incremented hits");
                }
            }

            long lNewTimestamp = mTimeObj.timeStamp;

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("DBSessionLocatorHelper.updateSessionInfo() - NewTimestamp = ").append(lNewTimestamp).toString());
                logger.debug(new StringBuffer().append("DBSessionLocatorHelper.updateSessionInfo() - foundToken.mCurrentLastTimestamp = ").append(foundTokenSession.mCurrentLastTimestamp).toString());
                logger.debug(new StringBuffer().append("DBSessionLocatorHelper.updateSessionInfo() - foundToken.mCurrentFirstTimestamp = ").append(foundTokenSession.mCurrentFirstTimestamp).toString());
            }

            // A hit exactly on the first or last timestamp moves neither end, as in
            // getUpdateStatement.
            if (lNewTimestamp > foundTokenSession.mCurrentLastTimestamp) {

                foundTokenSession.mCurrentLastTimestamp = lNewTimestamp;

                if (bHasResource) {
                    foundTokenSession.lExitResID = lResID;
                }

                // Whole seconds from integer division before storing. For example, first hit
                // 2,000,000 and new hit 2,061,999 give 61,999 / 1000 = 61.
                foundTokenSession.fDuration = (lNewTimestamp - foundTokenSession.mCurrentFirstTimestamp) / 1000;

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.updateSessionInfo() - new duration = ").append(foundTokenSession.fDuration).append(" session begin = ").append(foundTokenSession.mCurrentFirstTimestamp).append(" new session end = ").append(lNewTimestamp).toString());
                }

            } else if (lNewTimestamp < foundTokenSession.mCurrentFirstTimestamp) {

                foundTokenSession.mCurrentFirstTimestamp = lNewTimestamp;

                // The earlier hit's date and time values are copied into the token's existing time
                // object, which batchInfo writes as the session's start values.
                foundTokenSession.mTimeObj.localDate = mTimeObj.localDate;
                foundTokenSession.mTimeObj.localTime = mTimeObj.localTime;
                foundTokenSession.mTimeObj.gmtDate = mTimeObj.gmtDate;
                foundTokenSession.mTimeObj.gmtTime = mTimeObj.gmtTime;
                foundTokenSession.mTimeObj.timeStamp = mTimeObj.timeStamp;

                if (bHasResource) {
                    foundTokenSession.lEntryResID = lResID;
                }

                if (bHasReferral) {
                    foundTokenSession.lRefID = lRefID;
                }

                if (bHasIP) {
                    foundTokenSession.lIPID = lIPID;
                }

                if (bHasUserAgent) {
                    foundTokenSession.lUserAgentID = lUserAgentID;
                }

                foundTokenSession.fDuration = (foundTokenSession.mCurrentLastTimestamp - lNewTimestamp) / 1000;

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("DBSessionLocatorHelper.updateSessionInfo() - new duration = ").append(foundTokenSession.fDuration).append(" new session begin = ").append(lNewTimestamp).append(" session end = ").append(foundTokenSession.mCurrentLastTimestamp).toString());
                }
            }

            // bHasUserID implies a non-zero lUserID because setTokens skips zero IDs, so the zero
            // test below is already covered by the inequality. The comparison is with the token's
            // mCurrentUserID as read at search time.
            if (bHasUserID) {
                if ((foundTokenSession.mCurrentUserID == 0) || (foundTokenSession.mCurrentUserID != lUserID)) {

                    if (logger.isDebugEnabled()) {
                        logger.debug(new StringBuffer().append("DBSessionLocatorHelper.updateSessionInfo() - updating user ID currentID = ").append(mCurrentUserID).append(" lUser ID = ").append(lUserID).toString());
                    }

                    // Changed only when this hit has a user and it differs from the token's user.
                    foundTokenSession.lUserID = lUserID;
                }
            }

            // check if this is a correlated hit or not
            if (bResIsPage && !getCmd().wasCorrelated()) {
                // Matches the PAGEVIEWS+1 of the immediate update: only page hits that were not
                // correlated are counted.
                foundTokenSession.lPageViews += 1;
            }

            if (logger.isEntryEnabled())
                logger.exit("Exit::DBSessionLocatorHelper.updateSessionInfo()");

        }

        /**
         * indicates whether this helper is currently in a batched
         * state
         * 
         * @return true if batched
         */
        public boolean isBatched() {
            return batched;
        }
        
        /**
         * Resets a block of batching support objects for possible 
         * re-use by this helper.
         */
        public void resetBlock() {
            // Closes the three batch statements and ignores failures, including those from
            // statements never prepared, then drops them and the connection. Queued tokens and the
            // cache stay as they are.
            try {
                statement.close();
            } catch (Exception ignore){}
            try {
                statement2.close();
            } catch (Exception ignore){}
            try {
                refstatement.close();
            } catch (Exception ignore){}
            
            statement = null;
            statement2 = null;
            refstatement = null;
            
            mConn = null;
        }
}
