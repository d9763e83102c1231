/*
 * Builds the statements a protocol token helper needs: an insert of the token text into PROTOCOLS
 * and a SELECT @@IDENTITY query that reads back the ID the database generated. getLatestID
 * prepares getIDStmt on getConnection() and reads one long from it. @@IDENTITY is scoped to the
 * database session, so it reflects the insert only when both statements ran on the same
 * connection. Each method emits trace entry and exit only when the matching trace level is
 * enabled.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperProtocolMSSQL extends DBTokenLocatorHelperProtocol {

    /**
     * NAME is the only column listed, so the ID value comes from the database; insertSQL places
     * this fragment after INSERT INTO and the schema through format.
     */
    private static final String  INSERT_SQL = "PROTOCOLS(NAME) VALUES (?)";
    private static final String  GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";

    /**
     * The first constructor call fills this from the runtime class name, so a subclass instance
     * constructed first would record the subclass name for every later trace.
     */
    private static String CLASSNAME = null;  // Name of this class, to appear in debug logs
    private static final String METHOD_CTOR = "DBTokenLocatorHelperProtocolMSSQL";
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
    private static final String METHOD_GET_LATEST_ID = "getLatestID";

    //********************************************************
    // Module attributes:
	// make a logger associated with this class for tracing
	private static final Logger logger = new Logger(
			"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocolMSSQL",
			"WebMart");

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Corp.  2001, 2002";

    //********************************************************
    // Constructor:
    public DBTokenLocatorHelperProtocolMSSQL() {
        super();

	  if (CLASSNAME == null)
		CLASSNAME = this.getClass().getName();

	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRYEXIT ) ) {
		   com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_CTOR );
		   com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_CTOR );
	  }
    }


    //********************************************************
    // Implement methods inherited from DBTokenLocatorHelper
    // insertSQL()
    protected String insertSQL() {
	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
		com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_INSERT_SQL );

	  // Not cached, so each call formats the insert again with the current schema of the token
	  // locator's data source.
	  String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
		com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_INSERT_SQL, insert );

	  return( insert );

    }

    /**
     * The id argument is not bound because the statement has one placeholder, the token text at
     * index 1; the statement that setStringColumn returns replaces the local reference.
     */
    protected PreparedStatement getInsertStatement(Connection conn, long id) throws SQLException {

	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
		com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_GET_INSERT_STATEMENT );

        // Last SQL parameter is the name (text) being inserted.
        PreparedStatement stmt = conn.prepareStatement( insertSQL() );

        stmt = setStringColumn( stmt, 1, getToken() );

	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
		com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt );

        return( stmt );
    }

    protected String getIDStmt() {

	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRYEXIT ) ) {
		com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_GET_ID_STMT );
		com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL );
	  }

        return( GET_ID_SQL );
    }

    protected long getLatestID() throws SQLException {

	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
		com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_GET_LATEST_ID );

        // Stays 0 when the query yields no result set or no row, so callers receive 0 when no
        // identity can be read.
        long lastIndex = 0;

        PreparedStatement stmt = getConnection().prepareStatement( getIDStmt() );
	  ResultSet rs = null;

        try {
            // execute returns true only when the first result is a result set; otherwise rs
            // remains null.
            if ( stmt.execute() ) {
                rs = stmt.getResultSet();

                if (rs.next()) {
                    lastIndex = rs.getLong(1);
                }
            }
        } finally {
            // Each close has its own try, so an exception from either, including a null rs, is
            // discarded and the statement is still closed.
            try {
                rs.close();
            } catch (Exception e) {
            }

            try {
                stmt.close();
            } catch (Exception e) {
            }
        }

	  if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
		com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_GET_LATEST_ID,
			new Long( lastIndex ) );

	  return( lastIndex );
    }
} // end DBTokenLocatorHelperProtocolMSSQL class
