package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDReferralResHostComboObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Extends DBTokenLocatorHelper for the referrer table
 */

public abstract class DBTokenLocatorHelperReferrer extends DBTokenLocatorHelper {

    // Status: WebMart Logging
    private static Logger mLogger = new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrer",
        "WebMart");
        
    /**
     * Finds a referrer by its host and URL IDs, the values bound at parameters 1 and 2 in
     * getQueryStatement.
     */
    private static String WHERE_CLAUSE_REFERRER =
        "REFERRER where REFHOST_ID = ? AND REFERRERURL_ID = ?";

    private static final String TABLE_REFFERER = "REFERRER";
    /**
     * getSQLTable returns this array itself, not a copy.
     */
    private static final String[] mTables =
    {
        TABLE_REFFERER
    };
    
    /** Copyright Blurb */
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00A9 Copyright IBM Corp.  2001, 2002";

    /** Default Constructor */
    public DBTokenLocatorHelperReferrer() {

    }


   /**
    * Used to get the table names for use in
    * the appropriate SQL
    *
    * @return String[] The tablenames in use
    *
    */
    protected String[] getSQLTable()
    {
        return mTables;
    }


   /**
     * Returns the statement to locate the token.
    * 
    * @param aConnection - Connection
    *
    * @throws  SQLException    If there is a problem connecting
    *        to the datasource
    */
    protected PreparedStatement getQueryStatement(Connection aConnection)
    throws SQLException
    {
        if (mLogger.isEntryEnabled())
            mLogger.entry("getQueryStatement()");

        DBToken theToken = getToken();
        IDReferralResHostComboObj referrer = (IDReferralResHostComboObj )theToken.getTokenObject();
        long lID = theToken.getID();

        // setup the query - if there is an ID append it
        // to the base query
        if (mQuery == null) {
           // mQuery is built once and reused. The id clause is appended per call, only when the
           // current token has an ID above 0.
           mQuery = new StringBuffer (format("SELECT ID FROM ",
                getTokenLocator().getDataSource().getSchema(),
                WHERE_CLAUSE_REFERRER));
        }

        String sql = mQuery.toString();
        if (lID > 0)
            sql += " AND id = ?";

        if (mLogger.isDebugEnabled()) {
            mLogger.debug("getQueryStatement() refHostID = "+referrer.idMappedReferralHost+
                          " refResID = "+ referrer.idMappedReferralResource);
            mLogger.debug("getQueryStatement() sql = "+sql);
        }

        // create and prepare the statement
        PreparedStatement pStmt = aConnection.prepareStatement(sql);
        // Parameter order follows WHERE_CLAUSE_REFERRER: host ID first, then URL ID.
        pStmt.setLong(1, referrer.idMappedReferralHost);
        pStmt.setLong(2, referrer.idMappedReferralResource);
        if (lID > 0)
            pStmt.setLong(3, lID);


        if (mLogger.isEntryEnabled())
            mLogger.exit("getQueryStatement()");

        return pStmt;
    }

   /**
     * insertSQL
     *
     * Used to get sql for the insert into the referrer table
     *
     * @return String The sql to use to prepare the insert statement
     * 
     */
    protected abstract String insertSQL();
    
   /**
     * Returns the statement to insert a token.
     *
     * @param aConnection - Connection
     * 
     * @throws  SQLException If there is a problem connecting
     *       to the datasource
     */
    protected PreparedStatement getInsertStatement(Connection aConnection)
    throws SQLException
    {
        // An id of 0 is passed, which is only bound when batched.
        return getInsertStatement(aConnection, 0);
    }

    /**
     * Returns a PreparedStatement that can be used to insert a
     * new row into the referrer table.
     *
     * @param aConnection - Connection
     * @param id - The id to use when batching
     *
     * @throws  SQLException    If there is a problem connecting
     *        to the datasource
     */
    protected PreparedStatement getInsertStatement(Connection aConnection, long id)
    throws SQLException
    {
        if (mLogger.isEntryEnabled())
            mLogger.entry("getInsertStatement()");

        // get an insert statement for the token...
        int count = 0;
        // get the tokenObject and cast it to our type
        DBToken theToken = getToken();
        // The token object must be an IDReferralResHostComboObj, or this cast throws
        // ClassCastException.
        IDReferralResHostComboObj referrer = (IDReferralResHostComboObj )theToken.getTokenObject();

        if (mLogger.isEntryEnabled()) {
            mLogger.debug("getInsertStatement() refHostID = "+referrer.idMappedReferralHost+
                          " refResID = "+ referrer.idMappedReferralResource);
            mLogger.debug("getInsertStatement() sql = "+ insertSQL());
        }

        // set up the prepared statement for insert
        PreparedStatement pStmt = null;
        // Batched calls share one statement, prepared once and kept in insertStatement, with the
        // id bound first. The batched SQL must therefore put ID as its first placeholder.
        // Non-batched calls prepare a new statement each time.
        if (batched) {
            if (insertStatement == null)
                insertStatement = aConnection.prepareStatement(insertSQL());
            pStmt = insertStatement;

            // we have an id -- set it
            setBatchId(pStmt, ++count, id);
            addedToBatch = true;
        } else
             pStmt = aConnection.prepareStatement(insertSQL());

        // and set the values in the statement
        pStmt.setLong(++count, referrer.idMappedReferralHost);
        // Indexes run 2 and 3 when batched and 1 and 2 otherwise, since count has already moved
        // past the id.
        pStmt.setLong(++count, referrer.idMappedReferralResource);

        if (mLogger.isEntryEnabled())
            mLogger.exit("getInsertStatement()");

        return pStmt;
    }
    
    /**
     * Sets the id into the insert statement -- defaults to using setLong
     * can be overloaded if you need to do something else to get an id
     *
     * @param pStmt - PreparedStatement - The statement to set the id in
     * @param count - int - The column index
     * @param id - long - The id to set in the statement
     *
     */
    protected void setBatchId(
        PreparedStatement   pStmt,
        int                 count,
        long                id)
        throws SQLException
    {
        // Subclasses override this when the id needs other handling. count is the 1-based
        // parameter index.
        pStmt.setLong(count, id);
    }
    
  /** 
     * Runs the contained Insert PreparedStatement as a Batch
     * Extended from base class to make sure referrer child pieces
     * are run before it gets run
     *
     * @throws SQLException if there was a problem writing the batch
   */
    public void runBatch()
    throws SQLException
    {
        // Nothing runs unless this helper added a row to its batch. The host and URL helpers'
        // batches run first, so the rows that REFHOST_ID and REFERRERURL_ID point to are written
        // before the referrer rows.
        if (addedToBatch) {
            // run any child batches
            IDReferralResHostComboObj referrer = (IDReferralResHostComboObj )getToken().getTokenObject();
            // Either child helper may be null and is then skipped.
            if ((referrer != null) &&
                (referrer.refHostLocatorHelper != null))
                referrer.refHostLocatorHelper.runBatch();
            if ((referrer != null) &&
                (referrer.refURLLocatorHelper != null))
                referrer.refURLLocatorHelper.runBatch();
    
            // let the base class execute our batch
            super.runBatch();
        }
    }

    /**
     * Gets the SQL/Statement for getting the largest ID that exists
     *
     * @return String The SQL/Statement to get max ID
     */
    public String getLargestIdSQL()
    {
        // Built once and cached in mGetLargestId.
        if (mGetLargestId == null) {
            mGetLargestId = format("SELECT MAX(ID) FROM ",
                getTokenLocator().getDataSource().getSchema(),
                "REFERRER");
        }

        return mGetLargestId;
    }
} // end of class
