package com.ibm.wcp.runtime.feedback.sa.webmart;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * DBTokenLocatorHelperProtocol - protocol token locator helper class for databases
 */
public abstract class DBTokenLocatorHelperProtocol extends DBTokenLocatorHelper
{
	// 	sql statements with wildcard characters
	private static String WHERE_CLAUSE_PROTOCOLS = "PROTOCOLS WHERE NAME = ? ";

	private static final String TABLE_PROTOCOLS = "PROTOCOLS";

	private final static String[] mTables = {TABLE_PROTOCOLS};

	private static com.ibm.wcp.runtime.feedback.sa.logging.Logger mLogger = 
	new com.ibm.wcp.runtime.feedback.sa.logging.Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocol",
		"WebMart");

	/**
	 * <p>insertSQL - Obtain the SQL to populate a row in the table.</p>
	 * <p><b>Output Parameter:</b></p>
	 * 
	 *   the database specific insert SQL for the protocols table.
	 */
	protected abstract String insertSQL();
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getSQLTable()
	 */
	protected String[] getSQLTable()
	{
		// Returns the shared static array itself; changing its contents affects every instance.
		return mTables;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getQueryStatement(java.sql.Connection)
	 */
	protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException
	{
		if (mLogger.isEntryEnabled())
		{
			mLogger.entry("Entry::DBTokenLocatorHelperProtocol.getQueryStatement()");
		}
		
		boolean bHasID = false;
		DBToken theToken = getToken();
		long lID = theToken.getID();
	
		// The base query is built once per helper; the ID filter is added on each call only if the
		// token has a positive ID.
		if (mQuery == null)
		{
			mQuery = new StringBuffer(
				format(
					"SELECT ID FROM ",
					getTokenLocator().getDataSource().getSchema(),
					WHERE_CLAUSE_PROTOCOLS
				)
			);
		}
		String sql = mQuery.toString();
		if (lID > 0)
		{
			sql += " AND id = ?";
			bHasID = true;
		}
		if (mLogger.isDebugEnabled())
		{
			mLogger.debug
				("DBTokenLocatorHelperProtocol.getQueryStatement() - sql = " + sql);
		}

		PreparedStatement pStmt = aConnection.prepareStatement(sql);
	
		// Parameter 1 is always the protocol name.
		pStmt = setStringColumn(pStmt, 1, theToken);

		if (bHasID)
		{
			pStmt.setLong(2, lID);
		}

		if (mLogger.isEntryEnabled())
		{
			mLogger.exit("Exit::DBTokenLocatorHelperProtocol.getQueryStatement()");
		}

		return pStmt;
	}

    protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException
    {
    	// Passes 0 as the ID; the ID is bound only when batched.
    	return getInsertStatement(aConnection, 0);
    }
	
	/**
	 * <p>getInsertStatement - Obtain the prepared statement to populate a row in the table.</p>
	 * <p>When batched, the statement is reused and the id is set as the first parameter.</p>
	 * @param aConnection the connection used to prepare the statement
	 * @param id the id used for batched inserts
	 * @throws SQLException
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException
	{
		if (mLogger.isEntryEnabled())
		{
			mLogger.entry("Entry::DBTokenLocatorHelperProtocol.getInsertStatement()");
		}
		
		int count = 0;
		DBToken theToken = getToken();

		if (mLogger.isDebugEnabled())
		{
			mLogger.debug
				("DBTokenLocatorHelperProtocol.getInsertStatement() -  sql = " + insertSQL());
		}

		PreparedStatement pStmt = null;
		// Batched inserts reuse one statement held in insertStatement, bind the ID first and mark
		// addedToBatch; otherwise a new statement is prepared on each call.
		if (batched)
		{	
			if (insertStatement == null)
			{
				insertStatement = aConnection.prepareStatement(insertSQL());
			}
			pStmt = insertStatement;
			setBatchId(pStmt, ++count, id);
			addedToBatch = true;
		}
		else
		{
			pStmt = aConnection.prepareStatement(insertSQL());
		}
		
		// count keeps the name after the ID: parameter 2 when batched, 1 otherwise.
		pStmt = setStringColumn(pStmt, ++count, theToken);

		if (mLogger.isEntryEnabled())
		{
			mLogger.exit("Exit::DBTokenLocatorHelperProtocol.getInsertStatement()");
		}

		return pStmt;
	}


	/**
	 * Hook for subclasses whose batched insert binds the ID differently.
	 */
	protected void setBatchId(PreparedStatement pStmt, int count, long id) throws SQLException
	{
		pStmt.setLong(count, id);
	}

	/*
	 * Returns the SQL that will obtain the largest id that is held in the table.
	 */
	public String getLargestIdSQL()
	{
		// Built once and cached in mGetLargestId.
		if (mGetLargestId == null)
		{
			mGetLargestId = 
				format(
					"SELECT MAX(ID) FROM ", 
					getTokenLocator().getDataSource().getSchema(), 
					TABLE_PROTOCOLS
				);
		}
		return mGetLargestId;
	}
}
