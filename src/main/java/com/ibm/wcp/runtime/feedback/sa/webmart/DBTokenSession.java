/*
 * Holds the values gathered for one record. These are flags saying which pieces were found,
 * numeric ids, date and time parts, and running totals such as duration, hits and page views. The
 * fields are public and written directly by callers; only the batching flag has a setter. reset
 * returns every field to its initial value, clone builds a fresh instance filled by copyAll, and
 * toString formats a multi-line dump.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

public class DBTokenSession extends DBToken
{

  public boolean      bHasHitID;   // indicates if valid hitID found
  public boolean      bHasTimestamp; // indicates if valid timestamp found
  public boolean      bHasResource;// indicates if valid resource found 
  public boolean      bHasReferral;// indicates if valid referring URL found
  public boolean      bHasReferralParms;  // indicates if referral parms exist
  public boolean      bHasIP;      // indicates if IP address found
  /**
   * Like the flags above, these start false, reset clears them and copyAll carries them over.
   */
  public boolean      bHasUserAgent;
  public boolean      bHasUserID;
  public boolean      bResIsPage;

  /**
   * Timestamp holder that toString prints from; toString does not print the separate long date and
   * time fields below.
   */
  public HitTimestampObj  mTimeObj = null;
  public long         lLocalDate = 0L;
  public long         lLocalTime = 0L;
  public long         lGMTTime   = 0L;
  public long         lGMTDate   = 0L;

  /**
   * Numeric ids; all start at zero and reset returns them to zero.
   */
  public long         lHitID     = 0L;
  public long         lEntryResID= 0L;
  public long         lExitResID = 0L;
  public long         lRefID     = 0L;
  public long         lRefParmsID= 0L;
  public long         lIPID      = 0L;
  public long         lUserAgentID = 0L;
  public long         lUserID      = 0L;

  /**
   * Current first and last timestamps and user id, which toString prints on their own line.
   */
  public long         mCurrentFirstTimestamp = 0L;
  public long         mCurrentLastTimestamp  = 0L;
  public long         mCurrentUserID         = 0L;
  public int          iRefParmsType = 0;                  // indicates if dynamic or static parms
  public float        fDuration;
  /**
   * Defaults to 1.0 rather than zero, both here and in reset, so a fresh or reset token already
   * holds a hit count of one.
   */
  public float        fHits = 1.0f;
  public long         lPageViews;

  /**
   * Public field with a same-named accessor method isUpdate(); Java keeps field and method names
   * apart.
   */
  public boolean      isUpdate;
  public boolean      isBatched;

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
    * clone
    *
    * copies the whole object.
    *
    * @return clone of DBToken
    */
  protected Object clone()
  {
    // Builds a new instance and fills it through copyAll instead of calling Object.clone, so no
    // Cloneable check applies.
    DBTokenSession dbTokenSession = new DBTokenSession();

    // ok, lets copy all of my variables
    dbTokenSession.copyAll(this);

    return dbTokenSession;
  }

  /**
   * copyAll
   *
   * copies the data of the supplied token into this one
   * 
   * @param aDBTokenSession DBTokenSession
   */
  protected void copyAll(DBTokenSession aDBTokenSession)
  {
    // Base-class fields are copied first, then every field declared here.
    super.copyAll(aDBTokenSession);
 
    bHasHitID   = aDBTokenSession.bHasHitID;
    bHasTimestamp = aDBTokenSession.bHasTimestamp;
    bHasResource = aDBTokenSession.bHasResource;
    bHasReferral = aDBTokenSession.bHasReferral;
    bHasReferralParms = aDBTokenSession.bHasReferralParms;
    bHasIP = aDBTokenSession.bHasIP;
    bHasUserAgent = aDBTokenSession.bHasUserAgent;
    bHasUserID = aDBTokenSession.bHasUserID;
    bResIsPage = aDBTokenSession.bResIsPage;
    isUpdate = aDBTokenSession.isUpdate;
    isBatched = aDBTokenSession.isBatched;
    
    lLocalDate = aDBTokenSession.lLocalDate;
    lLocalTime = aDBTokenSession.lLocalTime;
    lGMTTime = aDBTokenSession.lGMTTime;
    lGMTDate = aDBTokenSession.lGMTDate;
    lHitID = aDBTokenSession.lHitID;   
    lEntryResID = aDBTokenSession.lEntryResID;
    lExitResID = aDBTokenSession.lExitResID;
    lRefID = aDBTokenSession.lRefID;
    lRefParmsID = aDBTokenSession.lRefParmsID;
    lIPID = aDBTokenSession.lIPID;   
    lUserAgentID = aDBTokenSession.lUserAgentID;
    lUserID = aDBTokenSession.lUserID;
    mCurrentFirstTimestamp = aDBTokenSession.mCurrentFirstTimestamp;
    mCurrentLastTimestamp = aDBTokenSession.mCurrentLastTimestamp;
    mCurrentUserID = aDBTokenSession.mCurrentUserID;
    iRefParmsType = aDBTokenSession.iRefParmsType;       
    fDuration = aDBTokenSession.fDuration;
    fHits = aDBTokenSession.fHits;
    lPageViews = aDBTokenSession.lPageViews;
    // Shares the timestamp object by reference, so changes made through one token show in the
    // other.
    mTimeObj = aDBTokenSession.mTimeObj;
  }

   /**
    * reset
    *
    * reset token to known state.
    *
    */
  public void reset()
  {
    // Clears inherited state before restoring this class's defaults.
    super.reset();
    
    bHasHitID = false;
    bHasTimestamp = false;
    bHasResource = false;
    bHasReferral = false;
    bHasReferralParms = false;
    bHasIP = false;
    bHasUserAgent = false;
    bHasUserID = false;
    bResIsPage = false;
    mTimeObj = null;
    lLocalDate = 0L;
    lLocalTime = 0L;
    lGMTTime = 0L;
    lGMTDate = 0L;

    lHitID = 0L;   
    lEntryResID = 0L;
    lExitResID = 0L;
    lRefID = 0L;
    lRefParmsID = 0L;
    lIPID = 0L;   
    lUserAgentID = 0L;
    lUserID = 0L;

    mCurrentFirstTimestamp = 0L;
    mCurrentLastTimestamp  = 0L;
    mCurrentUserID         = 0L;
    
    iRefParmsType = 0;       
    isUpdate = false;
    isBatched = false;

    fDuration = 0.0f;
    // Not zero: this matches the field initializer, so a reset token looks like a new one.
    fHits = 1.0f;
    lPageViews = 0;
  }

  public boolean isUpdate()
  {
    return isUpdate;
  }

  /**
   * Setter for isBatched, which isCurrentlyBatched reads back.
   */
  public void setIsBatched(boolean b)
  {
    isBatched = b;
  }

  public boolean isCurrentlyBatched()
  {
    return isBatched;
  }

  public String toString()
  {
    // mTimeObj may be unset, for example after reset. Its fields then print as null.
    return new String("ID=" + getID() + ",LocalDate=" + (mTimeObj == null ? null : mTimeObj.localDate) +
                      ",LocalTime=" + (mTimeObj == null ? null : mTimeObj.localTime) + 
                      ",GMTDate=" + (mTimeObj == null ? null : mTimeObj.gmtDate) + 
                      ",GMTTime=" + (mTimeObj == null ? null : mTimeObj.gmtTime) + "\n" + "HitID=" + lHitID + ",ResEntryID=" + lEntryResID +
                      "ResExitID=" + lExitResID + ",RefID=" + lRefID + ",RefParmID=" + lRefParmsID + ",IPID=" +
                      lIPID + "\n" + "UserAgentID=" + lUserAgentID + ",UserID=" + lUserID + "\n" + 
                      "FirstTimeStamp=" + mCurrentFirstTimestamp + ",LastTimeStamp=" + mCurrentLastTimestamp + 
                      ",UserID=" + mCurrentUserID + "\n" +
                      "Duration=" + fDuration + ",Hits=" + fHits + ",PageViews=" + lPageViews);
  }
}
