package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This is the class to help locate the Referrer Host in the database
 */
public abstract class DBTokenLocatorHelperRefHost extends DBTokenLocatorHelper
{
    // table and where clause used to look up a referrer host
    private static String WHERE_CLAUSE_REFERRERHOST =
                    "REFERRERHOST WHERE NAME = ? AND ISLOCAL = ? ";

    // Table where the referrer hosts are stored
    private static final String TABLE_REFERRERHOST = "REFERRERHOST";

    private static final String mTables[] = { TABLE_REFERRERHOST };

    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHost", "WebMart");

    private byte maxRefHostString[] = new byte[250];

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelper#getSQLTable()
     */
    protected String[] getSQLTable()
    {
        return mTables;
    }

    /**
     * The parameters in the returned text must be in the order getInsertStatement binds them: ID
     * first when batched, then ISLOCAL, then NAME.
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

        // ISLOCAL must be worked out the same way here and in getInsertStatement, or a host
        // inserted by one will not be found by the other.
        DBToken theToken = getToken();
        long lID = theToken.getID();

        // ISLOCAL is 0 for token type 36, 1 otherwise
        int iRefType = (theToken.getTokenType() == 36)
                        ? 0
                        : 1;
        // The base SQL text is built on the first call only and kept in mQuery for later calls. The
        // id clause is appended on each call whose token has an ID above 0.
        if (mQuery == null)
        {
            mQuery = new StringBuffer(
                            format("SELECT ID FROM ",
                                            getTokenLocator()
                                                            .getDataSource()
                                                            .getSchema(),
                                            WHERE_CLAUSE_REFERRERHOST));
        }

        String sQuery = mQuery.toString();
        if (lID > 0L)
        {
            sQuery = sQuery + " AND id = ?";
            bHasID = true;
        }

        if (mLogger.isDebugEnabled())
        {
            mLogger.debug("getQueryStatement() type = " + iRefType);
            mLogger.debug("getQueryStatement() sql = " + sQuery);
        }

        PreparedStatement pStmt = aConnection.prepareStatement(sQuery);

        // Binds follow the WHERE clause: NAME at 1, ISLOCAL at 2, and the ID at 3 only when the id
        // clause was added.
        pStmt = setStringColumn(pStmt, 1, theToken);

        pStmt.setInt(2, iRefType);

        if (bHasID)
        {
            pStmt.setLong(3, lID);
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

        // ISLOCAL is 0 for token type 36, 1 otherwise
        int iRefType = (theToken.getTokenType() == 36)
                        ? 0
                        : 1;

        if (mLogger.isDebugEnabled())
        {
            mLogger.debug("getInsertStatement() type = " + iRefType);
            mLogger.debug("getInsertStatement() sql = " + insertSQL());
        }

        PreparedStatement pStmt = null;

        // When batched, one statement is prepared once and reused for every row, and the ID takes
        // index 1, so the order is ID 1, ISLOCAL 2, NAME 3. Unbatched, it is ISLOCAL 1, NAME 2.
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
            // Each unbatched call prepares a new statement and returns it to the caller.
            pStmt = aConnection.prepareStatement(insertSQL());
        }
        count++;
        pStmt.setInt(count, iRefType);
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
                                            TABLE_REFERRERHOST);
        }
        return this.mGetLargestId;
    }

}
