/*
 * Gives the cookie session helper its SQL for a SESSIONID table whose ID the database assigns on
 * insert, so the insert binds only NAME. The ID is read back by a statement that passes this
 * schema, the table and the column to the connection's lastAutoincrementValue function.
 * getLatestID prepares that statement on the helper's connection, runs it and returns the first
 * column of the first row. Tracing goes through the wcm utils logger.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperCookieCS extends DBTokenLocatorHelperCookie {
	private static final String INSERT_SQL = "SESSIONID (NAME) VALUES (?)";
	private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
	private static final String GET_ID_SQL2 = "', 'SESSIONID', 'ID' )";
	/**
	 * Static and set by whichever instance is constructed first, so every later instance traces
	 * under that first class name, including instances of a subclass.
	 */
	private static String CLASSNAME = null;
	private static final String METHOD_CTOR = "DBTokenLocatorHelperCookieCS";
	private static final String METHOD_INSERT_SQL = "insertSQL";
	private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";
	private static final Logger logger = new Logger(
			"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperCookieCS", "WebMart");

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "\n" + "5724-B88\n" + "\n"
			+ "© Copyright IBM Corp.  2001, 2002";

	/**
	 * Constructor
	 */
	public DBTokenLocatorHelperCookieCS() {
		if (CLASSNAME == null)
			CLASSNAME = this.getClass().getName();

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_CTOR);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_CTOR);
		}
	}

	/**
	 * insert new row.
	 */
	protected String insertSQL() {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_INSERT_SQL);

		// Not cached, so the schema is read from the data source on every call.
		String insert = format("INSERT INTO ", this.getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_INSERT_SQL, insert);

		return insert;
	}

	/**
	 * Cloudscape does not support the use of batch ids
	 */
	protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
	}

	/**
	 * return SQL statement to retrieve the latest id issued for this table
	 * using Cloudscape ConnectionInfo function
	 */
	protected String getIDStmt() {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_GET_ID_STMT);

		// Cached after the first call. The schema is placed between the quotes, so schema WCM
		// gives VALUES ConnectionInfo::lastAutoincrementValue( 'WCM', 'SESSIONID', 'ID' ).
		if (mID == null)
			mID = GET_ID_SQL1 + getTokenLocator().getDataSource().getSchema() + GET_ID_SQL2;

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_GET_ID_STMT, mID);

		return mID;
	}

	/**
	 * Get the latest id obtained from a table
	 * 
	 * @return the latest id
	 */
	protected long getLatestID() throws SQLException {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_GET_LATEST_ID);

		// Stays 0 when execute yields no result set or the result set has no row.
		long lastIndex = 0L;
		PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
		ResultSet rs = null;
		try {
			if (stmt.execute()) {
				rs = stmt.getResultSet();
				if (rs.next()) {
					lastIndex = rs.getLong(1);
				}
			}
		} finally {
			// cleanup
			try {
				// rs is still null when execute returned false. The empty catch swallows the
				// resulting exception so that the statement close below still runs.
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
		}
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieCS.METHOD_GET_LATEST_ID,
					new Long(lastIndex));
		return lastIndex;

	}
}
