package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperValueMSSQL extends DBTokenLocatorHelperValue {

  private static final String INSERT_SQL = "VALUE(VALUE) VALUES (?)";
  private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";

  private static String CLASSNAME = null;
  private static final String METHOD_CTOR = "DBTokenLocatorHelperValueMSSQL";
  private static final String METHOD_INSERT_SQL = "insertSQL";
  private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
  private static final String METHOD_GET_ID_STMT = "getIDStmt";
  private static final String METHOD_GET_LATEST_ID = "getLatestID";

  private static final Logger logger = new Logger(DBTokenLocatorHelperValueMSSQL.class.getName(), "WebMart");

  public DBTokenLocatorHelperValueMSSQL() {
    // CLASSNAME is static and set by the first instance built, so it holds a subclass name if a
    // subclass is constructed first.
    if (CLASSNAME == null) {
      CLASSNAME = this.getClass().getName();
    }
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
  }
  /**
   * This method is used to create the appropriate insert statement.
   * @return appropriate SQL insert.
   */
  protected String insertSQL() {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
    }
    // Rebuilt on every call and never stored in mInsert.
    String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
    }
    return insert;
  }
  /**
   * This method returns the appropriate insert statement
   * @param conn - connection to the database
   * @param id - unused
   * @return the appropriate insert statement
   */
  protected PreparedStatement getInsertStatement(Connection conn, long id) throws SQLException {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
    }

    // The id argument is never used because the table assigns ID itself; only parameter 1, the
    // token value, is bound.
    PreparedStatement stmt = conn.prepareStatement(insertSQL());
    DBToken token = getToken();
    stmt = setStringColumn(stmt, 1, token);

    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);
    }
    return stmt;
  }
  /**
   * This method is specific to Microsoft SQL server.  It allows us to retrieve the latest identity
   * value assigned
   * @return String
   */
  protected String getIDStmt() {
    //do not need to check for null here
    if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)){
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
    }
    // @@IDENTITY holds the last identity made on this connection in any scope, so an identity made
    // by a trigger during the insert is returned instead.
    return GET_ID_SQL;
  }
  /**
   * This method is used to retrieve the most recent identity value assigned.
   * There is no guarantee that this is for the API in the current transation though.
   */
  protected long getLatestID() throws SQLException {
    if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
    }

    // Stays 0 when the statement gives no result set or no row.
    long last_index = 0;
    PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
    ResultSet rs = null;

    try {
      if (stmt.execute()) {
        rs = stmt.getResultSet();
        if (rs.next()) {
          //Column starts at 1.
          last_index = rs.getLong(1);
        }
      }
    }
    finally {
      // rs is still null if no result set was read, and the exception from closing it is swallowed
      // so that stmt is still closed.
      try { rs.close(); ; } catch(Exception exp) { }
      try { stmt.close(); ; } catch(Exception exp) { }
    }
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(last_index));
    }
    return last_index;
  }

}
