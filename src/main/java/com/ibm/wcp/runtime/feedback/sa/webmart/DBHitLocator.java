package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This sql command object finds the hit ID by querying the database and using search parameters in this object.
 **/
public class DBHitLocator extends DBSQLCmdImpl {

  private static Logger logger =
    new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocator", "WebMart");

   //
   // copyright notice
   //
   private final static String COPYRIGHT =
     "Licensed Materials - Property of Acme Software, " +
     "5724-E76 and 5724-E77, " +
     "(C) Copyright Acme Software 2001, 2004 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or " +
     "disclosure restricted by GSA ADP Schedule Contract with " +
     "Acme Software.";



  Vector mTokensList = null;
  long mHitID = 0;
  long mSessionID = 0;
  int mHitType = 0;
  DBHitLocatorHelper mHelper = null;
  HitTimestampObj mTimeObj = null;

  int mHitsAdded = 0;
  private boolean mCorrelated = false;
  protected boolean batched = false;


  /**
   * resetNeededFields
   */
  public void resetNeededFields() {
    // mHelper and batched are kept, so the same helper survives from one hit to the next.
    super.resetNeededFields();
    mTokensList = null;
    mHitID = 0;
    mSessionID = 0;
    mHitType = 0;
    mTimeObj = null;
    mHitsAdded = 0;
    mCorrelated = false;
  }

  /**
   * setSessionID
   *
   * @param aLong SessionID
   */
  public void setSessionID(long aLong) {
    mSessionID = aLong;
  }

  /**
   * getSessionID
   *
   * @return long SessionID
   */
  public long getSessionID() {
    return mSessionID;
  }



  /**
   * hitsAdded method
   *
   * @return int Hits Added
   */
  public int hitsAdded() {
    return mHitsAdded;
  }

  /**
   * setHitsAdded
   *
   * @param iHitsAdded int Hits Added
   */
  public void setHitsAdded(int iHitsAdded) {
    mHitsAdded = iHitsAdded;
  }

  /**
   * setHitTimestamp
   *
   * @param aHitTimestampObj HitTimestampObj
   */
  public void setHitTimestamp(HitTimestampObj aHitTimestampObj) {
    mTimeObj = aHitTimestampObj;
  }

  /**
   * getHitTimeStamp
   *
   * @return HitTimeStampObj
   */
  public HitTimestampObj getHitTimeStamp() {
    return mTimeObj;
  }


  /**
   * getHelper
   *
   * @return DBHitLocatorHelper
   */
  public DBHitLocatorHelper getHelper() {
    if (logger.isEntryEnabled()) {
       logger.entry("DBHitLocator.getHelper() entry");
    }
    DBHitLocatorHelper aHelper = null;

    // An existing helper is reused after reset(). Otherwise a new one is obtained from the factory
    // by dbKeyId and bound to this command, but it is not stored in mHelper here; callers assign
    // it.
    if (mHelper != null) {
      aHelper = mHelper;
      aHelper.reset();
    }
    else {
      aHelper = DBHitLocatorHelperFactory.getDBHitLocatorHelper(dbKeyId);
      aHelper.setCmd(this);
    }

    // Tokens and the batched flag are reapplied on every call, so changes made since the last call
    // take effect.
    aHelper.setTokens(getListofTokens());
    aHelper.setBatched(batched);
    if (logger.isEntryEnabled()) {
       logger.exit("DBHitLocator.getHelper() exit - helper = "+aHelper);
    }
    return aHelper;

  }

  //
  // setListofTokens
  //
  public void setListofTokens(Vector vectorOfTokens) {
     mTokensList = vectorOfTokens;
  }

  //
  // getListofTokens
  //
  public Vector getListofTokens() {
     return mTokensList;
  }

  public void setHitID(long lHitID) {
    mHitID = lHitID;
  }

  public long getHitID() {
    return mHitID;
  }

  //
  // setHitType
  //
  public void setHitType(int iHitType) {
    mHitType = iHitType;
  }

  //
  // getHitType
  //
  public int getHitType() {
    return mHitType;
  }

  //
  // wasHitCorrelated
  //
  public boolean wasHitCorrelated() {
    return mCorrelated;
  }

