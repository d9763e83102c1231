/*
 * Records one web hit in the HIT_FACTS table and links its key-value parameters to it through
 * HITPARMS rows. setCmd binds the helper to a DBHitLocator, which supplies the schema, hit type,
 * hit id and session, and which receives the resulting hit id, session, timestamp and hits-added
 * count. setTokens sorts the hit's tokens into flags and id fields and must run before doSearch,
 * doInsert or doUpdate. doSearch looks for a stored hit with the same correlation key; the caller
 * then runs doUpdate on a match or doInsert otherwise. In batched mode, rows build up on two
 * shared statements and go to the database in runBatch, and resetBlock or resetCache drops those
 * statements.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDResourceTokenObj;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.util.DateCache;
import com.ibm.wcp.runtime.feedback.sa.util.MillisCalendar;

import java.io.UnsupportedEncodingException;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Common logic for the hit command objects.
 * <blockquote>
 *    Collects the tokens of a hit, searches for a stored hit with the same
 *    correlation ID and then either inserts the hit as a new row or updates
 *    the stored one. Key-value tokens are written to HITPARMS and linked to
 *    the hit.
 *    </blockquote>
 */
public abstract class DBHitLocatorHelper {

  /**
   * Constructor for the DBHitLocatorHelper object
   */
  public DBHitLocatorHelper() {
  }

  private static Logger log = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelper","WebMart");
  /**
   * The command object set by setCmd. Most methods dereference it without a null check, so setCmd
   * must be called before setTokens or any database method.
   */
  private DBHitLocator theDBHitLocator = null;

  // Connection object to the database
  protected Connection mConn = null;

  // Holds all the tokens of the current hit
  private Vector mTokensList = null;

  // This vector collects all the Key-Value tokens for later processing
  private Vector mKVList = new Vector();


  // Control flags
  protected boolean bResIsPage = false;

  /**
   * Set by doSearch when a stored hit with the same correlation key is found, and cleared only by
   * reset or setFoundHit(false).
   */
  private boolean bFoundHit = false;

  // Control flags for tokens found by the helper

  protected boolean bHasHitID 				= false;
  protected boolean bHasCalendar      	= false;
  protected boolean bHasLocalDate  		= false;
  protected boolean bHasLocalTime  		= false;
  protected boolean bHasGMTTime    		= false;
  protected boolean bHasGMTDate    		= false;
  protected boolean bHasResource   		= false;
  protected boolean bHasReferral   		= false;
  protected boolean bHasProtocol   		= false;
  protected boolean bHasRefProtocol     = false;
  protected boolean bHasHTTPVersion     = false;
  protected boolean bHasResetStatus     = false;
  protected boolean bHasJSStatus        = false;
  protected boolean bHasCookieStatus    = false;
  protected boolean bHasRC   			= false;
  protected boolean bHasCorrelationID   = false;
  protected boolean bHasHitOrder        = false;
  protected boolean bHasBytes           = false;
  protected boolean bHasImputedHits     = false;
  protected boolean bHasSessionID       = false;

  // Token Variables
  protected MillisCalendar  dateTime = null;
  /**
   * The lLocalDate to lGMTDate ids start at zero and are filled by doDateTime; the other ids come
   * straight from token ids in setTokens.
   */
  protected long     		lLocalDate = 0;
  protected long     		lLocalTime = 0;
  protected long     		lGMTTime = 0;
  protected long     		lGMTDate = 0;
  protected long     		lHitID = 0;
  protected long     		lResID = 0;
  protected long     		lRefID = 0;
  protected long     		lSessionID = 0;
  protected long     		lProtocolID = 0;
  protected long     		lRefProtocolID = 0;
  protected long     		lRCID = 0;
  protected long     		lHTTPVersionID = 0;
  protected long     		lResetStatusID = 0;
  protected long     		lJSStatusID = 0;
  protected long     		lCookieStatusID = 0;
  protected float    		fBytes = 0;
  protected float    		fImputedHits = 0;

  /**
   * Raw correlation key bytes from a type 22 token; bound as the CORRELATIONKEY parameter on
   * insert and search.
   */
  protected byte[]          correlationID = null;
  protected byte[]          sessionIdent = null;

  /**
   * The found values are copied from the row matched by doSearch and read later by doUpdate to
   * decide the status, record type and hit delta.
   */
  private long             foundResetStatusID = 0;
  /**
   * Hit type read from the command in setTokens; doUpdate may overwrite it with the found record
   * type.
   */
  private int              iHitType = 0;
  private int              foundRecordType = 0;
  private float            foundHits = 0;

  /**
   * Parameter positions in the statement returned by getInsertSQL, numbered 1 (SESSION_INDEX)
   * through 22 (ID_INDEX). Each placeholder in that SQL has to sit at the matching position,
   * because getInsertStatement binds by these numbers.
   */
  private static final int SESSION_INDEX = 1;
  private static final int LOCALDATE_INDEX = SESSION_INDEX + 1;
  private static final int LOCALTIME_INDEX = LOCALDATE_INDEX + 1;
  private static final int GMTDATE_INDEX = LOCALTIME_INDEX + 1;
  private static final int GMTTIME_INDEX = GMTDATE_INDEX + 1;
  private static final int RES_INDEX = GMTTIME_INDEX + 1;
  private static final int REF_INDEX = RES_INDEX + 1;
  private static final int PROTOCOL_INDEX = REF_INDEX + 1;
  private static final int REF_PROTOCOL_INDEX = PROTOCOL_INDEX + 1;
  private static final int RC_INDEX = REF_PROTOCOL_INDEX + 1;
  private static final int HITS_INDEX = RC_INDEX + 1;
  private static final int PV_INDEX = HITS_INDEX + 1;
  private static final int BYTES_INDEX = PV_INDEX + 1;
  private static final int TIMETAKEN_INDEX = BYTES_INDEX + 1;
  private static final int HTTPVER_INDEX = TIMETAKEN_INDEX + 1;
  private static final int RESETSTAT_INDEX = HTTPVER_INDEX + 1;
  private static final int JSSTATUS_INDEX = RESETSTAT_INDEX + 1;
  private static final int COOKIESTAT_INDEX = JSSTATUS_INDEX + 1;
  private static final int CORRELATION_INDEX = COOKIESTAT_INDEX + 1;
  private static final int HITTS_INDEX = CORRELATION_INDEX + 1;
  private static final int RECORD_TYPE_INDEX = HITTS_INDEX + 1;
  /**
   * Position 22 is bound only in batched mode, through setBatchId, so a batched insert SQL needs a
   * 22nd placeholder for the explicit id.
   */
  private static final int ID_INDEX = RECORD_TYPE_INDEX + 1;

  private DateCache dateCache = null;


  // Queries and Inserts
  protected String          mQuery = null;
  protected String          mInsert = null;
  protected String          mID = null;
  protected PreparedStatement statement = null;
  protected PreparedStatement refStatement = null;
  protected boolean			  batched = false;
  /**
   * Last id handed out by nextId; zero means the table maximum has not been read yet.
   */
  private long              currentId = 0;

  protected String          mGetDate = null;
  protected String          mGetTime = null;
  protected String          mInsertKV = null;
  protected String          mUpdate = null;
  protected String         mGetSession = null;
  protected String         mQueryKV = null;
  protected String         mGetLargestId = null;
  /**
   * True once a HITPARMS row has been added to refStatement's batch, so runBatch knows it must run
   * that second batch.
   */
  private boolean           refAdds = false;

  //Strings for SQL queries
  protected static final String WHERE_CLAUSE_TIMEOFDAY =
      "TIMEOFDAY WHERE HOUR = ? AND MINUTE = ? AND SECOND = ?";

  /**
   * Column order PARMS_ID, HIT_ID, PARMTYPE, ORDERING matches the four setters in insertKV.
   */
  protected static final String INSERT_HITPARMS =
      "HITPARMS(PARMS_ID, HIT_ID, PARMTYPE, ORDERING) VALUES(?,?,?,?)";

  protected static final String WHERE_CLAUSE_CALENDAR =
      "CALENDAR WHERE MONTH = ? AND DAY = ? AND YEAR = ?";

  /**
   * doSearch reads these ten columns by position 1 to 10, so reordering this list changes what
   * each stored value means there.
   */
  protected static final String SELECT_HIT_FACTS =
      "SELECT ID,STATUS_ID,RECORDTYPE,SESSION_ID,HITS,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,HITTIMESTMP FROM ";
  protected static final String WHERE_CLAUSE_HIT_FACTS =
      "HIT_FACTS WHERE ";

