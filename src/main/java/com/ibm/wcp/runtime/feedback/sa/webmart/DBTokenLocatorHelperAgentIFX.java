/*
 * Supplies the USERAGENTS insert statement and ID lookup statement to the inherited token locator
 * helper, caching each in an inherited field (mInsert, mID) after its first build. Non-batched
 * inserts write 0 into the ID column, while batched inserts bind ID as the first of four
 * parameters.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperAgentIFX extends DBTokenLocatorHelperAgent
{
  private static Logger logger=
      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgentDB2",
                 "WebMart");

  private static final String NON_BATCHED_INSERT = "USERAGENTS(ID, NAME, PLATFORM_ID, BROWSER_ID) VALUES (0, ?, ?, ?)";
  private static final String BATCHED_INSERT = "USERAGENTS(ID, NAME, PLATFORM_ID, BROWSER_ID) VALUES (?, ?, ?,?)";

  private byte[] maxAgentString = new byte[250];

  /**
   * Table name passed to getInformixId, which builds the ID lookup statement.
   */
  private static final String GET_ID = "USERAGENTS";

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme\n\n" +
      "5724-B88\n\n" +
      "\u00a9 Copyright Acme Corp.  2001, 2002";

  public String insertSQL() {

        // check to see if we already made an insert statement
        if (mInsert == null)
        {
            // The batched flag is read only here, on the first call, so later calls return the
            // cached text whatever the flag is.
            if ( batched )
            {
                mInsert = format("INSERT INTO ",
                             getTokenLocator().getDataSource().getSchema(),
                             BATCHED_INSERT);
            }
            else {

                mInsert = format("INSERT INTO ",
                            getTokenLocator().getDataSource().getSchema(),
                            NON_BATCHED_INSERT);
            }
        }
        return mInsert;
   }

   public String getIDStmt()
   {
    // Built once; later calls reuse mID without calling getInformixId again.
    if ( mID == null )
      mID = getInformixId( GET_ID );
    return mID;
   }
}
