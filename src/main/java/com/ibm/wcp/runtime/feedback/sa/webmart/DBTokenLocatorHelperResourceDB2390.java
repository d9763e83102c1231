package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This is a class that handles tokenizing resources to
 * DB2 OS/390.  It is a subclass of
 * DBTokenLocatorHelperResourceDB2 that uses its own statement
 * for getting the last assigned id.
 * @see DBTokenLocatorHelperResourceDB2
 */
public class DBTokenLocatorHelperResourceDB2390 
    extends DBTokenLocatorHelperResourceDB2 
{

    private static Logger mLogger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResourceDB2390" , "WebMart");

    private final static String COPYRIGHT= 
        "Licensed Materials - Property of Acme Works\n\n" + 
        "5724-B88\n\n" + 
        "\u00a9 Copyright Acme Works.  2001, 2002";

    /**
     * Uses the OS/390 identity query in place of the DB2 one. It is built once per instance and
     * then reused.
     */
    protected String getIDStmt()
    {
        if(mID == null ) {
            mID = getDB2390Id();
        }
        return mID;
    }
}