  protected static final String SELECT_HITPARMS =
      "SELECT PARMS_ID, PARMTYPE, ORDERING FROM ";
  protected static final String WHERE_CLAUSE_HITPARMS =
  	    "HITPARMS WHERE ";


  protected static final String SELECT_SESSION_FACTS =
       "SELECT SESSIONIDENTIFIER from ";

   /**
    * Two placeholders: the session identifier and the session id.
    */
   protected static final String WHERE_CLAUSE_SESSION_FACTS =
       "SESSION_FACTS WHERE SESSIONIDENTIFIER = ? and ID = ?";


  /**
   * Must return an INSERT whose placeholders follow the *_INDEX positions above.
   */
  protected abstract String getInsertSQL();

  /**
   * Must return a query whose first column of the first row is the id of the hit just inserted on
   * this connection; doInsert reads it right after the insert.
   */
  protected abstract String getIDStmt();

  /**
   * doUpdate appends assignments that each start with a comma and then " WHERE ID = ?", so this
   * text has to end where another assignment can follow.
   */
  protected abstract String getUpdateSQL();

  /**
   * Built once and cached until resetCache, e.g. with schema S it becomes "SELECT MAX(ID) FROM
   * S.HIT_FACTS".
   */
  protected String getLargestIdSQL() {
	  if (mGetLargestId == null) {
		  mGetLargestId = format(
		    "SELECT MAX(ID) FROM ",
		    getCmd().getDataSource().getSchema(),
		    "HIT_FACTS");
	  }
	  return mGetLargestId;
	}

	/**
	 * SQL type passed to setNull for the id columns left empty on insert; subclasses can return
	 * another type.
	 */
	protected int getBigIntSQLType() {
	  return Types.BIGINT;
	}

  /**
   * Yields "SELECT ID,... FROM S.HIT_FACTS WHERE " with schema S; getQueryStatement appends the
   * condition.
   */
  protected String getQuerySQL() {
		if (mQuery == null) {
		mQuery = format(
		  SELECT_HIT_FACTS,
		  getCmd().getDataSource().getSchema(),
		  WHERE_CLAUSE_HIT_FACTS);
		}
		return mQuery;
  }

  /**
   * With schema S: "SELECT ID FROM S.CALENDAR WHERE MONTH = ? AND DAY = ? AND YEAR = ?".
   */
  protected String getDateSQL() {
		if (mGetDate == null) {
	   mGetDate = format(
	   "SELECT ID FROM ",
	   getCmd().getDataSource().getSchema(),
	   WHERE_CLAUSE_CALENDAR);
	  }
	  return mGetDate;
	}

	protected String getTimeSQL() {
	  if (mGetTime == null) {
	    mGetTime = format(
	      "SELECT ID FROM ",
	      getCmd().getDataSource().getSchema(),
	      WHERE_CLAUSE_TIMEOFDAY);
	    }
	  return mGetTime;
	}

	  /**
	   * With schema S: "INSERT INTO S.HITPARMS(PARMS_ID, HIT_ID, PARMTYPE, ORDERING)
	   * VALUES(?,?,?,?)".
	   */
	  protected String getInsertKVSQL() {
	  	if (mInsertKV == null) {
	  		mInsertKV = format(
	  			"INSERT INTO ",
	  			getCmd().getDataSource().getSchema(),
	  			INSERT_HITPARMS);
	  	}
	  	return mInsertKV;
	  }

	  /**
	   * With schema S: "SELECT SESSIONIDENTIFIER from S.SESSION_FACTS WHERE SESSIONIDENTIFIER = ?
	   * and ID = ?".
	   */
	  protected String getSessionQuerySQL() {
		  if (mGetSession == null) {
		  	mGetSession = format(
		  		SELECT_SESSION_FACTS,
		  		getCmd().getDataSource().getSchema(),
		  		WHERE_CLAUSE_SESSION_FACTS);
		  }
		  return mGetSession;
	  }

	  /**
	   * Ends in "WHERE ", so generateHitParmsSQL must add the HIT_ID condition.
	   */
	  protected String getQueryKVSQL() {
		  if (mQueryKV == null) {
			 mQueryKV = format(
			   SELECT_HITPARMS,
			   getCmd().getDataSource().getSchema(),
			   WHERE_CLAUSE_HITPARMS);
		  }
		  return mQueryKV;
	  }

	/**
	 * Used for getting the next Key-Value pair number for incrementing.
	 *
	 * @param findIndexes  positions of the key-value tokens to increment
	 * @param KVPairs      the key-value token list
	 * @param HID          hit id
	 * @return             a query selecting the largest ordering per position
	 */
  protected String getMaxKVSQL(Vector findIndexes, Vector KVPairs, long HID){
		// The text depends only on the size of findIndexes and on HID. With one index, schema S
		// and hit 7 it is "SELECT MAX(HP0.ORDERING) FROM S.HITPARMS HP0 WHERE ((HP0.HIT_ID = 7)
		// )"; with two it selects MAX from HP0 and HP1, joins both and ANDs both HIT_ID
		// conditions. The hit id is written into the text, not bound.
		int loopx  = 0;
		StringBuffer mybuff = new StringBuffer("SELECT MAX(HP0.ORDERING) ");

		for (loopx = 1; loopx < findIndexes.size(); loopx++) {
			mybuff.append(",MAX(HP").append(loopx).append(".ORDERING) ");
		}
		mybuff.append("FROM");
		String theSchema = getCmd().getDataSource().getSchema();
		for (loopx=0; loopx < findIndexes.size(); loopx++) {
		    if (loopx > 0)
		    	mybuff.append(",");
		    mybuff.append(" ").append(theSchema);
			mybuff.append(".HITPARMS HP").append(loopx);
		}

		mybuff.append(" WHERE (");
		for (loopx = 0; loopx < findIndexes.size(); loopx++) {
		  if (loopx > 0) {
			  mybuff.append(" AND ");
		  }
		  mybuff.append("(HP").append(loopx);
		  mybuff.append(".HIT_ID = ");
		  mybuff.append(HID);
		  mybuff.append(")");
        }
		mybuff.append(" )");
	         return mybuff.toString();
  }


	/**
	 * Returns the live list that setTokens fills and updateKVList edits, not a copy.
	 */
	protected Vector getKVList() {
	  return mKVList;
	}

