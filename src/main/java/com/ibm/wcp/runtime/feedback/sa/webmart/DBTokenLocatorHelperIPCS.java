/*
 * Builds the SQL that stores an IP address in the NETWORKS table and reads back the ID the
 * database generated for that row. The insert binds only IP_ADDRESS, so setBatchId binds nothing.
 * getLatestID then runs the text from getIDStmt on getConnection() to fetch the new ID. The ID
 * query is cached in mID after the first call, while the insert text is rebuilt on every call.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperIPCS extends DBTokenLocatorHelperIP{
    private static final String INSERT_SQL = "NETWORKS (IP_ADDRESS) VALUES (?)";
    private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
    private static final String GET_ID_SQL2 = "', 'NETWORKS', 'ID' )";                       
    /**
     * Taken from the runtime class of the first instance constructed and reused by every later
     * instance in its trace calls.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "DBTokenLocatorHelperIPCS";
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
    private static final String METHOD_GET_LATEST_ID = "getLatestID";
    private static final Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperIPCS", "WebMart");
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
         "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";
    
    public DBTokenLocatorHelperIPCS()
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
      
        // Not cached: each call reads the schema again and formats a new string.
        String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
	return insert;
    }

    /**
     * The insert's only placeholder is IP_ADDRESS, so there is no ID parameter to set.
     */
    protected void setBatchId(PreparedStatement ins, long index) throws SQLException
    {
	// autoincrement ID, so nothing to do
    }
    
    protected String getIDStmt()
    {
        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        }

        // Built once per instance; with schema WEBMART the text ends "( 'WEBMART', 'NETWORKS',
        // 'ID' )", naming schema, table and column as literals.
        if(mID == null)
        {
            mID = new StringBuffer()
		.append(GET_ID_SQL1)
		.append(getTokenLocator().getDataSource().getSchema())
		.append(GET_ID_SQL2)
		.toString();
        }

        if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
        }
	return mID;
    }

    protected long getLatestID() throws java.sql.SQLException
    {
	if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
        }

	// Returned unchanged as 0 if execute gives an update count rather than rows, or if no row
	// comes back.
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
	    // If execute produced no result set, rs is null here and the swallowed exception lets the
	    // statement close still run.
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
