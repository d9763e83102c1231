package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This is the class to help locate the Referrer URL in the database
 */
public abstract class DBTokenLocatorHelperRefURL extends DBTokenLocatorHelper
{

    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefURL", "WebMart");

    // table and where clause used to look up a referrer URL
    private static String WHERE_CLAUSE_REFERRERURL =
                    "REFERRERURL where NAME = ? ";

    // Table where the referrer URLs are stored
    private static final String TABLE_REFERRERURL = "REFERRERURL";

    private static final String mTables[] = { TABLE_REFERRERURL };

    private byte maxRefURLString[] = new byte[250];

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelper#getSQLTable()
     */
    protected String[] getSQLTable()
    {
        return mTables;
    }

    /**
     * Parameters in the returned text must be ordered ID then NAME when batched, and NAME alone
     * otherwise.
     */
    protected abstract String insertSQL();

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelper#getQueryStatement(Connection)
     */
    protected PreparedStatement getQueryStatement(Connection aConnection)
    throws SQLException
    {
        if (mLogger.isEntryEnabled())
        {
            mLogger.entry("getQueryStatement()");
        }

        boolean bHasID = false;

        DBToken theToken = getToken();
        long lID = theToken.getID();

        // The SQL text is kept in mQuery and rebuilt when the token's need for the id clause changes.
        // The id clause is appended only if the token has an ID above 0.
        if (mQuery == null || (lID > 0L) != mQuery.toString().endsWith(" AND id = ?"))
        {
            mQuery = new StringBuffer(
                            format("SELECT ID FROM ",
                                            getTokenLocator()
                                                            .getDataSource()
                                                            .getSchema(),
                                            WHERE_CLAUSE_REFERRERURL));

            if (lID > 0L)
            {
                mQuery.append(" AND id = ?");
                bHasID = true;
            }
        }
        bHasID = lID > 0L;

        if (mLogger.isDebugEnabled())
        {
            mLogger.debug("getQueryStatement() sql = " + mQuery.toString());
        }

        PreparedStatement pStmt =
                        aConnection.prepareStatement(mQuery.toString());

        // NAME binds at 1, and the ID binds at 2 only when the id clause was added.
        pStmt = setStringColumn(pStmt, 1, theToken);

        if (bHasID)
        {
            pStmt.setLong(2, lID);
        }

        if (mLogger.isEntryEnabled())
        {
            mLogger.exit("getQueryStatement()");
        }
        return pStmt;
    }

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelper#getInsertStatement(Connection)
     */
    protected PreparedStatement getInsertStatement(Connection aConnection)
    throws SQLException
    {
        // No ID is given here, so 0 is passed, and a batched insert binds 0 as the ID.
        return this.getInsertStatement(aConnection, 0L);
    }

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelper#getInsertStatement(Connection)
     */
    protected PreparedStatement getInsertStatement(Connection aConnection, long id)
    throws SQLException
    {
        if (mLogger.isEntryEnabled())
        {
            mLogger.entry("getInsertStatement()");
        }

        int count = 0; // counter with which to index
        DBToken theToken = getToken();

        if (mLogger.isEntryEnabled())
        {
            mLogger.debug("getInsertStatement() sql = " + insertSQL());
        }

        PreparedStatement pStmt = null;

        // When batched, one statement is prepared once and reused, with ID at 1 and NAME at 2.
        // Unbatched, each call prepares a new statement with NAME at 1.
        if (this.batched)
        {
            if (this.insertStatement == null )
            {
                this.insertStatement = aConnection.prepareStatement(insertSQL());
            }
            pStmt = insertStatement;
            // when batched the first parameter is the ID
            count++;
            setBatchId( pStmt, count, id );
            addedToBatch = true;
        }
        else
        {
            pStmt = aConnection.prepareStatement(insertSQL());
        }
        count++;
        pStmt = setStringColumn(pStmt, count, theToken);

        if (mLogger.isEntryEnabled())
        {
            mLogger.exit("getInsertStatement()");
        }

        return pStmt;
    }

    /**
     * Sets the ID in the prepared statement
     *
     * @param pStmt the prepared statement
     * @param count the index in the prepared statement
     * @param id the ID
     * @throws SQLException
     */
    protected void setBatchId( PreparedStatement pStmt, int count, long id )
    throws SQLException
    {
        // Subclasses whose database assigns the ID can override this to bind nothing.
        pStmt.setLong( count, id );
    }

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelper#getLargestIdSQL()
     */
    public String getLargestIdSQL()
    {
        // Built once and cached. On an empty table MAX(ID) yields NULL rather than a number.
        if (this.mGetLargestId == null)
        {
            this.mGetLargestId =
                            format("SELECT MAX(ID) FROM ",
                                            getTokenLocator().getDataSource().getSchema(),
                                            TABLE_REFERRERURL);
        }
        return this.mGetLargestId;
    }

}
