package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
   *  Specific subclass for userids has
   *  was well as the interface to standard SQL.
   *<p>
*/

public abstract class DBTokenLocatorHelperUserid 
    extends DBTokenLocatorHelper
{
    /**
     * The name is always bound as parameter 1, and an ID check may be appended after it.
     */
    private static final String WHERE_CLAUSE_USERS = "USERS where NAME = ? ";
    private static final String TABLE_USERS = "USERS";

    private static final String[] mTables = {TABLE_USERS };
    private byte[] maxUseridString = new byte[250];

    private static Logger mLogger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperUserid" , "WebMart");

    private final static String COPYRIGHT= 
    "Licensed Materials - Property of Acme Works\n\n" + 
    "5724-B88\n\n" +
    "\u00a9 Copyright Acme Works.  2001, 2002";

    /**
    * Return the table names that are associated with this object.
    * @return String[] arrays of tables
    */
    protected String[] getSQLTable() {
        return mTables;
    }

    protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException
    {
        if (mLogger.isEntryEnabled()) 
            mLogger.entry("getQueryStatement()");
        boolean bHasID = false;
        
        // Get a copy of the current token.
        DBToken theToken = getToken();
        long lID = theToken.getID();
        // The query text is built once per instance and reused on later calls.
        if( mQuery == null ) 
        {
            mQuery = new StringBuffer(format("SELECT ID FROM ", getTokenLocator().getDataSource().getSchema(), WHERE_CLAUSE_USERS));
        }
        String sql = mQuery.toString();
        // If we get an id we need to add it to the query.
        if (lID > 0 )
        {
            sql = sql + " AND id = ?";
            bHasID = true;
        }

        if (mLogger.isDebugEnabled()) 
            mLogger.debug("getQueryStatement sql = " + sql);
        
        PreparedStatement pStmt = aConnection.prepareStatement(sql);
        pStmt = setStringColumn(pStmt, 1, theToken);
        if( bHasID ) 
        {
            pStmt.setLong(2 , lID );
        }
        if (mLogger.isEntryEnabled()) 
            mLogger.exit("getQueryStatement()");
        return pStmt;
    }

    protected abstract String insertSQL();

    /**
    * Get the PreparedStatement for this userid token.
    * @param Connection aConnection
    * @return PreparedStatement that forms the insert statement.
    * @see DBTokenLocatorHelperUserid#getInsertStatement(Connection, long)
    */
    protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException
    {
        // Passes 0 as the ID, which is bound only in batched mode.
        return getInsertStatement( aConnection , 0 );
    }

    /**
    * Get the PreparedStatement for this userid token.
    * @param Connection aConnection
    * @return PreparedStatement that forms the insert statement.
    */
    protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException
    {
        if (mLogger.isEntryEnabled()) 
            mLogger.entry("Entry::DBTokenLocatorHelperUserid.getInsertStatement()");
        
        // Tracks the next parameter index. Batched statements bind the ID at 1 and the name at 2;
        // otherwise the name goes at 1.
        int count = 0;
        
        // Get a copy of the current token.
        DBToken theToken = getToken();
        
        if (mLogger.isDebugEnabled()) 
            mLogger.debug("DBTokenLocatorHelperUserid.getInsertStatement() - sql = " + mQuery.toString());
        
        PreparedStatement pStmt = null;
        
        if(batched) 
        {
            // A single statement is prepared and reused for every batched token, so insertSQL has
            // to return the same text on each call.
            if(insertStatement == null) 
            {
                insertStatement = aConnection.prepareStatement(insertSQL());
            }
            pStmt = insertStatement;
            count++;
            setBatchId(pStmt, count, id);
            // Records that a batched insert has been set up.
            addedToBatch = true;
        } 
        else 
        {
            // Outside batching, a new statement is prepared on every call.
            pStmt = aConnection.prepareStatement(insertSQL());
        }
        count++;
        pStmt = setStringColumn(pStmt, count, theToken);
        
        if (mLogger.isEntryEnabled()) 
            mLogger.exit("Exit::DBTokenLocatorHelperUserid.getInsertStatement()");
        
        return pStmt;
    }

    /**
    * For batch processing we must set the Batch Id.  This is called from the 
    * getInsertStatement(Connection aConnection, long id) method.
    * @param pStmt PreparedStatement
    * @param count int
    * @param id long
    * @exception SQLException
    * @see DBTokenLocatorHelperUserid#getInsertStatement(Connection, long)
    */
    protected void setBatchId(PreparedStatement pStmt, int count, long id) throws SQLException
    {
            // Subclasses can override this to change how the ID is bound, or to skip binding it.
            pStmt.setLong(count, id);
    }
    
    /**
    * Returns the SQL statement that selects the largest user id.
    */
    public String getLargestIdSQL() {
        if ( mGetLargestId == null){
          mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), TABLE_USERS);
        }
        return mGetLargestId;
    }
}
