package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
* This is the class to help locate the Referrer Host in the database
*/
public class DBTokenLocatorHelperRefHostCS extends DBTokenLocatorHelperRefHost
{

   /** Insert SQL stement **/
   private static final String INSERT_SQL = "REFERRERHOST (ISLOCAL,NAME) VALUES (?,?)";

   /** Get ID SQL stement **/
   private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
   /**
    * Together with GET_ID_SQL1 this puts the schema name between the quotes, asking for the last
    * auto-increment value generated for REFERRERHOST.ID.
    */
   private static final String GET_ID_SQL2 = "', 'REFERRERHOST', 'ID' )";

   /**
    * Set by the first instance constructed and then shared by all. getClass() gives the runtime
    * class, so a subclass built first would fix its name here.
    */
   private static String CLASSNAME = null;

   /** constructor method name **/
   private static final String METHOD_CTOR = "DBTokenLocatorHelperRefHostCS";

   /** insertSQL() method name **/
   private static final String METHOD_INSERT_SQL = "insertSQL";

   /** getIDStmt() method name **/
   private static final String METHOD_GET_ID_STMT = "getIDStmt";

   /** getLatestID() method name **/
   private static final String  METHOD_GET_LATEST_ID   = "getLatestID";

	// message logger status
	private static final Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHostCS", "WebMart");

    /**
     * constructor
     */
    public DBTokenLocatorHelperRefHostCS()
    {
        if (CLASSNAME == null)
        {
            CLASSNAME = this.getClass().getName();
        }

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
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
        // No ID column is listed, so the database assigns it and only ISLOCAL and NAME are bound.
        // The text is rebuilt on every call rather than cached.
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
     * Sets the ID in the prepared statement, this is a noop, since the DB
     * does this automatically.
     *
     * @param ins   the prepared statement
     * @param index    the index in the prepared statement
     * @throws SQLException
     */
   protected void setBatchId( PreparedStatement ins, long index)
       throws SQLException
   {
       // the database creates the value for the ID so do nothing
   }

    /**
     * Returns the statement that reads the last auto-increment ID of the
     * REFERRERHOST table.
     *
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHost#getIDStmt()
     */
    protected String getIDStmt()
    {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        }
        // Built on the first call and kept in mID for later calls.
        if (mID == null)
            mID = new StringBuffer(GET_ID_SQL1)
                .append(getTokenLocator().getDataSource().getSchema())
                .append(GET_ID_SQL2).toString();
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
        }
        return mID;
    }	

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
      // The value read back is meaningful only after an insert into REFERRERHOST has generated an
      // ID.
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
