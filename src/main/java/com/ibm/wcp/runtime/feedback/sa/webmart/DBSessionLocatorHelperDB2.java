/*
 * Builds and caches the SQL text that a DB2 session locator uses to write web session rows to
 * SESSION_FACTS and to link HIT_FACTS rows to a session. Each getter builds its statement on first
 * use from a fixed template and the data source's schema, chosen by the inherited batched flag,
 * and keeps it in an inherited field. Later calls return that cached text. The UPDATE templates
 * stop before any WHERE, and getUpdateWhereSQL supplies the ID filter that follows them. The
 * identity query reads back the ID that DB2 generated for a non-batched insert.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DBSessionLocatorHelperDB2
 * 
 * @see                       com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelper
 */

public class DBSessionLocatorHelperDB2 
                 extends DBSessionLocatorHelper {

	private Logger mLogger =
	  new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperDB2",
	    		            "WebMart");
	  
	/**
	 * Name of the session key column in the SESSION_FACTS and HIT_FACTS statements.
	 */
	private static final String ID_COL = "ID";
	/**
	 * Filter that completes the UPDATE templates, which have no WHERE of their own. If it is
	 * appended to the batched update with its 18 SET placeholders, the row ID becomes parameter
	 * 19.
	 */
	private static final String UPDATE_WHERE = " WHERE ID = ?";
	/**
	 * IDENTITY_VAL_LOCAL() returns the last identity value assigned on this connection, and
	 * SYSIBM.SYSDUMMY1 has one row, so the query yields exactly one value. That value is the ID
	 * DEFAULT produced in the non-batched insert.
	 */
	private static final String QUERY_ID =
	    "SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS SATEMPDB";

	/**
	 * Ends at FROM. WHERE_CLAUSE_SESSION_FACTS begins with the table name and filters on the
	 * session identifier with one bound parameter.
	 */
	private static final String SELECT_SESSION_FACTS =
	    "SELECT ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP,USER_ID " +
	    " FROM ";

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
     " (DEFAULT,CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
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
	   "(CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Two parameters in order: first the session ID to store, then the HIT_FACTS row ID.
	 */
	private static final String WHERE_CLAUSE_HIT_FACTS =
	       "HIT_FACTS" +
         " SET SESSION_ID = ?" +
	       " WHERE ID = ? ";

	// Update for the single hit
	private static final String NON_BATCHED_UPDATE =
	        "SESSION_FACTS SET" +
	        " LASTUPDATED = CURRENT TIMESTAMP," +
	        " HITS = HITS+1"; 

	// Update for the batched hit
	private static final String BATCHED_UPDATE =
	  "SESSION_FACTS SET" +
	  " LASTUPDATED=CURRENT TIMESTAMP," +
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
	        " LASTUPDATED = CURRENT TIMESTAMP"; 
     

	//enter copyright declaration
	private static final String COPYRIGHT =  
		"Licensed Materials - Property of IBM\n\n" +
		"5724-B88\n\n" +		
		"\u00A9 Copyright IBM Corp.  2001, 2002";

	
	/**
	 * Caches in the inherited mGetId, so whatever value is set first, here or elsewhere, is kept
	 * for later calls.
	 */
	protected String getIDSQL() throws InstantiationException, IllegalAccessException {
		if ( mGetId == null ) {
			mGetId = QUERY_ID;
		}
		return mGetId;
	}
	
	/**
	 * The instance is kept in the inherited mDBUtil, so DBUtilities.getInstance runs only until it
	 * returns a non-null result.
	 */
	protected DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException {
		if ( mDBUtil == null ) {
			// 0 selects the DB2 utilities
			mDBUtil = DBUtilities.getInstance(0);
		}
		return mDBUtil;
	}
	/**
	 * The batched flag and the schema are read only on the first call. Changing either later does
	 * not change the cached text. Non-batched inserts let DB2 generate ID with DEFAULT and take 18
	 * parameters. Batched inserts take 19 parameters, with the caller's ID as the last one.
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
	 * Needs getCmd() and its data source to be available on the first call. The text is cached in
	 * mUpdateHist after that.
	 */
	protected String getUpdateHitSQL() {
		if (mUpdateHist==null) {
			mUpdateHist =format("UPDATE ",  getCmd().getDataSource().getSchema(),
					WHERE_CLAUSE_HIT_FACTS);	
	    }
		return mUpdateHist;
	}

	/**
	 * The non-batched form needs no parameters and only adds 1 to HITS. The batched form
	 * overwrites every fact column with 18 parameters. Both forms set LASTUPDATED on the server.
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
	 * Touches only LASTUPDATED, so the only parameter is the ID in the WHERE clause that follows.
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
	 * Returned directly rather than cached, because it needs no schema.
	 */
	protected String getUpdateWhereSQL() {
		return UPDATE_WHERE;
	}

}
