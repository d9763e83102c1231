package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class DBTokenLocatorHelperPlatformMSSQL - platform token locator helper class
 * for Microsoft SQL Server databases.
 */
public class DBTokenLocatorHelperPlatformMSSQL extends DBTokenLocatorHelperPlatform
{
	/**constants*/
	private final static String INSERT_SQL = "PLATFORMS(NAME) VALUES (?)";
	private final static String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";

	private static String CLASSNAME = null;
	private static final String METHOD_CTOR = "DBTokenLocatorHelperPlatformMSSQL";
	private static final String METHOD_INSERT_SQL = "insertSQL";
	private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
	private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";

	private static final Logger logger = new Logger(DBTokenLocatorHelperPlatformMSSQL.class.getName(), "WebMart");

	/**
	 * Creates the helper and records the class name used for tracing.
	 */
	public DBTokenLocatorHelperPlatformMSSQL()
	{
		//no arg ctor
		//validate Class name.
		if (CLASSNAME == null)
		{
			// CLASSNAME is static and set only by the first construction, so it holds the runtime
			// class of whichever instance was created first, including a subclass.
			CLASSNAME = this.getClass().getName();
		}

		// Entry and exit are traced together because the constructor does no other work.
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
	}

	/**
	 * Returns the SQL for the insert statement for the platforms table.
	 * 
	 * @return the SQL with the schema and with a place holder for the platform
	 *         names.
	 */
	protected String insertSQL()
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
		}

		// Built fresh on every call rather than cached; the ID column is left out so the database
		// generates it.
		String insert = format(
			"INSERT INTO ",
			getTokenLocator().getDataSource().getSchema(),
			INSERT_SQL
		);

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
		}

		return insert;
	}

	/**
	 * Returns the insert statement to insert the platform name.
	 * 
	 * @param conn the JDBC Connection that provides the PreparedStatement
	 * @param id the id (not used; the ID column is generated)
	 * @return the insert statement to insert the platform name.
	 * @throws SQLException in the event of a problem during insert.
	 */
	protected PreparedStatement getInsertStatement(Connection conn, long id) throws SQLException
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
		}

		// The token is bound as parameter 1, the only placeholder; id is never used.
		PreparedStatement stmt = conn.prepareStatement(insertSQL());

		stmt = setStringColumn(stmt, 1, getToken());

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);
		}

		return stmt;
	}

	/**
	 * Returns the Microsoft SQL statement to get the last id.
	 * 
	 * @return the String with the SQL statement.
	 */
	protected String getIDStmt()
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);

			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
		}

		return GET_ID_SQL;
	}

	/**
	 * Returns the id of the last insert.
	 * 
	 * @return the long id of the last insert.
	 * @throws SQLException in the event of a problem during the id retrieval.
	 */
	protected long getLatestID() throws SQLException
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
		}

		long lastIndex = 0;

		// Runs on getConnection(); the result only matches the insert if that is the connection
		// the insert used.
		PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());

		ResultSet rs = null;
		try
		{
			// lastIndex stays 0 when no result set or no row comes back.
			if (stmt.execute())
			{
				rs = stmt.getResultSet();
				//check to see if there is at least one row.
				if (rs.next())
				{
					lastIndex = rs.getLong(1);
				}
			}
		}
		finally
		{
			// Close failures are swallowed so they cannot replace an exception from the query or
			// the returned ID; the catch also absorbs the NullPointerException when rs was never
			// assigned.
			try
			{
				rs.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				stmt.close();
			}
			catch (Exception e)
			{
			}
		}
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
		}
		return lastIndex;
	}
}
