package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Base helper for BROWSERS rows. Subclasses supply the database-specific insert text.
 */
public abstract class DBTokenLocatorHelperBrowser extends DBTokenLocatorHelper
{

    private static Logger log=
      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperBrowser", "WebMart");

    // common SQL statements broken up into small chunks of similar statements to avoid
    // redundant typing.
    private static String WHERE_CLAUSE_BROWSERS = "BROWSERS WHERE NAME = ? ";

    private static final String TABLE_BROWSERS = "BROWSERS";

    // aggregate the table names for easier managment
    private static final String[] mTables = { TABLE_BROWSERS };

    private byte[] maxBrowserString = new byte[250];

    private static Logger mLogger=
      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperBrowser", "WebMart");
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme\n\n" +
      "5724-B88\n\n" +
      "\u00a9 Copyright Acme Corp.  2001, 2002";

    protected abstract String insertSQL();

    /**
     * Obtain the names of all tables used in this token
     *
     * @return array of table names.  May not return null
     */
    protected String[] getSQLTable()
    {
       return mTables;
    }

    protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException {
        if (mLogger.isEntryEnabled())
            mLogger.entry("Entry::DBTokenLocatorHelperBrowser.getQueryStatement()");

        boolean bHasID = false;
        DBToken theToken = getToken();
        long lID = theToken.getID();

        // mQuery is built once, and the "AND id = ?" clause is added on each call whose token's
        // ID is above 0.
        if( mQuery == null )
        {

            // need to make sure we have a return column
            mQuery = new StringBuffer( format("SELECT ID FROM ",
                                              getTokenLocator().getDataSource().getSchema(),
                                              WHERE_CLAUSE_BROWSERS) );
        }
        String sql = mQuery.toString();
        if( lID > 0 )
        {
            sql += " AND id = ?";
            bHasID = true;
        }

        if (mLogger.isDebugEnabled())
            mLogger.debug(new StringBuffer().append("DBTokenLocatorHelperBrowser.getQueryStatement sql = ").append(sql).toString());

         PreparedStatement pStmt = aConnection.prepareStatement(sql);

         // Parameter 1 is always the browser name. Parameter 2 is the ID, only when the clause was
         // added.
         pStmt = setStringColumn( pStmt, 1, theToken) ;
         if( bHasID )
         {
             pStmt.setLong( 2, lID );
         }

        if (mLogger.isEntryEnabled())
            mLogger.exit("Exit::DBTokenLocatorHelperBrowser.getQueryStatement()");
        return pStmt;
    }

    protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException
    {
        // Delegates with ID 0.
        return getInsertStatement(aConnection, 0);
    }

    protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException
    {
        if (mLogger.isEntryEnabled())
            mLogger.entry("getInsertStatement()");

        int count = 0;

        DBToken theToken = getToken();

        if (mLogger.isDebugEnabled())
            mLogger.debug(new StringBuffer().append("getInsertStatement sql = ").append(insertSQL()).toString());

        PreparedStatement pStmt = null;

        // if batching, reuse the batch insert statement
        if ( batched )
        {
            if (insertStatement == null)
                insertStatement = aConnection.prepareStatement( insertSQL() );

            pStmt = insertStatement;
            // indicate we have entries for batch
            count++;

            setBatchId( pStmt, count, id );
            addedToBatch = true;
        }
        else
        {
            pStmt = aConnection.prepareStatement( insertSQL() );
        }

        // increment then set the browser name
        count++;

        // count is 2 here when batched and 1 when not.
        pStmt = setStringColumn( pStmt, count, theToken );

        if (mLogger.isEntryEnabled())
            mLogger.exit("getInsertStatement()");

        return pStmt;
    }


    /**
     * Sets the id of the token in the batch.
     * Default behavior is to set that column for all tokens
     *
     * @param pStmt The statement to set the ID on
     * @param count The column number to set the ID to
     * @param id The ID value
     */
    protected void setBatchId(PreparedStatement pStmt, int count,  long id)
		throws SQLException
    {
      // Binds the ID at the given position; the caller then puts the name at the next one.
      pStmt.setLong( count, id );
    }

    /**
    * Sets the browser name, truncated to 250 characters, within the
    * BROWSERS data table
    *
    * @param stmt The Prepared statement to add the String to
    * @param index The column number to set the value to
    * @param theToken The token to obtain data from
    */
    protected PreparedStatement setStringColumn(PreparedStatement stmt, int index, DBToken theToken )
    throws SQLException
    {
      if (log.isEntryEnabled())
        log.entry("Entry::DBTokenLocatorHelperBrowser.setStringColumn()");

      String browserString = (String)theToken.getTokenObject();
      // Names over 250 characters are cut to the first 250; a 300-character name stores characters
      // 0 to 249. A null token object throws NullPointerException on length().
      if (browserString.length() <= 250)
        stmt.setString(index, browserString);
      else
       stmt.setString(index, browserString.substring(0,250));

      if (log.isEntryEnabled())
        log.exit( new StringBuffer().append("Exit::DBTokenLocatorHelperBrowser.setStringColumn(); stmt = ").append(stmt).toString());
      return stmt;
    }



    /**
     * Obtain the Get Largest ID SQL statement for this operation
     *
     * @return String containing SQL statement.  May not return null
     */

    public String getLargestIdSQL()
    {
      // Built once per instance and cached in mGetLargestId.
      if( mGetLargestId == null )
      {
        mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), TABLE_BROWSERS );
      }
      return mGetLargestId;
    }
}
