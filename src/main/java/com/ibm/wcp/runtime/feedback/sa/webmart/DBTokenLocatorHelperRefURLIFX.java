package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Extends a DBTokenLocatorHelperRefURL, so we can use an id of 0
 * for informix and change the utility used to get the id.
 */
public class DBTokenLocatorHelperRefURLIFX extends DBTokenLocatorHelperRefURL {

    // Status: WebMart Logging
    private static Logger mLogger = new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefURLIFX",
        "WebMart");
        
    /**
     * Inserting 0 into an Informix SERIAL column makes the server assign the next value, so the
     * non-batched form lets the database choose the ID. The batched form takes ID as its first
     * placeholder.
     */
    private static String NON_BATCHED_INSERT = "REFERRERURL (ID,NAME) VALUES (0,?)";
    private static String BATCHED_INSERT = "REFERRERURL (ID, NAME) VALUES (?,?)";
    /**
     * This is a table name passed to getInformixId, not a complete statement.
     */
    private static String GET_ID = "REFERRERURL";

    private byte maxRefURLString [] = new byte[250];

        /** Copyright Blurb */
        private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "\u00A9 Copyright IBM Corp.  2001, 2002";

    public DBTokenLocatorHelperRefURLIFX() {

    }

    /**
     * Used to get the insert SQL
     *
     * Extended from the same method in the base class for Informix
     * specific reasons.
     *
     * @return String the insert SQL
     */
    protected String insertSQL()
    {
        // Cached in mInsert, so the batched flag on the first call fixes which form is used from
        // then on.
        if (mInsert == null) {
            if (batched)
               mInsert = format("INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    BATCHED_INSERT);
            else
               mInsert = format("INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    NON_BATCHED_INSERT);
        }
        if (mLogger.isDebugEnabled())
           mLogger.debug("DBTokenLocatorHelperRefURLIFX.insertSQL():"+mInsert);
        return mInsert;
    }
    
        /**
         * getIDStmt
         * Gets Statment to get ID
         *
         * @return String The statement to use to get the id;
         *
         */
    public String getIDStmt() {
        if (mID == null) {
            mID = getInformixId(GET_ID);
        }
        return mID;
    }

} // end of class
