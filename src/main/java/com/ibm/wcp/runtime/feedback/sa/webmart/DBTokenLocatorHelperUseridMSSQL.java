/*
 * Supplies USERS-table SQL for a database whose new ID is read back with SELECT @@IDENTITY.
 * insertSQL names only the NAME column. getInsertStatement prepares that insert on the given
 * connection and binds the token as its one parameter. getLatestID runs the identity query on
 * getConnection() and returns its first column. Because @@IDENTITY reports the last identity value
 * produced in the current session, the read-back is meaningful only on the connection that ran the
 * insert.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperUseridMSSQL extends DBTokenLocatorHelperUserid
{
	private static final String INSERT_SQL ="USERS(NAME) VALUES (?)";
	private static final String GET_ID_SQL ="SELECT @@IDENTITY AS LAST_ID";

	/**
	 * Set from the runtime class of the first instance constructed, and shared by later instances
	 * for trace output.
	 */
	private static String CLASSNAME=null;
	private static final String METHOD_CTOR = "DBTokenLocatorHelperUseridMSSQL";
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
    private static final String METHOD_GET_LATEST_ID = "getLatestID";
    private static final Logger  logger = new Logger(
                "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperUseridMSSQL","WebMart");


	public DBTokenLocatorHelperUseridMSSQL()
	{
		if(CLASSNAME==null)
			CLASSNAME=this.getClass().getName();
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)){
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
	}
	protected String insertSQL(){
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
		}
        String insert = format("INSERT INTO ",
 						 getTokenLocator().getDataSource().getSchema() , INSERT_SQL);
		
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
		}
		return insert;
	}
	/**
	 * Prepares a new statement on every call, with no batch reuse, and ignores aNextIndex; the
	 * returned statement is not closed here.
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long aNextIndex)
													throws SQLException{
		
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
		}
		PreparedStatement pStmt=aConnection.prepareStatement(insertSQL());
		DBToken theToken = getToken();
        pStmt=setStringColumn(pStmt, 1, theToken);
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, pStmt);
		}
		return pStmt;
		
	}

    protected String getIDStmt()    
    {
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)){
        	com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        	com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
        }
        return GET_ID_SQL;
    }

    protected long getLatestID() throws SQLException
    {
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
        }
	      // Stays 0 when no row comes back; a SQL NULL from @@IDENTITY, as when no identity insert
	      // has run in the session, also reads as 0 through getLong.
	      long lastIndex = 0;
	      PreparedStatement stmtGetID = getConnection().prepareStatement(getIDStmt());
          ResultSet rsID =null;
	      try {
              if (stmtGetID.execute())
              {
                  rsID = stmtGetID.getResultSet();
	              if (rsID.next()) lastIndex = rsID.getLong(1);
              }
              
	      }
	      finally {
		  // rsID is null when execute returned no result set; the catch absorbs that
		  // NullPointerException so the statement still gets closed.
		  try {
		      rsID.close();
		  }
		  catch (Exception ex) {};
		  try {
		      stmtGetID.close();
		  }
		  catch (Exception ex) {};
	      }
          if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
              com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
          }
          return lastIndex;
    }
}
