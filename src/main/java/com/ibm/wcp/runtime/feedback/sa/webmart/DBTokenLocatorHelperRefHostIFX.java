package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This is the class to help locate the Referrer Host in the database
 */
public class DBTokenLocatorHelperRefHostIFX extends DBTokenLocatorHelperRefHost
{
    // This is to insert an ID if batching
    private static String NON_BATCHED_INSERT = "REFERRERHOST(ID, ISLOCAL, name) VALUES (0, ?, ?)";

    /**
     * When batched, the ID is bound at index 1. Unbatched, 0 is written for ID, and the generated
     * value is read back through getIDStmt.
     */
    private static String BATCHED_INSERT = "REFERRERHOST(ID, ISLOCAL, name) VALUES (?, ?, ?)";

    // This is to retrive the ID of the last row inserted since it was
    // generated.
    private static String GET_ID = "REFERRERHOST";

    private byte maxRefHostString[] = new byte[250];

    private static Logger mLogger = new Logger(
                    "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHostIFX",
                    "WebMart");

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelperRefHost#insertSQL()
     */
    protected String insertSQL()
    {
        // Cached on the first call, so later changes to batched do not change the form already
        // chosen.
        if (mInsert == null)
        {
            if (this.batched)
            {
                mInsert = format("INSERT INTO ",
                                getTokenLocator().getDataSource().getSchema(),
                                BATCHED_INSERT);
            }
            else
            {
                mInsert = format("INSERT INTO ",
                                getTokenLocator().getDataSource().getSchema(),
                                NON_BATCHED_INSERT);
            }
        }

        if (mLogger.isDebugEnabled())
        {
            mLogger.debug("DBTokenLocatorHelperRefHostIFX.insertSQL():"
                            + mInsert);
        }
        return mInsert;
    }

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelperRefHost#getIDStmt()
     */
    public String getIDStmt()
    {
        // GET_ID is only the table name, passed to getInformixId. The resulting query is kept in
        // mID after the first call.
        if (mID == null)
            mID = getInformixId(GET_ID);
        return mID;
    }

}
