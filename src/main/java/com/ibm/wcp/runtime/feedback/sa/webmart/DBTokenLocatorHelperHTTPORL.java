/*
 * Supplies the insert text and the ID lookup for the HTTPVersion table using the HTTPVERSION_ID
 * sequence. The non-batched insert takes the sequence's next value for ID, and the batched one
 * binds both ID and name. getIDStmt gets its query from getORLId using the sequence's current
 * value.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperHTTPORL extends DBTokenLocatorHelperHTTP
{

    private static String NON_BATCHED_INSERT1 = "HTTPVersion(ID, name) VALUES (";
    private static String NON_BATCHED_INSERT2 = ".HTTPVERSION_ID.nextval, ?)";
    private static String BATCHED_INSERT = "HTTPVersion(ID, name) VALUES (?,?)";
    private static final String QUERY_ID = ".HTTPVERSION_ID.currval";
    
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart." +
					       "DBTokenLocatorHelperHTTPORL",
					       "WebMart");
    
     private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
        "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";


    /**
     * Return the SQL for the insert statement.
     */
    protected String insertSQL() {
	// Cached on the first call, which fixes the batched or non-batched form for this instance.
	if (mInsert == null) {
	    if(batched)
		mInsert= format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
				BATCHED_INSERT);
	    else
		mInsert= format(getTokenLocator().getDataSource().getSchema(), "INSERT INTO ",
				NON_BATCHED_INSERT1, NON_BATCHED_INSERT2);
	}
	return mInsert;
    }  
   
    protected String getIDStmt()
    {
        if(mID == null) {
            // currval reports the value the last nextval produced, so this query is meaningful
            // only after a non-batched insert.
            mID = getORLId(QUERY_ID);
        }
        return mID;
    }

}
