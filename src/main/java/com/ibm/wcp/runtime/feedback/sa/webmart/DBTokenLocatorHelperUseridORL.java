/*
 * Builds the USERS insert and the ID read-back query around the USERS_ID sequence: non-batched
 * inserts take nextval, and the ID is later read through currval.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperUseridORL extends DBTokenLocatorHelperUserid
{
    private static String NON_BATCHED_INSERT1 = "USERS(ID, NAME) VALUES (";
    private static String NON_BATCHED_INSERT2 =".USERS_ID.nextval, ?)";

    private static String BATCHED_INSERT = "USERS(ID, NAME) VALUES (?,?)";

    private static final String GET_ID = ".USERS_ID.currval";
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperUseridORL", "WebMart");

    protected String insertSQL() {
	// Cached in mInsert on the first call; the non-batched text passes the schema first to format,
	// together with both halves of the VALUES clause.
	if (mInsert==null) {
	    if (batched) {
		mInsert=format("INSERT INTO ",
						     getTokenLocator().getDataSource().getSchema(),
						     BATCHED_INSERT);      
	    } else {
		mInsert=format(getTokenLocator().getDataSource().getSchema(),
						     "INSERT INTO ",
						     NON_BATCHED_INSERT1,
						     NON_BATCHED_INSERT2);      
	    }
	}
	return mInsert;
    }

    protected String getIDStmt()
    {
        // Built once by getORLId and cached in mID; currval only reports the value that nextval
        // last gave the same session.
        if (mID==null)
            mID=getORLId(GET_ID);
        return mID;
    }
}
