/*
 * Supplies statements for return-code tokens: an insert that lists only NAME in RETURNCODES, and a
 * query that asks the connection for the last autoincrement value generated for RETURNCODES.ID.
 * getLatestID prepares that query on getConnection() and reads one long from it, returning 0 when
 * nothing comes back. setBatchId leaves batched statements untouched because the database assigns
 * the ID on insert.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperRCCS extends DBTokenLocatorHelperRC {
	private static final String INSERT_SQL = "RETURNCODES (NAME) VALUES (?)";
	/**
	 * GET_ID_SQL1 and GET_ID_SQL2 wrap the schema name; for schema WM the built query is VALUES
	 * ConnectionInfo::lastAutoincrementValue( 'WM', 'RETURNCODES', 'ID' ).
	 */
	private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
	private static final String GET_ID_SQL2 = "', 'RETURNCODES', 'ID' )";

	/**
	 * The first constructor call sets this from the runtime class name, and every later instance
	 * shares it for trace output.
	 */
	private static String CLASSNAME = null; // Name of this class, to appear in
											// debug logs
	private static final String METHOD_CTOR = "DBTokenLocatorHelperRCCS";
	private static final String METHOD_INSERT_SQL = "insertSQL";
	private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";

	// ********************************************************
	// Module attributes:
	// make a logger associated with this class for tracing
	private final static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRCCS", "WebMart");

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Corp.  2001, 2002";

	// ********************************************************
	// Constructor:
	public DBTokenLocatorHelperRCCS() {
		super();

		if (CLASSNAME == null)
			CLASSNAME = this.getClass().getName();

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
	}

	// ********************************************************
	// Implement methods inherited from DBTokenLocatorHelper
	// insertSQL()
	protected String insertSQL() {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);

		// Not cached, so each call formats the insert again with the current data source schema.
		String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);

		return (insert);

	}

	protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
		// The value of the ID is automatically set by CloudScape when the row
		// is inserted.
		// There is nothing we can do, nor need to do, to set this value.
		return;
	}

	protected String getIDStmt() {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);

		// Built once into the inherited mID, so the schema read on the first call is kept for all
		// later calls.
		if (mID == null) {
			// use a stringbuffer for appending
			mID = new StringBuffer(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
		}

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);

		return (mID);
	}

	protected long getLatestID() throws SQLException {

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);

		// Returned as 0 when execute yields no result set or the result set has no row.
		long lastIndex = 0;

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
			// Each close is caught on its own, so a null rs or a failed close neither skips the
			// statement close nor propagates out of the finally block.
			try {
				rs.close();
			} catch (Exception e) {
			}

			try {
				stmt.close();
			} catch (Exception e) {
			}
		}

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));

		return (lastIndex);
	}
}
