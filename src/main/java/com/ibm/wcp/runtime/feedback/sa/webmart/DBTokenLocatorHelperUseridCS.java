/*
 * Supplies the USERS-table SQL for a database whose new IDs are read back through
 * ConnectionInfo::lastAutoincrementValue. insertSQL writes only the NAME column and leaves the ID
 * to the database. getIDStmt builds and caches the read-back query. getLatestID runs that query on
 * getConnection() and returns the first column of the first row.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperUseridCS extends DBTokenLocatorHelperUserid
{
	private static final String INSERT_SQL ="USERS (NAME) VALUES (?)";
    private static final String GET_ID_SQL1 ="VALUES ConnectionInfo::lastAutoincrementValue( '";
    private static final String GET_ID_SQL2 ="', 'USERS', 'ID' )";
	/**
	 * Set from the runtime class of the first instance constructed, and shared by every later
	 * instance for trace output.
	 */
	private static String CLASSNAME=null;
	private static final String METHOD_CTOR = "DBTokenLocatorHelperUseridCS";
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
    private static final String METHOD_GET_LATEST_ID = "getLatestID";
    private static final Logger  logger = new Logger(
                "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperUseridCS","WebMart");


	public DBTokenLocatorHelperUseridCS()
	{
		if(CLASSNAME==null)
			CLASSNAME=this.getClass().getName();
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_CTOR);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_CTOR);
		}
	}

	/**
	 * Rebuilt from the current schema on every call rather than cached; its single placeholder
	 * takes the token name.
	 */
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
     * Binds nothing, matching the insert above, which has no ID column.
     */
    protected void setBatchId(PreparedStatement ins,
                              long index) throws SQLException
    {
    }
    protected String getIDStmt()
    {
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        }
        // Built once and kept in mID, so a schema change after the first call is not picked up;
        // with schema WCM the text is VALUES ConnectionInfo::lastAutoincrementValue( 'WCM',
        // 'USERS', 'ID' ).
        if(mID==null)
            mID=new StringBuffer().append(GET_ID_SQL1).append(
                 getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
        }
        return mID;
    }
    protected long getLatestID() throws SQLException
    {
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
        }
	      // Stays 0 when execute reports no result set or the result set has no row.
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
		  // rsID is still null if no result set was obtained; the catch then absorbs that
		  // NullPointerException so the statement is still closed.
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
