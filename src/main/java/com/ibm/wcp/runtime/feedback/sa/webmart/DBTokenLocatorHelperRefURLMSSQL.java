package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Extends a DBTokenLocatorHelperRefURL, so that all that
 * is changed is the insert statement and the get
 * ID statement.
 */
public class DBTokenLocatorHelperRefURLMSSQL extends DBTokenLocatorHelperRefURL {

    /** Suffix for insert Statement */
    private static final String INSERT_SQL = "REFERRERURL (NAME) VALUES (?)";

    /** Statement for getting ID */
    private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";

    /** Class Name - Used for logging */
    private static String CLASSNAME = null;

    /** DBTokenLocatorHelperRefURLMSSQL - Used for logging */
    private static final String METHOD_CTOR = "DBTokenLocatorHelperRefURLMSSQL";

    /** insertSQL - Used for logging */
    private static final String METHOD_INSERT_SQL = "insertSQL";

    /** getInsertStatement - Used for logging */
    private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";

    /** getIDStmt - Used for logging */
    private static final String METHOD_GET_ID_STMT = "getIDStmt";

    /** getLatestID - Used for logging */
    private static final String METHOD_GET_LATEST_ID = "getLatestID";

    /** Logger - Used to log diagnostic messages */
    private static final Logger logger =  new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefURLMSSQL",
        "WebMart");

    /** Copyright Blurb */
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00A9 Copyright IBM Corp.  2001, 2002";

    /** Default Constructor */
    public DBTokenLocatorHelperRefURLMSSQL() {
        // Get the classname for subsequent logging
        if (CLASSNAME == null) {
            // Static and set once, from the runtime class of the first instance built.
            CLASSNAME = (getClass()).getName();
        }

        // Output some diagnostics if tracing is enabled
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }
    }

    /**
     * Used to get the insert SQL
     *
     * @return String The insert SQL
     *
     */
    protected String insertSQL()
    {
       if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
          com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
       }

       // ID is omitted so SQL Server fills it from the identity column, leaving NAME as the only
       // parameter. Rebuilt on every call.
       String insert = format(
             "INSERT INTO ",
             getTokenLocator().getDataSource().getSchema(),
             INSERT_SQL);

       if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
          com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
       }

       return insert;
    }

    /**
     * getInsertStatement
     *
     * Extends the base class for MSSQL reasons.
     *
     * @param aConnection - Connection
     * @param id - long
     *
     * @return PreparedStatement The statement to use for the insert
     *
     * @throws  SQLException    If there is a problem connecting
     * 		to the datasource
     */
    protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException {
    	// The id argument is ignored and no statement is kept for batching. Each call prepares a
    	// new statement and binds only the token's string at parameter 1.
    	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
        }

    	// get an insert statement for the token...
    	PreparedStatement stmt = aConnection.prepareStatement(insertSQL());

     	// get the token
        DBToken token = getToken();

        // and set the values in the statement
        stmt = setStringColumn(stmt, 1, token);

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);
        }

        return stmt;
    }

    /**
     * getIDStmt
     *
     * Gets statement used to get ID
     *
     * Extends the base class for MSSQL specific reasons
     *
     * @return String The statement to use to get the id;
     *
     */
    protected String getIDStmt()  {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
        }

        // @@IDENTITY gives the last identity value generated on the current connection in any
        // scope, including triggers. It must therefore run on the connection that did the insert,
        // before any other insert there.
        return GET_ID_SQL;
    } // end getIDStmt

    /**
     * Returns the last ID loaded into the id table.
     *
     * @return The last ID loaded.
     *
     */
    protected long getLatestID() throws SQLException {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
        }

           long lastIndex = 0;
           // Returns 0 when the statement gives no result set or no row.
           PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
           ResultSet rs = null;

           try {
              if (stmt.execute())             {
                  rs = stmt.getResultSet();
                  if (rs.next())
                     lastIndex = rs.getLong(1);
              }
           } finally {
                // rs is still null if execute returned false or threw. The empty catch absorbs
                // that along with close failures, so stmt is always closed.
                try { rs.close(); } catch (Exception e) {}
                try { stmt.close(); } catch (Exception e) {}
           }

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
        }
        return lastIndex;

    } // end getLatestID
} // end DBTokenLocatorHelperRefURLMSSQL
