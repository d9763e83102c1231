/*
 * Base for the helpers that look up and insert IP addresses in the NETWORKS table.
 * getQueryStatement finds a row's ID by address, narrowed by the token's own ID when that is
 * positive. getInsertStatement binds the address and, when batched, an ID in front of it, and
 * getLargestIdSQL gives the MAX(ID) query. Subclasses supply the insert text through insertSQL,
 * and the query and MAX texts are cached in mQuery and mGetLargestId.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

abstract public class DBTokenLocatorHelperIP extends DBTokenLocatorHelper
{

    private static final String WHERE_CLAUSE = "NETWORKS where IP_ADDRESS = ? ";
    private static final String NETWORKS = "NETWORKS";

	private static Logger logger = new Logger ("com.ibm.wcp.runtime.feedback.sa.webmart." +
					       "DBTokenLocatorHelperIP",
					       "WebMart");
     private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
        "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";


    abstract protected String insertSQL ();
    
    protected String[] getSQLTable() {

        return null;
    }


	protected PreparedStatement getQueryStatement(Connection aConnection) 
	    throws SQLException 
	{
		boolean bHasID=false;
		DBToken theToken=getToken();
		long lID = theToken.getID();
		// The query text is reused, and rebuilt when the token's need for the ID filter changes.
		// The ID filter is added only if the token's ID is greater than 0.
		if(mQuery==null || (lID>0) != mQuery.toString().endsWith(" AND id = ?"))
		{
			// Example: a first token with ID 0 builds the query without the filter; a following
			// token with ID 7 no longer matches, so the query is rebuilt with the filter and 7 is
			// bound to parameter 2.
			mQuery = new StringBuffer(format("SELECT ID FROM ", 
						     getTokenLocator().getDataSource().getSchema() ,
						     WHERE_CLAUSE ));
			if(lID>0)
			{
				mQuery.append(" AND id = ?");
				bHasID=true;
			}
		}
		// Recomputed from the text, so it is also correct when the cached query is reused and the
		// block above was skipped.
		bHasID = mQuery.toString().endsWith(" AND id = ?");
            if(logger.isDebugEnabled())
                logger.debug("DBTokenLocatorHelper.getQueryStatement - query = "+mQuery);
            
		PreparedStatement pStmt=aConnection.prepareStatement(mQuery.toString());
		// Parameter 1 is always the IP_ADDRESS value taken from the token.
		pStmt=setStringColumn(pStmt,1,theToken);
		if(bHasID)
			pStmt.setLong(2,lID);
	    
		return pStmt;
	}

	protected PreparedStatement getInsertStatement(Connection aConnection) 
	    throws SQLException 
	{
	    // Passing 0 means a batched insert made through this overload binds ID 0.
	    return getInsertStatement(aConnection, 0);
	}

    protected PreparedStatement getInsertStatement(Connection aConnection, long id) 
	throws SQLException 
    {
		// count is local, so numbering restarts on each call: in batched mode the ID goes to
		// parameter 1 and the address to 2, and in non-batched mode the address goes to 1.
		int count=0;
		DBToken theToken=getToken();
		PreparedStatement pStmt=null;
		if(batched){
			if(insertStatement==null){
				// In batched mode one prepared statement is kept in insertStatement and reused
				// across calls.
				insertStatement=aConnection.prepareStatement(insertSQL());
			}
			pStmt=insertStatement;
			count++;
			
			setBatchId(pStmt, count, id);
			addedToBatch=true;
		}
		else
		   pStmt=aConnection.prepareStatement(insertSQL());

        if(logger.isDebugEnabled())
        {
            logger.debug("DBTokenLocatorHelperIP.getInsertStatement() - insertSQL = "+ insertSQL());
        }

		count++;
		pStmt=setStringColumn(pStmt, count, theToken);

		return pStmt;
    }

    protected void setBatchId(PreparedStatement pStmt, int count, long id)
	throws SQLException
    {
	pStmt.setLong(count, id);
    }

	public String getLargestIdSQL() {
		if(mGetLargestId==null)
			mGetLargestId=format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema() ,NETWORKS);
		return mGetLargestId;
	}

	/**
	 * The argument is ignored, so batching cannot be turned on through this method.
	 */
	public void setBatched(boolean b)
	{	// batching is always disabled; inserts are sent one at a time
		batched=false;
	}


}
