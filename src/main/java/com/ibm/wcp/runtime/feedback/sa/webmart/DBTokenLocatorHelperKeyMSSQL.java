/*
 * Supplies SQL Server statements for finding, inserting and numbering rows of the bracketed KEY
 * table. A lookup selects ID by name, and adds an ID condition only when the token already has a
 * positive ID. An insert binds only the name and leaves ID to the table. getLatestID then runs
 * SELECT @@IDENTITY on the helper's connection to read the generated ID. The lookup text is cached
 * in the inherited mQuery and rebuilt when the token's ID state changes, while the insert text is
 * rebuilt on every call.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 * DBTokenLocatorHelperKeyMSSQL helps WebMartDBTokenLocator find key tokens in the
 * KEY table of an MS SQL Server database
 */

public class DBTokenLocatorHelperKeyMSSQL extends DBTokenLocatorHelperKey {

    /**
     * Only NAME is listed, so the ID comes from the table and the insert has exactly one
     * placeholder.
     */
    private static final String INSERT_SQL = "[KEY] (NAME) VALUES (?)";
    private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";
    private static final String WHERE_CLAUSE = 
	"[KEY] WHERE NAME = ? ";
    private static final String ID_CLAUSE = 
	" AND ID = ?";

    private static final String TABLE_KEY = "[KEY]";

    /**
     * Set once, by the first instance constructed; getClass() returns the runtime class, so a
     * subclass built first would record its own name here.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR      = "DBTokenLocatorHelperKeyMSSQL",
	METHOD_GET_QUERY_STATEMENT = "getQueryStatement",
	METHOD_INSERT_SQL = "insertSQL",
	METHOD_GET_INSERT_STATEMENT = "getInsertStatement",
	METHOD_GET_ID_STMT = "getIDStmt",
	METHOD_GET_LATEST_ID = "getLatestID";

    private static final Logger logger = new Logger(DBTokenLocatorHelperKeyMSSQL.class.getName(), 
						    "WebMart");


    public DBTokenLocatorHelperKeyMSSQL() {
        super();
	if (CLASSNAME == null)
            CLASSNAME = getClass().getName();
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
	}
    }

    protected PreparedStatement getQueryStatement(Connection conn) throws SQLException {
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_QUERY_STATEMENT);

	PreparedStatement stmt = null;

	//
	// Full form of WHERE clause
	//  WHERE NAME = ? AND ID = ?
	//  WHERE NAME = ? IF ID not set

	DBToken token = getToken();
	long id = token.getID();

	// Rebuilds when nothing is cached or when the cached text disagrees with the token: a cached
	// "... NAME = ?  AND ID = ?" with token ID 0 gives false != true, so the query is rebuilt
	// without the ID condition.
	if (mQuery == null || (id > 0L) != mQuery.toString().endsWith(ID_CLAUSE)) {
	    
	    mQuery = new StringBuffer(format("SELECT ID FROM ", getTokenLocator()
				 .getDataSource().getSchema(), WHERE_CLAUSE));
	    if (id > 0L)
		mQuery.append(ID_CLAUSE);
	}

	stmt = conn.prepareStatement(mQuery.toString());

	int pos = 1;
	// Parameter 1 is always the token, bound by the inherited setStringColumn; the ID goes to
	// parameter 2 only when the condition was appended, so the number of placeholders and the
	// bound values stay equal.
	stmt = setStringColumn(stmt, pos++, token);

	if (id > 0L)
	    stmt.setLong(pos++, id);

	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_QUERY_STATEMENT, mQuery.toString());

        return stmt;
    }

    protected String insertSQL() {
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);

	String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
			       INSERT_SQL );


	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        return insert;
    }

    /**
     * The id argument is not bound, because the insert text has a single placeholder for the name.
     */
    protected PreparedStatement getInsertStatement(Connection conn, long id) throws SQLException {
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);

	PreparedStatement stmt = null;

        DBToken token = getToken();

	stmt = conn.prepareStatement(insertSQL());

	int pos = 1;
	stmt = setStringColumn(stmt, pos++, token);


	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);

	return stmt;
    }


    protected String getIDStmt() {
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
	}

	return GET_ID_SQL;              
    }


    protected long getLatestID() throws SQLException {

	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);

	long lastIndex = 0L;

	PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());


	ResultSet rs = null;

	try {
	    // execute() is true only when a result set came back; with no result set or no row, 0 is
	    // returned.
	    if (stmt.execute()) {
		rs = stmt.getResultSet();
		if (rs.next()) {
		    lastIndex = rs.getLong(1);
		}
	    }
	}
	finally {
	    // Each close is guarded on its own, so a failure closing the result set, or a result set
	    // never assigned, still lets the statement close; these exceptions are discarded, and any
	    // exception from execute still propagates.
	    try {
	        rs.close();
	    }
	    catch (Exception e) {
	    }
	    try {
		stmt.close();
	    }
	    catch (Exception e) {
	    }
	}

	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));

	return lastIndex;

    }



    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Labs\n" +
        "\n5724-B88\n" +
        "\n\u00A9 Copyright Acme Labs  2001, 2002";
}
