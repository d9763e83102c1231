package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Looks up and inserts rows of the SESSIONID table by name. Database-specific subclasses supply
 * the insert text.
 */
public abstract class DBTokenLocatorHelperCookie extends DBTokenLocatorHelper {

	private static final String WHERE_CLAUSE_SESSIONID = "SESSIONID WHERE NAME = ? ";
	private static final String TABLE_SESSIONID = "SESSIONID";
	private static final String[] mTables = { TABLE_SESSIONID };

	private byte[] maxCookieString = new byte[50];
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperCookie",
			"WebMart");

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "\n" + "5724-B88\n" + "\n"
			+ "© Copyright IBM Corp.  2001, 2002";

	protected String[] getSQLTable() {
		return (mTables);
	}

	/**
	 * This method returns a prepared statement object representing a query If
	 * the token has an ID we will use it in the query
	 * 
	 * @param aConnection
	 *            connection to the DB
	 * @return PreparedStatement preparedStatement type object
	 * @exception SQLException
	 *                if the statement cannot be prepared
	 */
	protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException {
		boolean bHasID = false;
		DBToken theToken = getToken();
		long lID = theToken.getID();

		if (mLogger.isEntryEnabled())
			mLogger.entry("getQueryStatement()");
		// The base query text is built once and cached in mQuery. The ID clause is added in each
		// call whose token has an ID above 0.
		if (mQuery == null) {
			mQuery = new StringBuffer(
					format("SELECT ID FROM ", this.getTokenLocator().getDataSource().getSchema(), WHERE_CLAUSE_SESSIONID));
		}
		String sql = mQuery.toString();

		if (lID > 0L) {
			sql = sql + " AND id = ?";
			bHasID = true;
		}

		if (mLogger.isDebugEnabled())
			mLogger.debug(new StringBuffer().append("getQueryStatement() sql = ").append(sql).toString());
		PreparedStatement pStmt = aConnection.prepareStatement(sql);
		// The name is always parameter 1. The ID, when the clause was added in this call, is
		// parameter 2.
		pStmt = setStringColumn(pStmt, 1, theToken);

		if (bHasID)
			pStmt.setLong(2, lID);
		if (mLogger.isEntryEnabled())
			mLogger.exit("getQueryStatement()");
		return pStmt;
	}

	protected abstract String insertSQL();

	/**
	 * This method returns a PreparedStatement object for an
	 * Insert ,representing the insertion of a new row into the database
	 * 
	 * @param aConnection
	 *            connection to the DB
	 * @return PreparedStatement represents a compiled SQL Insert statement
	 * @exception SQLException
	 *                if the statement cannot be prepared
	 */

	protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException {
		// Delegates with id 0. That value is bound only on the batched path.
		return getInsertStatement(aConnection, 0L);

	}

	protected PreparedStatement getInsertStatement(Connection aConnection, long id)
			throws SQLException {

		if (mLogger.isEntryEnabled())
			mLogger.entry("getInsertStatement()");

		int count = 0;

		DBToken theToken = getToken();

		if (mLogger.isDebugEnabled())
			mLogger.debug(new StringBuffer().append("getInsertStatement() sql = ").append(insertSQL()).toString());

		PreparedStatement pStmt = null;

		// Batched inserts reuse the single statement kept in insertStatement, with the ID as
		// parameter 1. addedToBatch marks that something is pending. Unbatched inserts prepare a
		// new statement each time.
		if (batched) {
			if (insertStatement == null)
				insertStatement = aConnection.prepareStatement(insertSQL());
			pStmt = insertStatement;
			count++;
			setBatchId(pStmt, count, id);
			addedToBatch = true;
		} else
			pStmt = aConnection.prepareStatement(this.insertSQL());

		// The name goes into parameter 2 when batched and parameter 1 otherwise, matching the two
		// insert texts.
		count++;
		pStmt = setStringColumn(pStmt, count, theToken);

		if (mLogger.isEntryEnabled())
			mLogger.exit("getInsertStatement()");
		return pStmt;

	}

	/**
	 * Hook so subclasses can change how the batch ID is bound.
	 */
	protected void setBatchId(PreparedStatement pStmt, int count, long id) throws SQLException {
		pStmt.setLong(count, id);
	}

	public String getLargestIdSQL() {
		// Built once and cached in mGetLargestId.
		if (mGetLargestId == null) {
			mGetLargestId = format("SELECT MAX(ID) FROM ", this.getTokenLocator().getDataSource().getSchema(),
					TABLE_SESSIONID);
		}
		return mGetLargestId;
	}

}
