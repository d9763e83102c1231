package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DBTokenLocatorHelperKeyIFX is designed to provide a Query statement that will return a long
 * for a given key. Keys are the primary keys in the KEY table.
 * 
 * This particular set of helpers are specific to Informix.
 */
public class DBTokenLocatorHelperKeyIFX extends DBTokenLocatorHelperKey {

    // Feedback Services Logger
    private static Logger mLogger = new Logger(DBTokenLocatorHelperKeyIFX.class.getName(), "WebMart");
    private byte maxKeyName[] = new byte[250];

    private static String NON_BATCHED_INSERT ="KEY(ID, name) VALUES (0, ?)";
    private static String BATCHED_INSERT ="KEY(ID, name) VALUES (?, ?)";
    private static String GET_ID = "KEY";
    
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Labs\n" +
        "\n5724-B88\n" +
        "\n\u00A9 Copyright Acme Labs  2001, 2002";

    /**
     * Builds the INSERT text once and caches it in mInsert. In the batched form ID and name are
     * both bound, in that order. In the non-batched form the ID is the literal 0 and only the name
     * is bound.
     */
    protected String insertSQL() {
        if (mInsert == null) 
	    {
		if (batched)
		    mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
				     BATCHED_INSERT );
		else
		    mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
				     NON_BATCHED_INSERT );
	    }
        // Guarded so the string concatenation is skipped when debug logging is off.
        if (mLogger.isDebugEnabled()){
            mLogger.debug("DBTokenLocatorHelperKeyIFX.insertSQL():" + mInsert);
        }
        return mInsert;
    }

    //Use this method to retrieve the newly created id on the last insert
    public String getIDStmt() {
        // Cached in mID after the first call. GET_ID passes the KEY table name to the lookup.
        if (mID == null) {
            mID = getInformixId(GET_ID);
        }
        return mID;              
    }


}
