package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.external.sessionizer.DBInformation;
import com.ibm.wcp.runtime.feedback.sa.external.sessionizer.WsaSessionSearchInterface;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.util.Vector;

/**
 *  
 * This class locates sessions that are related to a particular hit, 
 * specified by a hit locator. If no sessions are found, it creates a new 
 * session. 
 *
 */
public class DBSessionLocator extends DBSQLCmdImpl {
    // Logger instance
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocator", "WebMart");

    // sessionID, sessions and hits instance vars
    // hitID is corresponding hit's ID primary key
    long mSessionID = 0;
    long mHitID = 0;
    int mHitType = 0;
    byte[] mSessionIdentifier = null;
    Vector mTokens = null;
    /**
     * Set only through setHitCorrelated and read back through wasCorrelated; execute() does not
     * consult it.
     */
    private boolean mHitCorrelated = false;

    // see if we can do this batched
    protected boolean batched = false;
    // hit locator
    DBHitLocator mHitLocator = null;

    // DBSessionLocatorHelper
    DBSessionLocatorHelper mHelper = null;

    // HitTimestampObj
    HitTimestampObj mTimeObj = null;

    // WsaSessionSearchInterface contains sessionization method
    WsaSessionSearchInterface mSessionSearchObj = null;

    // sessionization instance variables
    int mSessionInterval = 0;
    int mSessionsAdded = 0;
    byte[] mIPAddress = null;
    byte[] mUserID = null;
    byte[] mUserAgent = null;
    /**
     * Created once per command and passed to every session search; resetNeededFields clears its
     * fields instead of replacing it.
     */
    DBInformation dbInformation = new DBInformation();

    ///////////////////////////////////////////////////////////////////////////
    // Method Name: resetNeededFields
    // Description: Sets all needed fields to default values, for object pooling	
    ///////////////////////////////////////////////////////////////////////////
    public void resetNeededFields() {
        // The helper and the batched flag are left in place, so a pooled command reuses its helper
        // on the next execute(); dbInformation keeps its object and only its fields are cleared.
        super.resetNeededFields();
        mSessionID = 0;
        mHitID = 0;
        mHitType = 0;
        mSessionIdentifier = null;
        mTokens = null;
        mHitCorrelated = false;
        mHitLocator = null;
        mTimeObj = null;
        mSessionSearchObj = null;
        mSessionInterval = 0;
        mSessionsAdded = 0;
        mIPAddress = null;
        mUserID = null;
        mUserAgent = null;
        dbInformation.url = null;
        dbInformation.driver = null;
        dbInformation.schema = null;
        dbInformation.userID = null;
        dbInformation.password = null;
    }

    //-----------------------------------------------------
    //
    //     Beginning of get and set methods.
    //
    //-----------------------------------------------------

    // get and set methods of hitLocator.
    public DBHitLocator getHitLocator() {
        return mHitLocator;
    }

    public void setHitLocator(DBHitLocator aHitLocator) {
        mHitLocator = aHitLocator;
    }

    //returns number of sessions added
    public int sessionsAdded() {
        return mSessionsAdded;
    }

    //sets number of sessions added
    public void setSessionsAdded(int iSessionsAdded) {
        mSessionsAdded = iSessionsAdded;
    }

    // sets IP address
    public void setIP(byte[] aByteArray) {
        mIPAddress = aByteArray;
    }

    // gets IP address
    public byte[] getIP() {
        return mIPAddress;
    }

    // sets user ID
    public void setUserID(byte[] aByteArray) {
        mUserID = aByteArray;
    }

    // gets user ID
    public byte[] getUserID() {
        return mUserID;
    }

    // sets user agent
    public void setUserAgent(byte[] aByteArray) {
        mUserAgent = aByteArray;
    }

    // gets user agent
    public byte[] getUserAgent() {
        return mUserAgent;
    }

