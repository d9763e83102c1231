package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DBTokenLocatorHelperKeyDB2 is designed to provide a Query statement that will return a long
 * for a given key. Keys are the primary keys in the KEY table.
 * 
 * This particular set of helpers are specific to DB2
 */
public class DBTokenLocatorHelperKeyDB2 extends DBTokenLocatorHelperKey {

    // Feedback Services Logger
    private static Logger mLogger = new Logger(DBTokenLocatorHelperKeyDB2.class.getName(), "WebMart");
    private byte maxKeyName[] = new byte[250];

    private static String NON_BATCHED_INSERT ="KEY(ID, name) VALUES (DEFAULT, ?)";
    private static String BATCHED_INSERT ="KEY(ID, name) VALUES (?, ?)";

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Labs\n" +
        "\n5724-B88\n" +
        "\n\u00A9 Copyright Acme Labs  2001, 2002";

    /**
     * Builds the INSERT text once and caches it in mInsert. In the batched form the ID is bound as
     * parameter 1 and the name as parameter 2. Otherwise DEFAULT leaves the ID to DB2, so only the
     * name is bound.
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
        return mInsert;
    }

}
