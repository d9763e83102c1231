/*
 * Supplies the Cloudscape SQL for the protocol helper. The insert gives only the name, so the
 * database generates the ID. getIDStmt builds a query that reads back the last auto-increment
 * value of PROTOCOLS.ID, and getLatestID runs it on getConnection() and returns the first column.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class DBTokenLocatorHelperProtocolCS - protocol token locator helper class
 * for Cloudscape databases.
 */
public class DBTokenLocatorHelperProtocolCS extends DBTokenLocatorHelperProtocol
{
	/**constants*/
	private final static String INSERT_SQL = "PROTOCOLS (NAME) VALUES (?)";
	/**
	 * getIDStmt puts the schema name between these two parts, so schema WM gives VALUES
	 * ConnectionInfo::lastAutoincrementValue( 'WM', 'PROTOCOLS', 'ID' ).
	 */
	private final static String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
	private final static String GET_ID_SQL2 = "', 'PROTOCOLS', 'ID' )"; 

	/**
	 * Set from the runtime class of the first instance constructed, then shared by every instance
	 * for trace output.
	 */
	private static String CLASSNAME = null;
	private static final String METHOD_CTOR = "DBTokenLocatorHelperProtocolCS";
	private static final String METHOD_INSERT_SQL = "insertSQL";
	private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";

	private static final Logger logger = 
		new Logger(DBTokenLocatorHelperProtocolCS.class.getName(), "WebMart");

	/**
	 * Creates the helper and records the class name used for tracing.
	 */
	public DBTokenLocatorHelperProtocolCS()
	{
		//no arg ctor
		//validate Class name.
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocol#insertSQL()
	 */
	protected String insertSQL()
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
		}

		// Rebuilt on every call rather than cached in mInsert, and the same SQL is returned
		// whatever the batched flag is.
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

	/*
	 * No-op; the ID column is auto-incremented.
	 */
	protected void setBatchId(PreparedStatement ins, long index)
		throws SQLException
	{
		//no-op
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getIDStmt()
	 */
	protected String getIDStmt()
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
		}

		// Built once and cached in mID, so a schema change after the first call is not picked up.
		if (mID == null)
		{
			mID =
				GET_ID_SQL1
					+ getTokenLocator().getDataSource().getSchema()
					+ GET_ID_SQL2;
		}
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
		}
		return mID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getLatestID()
	 */
	protected long getLatestID() throws SQLException
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
		}
	
		// Stays 0 when the query gives no result set or no row.
		long lastIndex = 0;
	
		PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
	
		ResultSet rs = null;
		try
		{
			// execute returns true only when a result set was produced, and only the first column
			// of the first row is read.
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
			// Each close has its own try, so a failure closing the result set, including a null rs
			// when execute returned false, still lets the statement be closed; both exceptions are
			// swallowed.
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
