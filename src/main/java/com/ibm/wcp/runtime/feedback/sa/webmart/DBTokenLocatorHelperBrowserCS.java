/*
 * Supplies the BROWSERS insert, and a query that reads back the last auto-increment ID, to the
 * browser token locator helper, with trace calls around each method. The insert names only NAME,
 * so the database assigns ID. getIDStmt builds a ConnectionInfo::lastAutoincrementValue call for
 * this schema's BROWSERS.ID and caches it in mID. getLatestID runs that query on the inherited
 * connection and returns the first column, so it has to follow the insert to pick up that insert's
 * ID.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperBrowserCS extends DBTokenLocatorHelperBrowser
{
  /**
   * Only NAME is bound, as parameter 1, and the parent's setStringColumn fills it with the browser
   * name cut to 250 characters.
   */
  private static final String INSERT_SQL = "BROWSERS (NAME) VALUES (?)";
  /**
   * Together with GET_ID_SQL2, surrounds the schema name: for a schema WM the query reads VALUES
   * ConnectionInfo::lastAutoincrementValue( 'WM', 'BROWSERS', 'ID' ).
   */
  private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
  private static final String GET_ID_SQL2 = "', 'BROWSERS', 'ID' )";

// trace stuff
 private static String CLASSNAME= null;
 private static final String METHOD_CTOR          = "DBTokenLocatorHelperBrowserCS";
 private static final String METHOD_INSERT_SQL    = "insertSQL";
 private static final String METHOD_GET_ID_STMT   = "getIDStmt";
 private static final String METHOD_GET_LATEST_ID = "getLatestID";

 // Logger
 private static final Logger logger=  new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperBrowserCS", "WebMart");
 private static final String COPYRIGHT =
     "Licensed Materials - Property of Acme\n\n" +
     "5724-B88\n\n" +
     "\u00a9 Copyright Acme Corp.  2001, 2002";

 public DBTokenLocatorHelperBrowserCS()
 {
   // CLASSNAME is static but is taken from getClass() of the first instance built, and all trace
   // output from this class reuses it.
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

      // Rebuilt and traced on every call; the result is not cached.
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
     * Sets no batch id; the ID column is filled in by the database.
    **/
    protected void setBatchId(PreparedStatement ins, long index)  throws SQLException
    {
    }

    protected String getIDStmt()
    {
      if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
      {
        com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_GET_ID_STMT);
      }

      // Built once, so the schema is read only on the first call and later calls return mID as it
      // stands.
      if( mID == null )
      {
        mID = new StringBuffer().append(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
      }
      if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
      {
        com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_GET_ID_STMT, mID );
      }
      return mID;
    }




    /**
     * Runs the query from getIDStmt and returns its first column as a long, or 0 when there is no
     * result set or no row.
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
            // execute returns false when the first result is not a result set; lastIndex then
            // stays 0 and rs stays null.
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