	/**
	 * Clean up method a hook to allow additional cleaning when reseting the
	 * object.
	 */
	protected void clean() {
  	}



/**
 * Gets the foundHit attribute of the DBHitLocatorHelper object
 *
 * @return   The foundHit value
 */
  public boolean foundHit() {
    return bFoundHit;
  }



/**
 * Sets the foundHit attribute of the DBHitLocatorHelper object
 *
 * @param aBoolean  The new foundHit value
 */
  public void setFoundHit(boolean aBoolean) {
    bFoundHit = aBoolean;
  }



/**
 * Sets the tokens attribute of the DBHitLocatorHelper object
 *
 * @param aTokenList  The new tokens value
 */
    public void setTokens(Vector aTokenList) {

    // Rebuilds all token state from the new list, so values from the previous hit never leak into
    // this one. sessionIdent and bHasSessionID are not cleared here.
    if (log.isEntryEnabled()) { log.entry("setTokens() entry");}

    bResIsPage = false;
    bHasHitID 				= false;
    bHasCalendar         	= false;
    bHasLocalDate  			= false;
    bHasLocalTime  			= false;
    bHasGMTTime    			= false;
    bHasGMTDate     		= false;
    bHasResource   			= false;
    bHasReferral   			= false;
    bHasProtocol   			= false;
    bHasRefProtocol    		= false;
    bHasRC   				= false;
    bHasHitOrder            = false;
    bHasBytes               = false;
	bHasImputedHits			= false;
	bHasHTTPVersion         = false;
	bHasJSStatus            = false;
	bHasResetStatus			= false;
	bHasCookieStatus        = false;
	bHasCorrelationID       = false;



    lLocalDate = 0;
    lLocalTime = 0;
    lGMTTime = 0;
    lGMTDate = 0;
    lHitID  = 0;
    lResID  = 0;
    lRefID = 0;
    lSessionID = 0;
    lProtocolID = 0;
    lRefProtocolID = 0;
    lRCID = 0;
    lHTTPVersionID = 0;
    lResetStatusID = 0;
    lJSStatusID = 0;
    lCookieStatusID = 0;
    fBytes = 0;
	fImputedHits = 0;

    dateTime = null;
    correlationID = null;


    // The vector is kept by reference; getTokens returns this same object.
    mTokensList = aTokenList;
    ListIterator iterate = mTokensList.listIterator();

	DBToken aToken = null;
	// Cleared before the loop so the KV list holds only this hit's pairs, in token order.
	mKVList.clear();
	// Read here so getQueryStatement and the insert and update code see the command's current hit
	// type.
	iHitType = getCmd().getHitType();
    while (iterate.hasNext()) {
      aToken = (DBToken)iterate.next();
      int iType = aToken.getTokenType();
      long lID = aToken.getID();

      if (log.isDebugEnabled())
         log.debug("setTokens() - tokenType = " + iType + " - tokenID = " + lID);

      // Tokens without an id are skipped, except the ones that carry their value in the token object
      if ((lID != 0) || (iType == 31) || (iType == 22)
      || (iType == 15) || (iType == 19)) {
        // Types 31, 22, 15 and 19 carry their value in the token object, which is why they pass
        // the zero-id test above.
        IDResourceTokenObj resObj;

	  // Each case records the id or value and raises its flag; the flags later decide which
	  // columns are written and whether NULL or a default is bound.
	  switch(iType) {


		 // The token object is cast to MillisCalendar; doDateTime later turns it into date and
		 // time ids.
		 case 31:
			  bHasCalendar = true;
			   dateTime =
				 (MillisCalendar)aToken.getTokenObject();
			break;

		 case 3:
			lRCID = aToken.getID();
			bHasRC = true;
			break;

		case 1:
		case 34:
		  lResID = aToken.getID();
		  bHasResource = true;
		  resObj =
			(IDResourceTokenObj) aToken.getTokenObject();
		  // A resource type of 2 marks the hit as a page view, so the insert and the update write
		  // 1 to PAGEVIEWS.
		  bResIsPage = (resObj.resourceType == 2);
		  break;

		case 54:
		  lRefID = aToken.getID();
		  bHasReferral = true;
		  break;

		case 32:
		  lProtocolID = aToken.getID();
		  bHasProtocol = true;
		  break;

		 case 35:
		  lRefProtocolID = aToken.getID();
		  bHasRefProtocol = true;
		  break;

		 case 15:
		  // The Long value is stored as a float because BYTES is bound with setFloat.
		  fBytes = ((Long)aToken.getTokenObject()).longValue();
		   bHasBytes = true;
		 break;

		case 22:
		  // The byte array is stored by reference, not copied.
		  correlationID  = (byte[])aToken.getTokenObject();
		  bHasCorrelationID = true;
		 break;

	    case 24:
	      // Stored here but neither cleared by this method nor used elsewhere in this class.
	      sessionIdent  = (byte[])aToken.getTokenObject();
	      bHasSessionID = true;
		break;

        case 14:
          lHTTPVersionID = aToken.getID();
          bHasHTTPVersion = true;
		break;

	    case 18:
	      lResetStatusID = aToken.getID();
	      bHasResetStatus = true;
		break;

		case 20:
		  lJSStatusID = aToken.getID();
		  bHasJSStatus = true;
		break;

		case 21:
		  lCookieStatusID = aToken.getID();
		  bHasCookieStatus = true;
		break;

		case 19:
		  fImputedHits = ((Long)aToken.getTokenObject()).longValue();
		  bHasImputedHits = true;
		break;

		// These token types are not written to HIT_FACTS; they are queued for HITPARMS rows, and
		// each of their token objects must be a WsaKeyValuePair because insertKV casts it.
		case 2:
		case 6:
		case 16:
		case 28:
		case 38:
		case 42:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		  mKVList.addElement(aToken);
		break;

	    default:

        if (log.isDebugEnabled())
           log.debug("setTokens() - unknown Token, id = " + aToken.getID() + " type = " + aToken.getTokenType());

      }
      }
    }

     // Debug-only dump of the parsed values. The correlation key is decoded as UTF-8 just for the
     // log line, and an encoding failure is ignored.
     if (log.isDebugEnabled()) {
     	 log.debug(" hascalendar = " + bHasCalendar) ;
     	 log.debug(" res =" + lResID);
     	 log.debug(" ref =" + lRefID);
     	 log.debug(" protocol =" + lProtocolID);
     	 log.debug(" refprotocol =" + lRefProtocolID);
     	 log.debug(" rc =" + lRCID);
         log.debug(" http =" + lHTTPVersionID);
         log.debug(" conn stat =" + lResetStatusID);
         log.debug(" js stat =" + lJSStatusID);
         log.debug(" cookie stat =" + lCookieStatusID);
     	 log.debug(" bytes =" + fBytes);
     	 log.debug(" imputed hits =" + fImputedHits);

     	 if (bHasCorrelationID)
			try {
					log.debug(" correlation ID = " + new String(correlationID,"UTF8"));
			} catch (UnsupportedEncodingException e) {}

     	ListIterator iterator = mKVList.listIterator();
     	while (iterator.hasNext())
			log.debug("kv parms = " + ((DBToken)iterator.next()).getID());

        log.debug("kv list size  = " + mKVList.size());
        for (int i = 0; i < mKVList.size(); i++)
        	log.debug("kv parms = " + ((DBToken)mKVList.get(i)).getID());
     }
    if (log.isEntryEnabled()) {log.exit("DBHitLocatorHelper.setTokens() exit") ;}
  }



/**
 * Gets the tokens attribute of the DBHitLocatorHelper object
 *
 * @return   The tokens value
 */
public Vector getTokens() {
    return mTokensList;
  }



/**
 * Sets the connection attribute of the DBHitLocatorHelper object
 *
 * @param aConnection  The new connection value
 */
public void setConnection(Connection aConnection) {
    mConn = aConnection;
  }



/**
 * Gets the connection attribute of the DBHitLocatorHelper object
 *
 * @return   The connection value
 */
public Connection getConnection() {
    return mConn;
  }



/**
 * Sets the command attribute of the DBHitLocatorHelper object
 *
 * @param aDBHitLocator  The new command value
 */
public void setCmd(DBHitLocator aDBHitLocator) {
    theDBHitLocator = aDBHitLocator;
    // The hit id counts as known only when it is positive; setTokens clears bHasHitID and lHitID
    // again.
    lHitID = getCmd().getHitID();
    if (lHitID > 0) {
      bHasHitID = true;
    }
  }



/**
 * Gets the command attribute of the DBHitLocatorHelper object
 *
 * @return   The command value
 */
public DBHitLocator getCmd() {
    return theDBHitLocator;
  }


/**
 * Searches for a stored hit with the same correlation ID and passes the
 * found hit and session to the command.
 *
 * @exception java.sql.SQLException  if the query fails
 */
public void doSearch() throws SQLException {

    if (log.isEntryEnabled())
       log.entry("Entry::DBHitLocatorHelper.doSearch()");

   // Locals hold the matched row until it is known that there was a match; they stay zero when no
   // row comes back.
   PreparedStatement pStmt = null;
   ResultSet rs = null;
   boolean cormatch = false;
   long storedResetStatusID = 0;
   long storedID = 0;
   int storedHitType = 0;
   long storedSessionID = 0;
   long lLocalT = 0;
   long lLocalD = 0;
   long lGMTT = 0;
   long lGMTD = 0;
   MillisCalendar dateTimestamp = null;
   boolean hasGeneratedMatch = false;

   // Without a correlation key there is nothing to match on, so the method returns before touching
   // the command or the database.
   if (!bHasCorrelationID) {
	   if (log.isDebugEnabled()) { log.debug("DBHitLocatorHelper.doSearch() - no correlation key - no search"); }
	   if (log.isEntryEnabled()) { log.exit("Exit::DBHitLocatorHelper.doSearch()"); }
	   return;
   }

    try {
	  // The statement already carries the correlation key and, for some hit types, a record-type
	  // filter.
	  pStmt = getQueryStatement();
	  rs =  pStmt.executeQuery();
	  // Only the first row is used; any further matches are ignored.
	  if ( rs.next() ) {
        //we have a match
        cormatch= true;
        storedID=rs.getLong(1);
        storedResetStatusID=rs.getLong(2);
        storedHitType=rs.getInt(3);
        storedSessionID=rs.getLong(4);
        foundHits = rs.getFloat(5);
        lLocalD=rs.getLong(6);
        lLocalT=rs.getLong(7);
        lGMTD=rs.getLong(8);
        lGMTT=rs.getLong(9);
        // Column 10 holds HITTIMESTMP in milliseconds, kept so a hit without its own calendar can
        // reuse it.
        dateTimestamp = new MillisCalendar(rs.getLong(10));

  	    if (log.isDebugEnabled()) {
  	      log.debug("DBHitLocatorHelper.doSearch() - Correlated Hit returning values follow");
  	      log.debug("DBHitLocatorHelper.doSearch() # Hit ID = " + storedID);
  	      log.debug("DBHitLocatorHelper.doSearch() # HitType = " + storedHitType);
  	      log.debug("DBHitLocatorHelper.doSearch() # SessionID = " + storedSessionID);
  	      log.debug("DBHitLocatorHelper.doSearch() # Hits = " + foundHits);
  	    }
  	  hasGeneratedMatch = false;
	  }

	  if (log.isDebugEnabled()) {
		log.debug("DBHitLocatorHelper.doSearch() - cormatch = " + cormatch + " hasGeneratedMatch = " + hasGeneratedMatch);
	  }

      // On a match the command learns that the hit was correlated and gets the stored id, so the
      // doUpdate that follows updates that row.
      if (cormatch || hasGeneratedMatch) {
     	 // We have a single match
		long lID = storedID;
		// Saved for doUpdate, which only raises the status above this value and rewrites a record
		// type of 4 or 16.
		foundResetStatusID = storedResetStatusID;
		foundRecordType = storedHitType;

	    getCmd().setWasHitCorrelated(true);

	    getCmd().setHitID(lID);

		setFoundHit(true);

		// If the current hit has no calendar token, the stored date and time ids and timestamp are
		// passed to the command instead, so it still has a timestamp for the hit.
		if (!bHasCalendar) {
			if (log.isDebugEnabled()) {
			  log.debug("DBHitLocatorHelper.doSearch() - No date time info passed using correlated hit values");
			}

			HitTimestampObj aTimeObj = new HitTimestampObj();
	      	aTimeObj.localDate = lLocalD;
            aTimeObj.localTime = lLocalT;
            aTimeObj.gmtDate = lGMTD;
            aTimeObj.gmtTime = lGMTT;
            aTimeObj.timeStamp = dateTimestamp.getTimeInMillis();

            if (log.isDebugEnabled()) {
        	  log.debug("DBHitLocatorHelper.doSearch() -localDate = " + lLocalD);
        	  log.debug("DBHitLocatorHelper.doSearch() -loclaTime = " + lLocalT);
        	  log.debug("DBHitLocatorHelper.doSearch() -gmtDate = " + lGMTD);
        	  log.debug("DBHitLocatorHelper.doSearch() -gmtTime = " + lGMTT);
        	  log.debug("DBHitLocatorHelper.doSearch() -timestamp = " + aTimeObj.timeStamp);
            }


            DBHitLocator theCmd = getCmd();
            if (theCmd != null)
               theCmd.setHitTimestamp(aTimeObj);
	  	}

        if (log.isDebugEnabled())
           log.debug("DBHitLocatorHelper.doSearch() - found hit id = " + lID);
      }
      // Runs whether or not a row matched, so without a match the command's session id is set to
      // 0.
      getCmd().setSessionID(storedSessionID);

      if (log.isDebugEnabled())
         log.debug("DBHitLocatorHelper.doSearch() - returning session ID of " + storedSessionID);

    } catch (SQLException e) {
       if (log.isDebugEnabled()) {
       	  log.debug("DBHitLocatorHelper.doSearch() - exception " + e.toString());
       }
       throw e;

    }  finally
	{
	  // The closes are wrapped because rs or pStmt may be null when the query failed early.
	  try { rs.close(); } catch (Exception e) {}
	  try { pStmt.close();} catch (Exception e) {}
	  if (log.isEntryEnabled()) { log.exit("doSearch()"); }
	}
}


/**
 * Inserts the hit, or takes the next id when batching, and then adds its
 * key-value pairs.
 *
 * @exception java.sql.SQLException  if an insert fails
 */
public void doInsert() throws SQLException {

   if (log.isEntryEnabled())
      log.entry("Entry::DBHitLocatorHelper.doInsert()");

  PreparedStatement pStmt = null;
  PreparedStatement pStmtR = null;
  ResultSet rs = null;
  long hID = 0;
  try {
 	// In batched mode no SQL runs here: the id comes from the in-memory counter, and the row
 	// itself is queued later by addBatch, which reads this id back from the command.
 	if (batched) {
      hID = nextId();
	} else {
	  pStmt = getInsertStatement(mConn);
	  pStmt.executeUpdate();
	  // The id query must run on the same connection right after the insert for getIDStmt to see
	  // this hit's id.
	  pStmtR = mConn.prepareStatement(getIDStmt());
      rs = pStmtR.executeQuery();
      rs.next();
      hID = rs.getLong(1);
	}
	if (log.isDebugEnabled())
       log.debug("DBHitLocatorHelper.doInsert() - hit id = " + hID);

	  DBHitLocator theCmd = getCmd();
	  theCmd.setHitID(hID);
	  // A new hit counts as 1 unless an imputed count was given, e.g. an imputed value of 3.0
	  // makes the command add 3.
	  if (bHasImputedHits)
		theCmd.setHitsAdded((int)fImputedHits);
	  else
		theCmd.setHitsAdded(1);

	  // Key-value rows need the hit id, so they are written only after it is known.
	  insertKV(hID, true);

	} catch (SQLException e) {
       if (log.isDebugEnabled())
          log.debug("DBHitLocatorHelper.doInsert() -  exception " + e.toString(), e);
          throw e;

    }
	finally
	{
	  try { rs.close(); } catch (Throwable t) {}
	  try { pStmt.close();} catch (Throwable t) {}
	  try { pStmtR.close(); } catch (Throwable t) {}
	  if (log.isEntryEnabled()) { log.exit("Exit::DBHitLocatorHelper.doInsert()"); }
	}
}


/**
 * Adds an entry to the database for each key-value pair to link it to a hit
 *
 * @param aHitID  Hit ID
 */
private void insertKV(long aHitID, boolean firstInsert) throws SQLException {

   if (log.isEntryEnabled())
      log.entry("Entry::DBHitLocatorHelper.insertKV()");

	PreparedStatement pStmtKV = null;
	try {
		// An empty KV list writes nothing and opens no statement.
		if (!mKVList.isEmpty()) {
			if (log.isDebugEnabled()) { log.debug("DBHitLocatorHelper.insertKV() - sqlInsert " + getInsertKVSQL()); }
			// Batched rows share one lazily prepared refStatement for the whole batch; otherwise a
			// fresh statement is prepared and closed at the end of this call.
			if (batched) {
			  if (refStatement == null) {
			  	refStatement = mConn.prepareStatement(getInsertKVSQL());
			  }
			  pStmtKV = refStatement;
			} else {
		      pStmtKV = mConn.prepareStatement(getInsertKVSQL());
			}
			ListIterator kvList = mKVList.listIterator();
			 DBToken aKVToken = null;
			 WsaKeyValuePair myTokenObject = null;
			 while (kvList.hasNext()) {
			   aKVToken = (DBToken)kvList.next();
			   myTokenObject = (WsaKeyValuePair) aKVToken.getTokenObject();
			   // Binds PARMS_ID, HIT_ID, PARMTYPE and ORDERING in the order given by
			   // INSERT_HITPARMS; the ordering is the pair's sequence number, which updateKVList
			   // may have changed.
			   pStmtKV.setLong(1, aKVToken.getID());
			   pStmtKV.setLong(2, aHitID);
			   pStmtKV.setInt(3, aKVToken.getTokenType());
			   pStmtKV.setInt(4, myTokenObject.iSequenceNumber);
			   if (log.isDebugEnabled()) {
			   	 log.debug("DBHitLocatorHelper.insertKV() - parms_ID = " + aKVToken.getID() + " hit_ID = " + aHitID + " token Type = " + aKVToken.getTokenType() + " ordering # = " + myTokenObject.iSequenceNumber);
			   }
			   // Queued rows are written only when runBatch executes refStatement, and refAdds
			   // tells it there is something to run.
			   if (batched) {
				  pStmtKV.addBatch();
				  refAdds = true;
			   } else {
			      pStmtKV.executeUpdate();
			   }
			 }
		}
		}finally {
		// the batched statement stays open until runBatch()
		try { if (pStmtKV != null && pStmtKV != refStatement) pStmtKV.close(); } catch (Exception e) {}
		if (log.isEntryEnabled()) {  log.exit("Exit::DBHitLocatorHelper.insertKV()"); }
		}
}
/**
 * Searches the database for key-value entries already stored for a hit,
 * drops duplicates from the insert list and assigns new sequence numbers
 * where needed.
 *
 * @param mHitID  hit id
 */
private void updateKVList(long mHitID) throws SQLException {

	// Edits mKVList in place before doUpdate calls insertKV, so that only new pairs are inserted
	// and appended pairs get fresh orderings.
	if (log.isEntryEnabled()) { log.entry("updateKVList()"); }
	Statement stmtKVQuery = null;
	ResultSet rs = null;

	try {
		if (!mKVList.isEmpty()) {
		   if (log.isDebugEnabled()) { log.debug("DBHitLocatorHelper.updateKVList() - query = " + generateHitParmsSQL(mHitID)); }
		   stmtKVQuery = mConn.createStatement();
		   // Loads the stored PARMS_ID, PARMTYPE and ORDERING of every HITPARMS row of this hit.
		   rs = stmtKVQuery.executeQuery(generateHitParmsSQL(mHitID));

		   Vector mUpdateVector = new Vector();
		   DBToken aKVToken = null;
		   DBToken upKVToken = new DBToken();
		   WsaKeyValuePair myTokenObject = new WsaKeyValuePair();
		   WsaKeyValuePair myTokenObjectUpdate = new WsaKeyValuePair();
		   ListIterator kvList = mKVList.listIterator();

		   Vector incVector = new Vector();  // Facilitates sequencing

		   // Each stored row becomes a DBToken with a WsaKeyValuePair so it can be compared in the
		   // same form as the candidates.
		   while (rs.next()) {
			   aKVToken = new DBToken();
			   aKVToken.setID(rs.getLong(1));
			   aKVToken.setTokenType(rs.getInt(2));
			   myTokenObject = new WsaKeyValuePair();
			   myTokenObject.iSequenceNumber = rs.getInt(3);
			   aKVToken.setTokenObject(myTokenObject);
			   mUpdateVector.add(aKVToken);
               if (log.isDebugEnabled())
                   log.debug("DBHitLocatorHelper.updateKVList() - Adding token to update vector with an ID of " + aKVToken.getID());
		   }
		   ListIterator upkvList = null;
		   // With no stored rows there is nothing to collide with, and all candidates are inserted
		   // with their sequence numbers as they are.
		   if (!mUpdateVector.isEmpty()) {
		       if (log.isDebugEnabled())
                   log.debug("DBHitLocatorHelper.updateKVList() -Searching for matching token in KVList");
		       // Each candidate is checked against the stored rows; the index kept in incVector is
		       // its position in mKVList.
		       while (kvList.hasNext()) {
			  	   aKVToken = (DBToken)kvList.next();
			  	   myTokenObject = (WsaKeyValuePair) aKVToken.getTokenObject();
			  	   upkvList = mUpdateVector.listIterator();

			  	   while (upkvList.hasNext()) {

			  	   	  // A candidate with sequence number 0 and a type other than 2 or 4 is not
			  	   	  // compared: its index is recorded for renumbering and the inner loop ends at
			  	   	  // once.
			  	   	  if ((myTokenObject.iSequenceNumber == 0)&&((aKVToken.getTokenType() != 2)&&(aKVToken.getTokenType() != 4))) {
			  		    // if the update is an append means that this pair is NOT a duplicate so add it to the db!
			  		    //make a note of this parm and the seq number to increment as needed later
				  		   incVector.add(new Integer(kvList.nextIndex() - 1));
				  		   if (log.isDebugEnabled())
                                  log.debug("DBHitLocatorHelper.updateKVList() - Increment is permitted marking record # " + (kvList.nextIndex() - 1) + " for sequence # increment ");
			  		   break;
			  	   	  }
			  		  upKVToken = (DBToken)upkvList.next();
			  		  myTokenObjectUpdate = (WsaKeyValuePair) upKVToken.getTokenObject();

			  		  if (log.isDebugEnabled())
			  		  	log.debug("DBHitLocatorHelper.updateKVList() - comparing aKVToken.id " + aKVToken.getID() + " to upKVToken.id: " + upKVToken.getID());

			  		  // A stored row is a possible duplicate when its parameter id, sequence
			  		  // number and type all match the candidate's.
			  		  if ((aKVToken.getID() == upKVToken.getID()) && (myTokenObject.iSequenceNumber == myTokenObjectUpdate.iSequenceNumber)
			  		  													&& (aKVToken.getTokenType() == upKVToken.getTokenType())) {
			  			// This is a possible duplicate need further testing on append or replace.
							 if (log.isDebugEnabled()) {
							 	log.debug("DBHitLocatorHelper.updateKVList() - Found possible duplicate KV pair performing further tests");
							 	log.debug("DBHitLocatorHelper.updateKVList() - comparision data - ");
							 	log.debug("DBHitLocatorHelper.updateKVList() - insert canidate sequence # = " + myTokenObject.iSequenceNumber);
							 	log.debug("DBHitLocatorHelper.updateKVList() - insert canidate TokenType = " + aKVToken.getTokenType());
							 	log.debug("DBHitLocatorHelper.updateKVList() - insert canidate ParmID = " + aKVToken.getID());
							 }

							 // For types 2 and 4 a duplicate is removed through the iterator so
							 // the list stays valid, and it is not inserted a second time.
							 if ((aKVToken.getTokenType() == 2) || (aKVToken.getTokenType() == 4)) {
								//the update will be done so just remove this token from the insert list
							   if (log.isDebugEnabled())
							   	  log.debug("DBHitLocatorHelper.updateKVList()- duplicate not permitted removing from insert list");
							   kvList.remove();
							   break;
							 }
						}
			  	    }
		  		 }
		  		 // Renumbering needs the largest ORDERING already stored for this hit, so a second
		  		 // query runs on the same statement.
		  		 if (!incVector.isEmpty()) {
		  		   Integer theInt = null;
		  		   rs.close();  // close the existing result set
		  		   // Only the first recorded index is passed, so the query joins HITPARMS once and
		  		   // returns a single MAX column.
		  		   String myQuery = getMaxKVSQL(new Vector(incVector.subList(0, 1)), mKVList, mHitID);
		  		   if (log.isDebugEnabled())
                      log.debug("DBHitLocatorHelper.updateKVList() - getMaxKVSQL = " + myQuery);
		  		   rs = stmtKVQuery.executeQuery(myQuery);
		  		   if (rs.next()) {
		  		   	   for (int loopx = 0; loopx < incVector.size(); loopx++) {
		  		   	     theInt = (Integer) incVector.get(loopx);
		  		   	     aKVToken = (DBToken)mKVList.get(theInt.intValue());
		  		   	     myTokenObject = (WsaKeyValuePair)aKVToken.getTokenObject();
		  		   	     // Column 1 holds the largest stored ORDERING. Entry loopx gets loopx + 1
		  		   	     // past it, e.g. a largest stored ORDERING of 3 gives 4, then 5 and so on.
		  		   	     myTokenObject.iSequenceNumber = rs.getInt(1) + loopx + 1;
		  		   	     if (log.isDebugEnabled())
                              log.debug("DBHitLocatorHelper.updateKVList() - updating element " + theInt.intValue() + " to sequence # " +
                              myTokenObject.iSequenceNumber);
		  		   	   }
		  		   }

		  		 }
		  } else {
			if (log.isDebugEnabled())
                log.debug("DBHitLocatorHelper.updateKVList() - Update Vector is empty no need to update KVList");
		  }
		 }
	}catch (SQLException e)
	{
	  // Errors here are logged at debug level and rethrown, so doUpdate does not go on to
	  // insertKV.
	  if (log.isDebugEnabled())
         log.debug("DBHitLocatorHelper.updateKVList() - exception " + e.toString());
	  throw e;

	} finally{
		try { rs.close(); } catch (Exception e) {}
		try { stmtKVQuery.close(); } catch (Exception e) {}
		if (log.isEntryEnabled()) { log.exit("Exit::DBHitLocatorHelper.updateKVList()"); }
	}
}
/**
 * Updates the found hit with the values of the current tokens and adds the
 * new key-value pairs.
 *
 * @exception java.sql.SQLException  if the update fails
 */
public void doUpdate() throws SQLException {

   if (log.isEntryEnabled())
      log.entry("Entry::DBHitLocatorHelper.doUpdate()");

  // The hit id is read from the command, which holds the id set by doSearch, and it hides the
  // field of the same name.
  long lHitID = getCmd().getHitID();
  int iNumParms = 0;
  // Long values and float measures are kept apart because all long assignments are appended to the
  // SQL before any float one, and binding follows that same order: longs first, then floats, then
  // the id.
  long[] parms = new long[25];
  int iMeasureParms = 0;
  float[] measureParms = new float[5];
  float hitdiff = 0;

  // Assignments are appended only for values this hit actually carries, so stored columns without
  // new data keep their values.
  StringBuffer sql = new StringBuffer(getUpdateSQL());
  PreparedStatement pStmt = null;

  try {
    // The date and time ids are resolved first; doDateTime returns early if they are already
    // known.
    if (bHasCalendar) {
		doDateTime();
		sql.append(", LOCALDATE_ID = ?");
		parms[iNumParms++] = lLocalDate;
		sql.append(", LOCALTIMEOFDAY_ID = ?");
		parms[iNumParms++] = lLocalTime;
		sql.append(", GMTTIMEOFDAY_ID = ?");
		parms[iNumParms++] = lGMTTime;
		sql.append(", GMTDATE_ID = ?");
		parms[iNumParms++] = lGMTDate;
		sql.append(", HITTIMESTMP = ?");
		parms[iNumParms++] = dateTime.getTimeInMillis();

     }

	 // A current hit of type 4 or 16 takes the stored record type. For example, with stored type 1
	 // and current type 16, iHitType becomes 1.
	 if ((iHitType == 4) || (iHitType == 16)) {
	 	if (log.isDebugEnabled())
	 	  log.debug("DBHitLocatorHelper.doUpdate() - Changing hit type for supplemental log file that was correlated");
	 	iHitType = foundRecordType;
	 }

	 // Only a stored type of 4 or 16 is rewritten. For example, stored 16 and current 1 sets
	 // RECORDTYPE to 1; stored 16 and current 4 writes 16 again.
	 if ((foundRecordType == 4) || (foundRecordType == 16)) {
	   if (log.isDebugEnabled())
	     log.debug("DBHitLocatorHelper.doUpdate() - updating DB RecordType from supplemental to found type of " + iHitType);
	   sql.append(", RECORDTYPE = ?");
	   parms[iNumParms++] = iHitType;
	 }

	 if (bHasResource) {
      sql.append(", RESOURCE_ID = ?");
      parms[iNumParms++] = lResID;
    }
    if (bHasReferral) {
      sql.append(", REFERRER_ID = ?");
      parms[iNumParms++] = lRefID;
    }
    if (bHasProtocol) {
      sql.append(", PROTOCOL_ID = ?");
      parms[iNumParms++] = lProtocolID;
    }
    if (bHasRefProtocol) {
      sql.append(", REFPROTOCOL_ID = ?");
      parms[iNumParms++] = lRefProtocolID;
    }
    if (bHasRC) {
      sql.append(", RETURNCODE_ID = ?");
      parms[iNumParms++] = lRCID;
    }
    if (bHasHTTPVersion) {
      sql.append(", HTTPVERSION_ID = ?");
      parms[iNumParms++] = lHTTPVersionID;
    }
    // The status is only raised, never lowered
    if (bHasResetStatus)
       if ((lResetStatusID != 99) && (lResetStatusID > foundResetStatusID)) {
           if (log.isDebugEnabled())
               log.debug("DBHitLocatorHelper.doUpdate() - updating Reset Status from " +
               foundResetStatusID + "to " + lResetStatusID);
           sql.append(", STATUS_ID = ?");
           parms[iNumParms++] = lResetStatusID;
       }
    if (bHasJSStatus){
       // A JS status of 99 is not written, so the stored value is kept.
       if (lJSStatusID != 99){
           sql.append(", JS_ID = ?");
           parms[iNumParms++] = lJSStatusID;
       }
    }
    if (bHasCookieStatus){
       // A cookie status of 99 is not written either.
       if(lCookieStatusID != 99){
           sql.append(", COOKIESSTATUS_ID = ?");
           parms[iNumParms++] = lCookieStatusID;
       }
    }
    // The measures BYTES, HITS and PAGEVIEWS go into measureParms and are bound with setFloat
    // after all long parameters.
    if(bHasBytes) {
      sql.append(", BYTES = ?");
      measureParms[iMeasureParms++] = fBytes;
    }
	if (bHasImputedHits) {
	  sql.append(", HITS = ?");
	  // hitdiff is the change against the stored count. For example, stored 3 and imputed 5 give
	  // hitdiff 2 and HITS = 5, and the command is told 2 hits were added.
	  hitdiff = fImputedHits - foundHits;
	  fImputedHits = foundHits + hitdiff;

	  if (log.isDebugEnabled())
		 log.debug("DBHitLocatorHelper.doUpdate() - Has imputed hits.  Setting hits column to " + fImputedHits);
	  measureParms[iMeasureParms++] = fImputedHits;
	}
     // A page resource sets PAGEVIEWS to 1 rather than adding to it.
     if(bResIsPage) {
      sql.append(", PAGEVIEWS = ?");
      measureParms[iMeasureParms++] = 1;
     }

     // When nothing is to be set, no UPDATE runs and the hits-added count on the command is left
     // as it was.
     if ((iNumParms > 0) || (iMeasureParms > 0)) {
       sql.append(" WHERE ID = ?");
       if (log.isDebugEnabled())
          log.debug("doUpdate() - sql = " + sql.toString());
	   pStmt = getConnection().prepareStatement(sql.toString());
	   // Long parameters take positions 1 to iNumParms; the floats follow from iNumParms + 1.
	   for (int i = 0; i < iNumParms; i++) {
		 if (log.isDebugEnabled())
            log.debug("doUPdate() - parms[" + (i+1) + "] = " + parms[i]);
		 pStmt.setLong(i+1, parms[i]);
       }

       for (int i = 0; i < iMeasureParms; i++){
       if (log.isDebugEnabled())
            log.debug("DBHitLocatorHelper.doUpdate() - mesaures - parm[" + (iNumParms + i + 1) + "] = " + measureParms[i]);

         pStmt.setFloat(iNumParms+i+1, measureParms[i]);
       }

	   if (log.isDebugEnabled())
            log.debug("DBHitLocatorHelper.doUpdate() - id parm[" + (iNumParms + iMeasureParms + 1) + "] = " + lHitID);

       // The WHERE ID placeholder always comes last, after the longs and the floats.
       pStmt.setLong(iNumParms+iMeasureParms+1, lHitID);
	   pStmt.executeUpdate();

	   // hitdiff stays 0 without imputed hits, so an update that sets only other columns reports 0
	   // added hits.
	   getCmd().setHitsAdded((int)hitdiff);
	   if (log.isDebugEnabled())
       log.debug("DBHitLocatorHelper.doUpdate() - Setting hits added to " + hitdiff);
     }
     // Key-value handling runs even when no UPDATE ran: updateKVList first filters and renumbers
     // the list, then insertKV writes what remains.
     updateKVList(lHitID);
     insertKV(lHitID, false);

	}catch (SQLException e) {
       if (log.isDebugEnabled())
           log.debug("DBHitLocatorHelper.doUpdate() - exception " + e.toString());
           throw e;
	}  finally {
		try { pStmt.close();} catch (Exception e) {}
		if (log.isEntryEnabled()) { log.exit("Exit::DBHitLocatorHelper.doUpdate()"); }
	}
}



/**
 * Resets all token values and control flags.
 */
protected void reset() {

   // The clean hook runs first, so a subclass can clear its own state. Cached SQL, shared
   // statements and the id counter are left alone here; resetCache and resetBlock handle those.
   clean();
   bResIsPage = false;
   bFoundHit = false;
   bHasHitID = false;
   bHasCalendar = false;
   bHasLocalDate = false;
   bHasLocalTime = false;
   bHasGMTTime = false;
   bHasGMTDate = false;
   bHasResource = false;
   bHasReferral = false;
   bHasProtocol = false;
   bHasRefProtocol = false;
   bHasRC = false;
   bHasHitOrder = false;
   bHasBytes = false;
   bHasImputedHits = false;
   bHasHTTPVersion = false;
   bHasJSStatus = false;
   bHasResetStatus = false;
   bHasCookieStatus = false;
   bHasCorrelationID = false;
   // reset also turns batching off, so setBatched has to be called again for the next batched use.
   batched = false;

   lLocalDate = 0;
   lLocalTime = 0;
   lGMTTime = 0;
   lGMTDate = 0;
   lHitID  = 0;
   lResID  = 0;
   lRefID = 0;
   lSessionID = 0;
   lProtocolID = 0;
   lRefProtocolID = 0;
   lRCID = 0;
   lHTTPVersionID = 0;
   lResetStatusID = 0;
   lJSStatusID = 0;
   lCookieStatusID = 0;
   fBytes = 0;
   fImputedHits = 0;
   foundHits = 0;
   foundRecordType = 0;
   foundResetStatusID = 0;
   dateTime = null;
   correlationID = null;

	}



/**
 * Passes 0 as the id; the id is bound only in batched mode, so it has no effect on an unbatched
 * insert.
 */
protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException {
  return getInsertStatement(aConnection, 0);
}


/**
 * Overridable so a subclass can bind the explicit batch id differently.
 */
protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
  ins.setLong(ID_INDEX, index);
}

