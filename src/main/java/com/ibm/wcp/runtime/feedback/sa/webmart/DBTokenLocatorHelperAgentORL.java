/*
 * Supplies the USERAGENTS insert and ID lookup statements to the inherited token locator helper,
 * caching each in the inherited mInsert and mID fields after its first build. Non-batched inserts
 * take ID from the USERAGENTS_ID sequence through nextval, and the lookup reads currval of that
 * same sequence. currval holds the value last drawn by this session, so the lookup only makes
 * sense after an insert on the same connection. Batched inserts bind all four columns, ID
 * included.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDAgentTokenObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.util.CacheObject;

public class DBTokenLocatorHelperAgentORL extends DBTokenLocatorHelperAgent
{
   private static final String NON_BATCHED_INSERT1 = "USERAGENTS(ID, NAME, PLATFORM_ID, BROWSER_ID) VALUES (";
   /**
    * The leading dot means a schema name must come before this text, which makes the sequence
    * schema-qualified.
    */
   private static final String NON_BATCHED_INSERT2 = ".USERAGENTS_ID.nextval, ?, ?, ?)";
   /**
    * Binds ID as parameter 1, with NAME, PLATFORM_ID and BROWSER_ID as 2 to 4.
    */
   private static final String BATCHED_INSERT = "USERAGENTS(ID, NAME, PLATFORM_ID, BROWSER_ID) VALUES (?, ?, ?, ?)";
   private static final String GET_ID = ".USERAGENTS_ID.currval";

   private static Logger mLogger= new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgentORL",
                                             "WebMart");

   private static final String COPYRIGHT =
       "Licensed Materials - Property of Acme\n\n" +
       "5724-B88\n\n" +
       "\u00a9 Copyright Acme Corp.  2001, 2002";

   /**
    * Obtain the INSERT SQL statement for this token
    *
    * @return The SQL statement String to be used in an INSERT
    */
    protected String insertSQL()
    {
        // check to see if we already made an insert statement
        if (mInsert == null)
        {
            // The batched flag is read only on the first call; after that the cached text is
            // returned unchanged.
            if ( batched )
            {
                mInsert = format("INSERT INTO ",
                             getTokenLocator().getDataSource().getSchema(),
                             BATCHED_INSERT);
            }
            else {

                mInsert = format(getTokenLocator().getDataSource().getSchema(),
                            "INSERT INTO ", NON_BATCHED_INSERT1, NON_BATCHED_INSERT2);
            }
        }
        return mInsert;
   }


   /**
    * Wraps only the agentName of the token's IDAgentTokenObj, so the cast throws
    * ClassCastException if the token holds any other type.
    */
   protected  CacheObject getTokenValue()
   {
      IDAgentTokenObj agent = (IDAgentTokenObj)getToken().getTokenObject();
      return new CacheObject( agent.agentName );
   }

   protected String getIDStmt()
   {
     // getORLId receives the sequence suffix and builds the lookup once; later calls reuse mID.
     if ( mID == null )
       mID = getORLId( GET_ID );
     return mID;
   }
}
