/*
 * Serves as the base for helpers that look up and store names in a KEY table. getQueryStatement
 * prepares a SELECT of ID by name and adds an ID condition when the current token has a positive
 * ID. getInsertStatement prepares an insert, or reuses one when batched, from the SQL that each
 * subclass gives through insertSQL. The query text, the batched insert statement and the MAX(ID)
 * text are kept in inherited fields and reused across calls.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 *  DBTokenLocatorHelperKey is the parent class for doing DB column setup on a "key" table.
 */
public abstract class DBTokenLocatorHelperKey extends DBTokenLocatorHelper{
	
	/**
	 * Appended after the schema by format; the table name is unquoted here, whereas the Cloudscape
	 * subclass supplies a quoted form.
	 */
	private static final String WHERE_CLAUSE="KEY where name = ? ";
    /* names for the database tables */
    private static final String TABLE_KEY ="KEY";
    
    private static final String[] mTables = {TABLE_KEY};
	
	private static Logger mLogger = new Logger( DBTokenLocatorHelperKey.class.getName(), "WebMart");

	private byte[] maxKeyName = new byte[250];
				
	protected String[] getSQLTable(){
		return mTables;
	}
	
	protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException{
		if (mLogger.isEntryEnabled())
        {mLogger.entry("getQueryStatement()");}
			
		boolean bHasID = false;
		
		DBToken theToken = getToken();
		
		long lID = theToken.getID();
		
		// The query text is reused, and rebuilt when the token's need for the ID condition
		// changes. It carries the ID condition only when the token's ID is positive.
		if(mQuery == null || (lID > 0) != (mQuery.toString().indexOf(" AND id = ?") >= 0)){
			
			mQuery = new StringBuffer(format("SELECT ID FROM ",getTokenLocator().getDataSource().getSchema(),WHERE_CLAUSE));
			
			if (lID > 0)
			{
				mQuery.append(" AND id = ?");
				bHasID = true;
			}	
			
		}
		
		// This is recomputed from the cached text because a reused mQuery skips the block above.
		// For an ID of 0 only the name is bound, at parameter 1; for an ID of 42 the text carries
		// the condition and 42 goes to parameter 2.
		bHasID = mQuery.toString().indexOf(" AND id = ?") >= 0;
		
		if (mLogger.isDebugEnabled())
		{
		mLogger.debug("getQueryStatement sql = " + mQuery.toString());}
		
		// A new statement is prepared on every call even though the text is cached, and it is
		// returned open for the caller.
		PreparedStatement pStmt = aConnection.prepareStatement(mQuery.toString());
		
		pStmt = setStringColumn(pStmt, 1, theToken);
		
		if (bHasID)
		{
			pStmt.setLong(2, lID);
		}
		
		if (mLogger.isEntryEnabled())
        {mLogger.exit("getQueryStatement()");}
        
        return pStmt;		
	}	
	
	 protected abstract String insertSQL();
   
    protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException {
        // ID 0 is passed, and it is bound only on the batched path.
        return getInsertStatement(aConnection, 0);
    }
    
    protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException
    {
        if (mLogger.isEntryEnabled())
        {mLogger.entry("getInsertStatement()");}
        
        int count = 0;
        
        DBToken theToken = getToken();
        
        if (mLogger.isDebugEnabled()){mLogger.debug("getInsertStatement sql = " + insertSQL());}
        
        PreparedStatement pStmt = null;
        
        // When batched, one statement is kept in insertStatement and reused for every row, with
        // the ID at parameter 1 and the name at parameter 2, and addedToBatch is set to true.
        // Otherwise a new statement is prepared on each call and takes the name at parameter 1.
        if(batched){
            if(insertStatement == null ){
                insertStatement = aConnection.prepareStatement(insertSQL());  
            }
            pStmt = insertStatement;
            count++;
            setBatchId(pStmt, count, id);
            addedToBatch = true;
        } else {
            pStmt = aConnection.prepareStatement(insertSQL());
        }
        
        count++;
        pStmt = setStringColumn(pStmt, count, theToken);
        
        if (mLogger.isEntryEnabled())
        {mLogger.exit("getInsertStatement()");}               
        
        return pStmt;
    }
    
    protected void setBatchId(PreparedStatement pStmt, int count, long id) throws SQLException
	{
		pStmt.setLong(count, id);
	}
    
    public String getLargestIdSQL(){
		// Built once from the schema and cached in mGetLargestId for later calls.
		if(mGetLargestId == null){
		mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), TABLE_KEY);
		}
		return mGetLargestId;
	}
}
