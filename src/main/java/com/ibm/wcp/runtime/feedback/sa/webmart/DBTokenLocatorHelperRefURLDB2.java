package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Extends a DBTokenLocatorHelperRefURL, so that we can change how
 * the insert is done in terms of using the special
 * value DEFAULT, if the column is not batched.
 * USE this for DB2 only IMPORTANT
 */
public class DBTokenLocatorHelperRefURLDB2 extends DBTokenLocatorHelperRefURL {

    // Status: WebMart Logging
    private static Logger mLogger = new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefURLDB2",
        "WebMart");
        
    private static String NON_BATCHED_INSERT =
        "REFERRERURL (ID,NAME) VALUES (DEFAULT,?)";
    private static String BATCHED_INSERT =
        "REFERRERURL (ID, NAME) VALUES (?,?)";

    private byte maxRefURLString [] = new byte[250];

        /** Copyright Blurb */
        private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "\u00A9 Copyright IBM Corp.  2001, 2002";

    /** Default Constructor */
    public DBTokenLocatorHelperRefURLDB2() {

    }

    /**
    * Used to get the insert SQL
    *
    * Extended from the same method in the base class for DB2
    * specific reasons.
    *
    * @return String the insert SQL
    */
    protected String insertSQL()
    {
        // Built once and cached in mInsert, so the batched flag seen on the first call fixes the
        // form for this helper's lifetime. The batched form takes ID as its first placeholder.
        // Otherwise DEFAULT lets DB2 generate the ID and NAME is the only parameter.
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
        return mInsert;
    }
}
