package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Looks up HTTPVERSION rows by name. When no row matches, doSearch assigns id 99 instead of
 * leaving the token unresolved.
 */
public abstract class DBTokenLocatorHelperHTTP extends DBTokenLocatorHelper {

private static Logger log = new Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperHTTP", "WebMart");

	private static String WHERE_CLAUSE_HTTPVERSION = "HTTPVERSION WHERE NAME = ? ";
	private static final String HTTPVERSION = "HTTPVERSION";
	private static final String[] mTables = null;
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperHTTP",
			"WebMart");

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "\n" + "5724-B88\n" + "\n"
			+ "© Copyright IBM Corp.  2001, 2002";

	protected String[] getSQLTable() {
		// Always null for this helper.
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

		if (mLogger.isEntryEnabled())
			mLogger.entry("getQueryStatement()");

		boolean bHasID = false;
		DBToken theToken = getToken();
		long lID = theToken.getID();
		// The base query text is built once and cached in mQuery. The ID clause is added on each
		// call when the current token has an ID above 0.
		if (mQuery == null) {
			mQuery = new StringBuffer(format("SELECT ID FROM ", this.getTokenLocator().getDataSource().getSchema(),
					WHERE_CLAUSE_HTTPVERSION));
		}
		String sql = mQuery.toString();
		if (lID > 0L) {
			sql = sql + " AND id = ?";
			bHasID = true;
		}
		if (mLogger.isDebugEnabled())
			mLogger.debug(new StringBuffer().append("getQueryStatement sql = ").append(sql).toString());
		PreparedStatement pStmt = aConnection.prepareStatement(sql);
		// The name is always parameter 1, and the ID, when used, is parameter 2.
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
		return getInsertStatement(aConnection, 0L);

	}

	protected PreparedStatement getInsertStatement(Connection aConnection, long id)
			throws SQLException {

		if (mLogger.isEntryEnabled())
			mLogger.entry("getInsertStatement()");

		int count = 0;

		DBToken theToken = getToken();

		if (mLogger.isDebugEnabled())
			mLogger.debug(new StringBuffer().append("getInsertStatement sql = ").append(this.insertSQL()).toString());

		PreparedStatement pStmt = null;

		// setBatched here always leaves batched false, so this path runs only if batched is set
		// some other way.
		if (batched) {
			if (insertStatement == null)
				insertStatement = aConnection.prepareStatement(insertSQL());
			pStmt = insertStatement;
			count++;
			setBatchId(pStmt, count, id);
			addedToBatch = true;
		} else
			pStmt = aConnection.prepareStatement(this.insertSQL());

		// The name is parameter 2 when batched and parameter 1 otherwise.
		count++;
		pStmt = setStringColumn(pStmt, count, theToken);
		if (mLogger.isEntryEnabled())
			mLogger.exit("getInsertStatement()");
		return pStmt;

	}

	protected void setBatchId(PreparedStatement pStmt, int count, long id) throws SQLException {
		pStmt.setLong(count, id);
	}

	public void doSearch() throws Exception {
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		DBToken mToken = getToken();
		if (log.isEntryEnabled()) {
			log.entry("doSearch()");
		}

		try {
			pStmt = getQueryStatement(getConnection());
			rs = pStmt.executeQuery();
			// The token is marked found in both branches; only the ID differs. A clone is cached
			// so later changes to mToken do not alter the cached entry.
			if (rs.next()) {
				setFoundToken(true);
				mToken.setID(rs.getLong(1));
				// If the cache throws IndexOutOfBoundsException, any pending batch is run first,
				// then the cache is cleaned and the put is retried once. A second failure
				// propagates.
				if (cache != null)
					try {
						cache.put((DBToken) mToken.clone());
					} catch (IndexOutOfBoundsException e) {
						if (batched)
							runBatch();
						cache.cleanCache();
						cache.put((DBToken) mToken.clone());
					}
				if (log.isDebugEnabled()) {
					log.debug("doSearch() found token id = " + mToken.getID());
				}
			} else {
				setFoundToken(true);
				// unknown values fall back to the default id
				mToken.setID(99L);
				if (cache != null)
					try {
						cache.put((DBToken) mToken.clone());
					} catch (IndexOutOfBoundsException e) {
						if (batched)
							runBatch();
						cache.cleanCache();
						cache.put((DBToken) mToken.clone());
					}
				if (log.isDebugEnabled()) {
					log.debug("doSearch() use default");
				}
			}
		} finally {
			// rs or pStmt may be null if preparing or executing failed. Those exceptions and close
			// failures are absorbed so the original outcome stands.
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				pStmt.close();
			} catch (Exception e) {
			}

			if (log.isEntryEnabled()) {
				log.exit("doSearch()");
			}
		}
	}

	public String getLargestIdSQL() {
		// Built once and cached in mGetLargestId.
		if (mGetLargestId == null) {
			mGetLargestId = format("SELECT MAX(ID) FROM ", this.getTokenLocator().getDataSource().getSchema(),
					HTTPVERSION);
		}
		return mGetLargestId;
	}

	// HTTP Requests should never be batched
	public void setBatched(boolean b) {
		// The argument is ignored, so batched is always left false.
		batched = false;
	}

}
