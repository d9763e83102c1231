/*
 * Provides the insert text for return-code tokens, formatted once from the data source schema and
 * cached in the inherited mInsert.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperRCDB2 extends DBTokenLocatorHelperRC {

    //****************************************************
    /** make a logger associated with this class for tracing */
    //***************************************************
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRCDB2",
                                               "WebMart");

    /**
     * DEFAULT lets the database generate the ID, so only the name is bound; the batched form binds
     * ID at parameter 1 and the name at 2.
     */
    private static String NON_BATCHED_INSERT = "RETURNCODES(ID, name) VALUES (DEFAULT, ?)";
    private static String BATCHED_INSERT = "RETURNCODES(ID, name) VALUES (?, ?)";

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Corp.  2001, 2002";

    protected String insertSQL() {

        // The batched flag is read only on the first call, and its value fixes which form every
        // later call returns.
        if (mInsert == null) {

            if (batched == true) {
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
            } else {

                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
            }
        } // mInsert not yet put together yet


        return mInsert;
    } //insertSQL
}
