/*
 * Stores key/value pairs in KEY_VALUE_PAIR for a database that fills in the ID column itself. The
 * insert lists only KEY_ID and VALUE_ID, and the new ID is read back afterwards with a
 * schema-qualified lastAutoincrementValue query. insertSQL and getIDStmt supply the SQL text that
 * the inherited key/value insert and search steps prepare, and getLatestID runs the identity query
 * on the helper's current connection.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperKVCS extends DBTokenLocatorHelperKV
{
	private static final String INSERT_SQL			= "KEY_VALUE_PAIR (KEY_ID, VALUE_ID) VALUES (?, ?)";
	private static final String GET_ID_SQL1		= "VALUES ConnectionInfo::lastAutoincrementValue( '";
	private static final String GET_ID_SQL2		= "', 'KEY_VALUE_PAIR', 'ID' )";		

	/**
	 * Static and set only by the first instance constructed, from its runtime class, so every
	 * later instance traces under that same name.
	 */
	private static String CLASSNAME					= null;
	private static final String METHOD_CTOR			= "DBTokenLocatorHelperKVCS";
	private static final String METHOD_INSERT_SQL	= "insertSQL";
	private static final String METHOD_GET_ID_STMT	= "getIDStmt";
	private static final String METHOD_GET_LATEST_ID= "getLatestID";

	private static final Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVCS", "WebMart");

/**
 * Constructor
 */
public DBTokenLocatorHelperKVCS()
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
protected String insertSQL()
{
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
	}
	// Built afresh on every call rather than cached in mInsert; no ID column is listed, so the
	// statement has two placeholders, key at 1 and value at 2.
	String insert = format(
					"INSERT INTO ",
					getTokenLocator().getDataSource().getSchema(),
					INSERT_SQL);
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	{
		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
	}
	return insert;
}

/**
 * METHOD to set the batch ID for a INSERT statement (doing nothing)
 * 
 * @param	ins	PreparedStatement
 */
protected void setBatchId(PreparedStatement ins, long index)
	throws SQLException
{
	// does nothing
}

/**
 * METHOD to get the SQL SELECT Identity statement
 */
protected String getIDStmt()
{
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
	}
	// Cached after the first call, so the schema is read once; for schema S the text is VALUES
	// ConnectionInfo::lastAutoincrementValue( 'S', 'KEY_VALUE_PAIR', 'ID' ).
	if (mID == null)
	{
		mID = GET_ID_SQL1 + getTokenLocator().getDataSource().getSchema() + GET_ID_SQL2;
	}
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	{
		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
	}
	return mID;
}

/**
 * Get the ID that was assigned to the last row inserted
 *
 * @return long
 */
protected long getLatestID()
	throws SQLException
{
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	{
		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
	}
	// Stays 0 when the statement yields no result set or no row, so a 0 return means no ID was
	// read.
	long lastIndex = 0;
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
		// rs is still null when execute returned false; that failure is swallowed like any close
		// error, so cleanup never replaces an exception already thrown.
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
