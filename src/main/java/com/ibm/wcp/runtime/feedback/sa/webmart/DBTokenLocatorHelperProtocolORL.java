/*
 * Supplies the insert and ID-query text for protocol tokens, building each once and caching it in
 * the inherited mInsert and mID fields.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperProtocolORL extends DBTokenLocatorHelperProtocol {

    private static String NON_BATCHED_INSERT1 = "PROTOCOLS(ID, name) VALUES (";
    private static String NON_BATCHED_INSERT2 = ".PROTOCOLS_ID.nextval, ?)";
    private static String BATCHED_INSERT = "PROTOCOLS(ID, name) VALUES (?,?)";
    private static final String GET_ID = ".PROTOCOLS_ID.currval";

    //********************************************************
    // Module attributes:
	// make a logger associated with this class for tracing
	private static Logger mLogger =
		new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocolORL", "WebMart");

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Corp.  2001, 2002";

    protected String insertSQL() {
        // Built only once, so the batched value at the first call decides the form used for the
        // rest of this helper's life.
        if (mInsert == null) {
            // The batched form binds both ID and name, while the non-batched form takes ID from
            // the PROTOCOLS_ID sequence's nextval and binds only the name.
            if (batched == true) {
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
            } else {
                mInsert = format(getTokenLocator().getDataSource().getSchema(), "INSERT INTO ", NON_BATCHED_INSERT1,
                                 NON_BATCHED_INSERT2);
            }
        }

        return mInsert;
    }

    protected String getIDStmt() {
        if (mID == null) {
            mID = getORLId(GET_ID);
        }

        return mID;
    }
}