    public void setSessionInterval(int iSessionInterval) {
        mSessionInterval = iSessionInterval;
    }

    public int getSessionInterval() {
        return mSessionInterval;
    }

    public void setSessionLocatorObj(WsaSessionSearchInterface aWsaSessionSearchInterface) {
        mSessionSearchObj = aWsaSessionSearchInterface;
    }

    public WsaSessionSearchInterface getSessionLocatorObj() {
        return mSessionSearchObj;
    }

    public void setHitTimestamp(HitTimestampObj aHitTimestampObj) {
        mTimeObj = aHitTimestampObj;
    }

    public HitTimestampObj getHitTimestamp() {
        return mTimeObj;
    }

    public void setHitType(int iHitType) {
        mHitType = iHitType;
    }

    public int getHitType() {
        return mHitType;
    }

    /**
     * Returns the helper as is, with no reset; it is null until getHelper has been called through
     * execute().
     */
    public DBSessionLocatorHelper getCurrentHelper() {
        return mHelper;
    }

    public DBSessionLocatorHelper getHelper() {
        // A helper is obtained from the factory only once per command, keyed by dbKeyId, and bound
        // back to this command; later calls reset and reuse it.
        if (mLogger.isEntryEnabled()) {
            mLogger.entry("Entry::DBSessionLocator.getHelper()");
        }

        // get a helper based on our data source
        DBSessionLocatorHelper aHelper = null;

        // check to see if the helper is defined.  If we've got one..then reset it, and use it
        if (mHelper != null) { // reset it
            aHelper = mHelper;
            aHelper.reset();
        } else { // get a new one
            aHelper = DBSessionLocatorHelperFactory.getDBSessionLocator(dbKeyId);
            aHelper.setCmd(this);
        }

        // set tokens here
        aHelper.setTokens(getListOfTokens());
        aHelper.setBatched(batched);

        if (mLogger.isEntryEnabled()) {
            mLogger.exit("Exit::DBSessionLocator.getHelper()= " + aHelper);
        }
        return aHelper;
    }

    public void setListOfTokens(Vector tokensList) {
        mTokens = tokensList;
    }

    public Vector getListOfTokens() {
        return mTokens;
    }

    public Vector getSessions() {
        return null;
    }

    //
    // gets and sets hit and session IDs.
    //
    public void setSessionID(long aSessionID) {
        mSessionID = aSessionID;
    }

    public long getSessionID() {
        return mSessionID;
    }

    public void setHitID(long lID) {
        mHitID = lID;
    }

    public long getHitID() {
        return mHitID;
    }

    public void setSessionIdentifier(byte[] aSessionIdentifier) {
        mSessionIdentifier = aSessionIdentifier;
    }
    
    public byte[] getSessionIdentifier() {
        return mSessionIdentifier;
    }
    
    public void setHitCorrelated(boolean hitCorrelated)
    {
        mHitCorrelated = hitCorrelated;
    }
    
    public boolean wasCorrelated()
    {
        return mHitCorrelated;
    }
    