  /**
   * Records whether the hit was correlated.
   *
   * @param bCorrelated true if the hit was correlated
   */
  public void setWasHitCorrelated(boolean bCorrelated)
  {
      mCorrelated = bCorrelated;
  }

  //
  // preProcess method
  //
  public void preProcess()
    throws Exception {
    if (logger.isEntryEnabled()) {
       logger.entry("preProcess()");
    }
    Connection conn=null;
    try
    {
    if (mHelper == null) {
      mHelper = this.getHelper();
    }

    conn = getConnection();
    mHelper.setConnection(conn);

    // Errors in this block are logged at debug level and rethrown, so callers see the failure
    // from preProcess.
    mHelper.doDateTime();
    mHelper.setBatched(batched);
    }
    catch (Exception e)
    {
    	if (logger.isDebugEnabled()) {
   	 		logger.debug("preProcess()"+" - exception "+e.toString()+","+e);
		}
		try {
        	conn.rollback();
		}
		catch (Exception ee) {
        	// do nothing - rollback is best effort
      	}
		throw e;
    }
    if (logger.isEntryEnabled()) {
   		logger.exit("preProcess()");
    }
  }

  //
  // execute method
  //
  public void execute()
    throws DBSQLCmdException {

    if (logger.isEntryEnabled()) {
       logger.entry("Entry::DBHitLocator.execute()");
    }
     Connection conn=null;

    // Every execution goes through getHelper, so an existing helper is reset and given the current
    // tokens and batched flag before the search.
    mHelper = this.getHelper();
    setHitsAdded(0);

    try {
      if (mHelper == null) {
        throw new DBSQLCmdException("DBHitLocator.execute() - null HitLocatorHelper");
      }


      conn = getConnection();

        //
        //  Set the connection in the helper
        //
      mHelper.setConnection(conn);
      mHelper.setBatched(batched);

      mHelper.doSearch();


      // if there was a match, we do update, else do insert
      if (mHelper.foundHit()) {
        mHelper.doUpdate();
      }
      else {
        mHelper.doInsert();
      }
      // In batched mode the connection is not committed here.
      if (!batched) { 
        conn.commit();
      }
    }
    catch(SQLException t)
    {
      //attempt to rollback the transaction
      try {
        // Only SQLException is rolled back here, and a failed rollback is ignored. Any other
        // exception propagates without a rollback. The rethrown DBSQLCmdException carries only the
        // text of the original error.
        conn.rollback();
      }
      catch (Exception e) {
        //do nothing - rollback is best effort
      }


      if (logger.isDebugEnabled()) {
   	 	logger.debug("DBHitLocator.execute()"+" - exception: "+t.toString());
	  }
      throw new DBSQLCmdException(t.toString());
    }
    finally {

    if (logger.isEntryEnabled()) {
       logger.exit("Exit::DBHitLocator.execute()");
    }
    }

  }


  /**
   * Clears the helper's cache and reapplies the current batched setting.
   *
   * @param doBatching not used
   */
  public void resetHelper(boolean doBatching)
  {
      if(mHelper != null)
      {
          mHelper.resetCache();
          mHelper.setBatched(this.batched);
      }
  }

  /**
   * The flag is pushed to an existing helper at once rather than waiting for the next getHelper
   * call.
   */
  public void setBatched(boolean b) {
    batched = b;

    if (mHelper != null) {
      mHelper.setBatched(batched);
    }
  }

  /**
   * Runs the helper's pending batch, if a helper exists.
   *
   * @throws Exception from the helper's batch run
   */
  public void runBatch() throws Exception  {
    if (mHelper != null) {
        mHelper.runBatch();
    }
  }

  public void resetBlock() {
    if (mHelper != null) {
      mHelper.resetBlock();
    }
  }

  public void addBatch() throws SQLException
  {
    if (mHelper != null) {
      mHelper.addBatch();
    }
  }

  /**
   * This reads the helper's state, not the flag set by setWasHitCorrelated, and returns false when
   * there is no helper.
   */
  public boolean isCorrelated()
  {
    if (mHelper != null) {
      return mHelper.isCorrelated();
    }
    return false;
  }
}
