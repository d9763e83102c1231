/*
 * Finds, inserts or updates one web hit row in the schema's HIT_FACTS table, together with its
 * key/value parameter rows in HITPARMS, over JDBC. A caller links a DBHitLocator command with
 * setCmd and a connection with setConnection. setTokens then sorts the hit's DBTokens into per-hit
 * fields and a key/value list. doSearch looks for an earlier row with the same correlation key and
 * records what it found. The caller then merges into that row with doUpdate, or writes a new one
 * with doInsert, or, in batched mode, with doInsert, addBatch and runBatch. Subclasses supply the
 * platform-specific insert, update and id SQL, and the logger.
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
 * Holds the state of one hit at a time, from setTokens until the insert or update, along with
 * cached SQL text and reusable batch statements that live across hits. Subclasses must implement
 * getIDStmt, getLogger, getInsertSQL and getUpdateSQL.
 */
public abstract class DBHitLocatorHelper {
	/**
	 * The command this helper works for: it supplies the hit type, hit id, session id and
	 * data-source schema, and receives the hit id, timestamps and hit counts that are found or
	 * created.
	 */
	private DBHitLocator theDBHitLocator = null;
	/**
	 * Every statement runs on this connection; resetBlock sets it to null, so setConnection must
	 * be called again before more work.
	 */
	protected Connection mConn = null;
	/**
	 * Holds the caller's Vector itself, as passed to the last setTokens.
	 */
	private Vector mTokensList = null;
	/**
	 * Tokens that become HITPARMS rows; setTokens clears and refills it, and updateKVList may
	 * remove entries or change their sequence numbers before insertKV writes them.
	 */
	private Vector mKVList = new Vector();

	/**
	 * Set when the resource token's IDResourceTokenObj has resourceType 2; it makes PAGEVIEWS 1 on
	 * insert and adds PAGEVIEWS = 1 on update.
	 */
	protected boolean bResIsPage = false;
	/**
	 * Set by doSearch when a stored hit with the same correlation key is found; reset clears it.
	 */
	private boolean bFoundHit = false;

	/**
	 * Each flag pairs with a value field below. When a flag is false, the insert binds NULL or a
	 * default, and the update leaves that column out.
	 */
	protected boolean bHasHitID = false;
	protected boolean bHasCalendar = false;
	protected boolean bHasLocalDate = false;
	protected boolean bHasLocalTime = false;
	protected boolean bHasGMTTime = false;
	protected boolean bHasGMTDate = false;
	protected boolean bHasResource = false;
	protected boolean bHasReferral = false;
	protected boolean bHasProtocol = false;
	protected boolean bHasRefProtocol = false;
	protected boolean bHasHTTPVersion = false;
	protected boolean bHasResetStatus = false;
	protected boolean bHasJSStatus = false;
	protected boolean bHasCookieStatus = false;
	protected boolean bHasRC = false;
	protected boolean bHasCorrelationID = false;
	protected boolean bHasHitOrder = false;
	protected boolean bHasBytes = false;
	protected boolean bHasImputedHits = false;
	protected boolean bHasSessionID = false;
	/**
	 * Taken from the type 31 token; it must be non-null whenever bHasCalendar is true, because
	 * doDateTime and both statement builders read it.
	 */
	protected MillisCalendar dateTime = null;

	/**
	 * Date and time-of-day row ids; setTokens zeroes them, and doDateTime fills them from
	 * dateTime.
	 */
	protected long lLocalDate = 0;
	protected long lLocalTime = 0;
	protected long lGMTTime = 0;
	protected long lGMTDate = 0;
	protected long lHitID = 0;
	protected long lResID = 0;
	protected long lRefID = 0;
	protected long lSessionID = 0;
	protected long lProtocolID = 0;
	protected long lRefProtocolID = 0;
	protected long lHTTPVersionID = 0;
	protected long lResetStatusID = 0;
	protected long lJSStatusID = 0;
	protected long lCookieStatusID = 0;
	protected long lRCID = 0;
	/**
	 * Measures read from Long token objects and widened to float, e.g. a Long of 512 becomes
	 * 512.0.
	 */
	protected float fBytes = 0;
	protected float fImputedHits = 0;
	/**
	 * Raw key bytes; they are bound to CORRELATIONKEY by the search query and by the insert.
	 */
	protected byte[] correlationID = null;
	protected byte[] sessionIdent = null;
	
	// use for updates
	private long foundResetStatusID = 0;
	/**
	 * Copied from the command in setTokens. doUpdate may replace it with the stored row's record
	 * type, and the new value stays until the next setTokens.
	 */
	private int iHitType = 0;
	/**
	 * Record type and HITS of the row matched by doSearch; they stay 0 after reset and until a
	 * match is found.
	 */
	private int foundRecordType = 0;
	private float foundHits = 0;

	// parameter indexes of the hit insert statement
	private static final int SESSION_INDEX = 1;
	/**
	 * Placeholder positions in the getInsertSQL statement, so the subclass SQL must list its
	 * columns in this order. ID_INDEX is bound only in batched mode.
	 */
	private static final int LOCALDATE_INDEX = 2;
	private static final int LOCALTIME_INDEX = 3;
	private static final int GMTDATE_INDEX = 4;
	private static final int GMTTIME_INDEX = 5;
	private static final int RES_INDEX = 6;
	private static final int REF_INDEX = 7;
	private static final int PROTOCOL_INDEX = 8;
	private static final int REF_PROTOCOL_INDEX = 9;
	private static final int RC_INDEX = 10;
	private static final int HITS_INDEX = 11;
	private static final int PV_INDEX = 12;
	private static final int BYTES_INDEX = 13;
	private static final int TIMETAKEN_INDEX = 14;
	private static final int HTTPVER_INDEX = 15;
	private static final int RESETSTAT_INDEX = 16;
	private static final int JSSTATUS_INDEX = 17;
	private static final int COOKIESTAT_INDEX = 18;
	private static final int CORRELATION_INDEX = 19;
	private static final int HITTS_INDEX = 20;
	private static final int RECORD_TYPE_INDEX = 21;
	private static final int ID_INDEX = 22;
	
	private DateCache dateCache = null;

	/**
	 * SQL strings built lazily, once per schema; resetCache clears them so the next call rebuilds
	 * them.
	 */
	protected String mQuery = null;
	protected String mInsert = null;
	protected String mID = null;
	/**
	 * Hit insert statement reused across addBatch calls until runBatch executes it; resetBlock
	 * closes it.
	 */
	protected PreparedStatement statement = null;
	// statement for the HITPARMS inserts
	protected PreparedStatement refStatement = null;
	/**
	 * When true, hit ids come from nextId and the insert statements are kept and batched instead
	 * of being executed one by one.
	 */
	protected boolean batched = false;
	/**
	 * Last id handed out by nextId; 0 means the table maximum has not been read yet.
	 */
	private long currentId = 0;
	protected String mGetDate = null;
	protected String mGetTime = null;
	protected String mInsertKV = null;
	protected String mUpdate = null;
	protected String mGetSession = null;
	protected String mQueryKV = null;
	protected String mGetLargestId = null;
	/**
	 * True once refStatement has pending rows, so runBatch executes that batch only when there is
	 * something in it.
	 */
	private boolean refAdds = false;

	/**
	 * Fragments like this are joined by format(prefix, schema, fragment) into "prefix
	 * schema.fragment", e.g. "SELECT ID FROM S.TIMEOFDAY WHERE HOUR = ? AND MINUTE = ? AND SECOND
	 * = ?" for schema S.
	 */
	static final protected String WHERE_CLAUSE_TIMEOFDAY = "TIMEOFDAY"
			+ " WHERE HOUR = ? AND MINUTE = ? AND SECOND = ?";

