/*
 * Supplies the USERAGENTS insert and an @@IDENTITY query to the inherited token locator helper,
 * with trace entry and exit calls around each method. The insert leaves ID out so the database
 * assigns it, and setBatched ignores its flag, so rows are always inserted one at a time.
 * getLatestID runs the identity query on the inherited connection to read the ID that the database
 * just generated. @@IDENTITY is scoped to the session, so the query has to run after the insert on
 * the same connection to return that insert's ID.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperAgentMSSQL extends DBTokenLocatorHelperAgent
{

 /**
  * ID is not listed, so only NAME, PLATFORM_ID and BROWSER_ID are bound, as parameters 1 to 3, and
  * the database fills ID.
  */
 private static final String INSERT_SQL = "USERAGENTS (NAME, PLATFORM_ID, BROWSER_ID) VALUES (?, ?, ?)";
 private static final String GET_ID_SQL =  "SELECT @@IDENTITY AS LAST_ID";

 // trace stuff
 private static String CLASSNAME= null;
 private static final String METHOD_CTOR          = "DBTokenLocatorHelperAgentMSSQL";
 private static final String METHOD_INSERT_SQL    = "insertSQL";
 private static final String METHOD_GET_ID_STMT   = "getIDStmt";
 private static final String METHOD_GET_LATEST_ID = "getLatestID";

 // Logger
 private static final Logger logger=  new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgentMSSQL", "WebMart");


 private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme\n\n" +
      "5724-B88\n\n" +
      "\u00a9 Copyright Acme Corp.  2001, 2002";


 public DBTokenLocatorHelperAgentMSSQL()
 {
   // CLASSNAME is static but is taken from getClass() of the first instance built, and all later
   // trace output reuses it.
   if ( CLASSNAME == null )
     CLASSNAME = getClass().getName();

   if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
   {
    com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_CTOR );
    com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_CTOR );
   }
 }

    protected String insertSQL()
    {
      if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
      {
        com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_INSERT_SQL );
      }
      // Unlike the helpers that cache mInsert, this statement is rebuilt on every call.
      String insert = format("INSERT INTO ",
                             getTokenLocator().getDataSource().getSchema(),
                             INSERT_SQL);
      if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
      {
        com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_INSERT_SQL, insert );
      }

        return insert;
    }


    /**
    * Ignores the flag, so this AgentToken never operates in batch mode.
    * For MSSQL we don't create a batch statement - we just execute each insert as we get it.
    * @param flag ignored
    */
   public void setBatched(boolean flag)
   {
   }

    protected String getIDStmt()
    {
      // Entry and exit are traced together under ENTRYEXIT because the method only returns a
      // constant.
      if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRYEXIT ) )
      {
        com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_GET_ID_STMT);
        com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL );
      }
      return GET_ID_SQL;
    }



    /**
     * Runs the identity query and returns its first column as a long, or 0 when there is no result
     * set or no row.
     */
    protected long getLatestID() throws SQLException
    {
        // setup local variables
        long lastIndex = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
          com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_GET_LATEST_ID);
        }

        // get a preparedstatement
        stmt = getConnection().prepareStatement(getIDStmt());

        try {
            // execute returns false when the first result is an update count; lastIndex then stays
            // 0 and rs stays null.
            if (stmt.execute())
            {
                // get the identity statement resultSet
                rs = stmt.getResultSet();
                if (rs.next())
                    lastIndex = rs.getLong(1);
            }
        }
        finally
        {
            // clean up
            try { rs.close(); } catch (Exception e) {}
            // Each close has its own try, so a null rs or a failing close cannot stop stmt from
            // being closed or replace an exception thrown in the try block.
            try { stmt.close(); } catch (Exception e) {}
        }

        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {
          // The long is boxed because traceExit takes the returned value as an object.
          com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_GET_LATEST_ID, new Long( lastIndex ) );
        }
        // return the last index
        return lastIndex;
    }
}
