/*
 * Supplies the USERAGENTS insert statement to the inherited token locator helper, building it once
 * from the data source schema and caching it in the inherited mInsert field.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperAgentDB2 extends DBTokenLocatorHelperAgent
{
  private static Logger mLogger=
      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgentDB2",
                 "WebMart");

  /**
   * Passes DEFAULT for ID so the database assigns it, leaving NAME, PLATFORM_ID and BROWSER_ID as
   * the three bound parameters.
   */
  private static final String NON_BATCHED_INSERT = "USERAGENTS(ID, NAME, PLATFORM_ID, BROWSER_ID) VALUES (DEFAULT, ?, ?, ?)";
  /**
   * Binds ID as parameter 1, so the caller supplies it and the other columns move to 2 through 4.
   */
  private static final String BATCHED_INSERT = "USERAGENTS(ID, NAME, PLATFORM_ID, BROWSER_ID) VALUES (?, ?, ?,?)";

  private byte[] maxAgentString = new byte[250];
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme\n\n" +
      "5724-B88\n\n" +
      "\u00a9 Copyright Acme Corp.  2001, 2002";

    /**
     * The batched flag is read only on the first call; once mInsert is set, the cached text comes
     * back even if the flag changes.
     */
    public String insertSQL()
    {
        // check to see if we already made an insert statement
        if (mInsert == null)
        {
            // we need to build a unique insert for both batching and non-batching
            mInsert = format("INSERT INTO ",
                             getTokenLocator().getDataSource().getSchema(),
                             batched ? BATCHED_INSERT : NON_BATCHED_INSERT);
        }
        return mInsert;
    }

}
