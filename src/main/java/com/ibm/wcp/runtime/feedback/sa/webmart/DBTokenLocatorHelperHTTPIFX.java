/*
 * Supplies the insert text and the ID lookup for the HTTPVERSION table. The non-batched insert
 * writes a literal 0 for ID and binds only the name, and the batched insert binds both ID and
 * name. getIDStmt takes its query from getInformixId.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperHTTPIFX  extends DBTokenLocatorHelperHTTP {
    private static Logger logger = new Logger ("com.ibm.wcp.runtime.feedback.sa.webmart." +
					       "DBTokenLocatorHelperHTTPDB2",
					       "WebMart");

    private static String NON_BATCHED_INSERT = "HTTPVERSION(ID, name) VALUES (0, ?)";
    private static String BATCHED_INSERT = "HTTPVERSION(ID, name) VALUES (?, ?)";
    

    private byte maxHTTPString[] = new byte[250];
    
    private static final String GET_ID = "HTTPVERSION";

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
        "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";


    /**
     * Return the SQL for the insert statement.
     */
    protected String insertSQL() {
	// Cached after the first call, so whichever form batched selects at that moment stays for this
	// instance.
	if (mInsert == null) {
	    if(batched)
		mInsert= format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
				BATCHED_INSERT);
	    else
		mInsert= format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
				NON_BATCHED_INSERT);	
	}
	return mInsert;
    }
    public  String getIDStmt()
    {

        // The lookup text depends only on the table name, so it is fetched once and reused.
        if(mID == null)
        {
            mID = getInformixId(GET_ID);
        }
        return mID;
    }
        
}
