/*
 * Builds and caches the Informix SQL that a session locator uses to write SESSION_FACTS rows and
 * to link HIT_FACTS rows to a session. It follows the DB2 helper's structure. Timestamps use
 * CURRENT YEAR TO FRACTION(3), a non-batched insert passes 0 as the ID so that the SERIAL column
 * generates one, and that ID is read back through DBINFO. Each getter builds its text on first use
 * from a template and the data source schema, chosen by the inherited batched flag, and caches it.
 * Session identifiers are decoded as UTF-8 and cut to 65 characters before binding.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DBSessionLocatorHelperIFX
 * 
 * @see                       com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper
 */

public class DBSessionLocatorHelperIFX 
                 extends DBSessionLocatorHelper {

	private Logger mLogger =
	  new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperDB2",
	    		            "WebMart");
	  
	// Longest session identifier that is stored
	private static final int MAX_SESSION_ID_SIZE = 65;
	
	/**
	 * The UPDATE templates end without a WHERE. This clause restricts them to one SESSION_FACTS
	 * row by ID.
	 */
	private static final String UPDATE_WHERE = " WHERE ID = ?";
	

	/**
	 * Ends at FROM. WHERE_CLAUSE_SESSION_FACTS supplies the table name and a session identifier
	 * filter with one parameter.
	 */
	private static final String SELECT_SESSION_FACTS =
	    "SELECT ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP,USER_ID " +
	    " FROM ";

	/**
	 * Filters on the session identifier string, which prepareSessionByteData limits to 65
	 * characters.
	 */
	private static final String WHERE_CLAUSE_SESSION_FACTS =
	      "SESSION_FACTS" + 
	      " WHERE SESSIONIDENTIFIER = ? ";

	// Insert for single hit.
	private static final String NON_BATCHED_INSERT =
    "SESSION_FACTS " +
      "(" + "ID," +
		    "LastUpdated," +
		    "LocalDate_ID," + 
		    "LocalTimeOfDay_ID," +
		    "GMTDate_ID," + 
		    "GMTTimeOfDay_ID," + 
		    "entryResource_ID," +  
		    "exitResource_ID," +  
		    "Network_ID," +    
		    "UserAgent_ID," + 
		    "user_id," + 
		    "referrer_id," + 
		    "firstHittimestmp," + 
		    "lasthittimestmp," + 
		    "PageViews," + 
		    "Hits," + 
		    "Duration," + 
		    "Sessions," +
		    "sessionIdentifier," + 
		    "sessiontimestmp) " +
     " VALUES" +
     " (0,CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	// Insert for batched hit.
	private static final String BATCHED_INSERT =  
	   "SESSION_FACTS " +
		    "(LastUpdated," +
		    "LocalDate_ID," + 
		    "LocalTimeOfDay_ID," +
		    "GMTDate_ID," + 
		    "GMTTimeOfDay_ID," + 
		    "entryResource_ID," +  
		    "exitResource_ID," +  
		    "Network_ID," +    
		    "UserAgent_ID," + 
		    "user_id," + 
		    "referrer_id," + 
		    "firstHittimestmp," + 
		    "lasthittimestmp," + 
		    "PageViews," + 
		    "Hits," + 
		    "Duration," + 
		    "Sessions," +
		    "sessionIdentifier," + 
		    "sessiontimestmp," + 
		    "ID) " +
	   " VALUES " +
	   "(CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Parameter 1 is the session ID to set and parameter 2 is the HIT_FACTS row ID.
	 */
	private static final String WHERE_CLAUSE_HIT_FACTS =
	       "HIT_FACTS" +
         " SET SESSION_ID = ?" +
	       " WHERE ID = ? ";

	// Update for the single hit
	private static final String NON_BATCHED_UPDATE =
	        "SESSION_FACTS SET" +
	        " LASTUPDATED = CURRENT YEAR TO FRACTION(3)," +
	        " HITS = HITS+1"; 

	// Update for the batched hit
	private static final String BATCHED_UPDATE =
	  "SESSION_FACTS SET" +
	  " LASTUPDATED=CURRENT YEAR TO FRACTION(3)," +
	  "LOCALDATE_ID=?," +
	  "LOCALTIMEOFDAY_ID=?," +
	  "GMTDATE_ID=?," +
	  "GMTTIMEOFDAY_ID=?," +
	  "ENTRYRESOURCE_ID=?," +
	  "EXITRESOURCE_ID=?," +
	  "NETWORK_ID=?," +
	  "USERAGENT_ID=?," +
	  "USER_ID=?," +
	  "REFERRER_ID=?," +
	  "FIRSTHITTIMESTMP=?," +
	  "LASTHITTIMESTMP=?," +
	  "PAGEVIEWS=?," +
	  "HITS=?," +
	  "DURATION=?," +
	  "SESSIONS=?," +
	  "SESSIONIDENTIFIER=?," +
	  "SESSIONTIMESTMP=?";

	// Update for the correlatedRequest hit.
	private static final String UPDATE_CORRELATED = 
	        "SESSION_FACTS SET" +
	        " LASTUPDATED = CURRENT YEAR TO FRACTION(3)"; 
     

	//enter copyright declaration
	private static final String COPYRIGHT =  
		"Licensed Materials - Property of IBM\n\n" +
		"5724-B88\n\n" +		
		"\u00A9 Copyright IBM Corp.  2001, 2002";

	
	
	/**
	 * Kept in the inherited mDBUtil, so getInstance is called only until it returns an instance.
	 */
	protected DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException {
		if ( mDBUtil == null ) {
			// 4 selects the Informix utilities
			mDBUtil = DBUtilities.getInstance(4);
		}
		return mDBUtil;
	}

	/**
	 * This reads the last SERIAL value inserted on this connection, not the highest ID in the
	 * whole table. It is built once and cached in mGetId.
	 */
	protected String getIDSQL() throws InstantiationException, IllegalAccessException {
		if ( mGetId == null ) {
		    // The systables row with tabid 1 serves only as a one-row FROM target, so the query
		    // returns a single value.
		    StringBuffer qid = new StringBuffer("SELECT DBINFO('sqlca.sqlerrd1') FROM ");
		    qid.append("systables WHERE tabid = 1");
		
		    mGetId = qid.toString();
		}
		return mGetId;
	}
	
	/**
	 * Schema and batched flag are read once. A non-batched insert binds 18 values and lets ID 0
	 * trigger SERIAL generation. A batched insert binds 19 values, with the caller's ID last.
	 */
	protected String getInsertSQL() {
		if ( mInsert == null ) {
			if ( batched ) {
				mInsert = format("INSERT INTO ",
						getCmd().getDataSource().getSchema(),
						BATCHED_INSERT); 
			} else {
				mInsert = format("INSERT INTO ",
						getCmd().getDataSource().getSchema(),
						NON_BATCHED_INSERT);
			}
		}
		return mInsert;
	}
	
	/**
	 * Needs getCmd() and its data source on the first call. The result is cached in mUpdateHist
	 * after that.
	 */
	protected String getUpdateHitSQL() {
		if (mUpdateHist==null) {
			mUpdateHist =format("UPDATE ",  getCmd().getDataSource().getSchema(),
					WHERE_CLAUSE_HIT_FACTS);	
	    }
		return mUpdateHist;
	}

	/**
	 * The non-batched form needs no parameters and adds 1 to HITS. The batched form rewrites all
	 * 18 fact columns. Both set LASTUPDATED to the server's time at millisecond precision.
	 */
	protected String getUpdateBeginSQL() {
		if ( mUpdateBegin == null) {
			if ( batched ) {
				mUpdateBegin  = format("UPDATE ",
						getCmd().getDataSource().getSchema(),
						BATCHED_UPDATE);
			} else {
				mUpdateBegin  = format("UPDATE ",  getCmd().getDataSource().getSchema(),
						NON_BATCHED_UPDATE);
			}
		}
		return mUpdateBegin;
	}
		                                                                        
	/**
	 * Only LASTUPDATED changes, so the ID in the WHERE clause that follows is the only parameter.
	 */
	protected String getUpdateCorrelatedBeginSQL() {
		if ( mUpdateCorrelatedBegin == null) {
			mUpdateCorrelatedBegin  = format("UPDATE ",
					getCmd().getDataSource().getSchema(),
					UPDATE_CORRELATED); 
		}
		return mUpdateCorrelatedBegin;
	}

	/**
	 * Constant, so it is not cached like the other statements.
	 */
	protected String getUpdateWhereSQL() {
		return UPDATE_WHERE;
	}
	
	/**
	 * Method for setting the sessionId in the SESSION_FACTS table.  
	 * The bytes are decoded as UTF-8 and the resulting string is cut to
	 * MAX_SESSION_ID_SIZE characters; a null array is stored as SQL NULL.
	 * 
	 * @param stmt - Preparedstatement
	 * @param col - column index
	 * @param arrayByte - session identifier bytes
	 */
	public void prepareSessionByteData(PreparedStatement stmt, int col, byte[] arrayByte)
			throws SQLException {
		
		// Entry and exit markers are written to standard output on each call, not to mLogger.
		System.out.println(">>>>>>DBSessionLocatorHelperIFX.prepareSessionByteData");
		
		if (arrayByte != null) {
			String sessionIdStr = null;
			try {
				// Uses UTF-8 explicitly rather than the platform default that the DB2 for z/OS
				// helper uses.
				sessionIdStr = new String(arrayByte, "UTF8");
			} catch (UnsupportedEncodingException e) {
				
			}
			
			// The cut counts Java chars, not bytes. For example, an 80-character identifier keeps
			// characters 0 to 64, and a 65-character one is stored unchanged.
			if(sessionIdStr.length() <= MAX_SESSION_ID_SIZE)
				stmt.setString(col, sessionIdStr);
			else
				stmt.setString(col, sessionIdStr.substring(0,MAX_SESSION_ID_SIZE));
		} else {
			stmt.setNull(col, Types.VARCHAR);
		}
		
		System.out.println("<<<<<<<DBSessionLocatorHelperIFX.prepareSessionByteData");
	}
}
