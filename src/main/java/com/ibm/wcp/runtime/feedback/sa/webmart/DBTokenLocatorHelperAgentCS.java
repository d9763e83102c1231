package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implements Token Locator Helper for Agent token.
 */
public class DBTokenLocatorHelperAgentCS extends DBTokenLocatorHelperAgent
{

	// SQL for inserting agent
	private static final String INSERT_SQL =
		 "USERAGENTS (NAME, PLATFORM_ID, BROWSER_ID) VALUES (?, ?, ?)";

	/**
	 * With schema "S" the full statement is "VALUES ConnectionInfo::lastAutoincrementValue( 'S',
	 * 'USERAGENTS', 'ID' )", which returns the ID the database generated for the last agent
	 * insert.
	 */
	private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
    private static final String GET_ID_SQL2 = "', 'USERAGENTS', 'ID' )";


	/**
	 * Static and set by the first instance constructed, so all instances trace under that class
	 * name.
	 */
	private static String CLASSNAME = null;
	
	// Method names used in logging statements
	private static final String METHOD_CTOR = "DBTokenLocatorHelperAgentCS"; 
	private static final String METHOD_INSERT_SQL = "insertSQL";
	private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";

	// Get Instance of trace logger
	private static final Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperAgentCS", "WebMart");
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";



	public DBTokenLocatorHelperAgentCS() {
		super();

		// Only generate classname once and statically save result.
		// Prevents creation of classname string on every class instantiation
		// Create class name for traceing
		if (CLASSNAME == null)
		CLASSNAME = this.getClass().getName();
		
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
		  com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
		  com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
	}

	/**
	 * returns SQL string to insert agent
	 */
	protected String insertSQL() {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);

		// The ID column is left out so the database generates it, for example "INSERT INTO
		// S.USERAGENTS (NAME, PLATFORM_ID, BROWSER_ID) VALUES (?, ?, ?)".
		String insert = format( "INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);
	
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);

		return insert;
	}

	protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
		
	}
	
	/**
	 * This methods returns an SQL statement that will retrieve
	 * the ID value of the agent token just inserted
	 * @return String
	 */
	protected String getIDStmt ()
	{
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);

		// Built once and cached in mID until resetCache clears it.
		if (mID == null) {
			mID = new StringBuffer().append(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
		}

		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);

		return mID;
	}

	protected long getLatestID() throws SQLException {
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);

		long lastIndex = 0;
		// Prepared before the try, so if preparing fails there is nothing to close.
		PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
		ResultSet rs = null;
		
		try {
			// Returns 0 when execute produces no result set or no row.
			if (stmt.execute()) {
				rs = stmt.getResultSet();
				if (rs.next()) {
					lastIndex = rs.getLong(1);
				}
			}
		} finally {
			try {
				rs.close();
			} catch (Exception e) {}
			try {
				stmt.close();
			} catch (Exception e) {}
		}
		
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));

		return lastIndex;
	}

}
