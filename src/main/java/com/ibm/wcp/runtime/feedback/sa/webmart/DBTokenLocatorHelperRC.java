package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base for return-code lookups. The token carries the code as an Integer, and the query matches it
 * against ID.
 */
abstract public class DBTokenLocatorHelperRC extends DBTokenLocatorHelper {

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //Private members
    // make a logger associated with this class for tracing
    private static Logger log =
        new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRC", "WebMart");

    private static String WHERE_CLAUSE_RETURNCODES = "RETURNCODES WHERE ID = ? ";
    private static final String TABLE_RETURNCODES = "RETURNCODES";

    /**
     * Always null, so getSQLTable always returns null.
     */
    private static final String[] mTables = null;

    //****************************************************
    /** make a logger associated with this class for tracing */
    //***************************************************
    private static Logger mLogger =
        new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRC", "WebMart");

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Corp.  2001, 2002";

    protected String[] getSQLTable() {
        return mTables;
    }

    protected abstract String insertSQL();

    protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException {
        if (mLogger.isEntryEnabled()) mLogger.entry("getQueryStatement()");

        // The token object must be an Integer. Anything else throws ClassCastException, and null
        // throws NullPointerException.
        DBToken theToken = getToken();
        // the token object holds the return code value as an Integer

        long lID = ((Integer)theToken.getTokenObject()).longValue();

        // build the query once and reuse it
        if (mQuery == null) {
            // Built once per instance, so the schema seen at the first call is kept.
            mQuery = new StringBuffer(format("SELECT ID FROM ", getTokenLocator().getDataSource().getSchema(),
                                             WHERE_CLAUSE_RETURNCODES));
        }

        if (mLogger.isDebugEnabled())
            mLogger.debug("getQueryStatement sql = " + mQuery.toString());
        PreparedStatement pStmt = aConnection.prepareStatement(mQuery.toString());
        pStmt.setLong(1, lID);

        if (mLogger.isEntryEnabled()) mLogger.exit("getQueryStatement()");
        return pStmt;
    }

    protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException {
        return null;
    }

    protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException {
        return null;
    }

    public void doSearch() throws Exception {
        PreparedStatement pStmt = null;
        ResultSet rs = null;
        DBToken mToken = getToken();

        if (log.isEntryEnabled()) log.entry("doSearch()");

        try {
            pStmt = getQueryStatement(getConnection());
            rs = pStmt.executeQuery();

            if (rs.next() == true) {
                setFoundToken(true);

                // set the ID retrieved
                mToken.setID(rs.getLong(1));

                if (cache != null) {
                    try {
                        // don't use the token we got, because it may be reused by the calling code,
                        // and we should not change the cache arbitrarily with tokens or the cache will not function properly
                        cache.put((DBToken)mToken.clone());
                    } catch (IndexOutOfBoundsException e) {
                        // On IndexOutOfBoundsException from put, the cache is cleaned and the put
                        // is tried once more.
                        if (batched == true) {
                            // execute the batch before the cache is cleared
                            runBatch();
                        }
                        cache.cleanCache();
                        // A second failure here is not caught and leaves doSearch.
                        cache.put((DBToken)mToken.clone());
                    }
                } // if cache != null
                if (log.isDebugEnabled())
                    log.debug("doSearch() found token id = " + mToken.getID());
            } else {
                // return code not found
                setFoundToken(true);
                mToken.setID(1); // set the default

                // cache the default, using a copy of the data, so that the token that is being used may be reused.

                if (cache != null) {
                    try {
                        cache.put((DBToken)mToken.clone());
                    } catch (IndexOutOfBoundsException e) {
                        if (batched == true) {
                            // execute the batch before the cache is cleared
                            runBatch();
                        }
                        cache.cleanCache();
                        cache.put((DBToken)mToken.clone());
                    }
                } // if cache != null

                if (log.isDebugEnabled())
                    log.debug("doSearch() use default");
            } //if rs.next
        } //try
        finally {
            // rs or pStmt is still null if getQueryStatement or executeQuery threw. The
            // NullPointerException from close is swallowed.
            try {
                rs.close();
            } catch (Exception e) {
            }

            try {
                pStmt.close();
            } catch (Exception e) {
            }

            if (log.isEntryEnabled())
                log.exit("doSearch()");
        } //finally
    } // doSearch

    public void runBatch(Connection connection) throws SQLException {}

    public String getLargestIdSQL() {
        // Built once per instance. MAX(ID) gives one row holding NULL when the table is empty.
        if (mGetLargestId == null) {
            mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(),
                                   TABLE_RETURNCODES);
        }

        return mGetLargestId;
    }
}