protected PreparedStatement getInsertStatement(Connection aConnection, long hID) throws SQLException{

  if (log.isEntryEnabled())
     log.entry("Entry::DBHitLocatorHelper.getInsertStatement()");

  PreparedStatement ins = null;
  String sql = getInsertSQL();

	try {

      // Batched inserts reuse one statement and overwrite its parameters for each row before
      // addBatch; an unbatched insert gets a statement of its own, which the caller closes.
      if (batched) {
      	if (statement == null) {
	  	  statement = getConnection().prepareStatement(sql);
		}
		ins = statement;
	  } else {
	  	ins = getConnection().prepareStatement(sql);
	  }

	  if(bHasCalendar) {
		// In batched mode doDateTime is not called here, so the date and time ids must already
		// have been filled, or the zeros left by setTokens are bound.
		if (!batched) {
      	  doDateTime();
    	}
		ins.setLong(LOCALDATE_INDEX, lLocalDate);
		ins.setLong(LOCALTIME_INDEX, lLocalTime);
		ins.setLong(GMTTIME_INDEX, lGMTTime);
		ins.setLong(GMTDATE_INDEX, lGMTDate);
		ins.setLong(HITTS_INDEX, dateTime.getTimeInMillis());
	  } else {
  	    // Without a calendar, each date and time id is bound as 1 and the timestamp as 0.
  	    ins.setLong(LOCALDATE_INDEX, 1);
	   	ins.setLong(LOCALTIME_INDEX, 1);
	   	ins.setLong(GMTTIME_INDEX, 1);
	   	ins.setLong(GMTDATE_INDEX, 1);
	   	ins.setLong(HITTS_INDEX, 0);
	  }

	  // A session id of 0 on the command is stored as SQL NULL.
	  if (getCmd().getSessionID() == 0) {
		  ins.setNull(SESSION_INDEX, getBigIntSQLType());
	  } else {
		  ins.setLong(SESSION_INDEX, getCmd().getSessionID());
	  }

	  if(bHasResource) {
		ins.setLong(RES_INDEX, lResID);
	  } else {
		ins.setNull(RES_INDEX, getBigIntSQLType());
	  }

	   if(bHasReferral) {
		ins.setLong(REF_INDEX, lRefID);
	  } else {
		ins.setNull(REF_INDEX, getBigIntSQLType());
	  }

	   if(bHasProtocol) {
		ins.setLong(PROTOCOL_INDEX, lProtocolID);
	  } else {
		 ins.setNull(PROTOCOL_INDEX, getBigIntSQLType());
	  }
	   if(bHasRefProtocol) {
		ins.setLong(REF_PROTOCOL_INDEX, lRefProtocolID);
	  } else {
		 ins.setNull(REF_PROTOCOL_INDEX, getBigIntSQLType());
	  }

	   if(bHasRC) {
		ins.setLong(RC_INDEX, lRCID);
	  } else {
		 ins.setNull(RC_INDEX, getBigIntSQLType());
		}

	   // The HTTP version, reset, JS and cookie statuses default to 99 when absent, the same value
	   // doUpdate skips for JS and cookie status and never lets win as a reset status.
	   if (bHasHTTPVersion)
		 ins.setLong(HTTPVER_INDEX, lHTTPVersionID);
	   else
		 ins.setLong(HTTPVER_INDEX, 99);

	   if(bHasResetStatus) {
		  ins.setLong(RESETSTAT_INDEX, lResetStatusID);
	    } else {
		  ins.setLong(RESETSTAT_INDEX, 99);
	    }

	   if(bHasJSStatus)
		ins.setLong(JSSTATUS_INDEX, lJSStatusID);
	   else
		ins.setLong(JSSTATUS_INDEX, 99);

	   if(bHasCookieStatus)
		ins.setLong(COOKIESTAT_INDEX, lCookieStatusID);
	   else
		ins.setLong(COOKIESTAT_INDEX, 99);

	   // The correlation key is bound as bytes, and a missing one is bound as NULL of type
	   // VARCHAR.
	   if(bHasCorrelationID)
		ins.setBytes(CORRELATION_INDEX, correlationID);
	   else
		 ins.setNull(CORRELATION_INDEX, Types.VARCHAR);

	   if(bHasBytes)
		ins.setFloat(BYTES_INDEX, fBytes);
	   else
		ins.setFloat(BYTES_INDEX, 0);

	   // A new hit counts as 1 unless an imputed count was given, matching the hits-added value
	   // set in doInsert.
	   if (bHasImputedHits)
	 	ins.setFloat(HITS_INDEX, fImputedHits);
	   else
	 	ins.setFloat(HITS_INDEX, 1);

	  if(bResIsPage)
		ins.setFloat(PV_INDEX, 1);
	  else
		ins.setFloat(PV_INDEX, 0);

	  // The time-taken measure is always inserted as 0.
	  ins.setFloat(TIMETAKEN_INDEX, 0);

	  // Record type is the hit type as it stands, which doUpdate may have replaced with the found
	  // type.
	  ins.setInt(RECORD_TYPE_INDEX, iHitType);

      // hID is bound only in batched mode, where the id comes from nextId instead of from the
      // database.
      if (batched) {
        setBatchId(ins, hID);
      }

      if (log.isDebugEnabled())
        log.debug("DBHitLocatorHelper.getInsertStatement() - sql = "  + sql);

    } catch (SQLException e) {
           if (log.isDebugEnabled())
              log.debug("DBHitLocatorHelper.getInsertStatement() - exception " + e.toString());

           throw e;
    }
   if (log.isEntryEnabled())
       log.exit("Exit::DBHitLocatorHelper.getInsertStatement() ");

	return ins;
 }


