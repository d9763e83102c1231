/*
 * Supplies the insert text for the HTTPVERSION table in one of two forms: the database fills the
 * ID through DEFAULT and only the name is bound, or the caller binds the ID as the first parameter
 * and the name as the second.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperHTTPDB2  extends DBTokenLocatorHelperHTTP
{

    private static Logger mLogger = new Logger ("com.ibm.wcp.runtime.feedback.sa.webmart." +
					       "DBTokenLocatorHelperHTTPDB2",
					       "WebMart");

    private static String NON_BATCHED_INSERT = "HTTPVERSION(ID, name) VALUES (DEFAULT, ?)";
    private static String BATCHED_INSERT = "HTTPVERSION(ID, name) VALUES (?, ?)";
    

    private byte maxHTTPString[] = new byte[250];

     private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
        "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";


    /**
     * Return the SQL for the insert statement.
     */
    protected String insertSQL() {
	// Built once and cached in mInsert, so the value of batched at the first call fixes the form
	// for this instance; later changes to batched do not alter it.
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

}
