package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DBTokenLocatorHelperPlatformDB2 is designed to provide a Query statement that will return a long
 * for a given platform. Platforms are the primary keys in the PLATFORMS table.
 */
public class DBTokenLocatorHelperPlatformDB2 extends DBTokenLocatorHelperPlatform {

    private static String NON_BATCHED_INSERT ="PLATFORMS(ID, name) VALUES (DEFAULT, ?)";
    private static String BATCHED_INSERT ="PLATFORMS(ID, name) VALUES (?, ?)";

    private byte maxPlatformString[] = new byte[250];

    // Feedback Services Logging
    private static Logger mLogger = new Logger(DBTokenLocatorHelperPlatform.class.getName(), "WebMart");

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