/**
 * Sends the hit batch first and then the HITPARMS batch, so the hit rows go before the rows that
 * refer to them. statement must have been filled by addBatch, otherwise the NullPointerException
 * is logged and rethrown by the generic handler.
 */
public void runBatch() throws Exception {

	try {

		// Run the batched inserts
	try {
		statement.executeBatch();
		// refAdds is cleared before the batch runs, so a failing HITPARMS batch is not run again
		// by the next runBatch unless new rows are added.
		if (refAdds) {
		  refAdds = false;
		  refStatement.executeBatch();
		}
	} catch (BatchUpdateException e) {
		int[] updateCounts;

		// Errors are logged at error level, including how many update counts the driver returned,
		// and then rethrown unchanged.
		updateCounts =e.getUpdateCounts();
		log.logERROR("updateCounts.length = " + updateCounts.length);
		log.logERROR(e);
		if (log.isDebugEnabled())
		   log.debug("runBatch() exception " + e.toString());
		throw e;
	} catch (SQLException e) {
		log.logERROR(e);
		if (log.isDebugEnabled())
		   log.debug("runBatch() exception " + e.toString());
		throw e;
	}catch (Exception e) {
		log.logERROR(e);
		if (log.isDebugEnabled())
		   log.debug("runBatch() exception " + e.toString());
		throw e;
	}
	} catch (Throwable e) {
	 throw e;
	}
	if(log.isEntryEnabled()) { log.exit("runBatch()"); }
}