	static final protected String INSERT_HITPARMS = "HITPARMS(PARMS_ID, HIT_ID, PARMTYPE, ORDERING)"
			+ " VALUES(?,?,?,?)";

	static final protected String WHERE_CLAUSE_CALENDAR = "CALENDAR"
			+ " WHERE MONTH = ? AND "
			+ "DAY = ? AND " + "YEAR = ?";

	static final protected String SELECT_HIT_FACTS = "SELECT ID,STATUS_ID,RECORDTYPE,SESSION_ID,HITS,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,HITTIMESTMP FROM ";

	/**
	 * Ends with "WHERE " so that getQueryStatement can append the correlation condition.
	 */
	static final protected String WHERE_CLAUSE_HIT_FACTS = "HIT_FACTS" + " WHERE ";

	static final protected String SELECT_HITPARMS = "SELECT PARMS_ID, PARMTYPE, ORDERING FROM ";
	
	/**
	 * Ends with "WHERE " so that generateHitParmsSQL can append the HIT_ID condition.
	 */
	static final protected String WHERE_CLAUSE_HITPARMS = "HITPARMS " + "WHERE ";
	
	static final protected String SELECT_SESSION_FACTS = "SELECT SESSIONIDENTIFIER from ";

	static final protected String WHERE_CLAUSE_SESSION_FACTS = "SESSION_FACTS"
			+ " WHERE SESSIONIDENTIFIER = ? and ID = ?";

	/**
	 * Returns SQL whose first column in the first row is the id produced by the last insert on
	 * mConn; doInsert runs it right after the insert.
	 */
	protected abstract String getIDStmt();

	// 
	// must be set by the type specific class
	//
	protected abstract Logger getLogger();

	//  
	// supplied by the type specific class
	//
	protected abstract String getInsertSQL();

	/**
	 * doUpdate appends clauses that each begin with ", COL = ?", so the returned text must end in
	 * a SET list that such a clause can follow.
	 */
	protected abstract String getUpdateSQL();

	// 
	// not required for non batched inserts
	//
	protected String getLargestIdSQL() {
		// Used by nextId; MAX(ID) over the whole table gives the starting point for batched ids.
		if (mGetLargestId == null) {
			mGetLargestId = format("SELECT MAX(ID) FROM ", (getCmd().getDataSource().getSchema()),
					"HIT_FACTS");
		}
		return mGetLargestId;
	}

	/**
	 * SQL type passed to setNull for the id columns; subclasses can override it for their driver.
	 */
	protected int getBigIntSQLType() {
		return Types.BIGINT;
	}

	protected String getQuerySQL() {

		// Gives "SELECT ID,...,HITTIMESTMP FROM schema.HIT_FACTS WHERE "; the result column order
		// is what doSearch reads by index.
		if (mQuery == null) {
			mQuery = format(SELECT_HIT_FACTS, getCmd().getDataSource().getSchema(), WHERE_CLAUSE_HIT_FACTS);
		}
		return mQuery;
	}

	protected String getDateSQL() {
		// Built as "SELECT ID FROM schema.CALENDAR WHERE MONTH = ? AND DAY = ? AND YEAR = ?".
		if (mGetDate == null) {
			mGetDate = format("SELECT ID FROM ", (getCmd().getDataSource().getSchema()),
					WHERE_CLAUSE_CALENDAR);
		}
		return mGetDate;
	}

	protected String getTimeSQL() {
		// Built as "SELECT ID FROM schema.TIMEOFDAY WHERE HOUR = ? AND MINUTE = ? AND SECOND = ?".
		if (mGetTime == null) {
			mGetTime = format("SELECT ID FROM ", getCmd().getDataSource().getSchema(), WHERE_CLAUSE_TIMEOFDAY);
		}
		return mGetTime;
	}

	protected String getInsertKVSQL() {
		// Four placeholders, bound by insertKV in this order: parameter id, hit id, token type and
		// ordering.
		if (mInsertKV == null) {
			mInsertKV = format("INSERT INTO ", getCmd().getDataSource().getSchema(), INSERT_HITPARMS);
		}
		return mInsertKV;
	}

	protected String getSessionQuerySQL() {
		// Selects SESSIONIDENTIFIER from schema.SESSION_FACTS by identifier and ID, with both
		// values bound as parameters.
		if (mGetSession == null) {
			mGetSession = format(SELECT_SESSION_FACTS, getCmd().getDataSource().getSchema(),
					WHERE_CLAUSE_SESSION_FACTS);
		}
		return mGetSession;
	}

	protected String getQueryKVSQL() {
		if (mQueryKV == null) {
			// Prefix that generateHitParmsSQL completes with the hit id condition.
			mQueryKV = format(SELECT_HITPARMS, getCmd().getDataSource().getSchema(), WHERE_CLAUSE_HITPARMS);

		}
		return mQueryKV;
	}

	// builds a query for the highest ordering # of the hit, one column per index to increment
	protected String getMaxKVSQL(Vector findIndexes, Vector KVPairs, long HID) {
		// Self-joins HITPARMS once per index, and only the size of findIndexes matters. For two
		// indexes, schema S and HID 7 it builds "SELECT MAX(HP0.ORDERING) ,MAX(HP1.ORDERING) FROM
		// S.HITPARMS HP0, S.HITPARMS HP1 WHERE ((HP0.HIT_ID = 7) AND (HP1.HIT_ID = 7) )".
		// updateKVList passes a single index, and HID goes into the text rather than being bound.
		int loopx = 0;
		StringBuffer mybuff = new StringBuffer("SELECT MAX(HP0.ORDERING) ");
		for (loopx = 1; loopx < findIndexes.size(); loopx++) {
			mybuff.append(",MAX(HP").append(loopx).append(".ORDERING) ");
		}
		mybuff.append("FROM");
		String theSchema = getCmd().getDataSource().getSchema();
		for (loopx = 0; loopx < findIndexes.size(); loopx++) {
			if (loopx > 0) {
				mybuff.append(",");
			}
			mybuff.append(" " + theSchema);
			mybuff.append(".HITPARMS HP").append(loopx);
		}
		mybuff.append(" WHERE (");
		for (loopx = 0; loopx < findIndexes.size(); loopx++) {
			if (loopx > 0) {
				mybuff.append(" AND ");
			}

			mybuff.append("(HP").append(loopx);
			mybuff.append(".HIT_ID = ").append(HID).append(")");
		}
		mybuff.append(" )");
		return mybuff.toString();
	}

	//
	// access to the Key Value list
	protected Vector getKVList() {
		// Returns the live list, so changes the caller makes show up in the next insertKV.
		return mKVList;
	}

	//
	// called as part of the reset, does nothing by default
	//
	protected void clean() {
	}

	//
	// general public methods that are not overridden
	//
	public boolean foundHit() {
		return bFoundHit;
	}

	public void setFoundHit(boolean aBoolean) {
		bFoundHit = aBoolean;
	}

