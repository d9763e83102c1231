package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
* This is a class that handles tokenizing resources to
* Informix.  It is a subclass of
* DBTokenLocatorHelperResource
* @see DBTokenLocatorHelperResource
*/
public class DBTokenLocatorHelperResourceIFX
    extends DBTokenLocatorHelperResource 
{
    /**
     * When ID is a SERIAL column, inserting 0 makes Informix assign the next serial value.
     */
    private static String NON_BATCHED_INSERT="RESOURCES(ID, NAME, ISPAGE, ISIMAGE, " +
        "ISDIRECTORY) VALUES (0,?,?,?,?)" ;
    /**
     * Batched rows leave out the ID column entirely, so binding starts with the name at index 1.
     */
    private static String BATCHED_INSERT="RESOURCES(NAME, ISPAGE, ISIMAGE, ISDIRECTORY) " +
            "VALUES (?,?,?,?)" ;
    private static String GET_ID = "RESOURCES";

    private byte[] maxResourceString = new byte[250];

    private static Logger logger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResourceIFX" , "WebMart");

    private final static String COPYRIGHT= 
        "Licensed Materials - Property of Acme Works\n\n" + 
        "5724-B88\n\n" + 
        "\u00a9 Copyright Acme Works.  2001, 2002";

    /**
    * Produce the Insert SQL Statement for the Store the Token.  The first is
    * used for non-batched connections, while the second is used for batched connections.
    * @return String insert statement string
    */
    protected String insertSQL() {
        // The statement is built once, so the batched flag is read only on the first call.
        if( mInsert == null) {
            if(batched) {
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
            }
            else {
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
            }
        }
        return mInsert;
    }

    /**
     * SQL statement for getting the latest Identity Value.
     * @return String a SQL statement
     * @see DBTokenLocatorHelper#getIDStmt()
     */
    public String getIDStmt() {
        if (mID == null) {
           mID = getInformixId( GET_ID );
        }
        return mID;
    }

}