/**
 * With schema S and hit 7 it yields "SELECT PARMS_ID, PARMTYPE, ORDERING FROM S.HITPARMS WHERE
 * HIT_ID = 7".
 */
public String generateHitParmsSQL(long mHitID) {

	StringBuffer Query = new StringBuffer(getQueryKVSQL());

	// The condition is appended only when there are pairs; updateKVList calls this only in that
	// case.
	if (!mKVList.isEmpty()) {
	  Query.append("HIT_ID = " + mHitID);
	}

	return Query.toString();
}

/**
 * Builds a fresh statement on every call; doSearch closes it. setTokens must have run, because the
 * key and the hit type come from it.
 */
public PreparedStatement getQueryStatement() throws SQLException {

  if (log.isEntryEnabled())
     log.entry("Entry::DBHitLocatorHelper.getQueryStatement()");

  PreparedStatement pStmt = null;

  StringBuffer query = new StringBuffer(getQuerySQL());
  // Matching is on CORRELATIONKEY, with the key bound as parameter 1.
  if (bHasCorrelationID) {
  	query.append(" CORRELATIONKEY = ?");

  	 // Hit types 1, 2 and 32 match only stored record types 16 and 4, and type 8 also matches
  	 // stored type 8. Any other type adds no filter, so every row with the key qualifies.
  	 switch (iHitType){
     	 case 1:
     	 case 2:
     	 case 32:
		       query
			   		      .append(" AND ( (RecordType = ")
			   		      .append(16)
			   		      .append(") OR (RecordType = ")
			   		      .append(4)
			   		      .append(") )");
 		       break;
          case 8:
		       query
		       		      .append(" AND ( (RecordType = ")
		       		      .append(16)
		       		      .append(") OR (RecordType = ")
		       		      .append(4)
		       		      .append(") OR (RecordType = ")
		       		      .append(8)
		       		      .append(") )");
 		       break;
 		 default:
 		       break;
 	    }

  }
  if (log.isDebugEnabled())
     log.debug("DBHitLocatorHelper.getQueryStatement() - query = " + query.toString());

  pStmt = getConnection().prepareStatement(query.toString());
  // The key bytes are bound as they are; the UTF-8 decode is only for the debug log.
  if (bHasCorrelationID) {
   	  pStmt.setBytes(1, correlationID);
	  if (log.isDebugEnabled()) {
	  	try {
			  log.debug("DBHitLocatorHelper.getQueryStatement() - Correlation ID = " + new String(correlationID,"UTF8"));
		} catch (UnsupportedEncodingException e) {}
	  }
  } else if (bHasHitID) {
	pStmt.setLong(1, (getCmd()).getHitID());
  }

  if (log.isEntryEnabled())
     log.exit("Exit::DBHitLocatorHelper.getQueryStatement()");

  return pStmt;
}



