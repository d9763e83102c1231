package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperIPMSSQL extends DBTokenLocatorHelperIP
{
	private static final String INSERT_SQL			= "NETWORKS (IP_ADDRESS) VALUES (?)";
	private static final String GET_ID_SQL			= "SELECT @@IDENTITY AS LAST_ID";

	/**
	 * Set by the first instance constructed. getClass() gives the runtime class, so a subclass
	 * created first fixes this name for every instance.
	 */
	private static String CLASSNAME					= null;
	private static final String METHOD_CTOR			= "DBTokenLocatorHelperIPMSSQL";
	private static final String METHOD_INSERT_SQL	= "insertSQL";
	private static final String METHOD_GET_INSERT_STATEMENT
													= "getInsertStatement";
	private static final String METHOD_GET_ID_STMT	= "getIDStmt";
	private static final String METHOD_GET_LATEST_ID= "getLatestID";

	private static final Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperIPMSSQL", "WebMart");

/**
 * Constructor
 */
public DBTokenLocatorHelperIPMSSQL()
{	
	if (CLASSNAME == null)
	{
		CLASSNAME = getClass().getName();
	}
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_CTOR);
		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_CTOR);
	}
}

/**
 * Builds the SQL insert command compatible with the database in question
 */
protected String insertSQL ()
{
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
	}
	// Rebuilt on every call, unlike the cached mInsert used by other helpers.
	String insert = format(
					"INSERT INTO ",
					getTokenLocator().getDataSource().getSchema(),
					INSERT_SQL);
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
	}
	return insert;
}

/**
 * Method to bind parameters into a INSERT statement for a MS SQL table NETWORKS
 * 
 * @param	conn	Database connection
 * 
 * @return	PreparedStatement	INSERT statement with binded parameters
 */
protected PreparedStatement getInsertStatement(Connection conn, long id)
	throws SQLException
{
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
	}
	// Get the new DBToken to insert
	DBToken token = getToken();
	// A new statement is prepared on each call, batched or not.
	PreparedStatement stmt = conn.prepareStatement(insertSQL());

	// Only set the [IP_ADDRESS]
	stmt = setStringColumn(stmt, 1, token);
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);
	}
	return stmt;
}

/**
 * Returns the SQL SELECT Identity statement compatible with the
 * database in question
 */
protected String getIDStmt()
{
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
	}
	// @@IDENTITY is scoped to the connection, so this only yields the new ID when run on the
	// connection that did the insert.
	return GET_ID_SQL;
}

/**
 * Get the ID that was assigned to the last row inserted
 *
 * @return long
 */
protected long getLatestID ()
	throws SQLException
{
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
	}
	// Stays 0 when the query returns no result set or no row.
	long lastIndex = 0;
	// Uses getConnection(), which must be the connection the insert ran on.
	PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
	ResultSet rs = null;
	try
	{
		if (stmt.execute())
		{
			rs = stmt.getResultSet();
			if (rs.next())
			{
				lastIndex = rs.getLong(1);
			}
		}
	}
	finally
	{
		// Close failures are swallowed so they cannot replace the ID or an exception already
		// thrown from the try block.
		try
		{
			rs.close();
		}
		catch (Exception e) {}
		try
		{
			stmt.close();
		}
		catch (Exception e) {}
	}
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	{
		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
	}
	return lastIndex;
}
}
