package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * KeyValue Helper class DBTokenLocatorHelperKV called from DBTokenLocatorHelper
 *
 * Key Value pairs are a token pair that are stored together.
 */
public abstract class DBTokenLocatorHelperKV extends DBTokenLocatorHelper

{
	/**
	 * Key/value pairs are stored by the IDs of their key and value tokens, which are looked up or
	 * created through their own locators first.
	 */
	private static Logger log =
		new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKV",
							  "WebMart");
	private static final String WHERE_CLAUSE = "KEY_VALUE_PAIR where KEY_ID = ? AND VALUE_ID = ?";

	private static final String TABLE_NAME = "KEY_VALUE_PAIR";
	protected abstract String insertSQL(); // force children to implement

	/**
	 * Override to return a comma separated String array of tables
	 */
	protected String[] getSQLTable()
		{
		return null;
		}

	private static Logger mLogger =
		new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKV",
							  "WebMart");
	private DBTokenKey mKeyToken         = new DBTokenKey();
	private DBTokenValue mValueToken     = new DBTokenValue();
	
	private DBTokenLocator keyLocator		= null;
	private DBTokenLocator valueLocator	= null;
	private DBSQLCmdFactory cmdFactory	= null;
	
	/**
	 * Returns PreparedStatement which is used to obtain an ID (aka mQuery)
	 *
	 * @param  aConnection  An already connected db Connection
	 * @return PreparedStatement A SELECT SQL statement to find the ID of the key value pair
	 */
	protected PreparedStatement getQueryStatement(Connection aConnection)
		throws SQLException
		{
		if (mLogger.isEntryEnabled())
			{
			mLogger.entry("getQueryStatement()");
			}		
		boolean bHasID = false;
		DBToken theToken = getToken();
		long lID = theToken.getID();
		// The base query text is cached. The ID filter is decided on each call,
		// and index 3 is bound in that same call.
		if (mQuery == null)
			{     
			mQuery = new StringBuffer(
				format(
				   "SELECT ID FROM ",
				   getTokenLocator().getDataSource().getSchema(),
				   WHERE_CLAUSE));
			}
		String sql = mQuery.toString();
		// need to verify the current ID number matches
		if (lID > 0)
			{
			sql += " AND id = ?";
			bHasID = true;
			}
		if (mLogger.isDebugEnabled())
			{
			mLogger.debug("getQueryStatement() sql = " + sql);
			mLogger.debug( "getQueryStatement() key = "
										 + mKeyToken.getID() + " value = " + mValueToken.getID());
			}		
		PreparedStatement pStmt =	aConnection.prepareStatement(sql);
		// Parameter order follows WHERE_CLAUSE: key ID at 1 and value ID at 2.
		pStmt.setLong(1, mKeyToken.getID());
		pStmt.setLong(2, mValueToken.getID());
		if (bHasID)
			{
			pStmt.setLong(3, lID);
			}
		if (mLogger.isEntryEnabled())
			{
			mLogger.exit("getQueryStatement()");
			}		
		return pStmt;
		}

	/**
	 * Returns PreparedStatement which can be used to insert the token (aka mToken)
	 *
	 * @param  aConnection  An already connected db Conncetion
	 * @return PreparedStatement An INSERT  SQL statement to save mToken
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection)
		throws SQLException
		{
		// An id of 0 is passed because callers of this overload have no batch ID.
		return getInsertStatement(aConnection, 0);
		}

	/**
	 * Returns PreparedStatement which can be used to insert the token (aka mToken)
	 *
	 * @param  aConnection  An already connected db Conncetion
	 * @return PreparedStatement An INSERT  SQL statement to save mToken
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long id)
		throws SQLException
		{
		if (mLogger.isEntryEnabled())
			{
			mLogger.entry("getInsertStatement()");
			}
		int count = 0;
		if (mLogger.isDebugEnabled())
			{
			mLogger.debug("getInsertStatement sql = " + insertSQL());
			}
		PreparedStatement pStmt = null;
		// Batched: 1 = id, 2 = key ID, 3 = value ID. Otherwise: 1 = key ID, 2 = value ID.
		if (batched) {
			// if first time in, instantiate PreparedStatement
			if (insertStatement == null) {
				insertStatement =	aConnection.prepareStatement(insertSQL());
			}
			pStmt = insertStatement;
			count++;
			setBatchId (pStmt, count, id);
			addedToBatch = true;
		} else {
			pStmt =	aConnection.prepareStatement(insertSQL());
		}
		count++;
		pStmt.setLong  (count,	mKeyToken.getID());
		count++;
		pStmt.setLong  (count,	mValueToken.getID());
		mLogger.debug("id=" + id + ", key=" + mKeyToken.getID() + ", value=" + mValueToken.getID());
		if (mLogger.isEntryEnabled())
			{
			mLogger.exit("getInsertStatement()");
			}
		return pStmt;
		}

	/**
	 * Subclasses override this to bind the batch ID at the given index, or to skip it.
	 */
	protected void setBatchId (PreparedStatement pStmt, int count, long id)  throws SQLException {
		pStmt.setLong(count, id);
	}

	public void doSearch() throws Exception
  {
		if (log.isEntryEnabled())
			{
			log.entry("doSearch()");
			}		
		Connection conn          = getConnection();
		DBToken theToken         = getToken();
		WsaKeyValue kvPair       = (WsaKeyValue) theToken.getTokenObject();
		// Both tokens are reset and their IDs zeroed, so no ID from a previous pair carries over
		// into the lookups below.
		mKeyToken.reset();
		mKeyToken.setID(0);
		mKeyToken.setTokenType(51); // include token type
		mKeyToken.setTokenObject(kvPair.key);
		mKeyToken.setObjectDataType(1);

		mValueToken.reset();
		mValueToken.setID(0);
		mValueToken.setTokenType(52); // include token type
		mValueToken.setTokenObject(kvPair.value);
		mValueToken.setObjectDataType(1);

		PreparedStatement pStmt = null;
		ResultSet rs                         = null;
		try
			{
			// get valid values for each token
			if (cmdFactory == null) {
				cmdFactory = getTokenLocator().getCmdFactory();
				keyLocator = (DBTokenLocator) cmdFactory.newSQLCmd(1);
				keyLocator.setBatched(this.batched);
				valueLocator = (DBTokenLocator) cmdFactory.newSQLCmd(1);
				valueLocator.setBatched(this.batched);
			}

			keyLocator.resetNeededFields();
			keyLocator.setConnection(conn);
			keyLocator.setValue(mKeyToken);

			valueLocator.resetNeededFields();
			valueLocator.setConnection(conn);
			valueLocator.setValue(mValueToken);

			// Both locators must run before the query, because getQueryStatement binds the IDs
			// they leave in mKeyToken and mValueToken.
			keyLocator.execute();
			mKeyToken = (DBTokenKey)keyLocator.getValue();
			valueLocator.execute();
			mValueToken = (DBTokenValue)valueLocator.getValue();

			// check if value exists
			pStmt = getQueryStatement(getConnection());
			rs                   = pStmt.executeQuery();
			// get found ID
			while (rs.next())
				{
				setFoundToken(true);			// rows came back
				getToken().setID(rs.getLong(1));
				if (log.isDebugEnabled())
					{
					log.debug("doSearch() found token id = "
											+ getToken().getID());
					}
				}
			}
		finally
			{
			// rs or pStmt may still be null if an earlier step threw. Close failures are swallowed
			// so the original outcome propagates.
			try
				{
				rs.close();
				} catch (Exception e) {}
			try
				{
				pStmt.close();
				} catch (Exception e) {}
			if (log.isEntryEnabled())
				{
				log.exit("doSearch()");
				}		
			}
  }
  
	/**
	 * The old tokens' helpers are reset before fresh tokens replace them, because the new tokens
	 * are not linked to those helpers.
	 */
	public void resetCache() {
		if (mKeyToken != null)
			mKeyToken.getHelper().resetCache();
		if (mValueToken != null)
			mValueToken.getHelper().resetCache();
			
		cmdFactory = null;
		keyLocator       = null;
		valueLocator     = null;
		mValueToken      = new DBTokenValue();	
		mKeyToken        = new DBTokenKey();
		super.resetCache();
	}
	
	public DBTokenKey getKeyToken () {
		return mKeyToken;
	}
	
	public DBTokenValue getValueToken() {
		return mValueToken;
	}
	
	public String getLargestIdSQL() {
		// Built once and cached in mGetLargestId.
		if (mGetLargestId == null) {
			mGetLargestId = format(
				"SELECT MAX(ID) FROM ",getTokenLocator().getDataSource().getSchema(), TABLE_NAME);
		}
		return mGetLargestId;
	}
	
	public void runBatch() throws SQLException {
		// Value and key batches run before this helper's own batch, so pair rows are written after
		// the token rows whose IDs they hold.
		if (addedToBatch) {
			mValueToken.getHelper().runBatch();
			mKeyToken.getHelper().runBatch();
			super.runBatch();
		}
	}
}
