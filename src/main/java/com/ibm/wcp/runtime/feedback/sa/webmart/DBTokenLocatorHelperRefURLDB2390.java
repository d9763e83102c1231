package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Extends a DBTokenLocatorHelperRefURLDB2, so that all that
 * is changed is the getIDStmt.
 */
public class DBTokenLocatorHelperRefURLDB2390 extends DBTokenLocatorHelperRefURLDB2 {

    // Status: WebMart Logging
    private static Logger mLogger = new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefURLDB2390",
        "WebMart");

        /** Copyright Blurb */
        private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "\u00A9 Copyright IBM Corp.  2001, 2002";
    
    
    /** Default Constructor */
    public DBTokenLocatorHelperRefURLDB2390() {

    }

    /**
     * getIDStmt
     *
     * Extends the base class to provide the DB2/390 statement
     * to get the identity.
     *
     * @return String The statement to use to get the id;
     *
     */
    protected String getIDStmt() {
        // Only the ID query differs from the DB2 helper; the insert SQL, including the DEFAULT
        // form, is inherited. The statement from getDB2390Id is cached in mID after the first
        // call.
        if (mID == null) {
            mID = getDB2390Id();
        }
        return mID;
    }   

} // end of class
