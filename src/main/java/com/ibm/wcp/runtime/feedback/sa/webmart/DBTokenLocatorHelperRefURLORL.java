package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Extends a DBTokenLocatorHelperRefURL, so that we can use a sequence
 * for the id on Oracle and change the utility used to get the id.
 */
public class DBTokenLocatorHelperRefURLORL extends DBTokenLocatorHelperRefURL {

    /**
     * Without batching the ID comes from the REFERRERURL_ID sequence through nextval. The leading
     * dot in the second part joins the sequence to the schema name.
     */
    private static String NON_BATCHED_INSERT1 = 
        "REFERRERURL (ID, NAME) VALUES (";
    private static String NON_BATCHED_INSERT2 = 
        ".REFERRERURL_ID.nextval,?)";
    private static String BATCHED_INSERT =
        "REFERRERURL (ID, NAME) VALUES (?,?)";

    /**
     * currval returns the value from this session's last nextval, so the ID query only gives the
     * new ID on the connection that did the non-batched insert, after it.
     */
    private static final String GET_ID = ".REFERRERURL_ID.currval";

    private static Logger mLogger = new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefURLORL",
        "WebMart");

        /** Copyright Blurb */
        private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "\u00A9 Copyright IBM Corp.  2001, 2002";

    public DBTokenLocatorHelperRefURLORL() {

    }

    /**
     * Used to get the insert SQL
     *
     * Extended from the same method in the base class for Oracle
     * specific reasons.
     *
     * @return String the insert SQL
     */
    protected String insertSQL()
    {
        // Cached in mInsert, so the batched flag at the first call fixes the form.
        if (mInsert == null) {
            if (batched)
               mInsert = format("INSERT INTO ",
                    getTokenLocator().getDataSource().getSchema(),
                    BATCHED_INSERT);
            else
               mInsert = format(getTokenLocator().getDataSource().getSchema(),
                    "INSERT INTO ",
                    NON_BATCHED_INSERT1, 
                    NON_BATCHED_INSERT2);
        }
        return mInsert;
    }
    
    /**
     * getIDStmt
     *
     * Extends the base class for Oracle specific reasons.
     *
     * @return String The statement to use to get the id;
     *
     */
    protected String getIDStmt() {
        if (mID == null) {
            mID = getORLId(GET_ID);
        }
        return mID;
    }

} // DBTokenLocatorHelperRefURLORL class