/**
 * Resolves the local and GMT date and time ids of the hit and passes them
 * to the command.
 *
 * @exception java.sql.SQLException  if an id lookup fails
 */
public void doDateTime()
	throws SQLException {
	if (log.isEntryEnabled()) {
	          log.entry("doDateTime()");
	  }

	  // Returns early once all four ids are known, so repeated calls from doUpdate or the insert
	  // path do no extra lookups.
	  if (bHasLocalDate && bHasLocalTime && bHasGMTDate && bHasGMTTime) {
    return;
  }
  bHasLocalDate = true;

  // dateTime must be set by a calendar token; callers invoke this method only when bHasCalendar is
  // true.
  lLocalDate = DBUtilities.getDateID(dateTime);
  if (log.isDebugEnabled())
    log.debug("doDateTime() localDate = " + lLocalDate);
  bHasLocalTime = true;

  lLocalTime = DBUtilities.getTimeID(dateTime);
  if (log.isDebugEnabled())
    log.debug("doDateTime() localTime = " + lLocalTime);

  // With zero zone and daylight offsets the GMT ids equal the local ids, which saves two lookups.
  if (dateTime.get(Calendar.ZONE_OFFSET) + dateTime.get(Calendar.DST_OFFSET) == 0) {
    bHasGMTDate = true;
    lGMTDate = lLocalDate;
    bHasGMTTime = true;
    lGMTTime = lLocalTime;
    if (log.isDebugEnabled())
      log.debug("doDateTime() - no need to do GMT");
  } else {
    // Otherwise the calendar is converted to GMT and both ids are looked up again from that
    // converted time.
    Calendar gmtDateTime = MillisCalendar.toGMT(dateTime);
    bHasGMTDate = true;
    lGMTDate = DBUtilities.getDateID(gmtDateTime);
    if (log.isDebugEnabled())
      log.debug("doDateTime() cache gmtDate = " + lGMTDate);
    bHasGMTTime = true;
    lGMTTime = DBUtilities.getTimeID(gmtDateTime);
    if (log.isDebugEnabled())
      log.debug("doDateTime() gmtTime = " + lGMTTime);
  }

  // The command receives all four ids and the millisecond timestamp so it can use this hit's time.
  HitTimestampObj aTimeObj = new HitTimestampObj();
  aTimeObj.localDate = lLocalDate;
  aTimeObj.localTime = lLocalTime;
  aTimeObj.gmtDate = lGMTDate;
  aTimeObj.gmtTime = lGMTTime;
  aTimeObj.timeStamp = dateTime.getTimeInMillis();

  DBHitLocator theCmd = getCmd();
  if (theCmd != null)
     theCmd.setHitTimestamp(aTimeObj);

  if (log.isEntryEnabled()) {
	  	   log.exit("doDateTime()");
	    }

}

  /**
   * Joins as part1 + schema + "." + part2, e.g. "SELECT ID FROM ", "S" and "CALENDAR WHERE ..."
   * give "SELECT ID FROM S.CALENDAR WHERE ...".
   */
  String format(
    String part1,
    String schema,
    String part2) {
    StringBuffer str = new StringBuffer(part1);
    str.append(schema).append(".").append(part2);
    return str.toString();
  }

  /**
   * Writes the schema twice: part1 + schema + "." + part2 + schema + part3. Any separator after
   * the second schema must come from part3.
   */
  protected String format(
    String schema, String part1, String part2, String part3) {
    StringBuffer str = new StringBuffer(part1);
    str.append(schema).
	    append(".").
	    append(part2).
	    append(schema).
	    append(part3);
    return str.toString();
  }

  /**
   * aSequence is appended straight after the schema with no separator, so it must carry its own,
   * e.g. ".SEQ.NEXTVAL".
   */
  protected String getORLId(String aSequence) {
    StringBuffer str = new StringBuffer("SELECT ");
    str.append(getCmd().getDataSource().getSchema()).
    	append(aSequence).
    	append(" FROM DUAL");
	return str.toString();
  }

  protected String getInformixId(String tableName) {
      // The last SERIAL value inserted on this connection, not the highest ID in the table.
      StringBuffer str = new StringBuffer("SELECT DBINFO('sqlca.sqlerrd1') FROM ");
      str.append("systables WHERE tabid = 1");
      return str.toString();
  }

  /**
   * Synchronized so concurrent callers on one helper never get the same id. The table maximum is
   * read only on the first call after a reset, and later ids are counted in memory, e.g. a MAX(ID)
   * of 120 gives 121, then 122.
   */
  private synchronized long nextId()
      throws SQLException {
	  PreparedStatement stmt = null;

	  // An empty table returns NULL, which getLong reads as 0, so the first id is 1.
	  if (currentId == 0) {
	    ResultSet rs = null;

	    String sql = getLargestIdSQL();
	    try {
	      stmt = getConnection().prepareStatement(sql);

	      rs = stmt.executeQuery();
	      if (rs.next()) {
	        currentId = rs.getLong(1);
	      }
	    } finally {
	      try {rs.close();}catch (Exception e){};
	      try {stmt.close();}catch (Exception e){};
	    }
	  }
	  currentId++;
	  return currentId;
	}

  /**
   * Fills the shared statement with this hit's values and the id that doInsert put on the command,
   * then queues it. batched must be true so that getInsertStatement fills the statement field this
   * method uses.
   */
  public void addBatch() throws SQLException {
    DBHitLocator theCmd = getCmd();
    long hID = theCmd.getHitID();
    getInsertStatement(mConn, hID);
    statement.addBatch();
  }

  /**
   * Clears the cached SQL so the next getters rebuild it with the current schema, and restarts the
   * id counter from the table maximum. Statements are dropped here without being closed.
   */
  public void resetCache() {
	   currentId = 0;
	   statement = null;
	   refStatement = null;
	   mQuery = null;
	   mInsert = null;
	   mID = null;
	   mUpdate = null;
	   batched = false;

	   mGetDate = null;
	   mGetTime = null;
	   mInsertKV = null;
	   mUpdate = null;
	   mGetSession = null;
	   mQueryKV = null;
	   mGetLargestId = null;
	   refAdds = false;
  }

  /**
   * Has to be set before doInsert, insertKV and addBatch, because each of them picks its path from
   * this flag; reset clears it.
   */
  public void setBatched(boolean doBatching) {
    batched = doBatching;
  }

  /**
   * True when the current hit carries a correlation key, which is when doSearch actually queries.
   */
  public boolean isCorrelated() {
    return bHasCorrelationID;
  }

  /**
   * Closes both shared batch statements and forgets the connection, so setConnection must be
   * called before the next database work.
   */
  public void resetBlock() {
    try {
      statement.close();
	} catch (Exception e) {}
	try {
	  refStatement.close();
	} catch (Exception e) {}
	statement = null;
	refStatement = null;
	mConn = null;
  }


}
