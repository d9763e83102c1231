package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Subclasses must provide the insert SQL because different database
 * implementations retrieve id fields differently (such as through
 * autonumbering). 
 *
 */
public abstract class DBTokenLocatorHelperValue extends DBTokenLocatorHelper
{
	private static String WHERE_CLAUSE_VALUE = "VALUE WHERE VALUE = ? ";
	private static final String TABLE_VALUE  = "VALUE";
	private static final String[] mTables    = { TABLE_VALUE };
	private static Logger  mLogger = new Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperValue","WebMart");
	private byte[] maxValueName = new byte[250];

	protected String[] getSQLTable() {
		return mTables;
	}
	/***********************************************************************
	 * Method to return a prepared query statement. This query statement
	 * can then be used to find rows that satisfy the query.
	 *
	 * @exception SQLException SQL query construction error
	 * @return PreparedStatement A parameterized query
	 */
	protected PreparedStatement getQueryStatement(Connection aConnection)
		throws SQLException
	{
		if (mLogger.isEntryEnabled()) {
			mLogger.entry("getQueryStatement()");
		}

		// Parameters follow the SQL order: the value at 1, and the id at 2 when the id clause is
		// appended.
		boolean bHasID=false;
		DBToken theToken=getToken();
		long lID = theToken.getID();

		// The query text is reused, and rebuilt when the token's need for the id clause changes.
		// The id clause is added only if the token's ID is positive.
		if(mQuery==null || (lID > 0) != mQuery.toString().endsWith(" AND id = ?")) {
			mQuery=new StringBuffer(format("SELECT ID FROM ",
						       getTokenLocator().getDataSource().getSchema(),
						       WHERE_CLAUSE_VALUE));

			if (lID > 0) {
				mQuery.append(" AND id = ?");
				bHasID=true;
			}
		}
		bHasID=mQuery.toString().endsWith(" AND id = ?");

		if(mLogger.isDebugEnabled()){
			mLogger.debug("getQueryStatement sql = "+mQuery.toString());
		}
		
		PreparedStatement pStmt=aConnection.prepareStatement(mQuery.toString());
		
		pStmt=setStringColumn(pStmt, 1, theToken);

		if (bHasID){
			pStmt.setLong(2,lID);
		}
		
		if (mLogger.isEntryEnabled()) {
			mLogger.exit("getQueryStatement()");
		}

		return pStmt;
	}

	/**
	 * Returns an SQL String appropriate to both the data source configuration
	 * and WebMart usage in general.
	 * 
	 * @return String SQL for insert
	 */
	protected abstract String insertSQL();

	/**
	 * Method to return a statement to insert a new value token
	 * into a table. Subclasses must derive their ability to create
	 * next index based on the latest ID from their implementation of DB
	 *
	 * @param aConnection DB connection to use
	 * @return PreparedStatement prepared insert statement
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection)
		throws SQLException
	{

	    // Delegates with a next index of 0, which only a batched insert binds.
	    return getInsertStatement(aConnection, 0);
	}


	/**
	 * In batched mode one statement is reused and ID is bound first: count goes to 1 for ID, then
	 * 2 for NAME, matching (ID, NAME) VALUES (?, ?). Otherwise a new statement is prepared and
	 * NAME is parameter 1.
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long aNextIndex)
		throws SQLException
	{

		if (mLogger.isEntryEnabled()) {
			mLogger.entry("getInsertStatement()");
		}

		int count=0;
		DBToken theToken=getToken();

		if(mLogger.isDebugEnabled()){
			mLogger.debug("getInsertStatement sql = "+insertSQL());
		}
		PreparedStatement pStmt=null;

		if (batched) {
		    // Prepared once per helper and reused for every batched row.
		    if (insertStatement==null) {
			insertStatement=aConnection.prepareStatement(insertSQL());
		    }
		    pStmt=insertStatement;
		    count++;
			setBatchId(pStmt,count,aNextIndex);
			addedToBatch=true;
		} else {
		    pStmt=aConnection.prepareStatement(insertSQL());
		}

		count++;
		pStmt=setStringColumn(pStmt, count, theToken);

		if (mLogger.isEntryEnabled()) {
			mLogger.exit("getInsertStatement()");
		}

		return pStmt;
		
	}

	/**
	 * Subclasses may override this. By default it binds aNextIndex at the given position.
	 */
	protected void setBatchId(PreparedStatement pStmt, int count, long aNextIndex) throws SQLException
	{
		pStmt.setLong(count,aNextIndex);
	}

	/**
	 * Cached after the first build. MAX over an empty table yields SQL NULL.
	 */
	public String getLargestIdSQL(){
		if(mGetLargestId==null){
			mGetLargestId=format("SELECT MAX(ID) FROM ",
							     getTokenLocator().getDataSource().getSchema(),
							     TABLE_VALUE);
		}
		return mGetLargestId;
	}

}
