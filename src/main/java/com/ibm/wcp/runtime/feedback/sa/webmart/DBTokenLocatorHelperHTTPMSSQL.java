/*
 * Stores HTTP version names in HTTPVERSION through a column that generates the ID, then reads that
 * ID back with an @@IDENTITY query on the same connection. getInsertStatement prepares a fresh
 * single-parameter insert for the current token, and setBatched ignores its argument. getLatestID
 * runs the constant text from getIDStmt after the insert. The insert text is rebuilt each time
 * insertSQL is called, while the ID query is a fixed constant.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperHTTPMSSQL extends DBTokenLocatorHelperHTTP{
    private static final String INSERT_SQL = "HTTPVERSION (NAME) VALUES (?)";
    private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";
    /**
     * Set by the first constructor call from that instance's runtime class, then shared for trace
     * output.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "DBTokenLocatorHelperHTTPMSSQL";
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
    private static final String METHOD_GET_LATEST_ID = "getLatestID";
    
    private static final Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperHTTPMSSQL", "WebMart");

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
         "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";
    
    public DBTokenLocatorHelperHTTPMSSQL()
    {
        if(CLASSNAME==null)
        {
            CLASSNAME=(this.getClass()).getName();
        }
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }
    }
    
    protected String insertSQL()
    {
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
        }
      
        String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
	return insert;
    }
    
	/**
	 * The id argument is not used: the insert has only the NAME placeholder, so the ID comes from
	 * the column itself.
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException
	{

        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
              {
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
              }

		DBToken theToken=getToken();
		PreparedStatement pStmt=null;
	    // A new statement is prepared on every call and none is kept for reuse, which matches
	    // inserts never being batched in this class.
	    pStmt=aConnection.prepareStatement(insertSQL());	    
	    // The token's text is bound to parameter 1, and the return value of setStringColumn
	    // replaces pStmt.
	    pStmt=setStringColumn(pStmt,1, theToken);
	
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
          {
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, pStmt);
          }
		return pStmt;
	}
	
	public void setBatched(boolean flag)
  {
      // identity column: inserts are never batched
  } 
    

    
    protected String getIDStmt()
    {
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
        {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
        }
        return GET_ID_SQL;
    }

    protected long getLatestID() throws java.sql.SQLException
    {
	if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
        }

	// Stays 0 if execute yields no result set or the result set is empty.
	long lastIndex=0;	
	PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
	ResultSet rs=null;
	try {
	    if(stmt.execute()) {
		rs = stmt.getResultSet();
		if(rs.next())
		    lastIndex=rs.getLong(1);
	    }
	} finally {
	    // When rs was never assigned, close throws on null and the empty catch swallows it, so the
	    // statement below is still closed.
	    try { rs.close(); } catch(Exception e) { }
	    try { stmt.close(); } catch(Exception e) { }
	}

	if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
        }

        return lastIndex;
    }
}
