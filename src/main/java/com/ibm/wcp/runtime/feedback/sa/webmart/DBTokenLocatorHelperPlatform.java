/*
 * Serves as the base for helpers that map a platform string to its ID in the PLATFORMS table.
 * getQueryStatement prepares a select by name, with an ID condition when the token has a positive
 * ID. getInsertStatement prepares an insert whose text comes from the subclass's insertSQL. In
 * batched mode one statement is kept in the inherited insertStatement and reused, with the ID
 * bound first; otherwise a fresh statement is prepared on each call. Both paths bind the platform
 * string through setStringColumn, which cuts it to 250 characters.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** 
* DBTokenLocatorHelperPlatform helps WebMartDBTokenLocator find platform tokens in the database
 */

public abstract class DBTokenLocatorHelperPlatform extends DBTokenLocatorHelper  {

    private static Logger log = new Logger(DBTokenLocatorHelperPlatform.class.getName(), "WebMart");
    private static String WHERE_CLAUSE_PLATFORMS = "PLATFORMS WHERE NAME = ? ";
    
    private static final String TABLE_PLATFORMS = "PLATFORMS";

    private static final String mTables[] = {TABLE_PLATFORMS};

    private byte maxPlatformString[] = new byte[250];

    protected String[] getSQLTable() {
	return mTables;
    }
    
    // Feedback Logging Services
    private static Logger mLogger = new Logger(DBTokenLocatorHelperPlatform.class.getName(), "WebMart");


    protected PreparedStatement getQueryStatement(java.sql.Connection aConnection) throws java.sql.SQLException {
         if(mLogger.isEntryEnabled()){
            mLogger.entry("getQueryStatement()");
        }

	boolean bHasID = false;
        DBToken theToken = getToken();
        long lID = theToken.getID();
        bHasID = lID > 0L;

        // The query is rebuilt when empty or when its trailing ID condition does not match bHasID,
        // for example when a token with a positive ID follows a name-only query.
        if(mQuery == null || mQuery.toString().endsWith(" AND id = ?") != bHasID){

           mQuery = new StringBuffer(format("SELECT ID FROM ", getTokenLocator().getDataSource().getSchema(), WHERE_CLAUSE_PLATFORMS));
               if (lID > 0L){
		 mQuery.append(" AND id = ?");
	         bHasID = true;
               }
        }
        if(mLogger.isDebugEnabled()){
            mLogger.debug("getQueryStatement sql = " + mQuery.toString());
        }

        PreparedStatement pStmt = aConnection.prepareStatement(mQuery.toString());

	int pos = 1;
        pStmt = setStringColumn(pStmt, pos++, theToken);
	
	// bHasID equals lID > 0 whether or not the text was rebuilt, so the ID is bound exactly when
	// the query ends with the ID placeholder.
	if (bHasID)
	    pStmt.setLong(pos++, lID);

          if(mLogger.isEntryEnabled()){
            mLogger.exit("getQueryStatement()");
        }

        return pStmt;
    }

    protected abstract String insertSQL();

    protected PreparedStatement getInsertStatement(java.sql.Connection aConnection) throws java.sql.SQLException {
	// Callers without an ID pass 0, and on the batched path that 0 is the value setBatchId binds.
	return getInsertStatement(aConnection, 0L);
    }

    protected PreparedStatement getInsertStatement(java.sql.Connection aConnection, long id) throws java.sql.SQLException {
        if(mLogger.isEntryEnabled()){
            mLogger.entry("getInsertStatement()");
        }
        int count = 0;
        DBToken theToken = getToken();
        if(mLogger.isDebugEnabled()){
            mLogger.debug("getInsertStatement sql = " + insertSQL());
        }

	PreparedStatement pStmt = null;

	// On the batched path position 1 receives the ID and position 2 the name, so a subclass's
	// batched insert text must list ID before name; on the other path the name is at position 1.
	// addedToBatch is set on every batched call.
	if (batched) {
	    if (insertStatement == null)
		insertStatement = aConnection.prepareStatement(insertSQL());

	    pStmt = insertStatement;

	    count++;
	    setBatchId(pStmt, count, id);
            addedToBatch = true;
	}
	else {
	    pStmt = aConnection.prepareStatement(insertSQL());
	}


	count++;
        pStmt = setStringColumn(pStmt, count, theToken);

        if(mLogger.isEntryEnabled()){
            mLogger.exit("getInsertStatement()");
        }

        return pStmt;
        
    }


    /**
     * This is an overridable hook that binds the ID at the given position, and it is called only
     * on the batched path.
     */
    protected void setBatchId(PreparedStatement pStmt, int count, long id) throws java.sql.SQLException {
	pStmt.setLong(count, id);
    }

    protected PreparedStatement setStringColumn(PreparedStatement stmt, int index, DBToken theToken) 
	throws SQLException {

	if (log.isEntryEnabled())
	    log.entry("Entry::DBTokenLocatorHelperPlatform.setStringColumn()");

	// The token object must be a non-null String, since length() is called on it. A 300-character
	// name is bound as its first 250 characters, so two names that match in those characters bind
	// the same value.
	String platformString = (String)theToken.getTokenObject();
	if( platformString.length() <= 250 ){
	    stmt.setString( index, platformString );
	}
	else{ // handle first 250 chars
	    stmt.setString( index, platformString.substring( 0, 250 ) );
	}

	if (log.isEntryEnabled())
	    log.exit(new StringBuffer("Exit::DBTokenLocatorHelperPlatform.setStringColumn(); stmt = ")
		     .append(stmt).toString());

	return stmt;
    }


  // return the SQL that selects the largest id 
    public String getLargestIdSQL() {
       // The text is built once through format and then cached in mGetLargestId.
       if (mGetLargestId == null) 
	    mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), 
				   TABLE_PLATFORMS);
        return mGetLargestId;
    }

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Labs\n" +
        "\n5724-B88\n" +
        "\n\u00A9 Copyright Acme Labs  2001, 2002";

}