    // updates the hit's session, or creates a new session when none is found
    public void execute() throws DBSQLCmdException {
        if (mLogger.isEntryEnabled()) {
            mLogger.entry("Entry::DBSessionLocator..execute()");
        }

        // get a connection
        Connection conn = null;
        boolean completed = false;

        //get appropriate helper
        mHelper = getHelper();
        // The count starts at zero for every hit, so sessionsAdded() reports only this execute().
        setSessionsAdded(0);

        try {
            // if batched then we have to make sure we have an updated time stamp
            if (batched && mHitLocator != null) {
                // preProcess runs before the timestamp is read, so the command and the helper both
                // get the hit locator's current timestamp.
                mHitLocator.preProcess();
                setHitTimestamp(mHitLocator.getHitTimeStamp());
                mHelper.setHitTimestamp(mHitLocator.getHitTimeStamp());
            }

            if (mHelper == null) {
                throw new DBSQLCmdException("DBSessionLocator.execute() - null helper object");
            }

            conn = getConnection();

            mHelper.setConnection(conn);

            // execution attribute bit 8 requests a new session
            boolean bNewSession = (getExecutionAttributes() & 8L) == 8L;

            if (mLogger.isDebugEnabled()) {
                mLogger.debug(
                    "DBSessionLocator.execute() - SESSIONS: Call out to sessionization class (3 methods).  Upon return from class will be exit trace statement.  If no exit trace statement, custom class did not return.");
            }

            // A nonzero session ID means the caller already knows the session, so no search is
            // done and zero means "unknown".
            if (mSessionID != 0) { // using old session
                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("DBSessionLocator.execute() - - received session ID skipping search");
                }

                // perform update on the corresponding session row
                mHelper.doUpdate();
                mLogger.debug("DBSessionLocator.execute() - doUpdate completed!");
            } else { // find an existing session
                if (mSessionSearchObj.findExistingSession(mSessionInterval,
                                                          getSessionIdentifier(), mUserID,
                                                          mUserAgent, mIPAddress, dbInformation,
                                                          getHitID(), bNewSession, mHitType)) // find existing session

                {
                    // get session id data
                    setSessionID(mSessionSearchObj.getSessionID());
					mHelper.doUpdate ();
                } else {
                    // With no match, the identifier comes from the search object and must be set
                    // before doNew creates the row.
                    setSessionIdentifier(mSessionSearchObj.getSessionIdentifier());
                    mHelper.doNew();
                }

                // reset the search object for the next hit
                mSessionSearchObj.reset();
            }

            if (mLogger.isDebugEnabled()) {
                mLogger.debug(
                    "DBSessionLocator.execute() - SESSIONS: Return from sessionization class");
            }

            if (batched && mHitLocator != null) {
                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("DBSessionLocator.execute() - adding to batch");
                }

                // The session ID is copied to the hit locator before addBatch; the queued work
                // runs only when runBatch is called.
                mHitLocator.setSessionID(getSessionID());
                mHitLocator.addBatch();
            }
            completed = true;
        }

        catch (Exception t) {
            t.printStackTrace();
            // conn is still null if the failure came before getConnection; the exception this
            // raises is swallowed so the original error is the one rethrown.
            try {
                conn.rollback();
            } catch (Exception internalEx) {
            }
            if (mLogger.isDebugEnabled()) {
                mLogger.debug("DBSessionLocator.execute() - exception " + t.toString());
            }

            // Throw a DBSQLCmdException
            throw new DBSQLCmdException(t.toString());
        } finally {
            // Unbatched hits are committed even after the rollback above; in batched mode commit
            // is left to whoever runs the batch.
            if (!batched) {
                // always commit
                try {
                    // A failed commit is thrown when the work itself succeeded; otherwise the
                    // original error is the one rethrown.
                    conn.commit();
                } catch (Exception internalEx) {
                    internalEx.printStackTrace();
                    if (completed) {
                        throw new DBSQLCmdException(internalEx.toString());
                    }
                }
            }
            if (mLogger.isEntryEnabled()) {
                mLogger.exit("Exit::DBSessionLocator.execute()");
            }
        }
    }

    public void resetHelper(boolean doBatching) {
        // Does nothing before the first execute(); otherwise it reapplies this command's batched
        // flag.
        if (mHelper != null) {
            mHelper.reset();
            mHelper.setBatched(batched);
        }
    }

    public void setBatched(boolean b) {
        // A helper created later gets the flag from getHelper instead.
        batched = b;
        if (mHelper != null)
            mHelper.setBatched(batched);
    }

    public void runBatch() throws Exception {
        // Does nothing when execute() has never run, because no helper exists yet.
        if (mHelper != null) {
            mHelper.runBatch();
        }
    }

    public void resetBlock() {
        if (mHelper != null)
            mHelper.resetBlock();
    }
}
