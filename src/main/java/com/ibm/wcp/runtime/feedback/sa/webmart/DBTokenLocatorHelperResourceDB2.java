package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This is a class that handles tokenizing resources to DB2.  
 * It is a subclass of DBTokenLocatorHelperResource.  
 * For non-batched inserts the ID field is set to DEFAULT so that 
 * the database assigns the value.
 * @see DBTokenLocatorHelperResource
 */
public class DBTokenLocatorHelperResourceDB2 
    extends DBTokenLocatorHelperResource 
{
   /**
    * DEFAULT makes DB2 generate the ID when rows are inserted one at a time.
    */
   private static String NON_BATCHED_INSERT="RESOURCES(ID, NAME, ISPAGE, ISIMAGE, " +
        "ISDIRECTORY) VALUES (DEFAULT,?,?,?,?)";

    /**
     * In batched mode the ID is bound as parameter 1, so the name and flags start at index 2.
     */
    private static String BATCHED_INSERT="RESOURCES(ID, NAME, ISPAGE, ISIMAGE, " +
        "ISDIRECTORY) VALUES (?,?,?,?,?)";

    private byte[] maxResourceString = new byte[250];

    private static Logger mLogger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResource" , "WebMart");

    private final static String COPYRIGHT= 
        "Licensed Materials - Property of Acme Works\n\n" + 
        "5724-B88\n\n" + 
        "\u00a9 Copyright Acme Works.  2001, 2002";

    
    /**
     * Produce the Insert SQL Statemnt for the Store the Token.  The behavior is
     * different for batch and non batched inserts.  For batched inserts the ID
     * is supplied as a parameter.
     * @return String insert statement string
     */
    protected String insertSQL() {
        // The statement is cached on the first call, so the batched flag is read only then and
        // later mode changes keep the old statement.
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
}
