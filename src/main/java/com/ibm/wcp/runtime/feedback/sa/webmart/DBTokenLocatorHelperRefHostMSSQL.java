package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
* This is the class to help locate the Referrer Host in the database
*/
public class DBTokenLocatorHelperRefHostMSSQL extends DBTokenLocatorHelperRefHost
{

   /** Insert SQL stement **/
   private static final String INSERT_SQL = "REFERRERHOST(ISLOCAL, NAME) VALUES (?, ?)";

   /** Get ID SQL stement **/
   private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";

   /**
    * Set by the first instance constructed and then shared by all. getClass() gives the runtime
    * class, so a subclass built first would fix its name here.
    */
   private static String CLASSNAME = null;

   /** constructor method name **/
   private static final String METHOD_CTOR = "DBTokenLocatorHelperRefHostMSSQL";

   /** insertSQL() method name **/
   private static final String METHOD_INSERT_SQL = "insertSQL";

   /** getInsertStatement() method name **/
   private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";

   /** getIDStmt() method name **/
   private static final String METHOD_GET_ID_STMT = "getIDStmt";

   /** getLatestID() method name **/
   private static final String  METHOD_GET_LATEST_ID   = "getLatestID";

	// message logger status
	private static final Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHostMSSQL", "WebMart");

    /**
     * constructor
     */
    public DBTokenLocatorHelperRefHostMSSQL()
    {
        if (CLASSNAME == null)
        {
            CLASSNAME = this.getClass().getName();
        }

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
        {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }
    }

	/**
	 * Return insert SQL statement
     *
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHost#insertSQL()
	 *
	 * @return insert SQL statement
	 */
	protected String insertSQL()
	{
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
        }
        // No ID column is listed, so the database assigns it and only ISLOCAL and NAME are
        // parameters. The text is rebuilt on every call.
        String insert = format("INSERT INTO ",
            getTokenLocator().getDataSource().getSchema(),
            INSERT_SQL);
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
		return insert;
	} // insertSQL

	/**
	 * Return the prepared statement to perform the SQL insert
     *
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHost#getInsertStatement(java.sql.Connection, long)
	 *
	 * @param conn database connection
	 * @param id index into the common tables.  UNUSED!
	 *
	 * @return prepared statement to perform the SQL insert
	 * @throws SQLException
	 */
    protected PreparedStatement getInsertStatement(Connection conn, long id)
    	throws SQLException
	{
        // Unlike the inherited version, this ignores both batching and the id. Every call prepares
        // a new statement, with ISLOCAL bound at 1 and NAME at 2.
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
        }

        // create prepared statement
        PreparedStatement stmt = conn.prepareStatement(insertSQL());

        // ISLOCAL is 0 for token type 36, 1 otherwise
        DBToken token = getToken();
        // This must match the ISLOCAL rule used by the inherited lookup query, or inserted hosts
        // will not be found.
        int refType = (token.getTokenType() == 36) ? 0 : 1;

        // set statement prameters
        stmt.setInt(1, refType);
        stmt = setStringColumn(stmt, 2, token);

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);
        }

		return stmt;
	} // getInsertStatement

	/**
	 * Return the SQL statement to retrieve the latest ID
     *
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHost#getIDStmt()
	 *
	 * @return SQL statement to retrieve the latest ID
	 */
    protected String getIDStmt()
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
		}
		// @@IDENTITY returns the last identity value generated on the connection, including one
		// set by a trigger. It must therefore run on the connection that did the insert, after
		// that insert.
		return GET_ID_SQL;
	} // getIDStmt

    /**
    * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getLatestID()
    */
    protected long getLatestID() throws SQLException
    {
      if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
      {
         com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
      }

      // Stays 0 when the statement returns no result set or no row.
      long lastIndex = 0L;
      PreparedStatement stmt = getConnection().prepareStatement( getIDStmt() );
      ResultSet rs = null;
      try
      {
         if (stmt.execute()==true)
         {
            rs = stmt.getResultSet();
            if (rs.next() == true)
               lastIndex = rs.getLong(1);
         }
      }
      finally
      {
         // be sure resources for stmt and rs are closed
         try { rs.close(); } catch (Exception e) {}
         // Failures while closing are ignored, so they cannot replace the result or an exception
         // already thrown in the try block.
         try { stmt.close(); } catch (Exception e) {}
      }

      if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
      {
         com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
      }
      return lastIndex;
    }

}
