package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DBTokenLocatorHelperKeyDB2390 is designed to provide a Query statement that will return a long
 * for a given key. Keys are the primary keys in the KEY table.
 * 
 * This particular set of helpers are specific to DB2/390
 */
public class DBTokenLocatorHelperKeyDB2390 extends DBTokenLocatorHelperKeyDB2 {

    // Feedback Services Logger
    private static Logger mLogger = new Logger(DBTokenLocatorHelperKeyDB2390.class.getName(), "WebMart");

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Labs\n" +
        "\n5724-B88\n" +
        "\n\u00A9 Copyright Acme Labs  2001, 2002";

    //Use the following select statement to retrieve the newly created id on DB2/390
    protected String getIDStmt() {
        // Computed once and cached in mID, so later calls return the same text. Only the lookup of
        // the new ID differs from the DB2 parent; the INSERT text is inherited.
        if (mID == null) {
            mID = getDB2390Id();
        }
        return mID;              
    }

}
