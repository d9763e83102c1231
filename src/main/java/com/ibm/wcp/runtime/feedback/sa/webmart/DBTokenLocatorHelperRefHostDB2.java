/*
 * Supplies the REFERRERHOST insert text for the inherited getInsertStatement, building it on the
 * first call and keeping it in mInsert. Batched text has a placeholder for the ID column, which
 * setBatchId fills at index 1 before ISLOCAL and name; non-batched text lets the database fill ID
 * with DEFAULT.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This is the class to help locate the Referrer Host in the database
 */
public class DBTokenLocatorHelperRefHostDB2 extends DBTokenLocatorHelperRefHost
{
   private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHostDB2", "WebMart");

   private byte maxRefHostString[] = new byte[250];

   // This is to insert an ID if batching
   private static String NON_BATCHED_INSERT =
                   "REFERRERHOST(ID, ISLOCAL, name) VALUES (DEFAULT, ?, ?)";

   private static String BATCHED_INSERT =
                   "REFERRERHOST(ID, ISLOCAL, name) VALUES (?, ?, ?)";

    /*
     * (non-Javadoc)
     * @see DBTokenLocatorHelper#insertSQL()
     */
    protected String insertSQL()
    {
        if (mInsert == null)
        {
            // The batched flag as seen on the first call fixes which text is cached, and later
            // calls return that text unchanged.
            if (this.batched)
            {
                mInsert =
                    format("INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    BATCHED_INSERT);
            }
            else
            {
                mInsert =
                    format("INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    NON_BATCHED_INSERT);
            }
        }
        return mInsert;
    }

}
