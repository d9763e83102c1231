/*
 * Gives the cookie session helper its SQL for a SESSIONID table whose ID the database assigns, so
 * inserts bind only NAME and the new ID is read back with SELECT @@IDENTITY. The parent's
 * one-argument getInsertStatement passes 0 to the override here. That override ignores both the id
 * and the batched flag and prepares a fresh statement on each call, so the insert path never
 * batches. getLatestID runs the identity query on the helper's own connection and returns the
 * first column of the first row, or 0 if there is none.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperCookieMSSQL extends DBTokenLocatorHelperCookie {
	private static final String INSERT_SQL = "SESSIONID (NAME) VALUES (?)";
	private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";
	private static String CLASSNAME = null;
	private static final String METHOD_CTOR = "DBTokenLocatorHelperCookieMSSQL";
	private static final String METHOD_INSERT_SQL = "insertSQL";
	private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
	private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";
	private static final Logger logger = new Logger(
			"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperCookieMSSQL", "WebMart");

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "\n" + "5724-B88\n" + "\n"
			+ "© Copyright IBM Corp.  2001, 2002";

	/**
	 * Constructor
	 */
	public DBTokenLocatorHelperCookieMSSQL() {
		// Static and set by the first instance constructed, so every later instance, including one
		// of a subclass, traces under that first name.
		if (CLASSNAME == null)
			CLASSNAME = this.getClass().getName();

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(4L)) {
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_CTOR);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_CTOR);
		}
	}

	/**
	 * insert new row.
	 */
	protected String insertSQL() {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_INSERT_SQL);

		// Not cached, so the schema is read from the data source on every call.
		String insert = format("INSERT INTO ", this.getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_INSERT_SQL, insert);

		return insert;
	}

	/**
	 * Create and return preparedStatement for inserting a new row of token .
	 * 
	 * @return PreparedStatement the prepared statement for inserting a new row
	 *         of token.
	 */
	protected PreparedStatement getInsertStatement(Connection conn, long id)
			throws SQLException {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_GET_INSERT_STATEMENT);

		DBToken token = getToken();

		// A new statement on every call, with the token's name bound at index 1. The caller
		// receives it open.
		PreparedStatement stmt = conn.prepareStatement(insertSQL());
		stmt = setStringColumn(stmt, 1, token);

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_GET_INSERT_STATEMENT, stmt);

		return stmt;
	}

	/**
	 * MSSQLServer does not support using batched id
	 * 
	 * @param flag
	 *            the boolean batched flag. this value is not used. it is kept
	 *            here for compatible with the other helper classes.
	 */
	public void setBatched(boolean flag) {
	}

	protected String getIDStmt() {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_GET_ID_STMT);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_GET_ID_STMT, GET_ID_SQL);
		}
		return (GET_ID_SQL);
	}

	/**
	 * Get the latest id obtained from a table
	 * 
	 * @return the latest id
	 */
	protected long getLatestID() throws SQLException {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_GET_LATEST_ID);

		// Stays 0 when the query yields no result set or no row.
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
				// rs is still null when execute returned false. The empty catch swallows that
				// exception so that the statement close below still runs.
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
		}
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, DBTokenLocatorHelperCookieMSSQL.METHOD_GET_LATEST_ID, new Long(
					lastIndex));

		return lastIndex;

	}

}
