/*
 * Supplies the REFERRERHOST insert text and the last-ID query, building each on its first call and
 * keeping them in mInsert and mID. Non-batched inserts take the ID from the REFERRERHOST_ID
 * sequence's nextval, while getIDStmt builds its query from that same sequence's currval through
 * getORLId. Batched inserts instead carry the ID as a bound parameter.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This is the class to help locate the referrer host in the database
 */
public class DBTokenLocatorHelperRefHostORL extends DBTokenLocatorHelperRefHost
{
    // This is to insert an ID if batching
    private static String NON_BATCHED_INSERT1 = "REFERRERHOST(ID, ISLOCAL, name) VALUES (";

    private static String NON_BATCHED_INSERT2 = ".REFERRERHOST_ID.nextval, ?, ?)";

    /**
     * There are three placeholders: the inherited getInsertStatement binds the ID at 1, ISLOCAL at
     * 2 and the name at 3.
     */
    private static String BATCHED_INSERT = "REFERRERHOST(ID, ISLOCAL, name) VALUES (?,?,?)";

    private static final String GET_ID = ".REFERRERHOST_ID.currval";

    // message logger status
    private static Logger mLogger = new Logger(
                    "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHostORL",
                    "WebMart");

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelperRefHost#insertSQL()
     */
    protected String insertSQL()
    {
        if (mInsert == null)
        {
            // The batched value seen on the first call decides which text stays cached in mInsert.
            if (batched)
            {
                mInsert = format("INSERT INTO ",
                                getTokenLocator().getDataSource().getSchema(),
                                BATCHED_INSERT);
            }
            else
            {
                mInsert =
                                format(getTokenLocator().getDataSource().getSchema(),
                                       "INSERT INTO ",
                                       NON_BATCHED_INSERT1, NON_BATCHED_INSERT2);
            }
        }

        return mInsert;
    }

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelperRefHost#getIDStmt()
     */
    protected String getIDStmt()
    {
        // GET_ID is handed to getORLId only once; later calls reuse the result kept in mID.
        if (mID == null)
            mID = getORLId(DBTokenLocatorHelperRefHostORL.GET_ID);
        return mID;
    }
}
