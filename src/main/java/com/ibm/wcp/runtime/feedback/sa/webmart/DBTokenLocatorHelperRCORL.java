/*
 * Return-code helper that builds its ID query from the RETURNCODES_ID sequence's currval and
 * caches it in the inherited mID; its insertSQL returns null.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperRCORL extends DBTokenLocatorHelperRC {
    private static final String GET_ID = ".RETURNCODES_ID.currval";

    //****************************************************
    /** make a logger associated with this class for tracing */
    //***************************************************
    private static Logger mLogger =
        new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRCORL", "WebMart");

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Corp.  2001, 2002";

    protected String insertSQL() {
        return null;
    }

    protected String getIDStmt() {
        // getORLId receives the suffix only on the first call, and later calls reuse the cached
        // mID text.
        if (mID == null) {
            mID = getORLId(GET_ID);
        }
        return mID;
    }
}
