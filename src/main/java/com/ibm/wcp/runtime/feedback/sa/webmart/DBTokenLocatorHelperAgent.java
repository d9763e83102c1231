/*
 * Resolves a user-agent token to its row ID in the USERAGENTS table by supplying the search and
 * insert statements that the base helper's doSearch and doInsert run. Before each insert it
 * resolves the agent's browser and platform categories through two sub-locators, so their IDs can
 * be bound beside the agent name. In batched mode one shared insert statement collects rows, and
 * runBatch flushes the platform and browser helpers before its own batch. Cached SQL strings and
 * the sub-locators live until resetCache.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDAgentTokenObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** 
 * Implements Token Locator Helper for DB2 for Agent token.
 */
 abstract public class DBTokenLocatorHelperAgent extends DBTokenLocatorHelper
{

    private static Logger log =
    new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgent", "WebMart");
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgent", "WebMart");

	// SQL for searching for agent by name
	private static final String WHERE_CLAUSE = "USERAGENTS where NAME = ?";
	private static final String USERAGENTS_TABLENAME = "USERAGENTS";

	private static final String[] mTables = { USERAGENTS_TABLENAME, "BROWSERS", "PLATFORMS" };    
    private byte[]		maxAgentString = new byte[250];

	/**
	 * Reused on every insert and replaced by the values the sub-locators return, so the getters
	 * give the most recently resolved tokens.
	 */
	private DBTokenPlatform mPlatformToken = new DBTokenPlatform();
	private DBTokenBrowser  mBrowserToken = new DBTokenBrowser();

	private DBTokenLocator browserLocator = null;
	private DBTokenLocator platformLocator = null;

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	/**
	 * Method getSQLTable.
	 * @return String[]  table to be locked before performing Insert operation.
	 *                   These should be locked in tablename sorted order to
	 *                   prevent deadlocks.
	 */ 
	protected String[] getSQLTable() {
		return mTables;
	}
	
	/**
	 * Cascades into the browser and platform helpers and drops both sub-locators, so the next
	 * insert gets fresh ones from the command factory. It then clears the base's cached SQL and
	 * batch ID counter.
	 */
	public void resetCache() {
		if ((getPlatformToken() != null) && (getPlatformToken().getHelper() != null)) {
			getPlatformToken().getHelper().resetCache();
		}
		if ((getBrowserToken() != null) && (getBrowserToken().getHelper() != null)) {
			getBrowserToken().getHelper().resetCache();
		}
		browserLocator = null;
		platformLocator = null;
		super.resetCache();
	}

	/**
	 * constructs Loggable statement to search for agent token
	 * @return PreparedStatement 
	 * @throws SQLException
	 */
	protected PreparedStatement getQueryStatement( Connection aConnection ) throws SQLException
	{
		if (mLogger.isEntryEnabled())
			mLogger.entry("Entry::DBTokenLocatorHelperAgent.getQueryStatement()");   
		
		// An ID above 0 means the token already carries a key, so the search also filters on it
		// and binds it as the second parameter.
		boolean bHasID = false;
		DBToken theToken = getToken();
		long lID = theToken.getID();;
		
        // The base query is built once and reused until resetCache. The " AND id = ?" filter is
        // added on each call whose token has an ID above 0.
        if (mQuery == null) {
			// With schema "WM" this yields "SELECT ID FROM WM.USERAGENTS where NAME = ?".
			mQuery = new StringBuffer( format( "SELECT ID FROM ", getTokenLocator().getDataSource().getSchema(), WHERE_CLAUSE ) );
        }
		String sql = mQuery.toString();
		if (lID > 0) {
			sql += " AND id = ?";
			bHasID = true;
		}
		
		if (mLogger.isDebugEnabled())
			mLogger.debug("DBTokenLocatorHelperAgent.getQueryStatement() querySQL = " + sql);

		PreparedStatement pStmt = aConnection.prepareStatement( sql );

		pStmt = setStringColumn( pStmt, 1, getToken() );
		if (bHasID) {
			pStmt.setLong(2, lID);
		}

		if (mLogger.isEntryEnabled())
			mLogger.exit("Exit::DBTokenLocatorHelperAgent.getQueryStatement()");   
		
		return pStmt;
	}

	protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException {
		return getInsertStatement(aConnection, 0);
	}
	/** 
	 * constructs Loggable statement to insert agent token
	 * @return PreparedStatement 
	 * @throws SQLException
	 */
	 protected PreparedStatement getInsertStatement( Connection aConnection, long id ) throws SQLException
	{
		if (mLogger.isEntryEnabled())
			mLogger.entry("Entry::DBTokenLocatorHelperAgent.getInsertStatement()");   

		int count = 0;
		DBToken theToken = getToken();
		DBSQLCmdFactory cmdFactory = getTokenLocator().getCmdFactory();
		// The token object must be an IDAgentTokenObj, or this cast throws ClassCastException.
		IDAgentTokenObj theAgent = (IDAgentTokenObj) theToken.getTokenObject();
		
		mBrowserToken.reset();
		mBrowserToken.setID( 0 );
		mBrowserToken.setTokenType( 10 );
		mBrowserToken.setTokenObject( theAgent.browserCategory);
		mBrowserToken.setObjectDataType( 1 );

		mPlatformToken.reset();
		mPlatformToken.setID( 0 );
		mPlatformToken.setTokenType( 9 );
		mPlatformToken.setTokenObject( theAgent.platformCategory);
		mPlatformToken.setObjectDataType( 1 );
		
		try {
			if (mLogger.isDebugEnabled())
				mLogger.debug("DBTokenLocatorHelperAgent.getInsertStatement() - go find Browser and Platform");
			
			// Sub-locators are built once and rebound to the current connection, batch mode and
			// token on each call.
			if (browserLocator == null) {
				browserLocator = (DBTokenLocator) cmdFactory.newSQLCmd(1);
			}
			browserLocator.setBatched(batched);
			browserLocator.setConnection(getConnection());
			browserLocator.setValue(mBrowserToken);

			if (platformLocator == null) {
				platformLocator = (DBTokenLocator) cmdFactory.newSQLCmd(1);
			}
			
			platformLocator.setBatched(batched);
			platformLocator.setConnection(getConnection());
			platformLocator.setValue(mPlatformToken);
			// Platform is resolved before browser; each returned value replaces the reusable
			// token, so the IDs bound below come from the resolved rows.
			platformLocator.execute();
			mPlatformToken = (DBTokenPlatform) platformLocator.getValue();

			browserLocator.execute();
			mBrowserToken = (DBTokenBrowser) browserLocator.getValue();

		} catch (Exception e) {
			// Non-SQL failures are wrapped so callers handle only SQLException.
			if (e instanceof SQLException) throw (SQLException) e;
			throw new SQLException(e.toString());
		}

		if (mLogger.isDebugEnabled())
			mLogger.debug("DBTokenLocatorHelperAgent.getInsertStatement() sql = " + insertSQL());

		PreparedStatement pStmt = null;
		// Batched mode prepares the shared statement once and binds the ID from nextId first,
		// which shifts later parameters by one. Batched gives ID 1, name 2, platform 3, browser 4;
		// unbatched gives name 1, platform 2, browser 3. doInsert adds the row to the batch, and
		// addedToBatch lets runBatch execute it.
		if (batched) {
			if (insertStatement == null) insertStatement = aConnection.prepareStatement( insertSQL() );
			pStmt = insertStatement;
			count++;
			setBatchId(pStmt, count, id);
			 addedToBatch = true;
		} else {
			pStmt = aConnection.prepareStatement( insertSQL() );
		}
		
		count++;
		pStmt = setStringColumn( pStmt, count, theToken );
		count++;
		pStmt.setInt(count, (int) mPlatformToken.getID());
		count++;
		pStmt.setInt(count, (int) mBrowserToken.getID());

		if (mLogger.isDebugEnabled())
			mLogger.debug("DBTokenLocatorHelperAgent.getInsertStatement() - ID = " + id + ", platformID = " + mPlatformToken.getID() + ", browserID = " + mBrowserToken.getID());
		
		if (mLogger.isEntryEnabled())
			mLogger.exit("Exit::DBTokenLocatorHelperAgent.getInsertStatement()");   

		return pStmt;
	}
	/**
	 * The derived class must implement return SQL string that is appropriate for
	 * their RDBMS
	 */
	protected abstract String insertSQL();

	protected void setBatchId(PreparedStatement ins, int count, long index) throws SQLException {
		ins.setLong(count, index);
	}

	/**
	 * Method setStringColumn.
	 * @param stmt
	 * @param index
	 * @param theToken
	 * @return PreparedStatement
	 * @throws SQLException
	 */
	protected PreparedStatement setStringColumn( PreparedStatement stmt, int index, DBToken theToken) throws SQLException 
	{
if (log.isEntryEnabled())
	log.entry("Entry::DBTokenLocatorHelperAgent.setStringColumn()"); 

		String		agentName;

		// Reads the agent name from the token object itself, unlike the base version, which
		// decodes the token object as UTF-8 bytes. A 300-character name is bound as its first 250
		// characters.
		agentName = new String(((IDAgentTokenObj)theToken.getTokenObject()).agentName);
			
			if (agentName.length() <= 250) {
				stmt.setString(index, agentName );
			} else {
				stmt.setString(index, agentName.substring(0, 250));
			}
		
if (log.isEntryEnabled())
	log.exit("Exit::DBTokenLocatorHelperAgent.setStringColumn(); stmt = " + stmt); 

		return stmt;	
	}

	/**
	 * getter method
	 */
	public DBTokenBrowser getBrowserToken() {
		return mBrowserToken;
	}

	/**
	 * getter method
	 */
	public DBTokenPlatform getPlatformToken() {
		return mPlatformToken;
	}

	public String getLargestIdSQL() {
		if (mGetLargestId == null) {
			// With schema "WM" this becomes "SELECT MAX(ID) FROM WM.USERAGENTS"; nextId runs it
			// once to seed the counter and then increments locally.
			mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), USERAGENTS_TABLENAME);
		}
		return mGetLargestId;
	}

	/**
	 * Each sub-helper reset sits in its own try, so a missing helper cannot stop this helper from
	 * closing its statement and dropping its connection.
	 */
	public void resetBlock() {
		try {
			getPlatformToken().getHelper().resetBlock();
		} catch (Exception e) {}
		try {
			getBrowserToken().getHelper().resetBlock();
		} catch (Exception e) {}
		super.resetBlock();
	}
	
	/**
	 * Runs only if this helper queued rows. Platform and browser batches execute first, so their
	 * rows are written before the agent rows that carry their IDs; the base call then executes the
	 * agent batch and clears the cache.
	 */
	public void runBatch() throws SQLException{
		if (addedToBatch) {
			getPlatformToken().getHelper().runBatch();
			getBrowserToken().getHelper().runBatch();
			super.runBatch();
			
		}
	}
}
