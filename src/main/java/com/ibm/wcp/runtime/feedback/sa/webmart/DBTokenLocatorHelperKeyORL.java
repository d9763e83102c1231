package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DBTokenLocatorHelperKeyORL is designed to provide a Query statement that will return a long
 * for a given key. Keys are the primary keys in the KEY table.
 * 
 * This particular set of helpers are specific to Oracle.
 */
public class DBTokenLocatorHelperKeyORL extends DBTokenLocatorHelperKey {

    private static String NON_BATCHED_INSERT1 ="KEY(ID, name) VALUES (";
    private static String NON_BATCHED_INSERT2 =".KEY_ID.nextval, ?)";
    private static String BATCHED_INSERT ="KEY(ID, name) VALUES (?, ?)";
    private static final String GET_ID = ".KEY_ID.currval";

    // Feedback Services Logger
    private static Logger mLogger = new Logger(DBTokenLocatorHelperKeyORL.class.getName(), "WebMart");

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Labs\n" +
        "\n5724-B88\n" +
        "\n\u00A9 Copyright Acme Labs  2001, 2002";

    /**
     * Builds the INSERT text once and caches it in mInsert. The batched form binds ID and name.
     * The non-batched form takes the ID from the KEY_ID sequence's nextval, so only the name is
     * bound.
     */
    protected String insertSQL() {
        if (mInsert == null)
	    {
		if (batched)
		    mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
				     BATCHED_INSERT );
		else
		    mInsert = format(getTokenLocator().getDataSource().getSchema(), 
				     "INSERT INTO ", NON_BATCHED_INSERT1, NON_BATCHED_INSERT2 );
	    }
        return mInsert;

    }

    //Use this method to retrieve the newly created id on the last insert
    protected String getIDStmt() {
        // Cached in mID after the first call. The ID is read from currval of KEY_ID, which Oracle
        // defines only after nextval has run in the same session. It must therefore follow the
        // insert on that session.
        if (mID == null) {
            mID = getORLId(GET_ID);
        }
        return mID;
    }
}