	// extract tokens and place them in the appropriate
	// class member variables
	public void setTokens(Vector aTokenList) {
		Logger logger = getLogger();
		if (logger.isEntryEnabled())
			logger.entry("setTokens() entry");
		// Every per-hit flag and value is cleared first, so a token missing from this hit cannot
		// carry a value over from the previous hit.
		bResIsPage = false;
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
		lLocalDate = 0;
		lLocalTime = 0;
		lGMTTime = 0;
		lGMTDate = 0;
		lHitID = 0;
		lResID = 0;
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
		// The caller's Vector itself is stored, so getTokens returns that same object.
		mTokensList = aTokenList;
		ListIterator iterate = mTokensList.listIterator();
		DBToken aToken = null;
		mKVList.clear();
		
		// Reads the command, so setCmd must have run before setTokens.
		iHitType = getCmd().getHitType();
		while (iterate.hasNext()) {
			aToken = (DBToken) iterate.next();

			int iType = aToken.getTokenType();
			long lID = aToken.getID();
			if (logger.isDebugEnabled())
				logger.debug(
					"setTokens() - tokenType = "
						+ iType
						+ " - tokenID = "
						+ lID);

			// tokens carrying their value in the token object are taken even without an id
			if ((lID != 0)
					|| (iType == 31)
					|| (iType == 22)
					|| (iType == 15)
					|| (iType == 19)) {
				// Each recognised type sets its flag and value, so a later token of the same type
				// overwrites an earlier one. Key/value types instead build up in mKVList in list
				// order.
				switch (iType) {
					case 31 :
					{
						bHasCalendar = true;
						// The type 31 token object must be a MillisCalendar, or this cast throws
						// ClassCastException.
						dateTime = (MillisCalendar) aToken.getTokenObject();
						break;
					}
					case 54 :
					{
						bHasReferral = true;
						lRefID = aToken.getID();
						break;
					}
					case 32 :
					{
						bHasProtocol = true;
						lProtocolID = aToken.getID();
						break;
					}
					case 35 :
					{
						bHasRefProtocol = true;
						lRefProtocolID = aToken.getID();
						break;
					}
					case 14 :
					{
						bHasHTTPVersion = true;
						lHTTPVersionID = aToken.getID();
						break;
					}
					// These tokens are inserted as HITPARMS rows; insertKV and updateKVList cast
					// their objects to WsaKeyValuePair, so they must carry one.
					case 2 :
					case 6 :
					case 16 :
					case 28 :
					case 38 :
					case 42 :
					case 81 :
					case 82 :
					case 83 :
					case 84 :
					case 85 :
					{
						mKVList.addElement(aToken);
						break;
					}
					case 1 :
					case 34 :
					{
						bHasResource = true;
						lResID = aToken.getID();
						// The resource token object must be an IDResourceTokenObj; only
						// resourceType 2 marks the hit as a page.
						IDResourceTokenObj resObj = (IDResourceTokenObj) aToken.getTokenObject();
						bResIsPage =
							(resObj.resourceType == 2);
						break;
					}
					case 3 :
					{
						bHasRC = true;
						lRCID = aToken.getID();
						break;
					}
					case 19 :
					{
						bHasImputedHits = true;
						// The object is a Long count, e.g. 3 gives 3.0 imputed hits.
						fImputedHits =
							(float) ((Long) aToken.getTokenObject()).longValue();
						break;
					}
					case 18 :
					{
						bHasResetStatus = true;
						lResetStatusID = aToken.getID();
						break;
					}
					case 20 :
					{
						bHasJSStatus = true;
						lJSStatusID = aToken.getID();
						break;
					}
					case 21 :
					{
						bHasCookieStatus = true;
						lCookieStatusID = aToken.getID();
						break;
					}
					case 24 :
					{
						// Unlike types 31, 22, 15 and 19, this type reaches here only when its id
						// is non-zero.
						bHasSessionID = true;
						sessionIdent = (byte[])aToken.getTokenObject();
						break;
					}
					case 22 :
					{
						bHasCorrelationID = true;
						correlationID = (byte[]) aToken.getTokenObject();
						break;
					}
					case 15 :
					{
						bHasBytes = true;
						fBytes = (float) ((Long) aToken.getTokenObject()).longValue();
						break;
					}
					// Unrecognised types are skipped; nothing but a debug line records them.
					default :
					{
						if (logger.isDebugEnabled())
							logger.debug(
								"setTokens() - unknown Token, id = "
									+ aToken.getID()
									+ " type = "
									+ aToken.getTokenType());
						break;
					}
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug(" hascalendar = " + bHasCalendar);
			logger.debug(" res =" + lResID);
			logger.debug(" ref =" + lRefID);
			logger.debug(" protocol =" + lProtocolID);
			logger.debug(" refprotocol =" + lRefProtocolID);
			logger.debug(" rc =" + lRCID);
			logger.debug(" http =" + lHTTPVersionID);
			logger.debug(" conn stat =" + lResetStatusID);
			logger.debug(" js stat =" + lJSStatusID);
			logger.debug(" cookie stat =" + lCookieStatusID);
			logger.debug(" bytes =" + fBytes);
			logger.debug(" imputed hits =" + fImputedHits);

			// The key bytes are decoded as UTF-8 only for this debug line, and a decoding failure
			// just drops the line.
			if (bHasCorrelationID) {
				try {
					logger.debug(" correlation ID = " + new String(correlationID, "UTF8"));
				} catch (UnsupportedEncodingException e) {
				}
			}
		}
		if (logger.isDebugEnabled()) {
			// Both loops print the same ids; they run only at debug level.
			ListIterator iterator = mKVList.listIterator();
			while (iterator.hasNext()) {
				logger.debug("kv parms = " + ((DBToken) iterator.next()).getID());
			}
			logger.debug("kv list size  = " + mKVList.size());
			for (int i = 0; i < mKVList.size(); i++) {
				logger.debug("kv parms = " + ((DBToken) mKVList.get(i)).getID());
			}
		}
		if (logger.isEntryEnabled())
			logger.exit("DBHitLocatorHelper.setTokens() exit");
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

	public void setCmd(DBHitLocator aDBHitLocator) {
		// Copies the command's hit id. The flag is set only for a positive id, and a zero or
		// negative id leaves the flag as it was.
		theDBHitLocator = aDBHitLocator;
		lHitID = (getCmd().getHitID());
		if (lHitID > 0)
			bHasHitID = true;
	}

	public DBHitLocator getCmd() {
		return theDBHitLocator;
	}

	// Looks up a stored hit with the same correlation key. If one is found its
	// id is taken over and, when this hit carries no date, its timestamps too.
	// The session ID of the stored hit is set on the command.
	public void doSearch() throws SQLException {
		Logger logger = getLogger();
		if (logger.isEntryEnabled())
			logger.entry("Entry::DBHitLocatorHelper.doSearch()");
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

		// Without a correlation key nothing is queried and the command is left as it is, including
		// its session id.
		if (!bHasCorrelationID) {
			if (logger.isDebugEnabled())
				logger.debug("DBHitLocatorHelper.doSearch() - no correlation key - no search");
			if (logger.isEntryEnabled())
				logger.exit("Exit::DBHitLocatorHelper.doSearch()");
			return;
		}

		try {

			pStmt = getQueryStatement();
			rs = pStmt.executeQuery();
			// Only the first row is used. The query has no ORDER BY, so when several rows match,
			// the database decides which one comes first.
			if (rs.next()) {
				//get the first record in the result (Only need first Hit)
				cormatch = true;
				storedID = rs.getLong(1);
				storedResetStatusID = rs.getLong(2);
				storedHitType = rs.getInt(3);
				storedSessionID = rs.getLong(4);		
				foundHits = rs.getFloat(5);
				lLocalD = rs.getLong(6);
				lLocalT = rs.getLong(7);
				lGMTD = rs.getLong(8);
				lGMTT = rs.getLong(9);
				// Column 10 is wrapped so that doSearch can copy its milliseconds into the
				// command's timestamp below.
				dateTimestamp = new MillisCalendar(rs.getLong(10));
				if (logger.isDebugEnabled()) {
					logger.debug("DBHitLocatorHelper.doSearch() - Correlated Hit returning values follow");
					logger.debug("DBHitLocatorHelper.doSearch() # Hit ID = " + storedID);	
					logger.debug("DBHitLocatorHelper.doSearch() # HitType = " + storedHitType);	
					logger.debug("DBHitLocatorHelper.doSearch() # SessionID = " + storedSessionID);
					logger.debug("DBHitLocatorHelper.doSearch() # Hits = " + foundHits);
				}
				hasGeneratedMatch = false;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(
					"DBHitLocatorHelper.doSearch() - cormatch = "
						+ cormatch
						+ " hasGeneratedMatch = "
						+ hasGeneratedMatch);
			}
			// On a match, the stored status and record type are kept for doUpdate, and the command
			// takes the stored row's id, so a later doUpdate changes that row. Without a match
			// storedSessionID stays 0, and the command's session id is then set to 0.
			if (cormatch || hasGeneratedMatch) {
				long lID = storedID;
				foundResetStatusID = storedResetStatusID;
				foundRecordType = storedHitType;
				getCmd().setWasHitCorrelated(true);
				getCmd().setHitID(lID);
				setFoundHit(true);

				//if you dont have a date time stamp from the hit set the calendar
				//stamp to match the original hits stamp. 
				if (!bHasCalendar) {
					if (logger.isDebugEnabled())
						logger.debug("DBHitLocatorHelper.doSearch() - No date time info passed using correlated hit values");
					// The stored row's date and time ids and its timestamp become this hit's
					// timestamp on the command, so later work uses the original time.
					HitTimestampObj aTimeObj = new HitTimestampObj();
					aTimeObj.localDate = lLocalD;
					aTimeObj.localTime = lLocalT;
					aTimeObj.gmtDate = lGMTD;
					aTimeObj.gmtTime = lGMTT;
					aTimeObj.timeStamp = dateTimestamp.getTimeInMillis();
					if (logger.isDebugEnabled()){
						logger.debug("DBHitLocatorHelper.doSearch() -localDate = " + lLocalD );
						logger.debug("DBHitLocatorHelper.doSearch() -loclaTime = " + lLocalT );		
						logger.debug("DBHitLocatorHelper.doSearch() -gmtDate = " + lGMTD );	
						logger.debug("DBHitLocatorHelper.doSearch() -gmtTime = " + lGMTT );	
						logger.debug("DBHitLocatorHelper.doSearch() -timestamp = " + aTimeObj.timeStamp);								
					}

					DBHitLocator theCmd = getCmd();
					if (theCmd != null) {
						theCmd.setHitTimestamp(aTimeObj);
					}
				}
				if (logger.isDebugEnabled())
					logger.debug("DBHitLocatorHelper.doSearch() - found hit id = " + lID);

			}
			//set the session ID on the command
			getCmd().setSessionID(storedSessionID);
			if (logger.isDebugEnabled())
				logger.debug("DBHitLocatorHelper.doSearch() - returning session ID of " + storedSessionID);
		} catch (SQLException e) {
			if (logger.isDebugEnabled())
				logger.debug("DBHitLocatorHelper.doSearch() - exception " + e.toString());
			throw e;
		} finally {
			// Close failures, including a NullPointerException when the query was never created,
			// are swallowed, so any SQLException from the try block is the one that propagates.
			try {rs.close();}catch (Exception e){};
			try {pStmt.close();}catch (Exception e){};
			if (logger.isEntryEnabled())
				logger.exit("doSearch()");
		}
	}

	//
	// do the insert, as prepared statements now
	// must pull out the key's inserted and set the hit id accordingly.
	//
	// this is used for all inserts because it includes the get id statement
	// that is different by platform
	public void doInsert() throws SQLException {

		Logger logger = getLogger();
		if (logger.isEntryEnabled())
			logger.entry("Entry::DBHitLocatorHelper.doInsert()");
		PreparedStatement pStmt = null;
		PreparedStatement pStmtR = null;
		ResultSet rs = null;

		long hID = 0;

		try {
			// In batched mode no SQL runs here: the id comes from nextId, and the hit row itself
			// is queued later by addBatch using that id.
			if (batched) {
				hID = nextId();
			} else {
				// Insert the hitInfo
				pStmt = getInsertStatement(mConn);
				// Executed here and closed in finally. The id query must follow on the same
				// connection, because it reads what this insert generated.
				pStmt.executeUpdate();

				// Capture the HitID
				pStmtR = mConn.prepareStatement(getIDStmt());
				rs = pStmtR.executeQuery();
				// The id statement is expected to return a row; its first column is taken as the
				// new hit id.
				rs.next();
				hID = rs.getLong(1);
			}

			if (logger.isDebugEnabled())
				logger.debug("DBHitLocatorHelper.doInsert() - hit id = " + hID);
			//Set the just added hit ID in the cmd so that it is avail
			DBHitLocator theCmd = getCmd();
			// The command gets the id before the parameter rows are written, so callers such as
			// addBatch can read it from the command.
			theCmd.setHitID(hID);

			// Need to know how many hits were added, which will always be 1 unless
			// the hit has imputed hits.
			if (bHasImputedHits)
				theCmd.setHitsAdded((int) fImputedHits);
			else
				theCmd.setHitsAdded(1);

			// Now that the hitID is known, proceed with the inserts of the Key value pairs
			insertKV(hID, true);

		} catch (SQLException e) {
			if (logger.isDebugEnabled())
				logger.debug("DBHitLocatorHelper.doInsert() -  exception " + e.toString(), e);
			throw e;
		} finally {
			try {rs.close();}catch (Throwable t){};
			try {pStmt.close();}catch (Throwable t){}; 
			try {pStmtR.close();}catch (Throwable t){};
			 
			if (logger.isEntryEnabled())
				logger.exit("Exit::DBHitLocatorHelper.doInsert()");
		}
	}

	/**
	 * Writes one HITPARMS row per entry in mKVList: parameter id, hit id, token type and sequence
	 * number. Batched rows go onto the shared refStatement and set refAdds, and runBatch executes
	 * them later. Otherwise each row is executed at once on a statement closed at the end. With an
	 * empty list nothing is prepared.
	 */
	private void insertKV(long aHitID, boolean firstInsert) throws SQLException {
		Logger logger = getLogger();
		if (logger.isEntryEnabled())
			logger.entry("Entry::DBHitLocatorHelper.insertKV()");

		PreparedStatement pStmtKV = null;
		try {
			if (!mKVList.isEmpty()) {

				if (logger.isDebugEnabled())
					logger.debug("DBHitLocatorHelper.insertKV() - sqlInsert " + getInsertKVSQL());
				if (batched) {
					// Prepared on first batched use and kept, so rows from many hits pile up in
					// one batch.
					if (refStatement == null)
						refStatement = mConn.prepareStatement(getInsertKVSQL());

					pStmtKV = refStatement;
				} else {
					pStmtKV = mConn.prepareStatement(getInsertKVSQL());
				}
				ListIterator kvList = mKVList.listIterator();
				WsaKeyValuePair myTokenObject = null;

				while (kvList.hasNext()) {
					DBToken aKVToken = (DBToken) kvList.next();
					myTokenObject = (WsaKeyValuePair) aKVToken.getTokenObject();
					// 1 parmsID
					pStmtKV.setLong(1, aKVToken.getID());
					// 2 hitID
					pStmtKV.setLong(2, aHitID);
					// 3 parm type
					// 4 ordering
					pStmtKV.setInt(3, aKVToken.getTokenType());
					// The ordering comes from the token's WsaKeyValuePair, which updateKVList may
					// have renumbered for an updated hit.
					pStmtKV.setInt(4, myTokenObject.iSequenceNumber);

					if (logger.isDebugEnabled())
						logger.debug(
							"DBHitLocatorHelper.insertKV() - parms_ID = "
								+ aKVToken.getID()
								+ " hit_ID = "
								+ aHitID
								+ " token Type = "
								+ aKVToken.getTokenType()
								+ " ordering # = "
								+ myTokenObject.iSequenceNumber);

					if (batched) {
						pStmtKV.addBatch();
						refAdds = true;
					} else {
						pStmtKV.executeUpdate();
					}
				}
			}
		} finally {
			// the batched statement stays open until the batch has run
			try {if (pStmtKV != null && pStmtKV != refStatement)pStmtKV.close();}catch (Exception e){};
			if (logger.isEntryEnabled())
				logger.exit("Exit::DBHitLocatorHelper.insertKV()");
		}

	}

	// This is for when a hit is being correlated and there exists data in the KVList
	// update the ordering # of the vectors by performing a query and retrieving the 
	// current ordering value
	private void updateKVList(long mHitID) throws SQLException {
		// An SQL error is logged at debug level and rethrown, so doUpdate does not go on to insert
		// the parameters.
		Logger logger = getLogger();
		if (logger.isEntryEnabled())
			logger.entry("updateKVList()");

		Statement stmtKVQuery = null;
		ResultSet rs = null;
		try {
			if (!mKVList.isEmpty()) {
				if (logger.isDebugEnabled())
					logger.debug("DBHitLocatorHelper.updateKVList() - query = " + generateHitParmsSQL(mHitID));

				stmtKVQuery = mConn.createStatement();
				// A plain Statement is used because generateHitParmsSQL puts the hit id into the
				// SQL text. It returns every stored parameter row of the hit.
				rs = stmtKVQuery.executeQuery(generateHitParmsSQL(mHitID));
				Vector mUpdateVector = new Vector();
				DBToken aKVToken = null;
				// This is used in iterating over the Update Vector
				DBToken upKVToken = new DBToken();

				// Used for retrieving the ordering number
				WsaKeyValuePair myTokenObject = new WsaKeyValuePair();
				WsaKeyValuePair myTokenObjectUpdate = new WsaKeyValuePair();
				ListIterator kvList = mKVList.listIterator();
				ListIterator upkvList = null;
				Vector incVector = new Vector();

				//Create KVList with all results returned from original hit.
				while (rs.next()) {
					aKVToken = new DBToken();
					aKVToken.setID(rs.getLong(1));
					aKVToken.setTokenType(rs.getInt(2));
					// Retrieve ordering #
					myTokenObject = new WsaKeyValuePair();
					myTokenObject.iSequenceNumber = rs.getInt(3);
					aKVToken.setTokenObject(myTokenObject);
					// Add to update Vector
					mUpdateVector.add(aKVToken);

					if (logger.isDebugEnabled()) {
						logger.debug(
							"DBHitLocatorHelper.updateKVList() - Adding token to update vector with an ID of "
								+ aKVToken.getID());
					}
				}
				if (!mUpdateVector.isEmpty()) {
					if (logger.isDebugEnabled())
						logger.debug("DBHitLocatorHelper.updateKVList() -Searching for matching token in KVList");
					// Iterate over KVList and data returned by query from original hit
					while (kvList.hasNext()) {
						aKVToken = (DBToken) kvList.next();
						myTokenObject = (WsaKeyValuePair) aKVToken.getTokenObject();
						upkvList = mUpdateVector.listIterator();
						// Iterate over the Update Vector of the original hit from the DB
						while (upkvList.hasNext()) {
							// a sequence number of 0 marks the element for a new
							// ordering #; its index is kept for the max query.
							if (myTokenObject.iSequenceNumber == 0
								&& (aKVToken.getTokenType() != 2
									&& aKVToken.getTokenType() != 4)) {
								// After next(), nextIndex() - 1 is the index of the element just
								// returned, e.g. 2 for the third token.
								incVector.add(new Integer(kvList.nextIndex() - 1));
								if (logger.isDebugEnabled()) {
									logger.debug(
										"DBHitLocatorHelper.updateKVList() - Increment is permitted marking record # "
											+ (kvList.nextIndex() - 1)
											+ " for sequence # "
											+ "increment ");
								}
								break;
							}
							upKVToken = (DBToken) upkvList.next();

							myTokenObjectUpdate = (WsaKeyValuePair) upKVToken.getTokenObject();
							if (logger.isDebugEnabled()) {
								logger.debug(
									"DBHitLocatorHelper.updateKVList() - comparing aKVToken.id "
										+ aKVToken.getID()
										+ " to upKVToken.id: "
										+ upKVToken.getID());
							}
							if (aKVToken.getID() == upKVToken.getID()
								&& myTokenObject.iSequenceNumber == myTokenObjectUpdate.iSequenceNumber
								&& aKVToken.getTokenType() == upKVToken.getTokenType()) {
								if (logger.isDebugEnabled()) {
									logger.debug(
										"DBHitLocatorHelper.updateKVList() - Found possible duplicate KV pair performing further tests");
									logger.debug("DBHitLocatorHelper.updateKVList() - comparision data - ");
									logger.debug(
										"DBHitLocatorHelper.updateKVList() - insert canidate sequence # = "
											+ myTokenObject.iSequenceNumber);
									logger.debug(
										"DBHitLocatorHelper.updateKVList() - insert canidate TokenType = "
											+ aKVToken.getTokenType());
									logger.debug(
										"DBHitLocatorHelper.updateKVList() - insert canidate ParmID = "
											+ aKVToken.getID());
								}
								if (aKVToken.getTokenType() == 2
									|| aKVToken.getTokenType() == 4) {
									if (logger.isDebugEnabled())
										logger.debug(
											"DBHitLocatorHelper.updateKVList()- duplicate not permitted removing from insert list");
									// Removes the token from mKVList itself. The indexes already
									// in incVector belong to earlier elements, so this removal
									// does not shift them.
									kvList.remove();
									break;
								}
							}
						}
					}
					// Reached only when the hit already has stored parameter rows. Tokens that had
					// sequence 0 with no stored rows keep 0.
					if (!incVector.isEmpty()) {
						Integer theInt = null;
						// The first result set is closed before the same Statement runs the max
						// query.
						rs.close();
						String myQuery = getMaxKVSQL(new Vector(incVector.subList(0, 1)), mKVList, mHitID);
						if (logger.isDebugEnabled())
							logger.debug("DBHitLocatorHelper.updateKVList() - getMaxKVSQL = " + myQuery);
						rs = stmtKVQuery.executeQuery(myQuery);
						if (rs.next()) {
							for (int loopx = 0; loopx < incVector.size(); loopx++) {
								theInt = (Integer) incVector.get(loopx);
								aKVToken = (DBToken) mKVList.get(theInt.intValue());
								myTokenObject = (WsaKeyValuePair) aKVToken.getTokenObject();
								// Column 1 holds the largest stored ordering. Entry loopx gets
								// loopx + 1 past it: a stored maximum of 3 gives 4, then 5.
								myTokenObject.iSequenceNumber = rs.getInt(1) + loopx + 1;
								if (logger.isDebugEnabled())
									logger.debug(
										"DBHitLocatorHelper.updateKVList() - updating element "
											+ theInt.intValue()
											+ " to sequence # "
											+ myTokenObject.iSequenceNumber);
							}
						}
					}
				} else {
					if (logger.isDebugEnabled())
						logger.debug(
							"DBHitLocatorHelper.updateKVList() - Update Vector is empty no need to update KVList");
				}
			}
		} catch (SQLException e) {
			if (logger.isDebugEnabled())
				logger.debug("DBHitLocatorHelper.updateKVList() - exception " + e.toString());
			throw e;
		} finally {
			// Close failures, including on null references, are ignored, so the original
			// SQLException is the one that propagates.
			try {rs.close();}catch (Exception e){};
			try {stmtKVQuery.close();}catch (Exception e){};
			if (logger.isEntryEnabled())
				logger.exit("Exit::DBHitLocatorHelper.updateKVList()");
		}

	}

	/**
	 * Merges this hit into the row found by doSearch. Each present field adds ", COL = ?": ids and
	 * statuses go into parms as longs, and BYTES, HITS and PAGEVIEWS go into measureParms as
	 * floats. Binding puts the longs first, then the floats, then the row id. It then renumbers
	 * and inserts the key/value parameters. doSearch must run first, because this method uses its
	 * found values and the command's hit id.
	 */
	public void doUpdate() throws SQLException {
		Logger logger = getLogger();
		if (logger.isEntryEnabled())
			logger.entry("Entry::DBHitLocatorHelper.doUpdate()");

		// Shadows the field and takes the command's id, which doSearch set to the stored row's id.
		long lHitID = getCmd().getHitID();
		int iNumParms = 0;
		long[] parms = new long[25];
		int iMeasureParms = 0;
		float[] measureParms = new float[5];
		float hitdiff = 0;
		StringBuffer sql = new StringBuffer(getUpdateSQL());
		PreparedStatement pStmt = null;

		try {
			// Only the DB fields present in this hit are updated.
			if (bHasCalendar) {
				// Fills the four date and time ids from dateTime, which is present whenever
				// bHasCalendar is true.
				doDateTime();
				sql.append(", LOCALDATE_ID = ?");parms[iNumParms] = lLocalDate;iNumParms++;
				sql.append(", LOCALTIMEOFDAY_ID = ?");parms[iNumParms] = lLocalTime;iNumParms++;
				sql.append(", GMTTIMEOFDAY_ID = ?");parms[iNumParms] = lGMTTime;iNumParms++;
				sql.append(", GMTDATE_ID = ?");parms[iNumParms] = lGMTDate;iNumParms++;
				sql.append(", HITTIMESTMP = ?");
				parms[iNumParms] = dateTime.getTimeInMillis(); iNumParms++;

			}
			// Record types 4 and 16 never overwrite a stored type: stored 1 with current 4 makes
			// iHitType 1, and no RECORDTYPE clause is added.
			if (iHitType == 4
					|| iHitType == 16) {
				if (logger.isDebugEnabled())
					logger.debug("DBHitLocatorHelper.doUpdate() - Changing hit type for supplemental log file that was correlated");
				
				iHitType = foundRecordType;
			}
			
			// A stored type of 4 or 16 is replaced: stored 16 with current 1 writes RECORDTYPE 1,
			// and stored 4 with current 16 writes 4.
			if (foundRecordType == 4
					|| foundRecordType == 16) {
				if (logger.isDebugEnabled())
					logger.debug("DBHitLocatorHelper.doUpdate() - updating DB RecordType from supplemental to found type of " + iHitType);
				
				sql.append(", RECORDTYPE = ?");parms[iNumParms] = iHitType;iNumParms++;
			}
			if (bHasResource) {
				sql.append(", RESOURCE_ID = ?");parms[iNumParms] = lResID;iNumParms++;
			}
			if (bHasReferral) {
				sql.append(", REFERRER_ID = ?");parms[iNumParms] = lRefID;iNumParms++;
			}
			if (bHasProtocol) {
				sql.append(", PROTOCOL_ID = ?");parms[iNumParms] = lProtocolID;iNumParms++;
			}
			if (bHasRefProtocol) {
				sql.append(", REFPROTOCOL_ID = ?");parms[iNumParms] = lRefProtocolID;iNumParms++;
			}
			if (bHasRC) {
				sql.append(", RETURNCODE_ID = ?");parms[iNumParms] = lRCID;iNumParms++;
			}
			if (bHasHTTPVersion) {
				sql.append(", HTTPVERSION_ID = ?");parms[iNumParms] = lHTTPVersionID;iNumParms++;
			}

			//conditional update, only update if found status is greater than what is in the record
			if (bHasResetStatus && lResetStatusID != 99 && lResetStatusID > foundResetStatusID) {
				// Example: a stored status of 2 and an incoming 3 writes 3, while an incoming 2 or
				// 99 leaves the column out.
				if (logger.isDebugEnabled())
					logger.debug(
						"DBHitLocatorHelper.doUpdate() - updating Reset Status from "
							+ foundResetStatusID
							+ "to "
							+ lResetStatusID);
				sql.append(", STATUS_ID = ?");parms[iNumParms] = lResetStatusID;iNumParms++;
			}

			// Unlike the reset status, these are written whenever they are present and not 99,
			// with no comparison to the stored value.
			if (bHasJSStatus && lJSStatusID != 99) {
				sql.append(", JS_ID = ?");parms[iNumParms] = lJSStatusID;iNumParms++;
			}

			if (bHasCookieStatus && lCookieStatusID != 99) {
				sql.append(", COOKIESSTATUS_ID = ?");parms[iNumParms] = lCookieStatusID;iNumParms++;
			}

			if (bHasBytes) {
				sql.append(", BYTES = ?");measureParms[iMeasureParms] = fBytes;iMeasureParms++;
			}
			if (bHasImputedHits) {
				sql.append(", HITS = ?");

				//get the difference between last hit and this one
				hitdiff = (fImputedHits - foundHits);
				//add the difference between total imputedhits of new hit and foundhit
				fImputedHits = foundHits + hitdiff;
				if (logger.isDebugEnabled())
					logger.debug(
						"DBHitLocatorHelper.doUpdate() - Has imputed hits.  Setting hits column to "
							+ fImputedHits);
				// Example: stored HITS 3 and imputed 5 give a hitdiff of 2, so HITS is set to 5
				// and the command is told 2 hits were added.
				measureParms[iMeasureParms] = fImputedHits;
				iMeasureParms++;
			}

			// A page hit adds PAGEVIEWS = 1, so the stored row counts one page view.
			if (bResIsPage) {
				sql.append(", PAGEVIEWS = ?");measureParms[iMeasureParms] = 1;iMeasureParms++;
			}
			// if there are some values to update set the WHERE clause
			if ((iNumParms > 0) || (iMeasureParms > 0)) {
				sql.append(" WHERE ID = ?");
				if (logger.isDebugEnabled())
					logger.debug("doUpdate() - sql = " + sql.toString());
				pStmt = getConnection().prepareStatement(sql.toString());

				// Loop through and assign parms
				for (int i = 0; i < iNumParms; i++) {
					if (logger.isDebugEnabled())
						logger.debug("doUPdate() - parms[" + (i + 1) + "] = " + parms[i]);
					// Positions follow the append order. For example, calendar fields plus bytes
					// give longs at 1 to 5, BYTES at 6 and ID at 7.
					pStmt.setLong((i + 1), parms[i]);
				} //for

				for (int i = 0; i < iMeasureParms; i++) {
					if (logger.isDebugEnabled())
						logger.debug(
							"DBHitLocatorHelper.doUpdate() - mesaures - parm["
								+ (iNumParms + i + 1)
								+ "] = "
								+ measureParms[i]);
					pStmt.setFloat((iNumParms + i + 1), measureParms[i]);
				} //for

				if (logger.isDebugEnabled())
					logger.debug(
						"DBHitLocatorHelper.doUpdate() - id parm["
							+ (iNumParms + iMeasureParms + 1)
							+ "] = "
							+ lHitID);
				pStmt.setLong((iNumParms + iMeasureParms + 1), lHitID);

				pStmt.executeUpdate();
				// hitdiff stays 0 when the hit had no imputed hits, so the command then reports 0
				// added.
				getCmd().setHitsAdded((int) hitdiff);
				if (logger.isDebugEnabled())
					logger.debug("DBHitLocatorHelper.doUpdate() - Setting hits added to " + hitdiff);
			} // if

			// Before inserting any new parms update the existing ones
			// so the sequence # can be incremented if necessary.
			updateKVList(lHitID);
			insertKV(lHitID, false);

		} catch (SQLException e) {
			if (logger.isDebugEnabled())
				logger.debug("DBHitLocatorHelper.doUpdate() - exception " + e.toString());
			throw e;
		} finally {
			try {pStmt.close();}catch (Exception e){};
			if (logger.isEntryEnabled())
				logger.exit("Exit::DBHitLocatorHelper.doUpdate()");
		}

	}

	/**
	 * Clears the per-hit flags and values, the found-row values and batching, after the subclass
	 * clean hook runs. The connection, cached SQL, statements, currentId and mKVList are kept.
	 */
	protected void reset() {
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
		batched = false;
		lLocalDate = 0;
		lLocalTime = 0;
		lGMTTime = 0;
		lGMTDate = 0;
		lHitID = 0;
		lResID = 0;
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
	 * Binds every insert parameter from the current fields and returns the statement. Batched mode
	 * reuses the shared statement and also binds hID as the row id. Otherwise a new statement is
	 * prepared, and the caller must close it, as doInsert does. Absent ids bind NULL, absent
	 * statuses 99, absent bytes 0, absent hits 1, and the time taken is always 0.
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long hID) throws SQLException {
		Logger logger = getLogger();

		if (logger.isEntryEnabled())
			logger.entry("Entry::DBHitLocatorHelper.getInsertStatement()");
		PreparedStatement ins = null;

		String sql = getInsertSQL();

		 
		try {
			if (batched) {
				if (statement == null)
					statement = getConnection().prepareStatement(sql);
				
				ins = statement;
			} else {
				ins = getConnection().prepareStatement(sql);
			}
 
			// without a date the date and time ids default to 1
			if (bHasCalendar) {
				// In batched mode doDateTime is not called here, so the ids bound are whatever the
				// fields hold when this runs.
				if (!batched) {
					doDateTime();
				}
				ins.setLong(LOCALDATE_INDEX, lLocalDate);
				ins.setLong(LOCALTIME_INDEX, lLocalTime);
				ins.setLong(GMTTIME_INDEX, lGMTTime);
				ins.setLong(GMTDATE_INDEX, lGMTDate);

				ins.setLong(HITTS_INDEX, dateTime.getTimeInMillis());
			} else {
				// Without a date, the date and time ids are bound as 1 and the timestamp as 0.
				ins.setLong(LOCALDATE_INDEX, 1);
				ins.setLong(LOCALTIME_INDEX, 1);
				ins.setLong(GMTTIME_INDEX, 1);
				ins.setLong(GMTDATE_INDEX, 1);

				ins.setLong(HITTS_INDEX, 0);
			}
			// A session id of 0 on the command is stored as NULL.
			if (getCmd().getSessionID() == 0) {
				ins.setNull(SESSION_INDEX,getBigIntSQLType());
			}
			else {
				ins.setLong(SESSION_INDEX, getCmd().getSessionID());
			}


			if (bHasResource)
				ins.setLong(RES_INDEX, lResID);
			else
				ins.setNull(RES_INDEX,getBigIntSQLType());

			if (bHasReferral)
				ins.setLong(REF_INDEX, lRefID);
			else
				ins.setNull(REF_INDEX,getBigIntSQLType());

			if (bHasProtocol)
				ins.setLong(PROTOCOL_INDEX, lProtocolID);
			else
				ins.setNull(PROTOCOL_INDEX ,getBigIntSQLType());

			if (bHasRefProtocol)
				ins.setLong(REF_PROTOCOL_INDEX, lRefProtocolID);
			else
				ins.setNull(REF_PROTOCOL_INDEX,getBigIntSQLType());

			if (bHasRC)
				ins.setLong(RC_INDEX, lRCID);
			else
				ins.setNull(RC_INDEX,getBigIntSQLType());

			if (bHasHTTPVersion)
				ins.setLong(HTTPVER_INDEX, lHTTPVersionID);
			else
				ins.setLong(HTTPVER_INDEX, 99);

			if (bHasResetStatus)
				ins.setLong(RESETSTAT_INDEX, lResetStatusID);
			else
				ins.setLong(RESETSTAT_INDEX, 99);

			if (bHasJSStatus)
				ins.setLong(JSSTATUS_INDEX, lJSStatusID);
			else
				ins.setLong(JSSTATUS_INDEX, 99);

			if (bHasCookieStatus)
				ins.setLong(COOKIESTAT_INDEX, lCookieStatusID);
			else
				ins.setLong(COOKIESTAT_INDEX, 99);

			if (bHasCorrelationID)
				ins.setBytes(CORRELATION_INDEX, correlationID);
			else
				ins.setNull(CORRELATION_INDEX,Types.VARCHAR);

			if (bHasBytes)
				ins.setFloat(BYTES_INDEX, fBytes);
			else
				ins.setFloat(BYTES_INDEX, 0);

			if (bHasImputedHits)
				ins.setFloat(HITS_INDEX, fImputedHits);
			else
				ins.setFloat(HITS_INDEX, 1);

			if (bResIsPage) {
				ins.setFloat(PV_INDEX, 1);
			} else {
				ins.setFloat(PV_INDEX, 0);
			}

			//Set timetaken to 0
			ins.setFloat(TIMETAKEN_INDEX, 0);

			//Set recordtype to type of currently processed file
			ins.setInt(RECORD_TYPE_INDEX, iHitType);

			// Only batched inserts bind the ID column here, with the value from nextId.
			if (batched) {
				setBatchId(ins, hID);
			}

			if (logger.isDebugEnabled()) {
				logger.debug("DBHitLocatorHelper.getInsertStatement() - sql = " + sql);
			}
		} catch (SQLException e) {

			if (logger.isDebugEnabled()) {
				logger.debug("DBHitLocatorHelper.getInsertStatement() - exception " + e.toString());
			}
			throw e;
		}
		if (logger.isEntryEnabled())
			logger.exit("Exit::DBHitLocatorHelper.getInsertStatement() ");
		return ins;
	}

	protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException {
		// Non-batched form; the id argument 0 is never bound, because setBatchId runs only when
		// batched.
		return getInsertStatement(aConnection, 0);
	}

	/**
	 * Hook for subclasses whose batched id placeholder differs.
	 */
	protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
		ins.setLong(ID_INDEX, index);
	}

	/**
	 * Executes the queued hit rows first and then, if any were queued, the parameter rows.
	 * addBatch must have run, so that statement is set. Every failure is logged at error level and
	 * rethrown, and a failed hit batch leaves refAdds set.
	 */
	public void runBatch() throws Exception {
		Logger logger = getLogger();
		  
		try {
			try {
				statement.executeBatch();

				if (refAdds) {
					refAdds = false;
					refStatement.executeBatch();
				}
			} catch (BatchUpdateException e) {
				int[] updateCounts = e.getUpdateCounts();
				// Logs how many statements the driver reported counts for before the failure.
				logger.logERROR("updateCounts.length = " + updateCounts.length);
				logger.logERROR(e);
				if (logger.isDebugEnabled())
					logger.debug("runBatch() exception " + e.toString());

				throw e;
			} catch (SQLException e) {
				logger.logERROR(e);
				if (logger.isDebugEnabled())
					logger.debug("runBatch() exception " + e.toString());

				throw e;
			} catch (Exception e) {
				logger.logERROR(e);
				if (logger.isDebugEnabled())
					logger.debug("runBatch() exception " + e.toString());

				throw e;
			}
		} catch (Throwable e) {
			throw e;
		}
		if (logger.isEntryEnabled())
			logger.exit("runBatch()");
	}

	public String generateHitParmsSQL(long mHitID) {
		StringBuffer Query = new StringBuffer(getQueryKVSQL());

		// The condition is added only when the key/value list is non-empty; updateKVList calls
		// this only in that case.
		if (!mKVList.isEmpty()) {
			Query.append(new StringBuffer().append("HIT_ID = ").append(mHitID).toString());
		}

		return Query.toString();
	}

	/**
	 * Appends the correlation condition and, for some hit types, limits which stored record types
	 * may match. For hit type 8 the text ends "CORRELATIONKEY = ? AND ( (RecordType = 16) OR
	 * (RecordType = 4) OR (RecordType = 8) )". Types 1, 2 and 32 allow only 16 or 4, and other
	 * types add no limit. doSearch calls it only when a key is present and closes the statement
	 * itself.
	 */
	public PreparedStatement getQueryStatement() throws SQLException {
		Logger logger = getLogger();

		if (logger.isEntryEnabled())
			logger.entry("Entry::DBHitLocatorHelper.getQueryStatement()");

		PreparedStatement pStmt = null;
		StringBuffer query = new StringBuffer(getQuerySQL());

		if (bHasCorrelationID) {
			query.append(
				" CORRELATIONKEY = ?");

			// restrict the record types that may be correlated with this hit type
			switch (iHitType) {
				case 1 :
				case 2 :
				case 32 :
					query
						.append(" AND ( (RecordType = ")
						.append(16)
						.append(") OR (RecordType = ")
						.append(4)
						.append(") )");
					break;
				case 8 :
					query
						.append(" AND ( (RecordType = ")
						.append(16)
						.append(") OR (RecordType = ")
						.append(4)
						.append(") OR (RecordType = ")
						.append(8)
						.append(") )");
					break;
				default :
					break;
			}
		}

		if (logger.isDebugEnabled())
			logger.debug("DBHitLocatorHelper.getQueryStatement() - query = " + query.toString());

		pStmt = getConnection().prepareStatement(query.toString());
		if (bHasCorrelationID) {
			pStmt.setBytes(1, correlationID);
			if (logger.isDebugEnabled()) {
				try {
					logger.debug(
						"DBHitLocatorHelper.getQueryStatement() - Correlation ID = " + new String(correlationID, "UTF8"));
				} catch (UnsupportedEncodingException e) {
				}
			}
		} else if (bHasHitID) {
			pStmt.setLong(1, getCmd().getHitID());
		}

		if (logger.isEntryEnabled())
			logger.exit("Exit::DBHitLocatorHelper.getQueryStatement()");
		return pStmt;
	}

	public void doDateTime() throws SQLException {
		Logger logger = getLogger();

		if (logger.isEntryEnabled())
			logger.entry("doDateTime()");

		// setTokens clears these flags, so the ids are worked out once per hit. Later calls for
		// the same hit return here and do not republish the timestamp.
		if (bHasLocalDate && bHasLocalTime && bHasGMTDate && bHasGMTTime) {
			return;
		}

		// Get the Date
		bHasLocalDate = true;

		// Ids come from DBUtilities for the local calendar fields of dateTime.
		lLocalDate = DBUtilities.getDateID(dateTime);
		if (logger.isDebugEnabled()) {
			logger.debug("doDateTime() localDate = " + lLocalDate);
		}

		bHasLocalTime = true;
		lLocalTime = DBUtilities.getTimeID(dateTime);
		if (logger.isDebugEnabled()) {
			logger.debug("doDateTime() localTime = " + lLocalTime);
		}

		// With zone and daylight offsets summing to 0, local and GMT are the same instant, so the
		// local ids are reused.
		if (dateTime.get(Calendar.ZONE_OFFSET) + dateTime.get(Calendar.DST_OFFSET) == 0) {
			bHasGMTDate = true;
			lGMTDate = lLocalDate;
			bHasGMTTime = true;
			lGMTTime = lLocalTime;

			if (logger.isDebugEnabled())
				logger.debug("doDateTime() - no need to do GMT");
		} else {
			// A non-zero offset means the GMT calendar fields differ, so the date and time ids are
			// looked up again from the converted calendar.
			Calendar gmtDateTime = MillisCalendar.toGMT(dateTime);

			bHasGMTDate = true;
			lGMTDate = DBUtilities.getDateID(gmtDateTime);
			if (logger.isDebugEnabled()) {
				logger.debug("doDateTime() cache gmtDate = " + lGMTDate);
			}
			bHasGMTTime = true;
			lGMTTime = DBUtilities.getTimeID(gmtDateTime);
			if (logger.isDebugEnabled()) {
				logger.debug("doDateTime() gmtTime = " + lGMTTime);
			}
		}

		//Update the time stamp for this hit in the CMD for later use
		HitTimestampObj aTimeObj = new HitTimestampObj();
		aTimeObj.localDate = lLocalDate;
		aTimeObj.localTime = lLocalTime;
		aTimeObj.gmtDate = lGMTDate;
		aTimeObj.gmtTime = lGMTTime; 
		aTimeObj.timeStamp = dateTime.getTimeInMillis();
		DBHitLocator theCmd = getCmd();
		if (theCmd != null)
			theCmd.setHitTimestamp(aTimeObj);

		if (logger.isEntryEnabled())
			logger.exit("doDateTime()");
	}

	/**
	 * Joins prefix, schema, a dot and the fragment, e.g. "SELECT ID FROM " and schema S give
	 * "SELECT ID FROM S.CALENDAR WHERE ...".
	 */
	String format(String part1, String schema, String part2) {
		return new StringBuffer().append(part1).append(schema).append(".").append(part2).toString();
	}

	/**
	 * Puts the schema before both part2 and part3: format("S", "SELECT X FROM ", "T, ", ".U")
	 * gives "SELECT X FROM S.T, S.U".
	 */
	protected String format(String schema, String part1, String part2, String part3) {
		StringBuffer str = new StringBuffer(part1);
		str.append(schema).append(".").append(part2).append(schema).append(part3);
		return str.toString();
	}

	protected String getORLId(String aSequence) {
		// No dot is added after the schema, so aSequence supplies its own: schema X and ".S1" give
		// "SELECT X.S1 FROM DUAL".
		StringBuffer str = new StringBuffer("SELECT ");
		str
			.append(getCmd().getDataSource().getSchema())
			.append(aSequence)
			.append(" FROM DUAL");
		return str.toString();
	}

	/**
	 * Reads the last SERIAL value inserted on this connection, not the highest ID in the table.
	 */
	protected String getInformixId(String tableName) {
		StringBuffer str = new StringBuffer("SELECT DBINFO('sqlca.sqlerrd1') FROM ");
		str.append("systables WHERE tabid = 1");
		return str.toString();
	}

	// hands out ids for batched inserts, starting after the largest id in the table
	private synchronized long nextId() throws SQLException {
		// The table maximum is read once per cache lifetime. A NULL maximum from an empty table
		// reads as 0 through getLong, so ids start at 1. A maximum of 41 gives 42, then 43, and
		// resetCache forces a new read.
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
				try {rs.close();}catch (Exception e){};
				try {stmt.close();}catch (Exception e){};
			}
		}

		currentId += 1;
		return currentId;
	}

