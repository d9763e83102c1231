/*
 * Keeps the NETWORKS insert text from the parent and changes only how the ID lookup is obtained:
 * getIDStmt fetches it once from getDB2390Id and caches it in mID for later calls.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperIPDB2390 extends DBTokenLocatorHelperIPDB2{

    private static Logger logger = new Logger ("com.ibm.wcp.runtime.feedback.sa.webmart." +
					       "DBTokenLocatorHelperIPDB2390",
					       "WebMart"); 
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
        "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";


    protected String getIDStmt()
    {

        if(mID == null)
        {
            mID=getDB2390Id();
        }
        return mID;
    }    
}
