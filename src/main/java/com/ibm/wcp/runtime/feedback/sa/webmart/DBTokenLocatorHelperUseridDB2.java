/*
 * Builds the USERS insert, binding ID as the first parameter when batched and using the column
 * DEFAULT otherwise.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperUseridDB2 extends DBTokenLocatorHelperUserid {

    private static String NON_BATCHED_INSERT = "USERS(ID, NAME) VALUES (DEFAULT, ?)";
    private static String BATCHED_INSERT = "USERS(ID, NAME) VALUES (?, ?)";

    private byte[] maxUseridString = new byte[250];
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperUseridDB2", "WebMart");

    protected String insertSQL() {
	// Built once and cached in mInsert, so the batched flag is read only on the first call.
	if (mInsert==null) {
	    if (batched) {
		mInsert=format("INSERT INTO ",
						     getTokenLocator().getDataSource().getSchema(),
						     BATCHED_INSERT);      
	    } else {
		mInsert=format("INSERT INTO ",
						     getTokenLocator().getDataSource().getSchema(),
						     NON_BATCHED_INSERT);      
	    }
	}
	return mInsert;
    }


}