	/**
	 * Queues the hit row under the command's hit id, which doInsert set from nextId in batched
	 * mode, so doInsert comes first. Batching must be on, because only then does
	 * getInsertStatement assign statement.
	 */
	public void addBatch() throws SQLException {
		DBHitLocator theCmd = getCmd();
		long hID = theCmd.getHitID();

		getInsertStatement(mConn, hID);
		statement.addBatch();

	}

	/**
	 * Forgets the ids, SQL text and statements so they are rebuilt for the next use; the
	 * statements are only dropped here, while resetBlock is what closes them.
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
	 * getInsertStatement, insertKV and doInsert branch on this, so it must be set before a hit is
	 * processed; reset and resetCache turn it off.
	 */
	public void setBatched(boolean doBatching) {
		this.batched = doBatching;

	}

	/**
	 * Tells whether the current tokens carried a correlation key, not whether doSearch found a
	 * match.
	 */
	public boolean isCorrelated() {
		return bHasCorrelationID;
	}

	/**
	 * Closes both batch statements, ignoring errors such as null references, then drops them and
	 * the connection.
	 */
	public void resetBlock() {
		try {statement.close();}catch (Exception e){};
		try {refStatement.close();}catch (Exception e){};
		statement = null;
		refStatement = null;
		mConn = null;

	}
}
