/*
 * Builds the USERS insert and the ID read-back query, binding ID as the first parameter when
 * batched and writing the literal 0 into ID otherwise.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperUseridIFX extends DBTokenLocatorHelperUserid {

    private static String NON_BATCHED_INSERT = "USERS(ID, NAME) VALUES (0, ?)";
    private static String BATCHED_INSERT = "USERS(ID, NAME) VALUES (?, ?)";
    private static String GET_ID = "USERS";

    private byte[] maxUseridString = new byte[250];
    private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperUseridIFX", "WebMart");

    protected String insertSQL() {
	// Built once into mInsert, so the batched flag is read only on the first call.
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


    /**
     * Public here; the query comes from getInformixId with the table name USERS and is cached in
     * mID.
     */
    public String getIDStmt()
    {
        if (mID==null)
            mID=getInformixId(GET_ID);
        return mID;
    }

}
