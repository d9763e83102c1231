/*
 * Builds the SQL Server statements that store a resource token in the RESOURCES table and read
 * back the IDENTITY value the insert produced. getInsertStatement prepares the text from insertSQL
 * and binds the token's name and flags. getLatestID then runs the query from getIDStmt on the
 * helper's connection and returns its first column. CLASSNAME, set by the first constructor call,
 * labels every trace entry.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDResourceTokenObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p> MSSQL specific SQL implementation for the DBTokenLocatorHelperResource.java </p>
 */
public class DBTokenLocatorHelperResourceMSSQL
    extends DBTokenLocatorHelperResource 
{
  /**
   * getInsertStatement binds the four placeholders as NAME, ISPAGE, ISIMAGE and ISDIRECTORY; the
   * IDENTITY column fills ID.
   */
  private static final String INSERT_SQL = "RESOURCES" +
                                      "(NAME, " +
                                      "ISPAGE, " +
                                      "ISIMAGE, " +
                                      "ISDIRECTORY) " +
                                      "VALUES (?,?,?,?)";

  private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";
                                                     
  private static String CLASSNAME = null;
  private static final String METHOD_CTOR = "DBTokenLocatorHelperResourcesMSSQL";
  private static final String METHOD_INSERT_SQL = "insertSQL";
  private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
  private static final String METHOD_GET_ID_STMT = "getIDStmt";
  private static final String METHOD_GET_LATEST_ID = "getLatestID";

  private static final Logger logger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResourcesMSSQL", "WebMart");

  private final static String COPYRIGHT= 
    "Licensed Materials - Property of Acme Works\n\n" + 
    "5724-B88\n\n" + 
    "\u00a9 Copyright Acme Works.  2001, 2002";

  /**
    * Constructor that records the class name used for tracing.
    */
  public DBTokenLocatorHelperResourceMSSQL() {
    // Taken from the runtime class of the first instance built.
    if (CLASSNAME == null) CLASSNAME = this.getClass().getName();
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_CTOR);
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_CTOR);
    }
  }

  /**
    * Produce the Insert SQL Statement to the Store the Token.  
    * @return String insert statement string
    */
  protected String insertSQL() {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_INSERT_SQL);
    // Built fresh on each call from INSERT INTO, the data source schema and INSERT_SQL; nothing is
    // cached.
    String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_INSERT_SQL,insert);
    return insert;
  }

  /**
    * Prepares an MSSQL insert statement.
    */
  protected PreparedStatement getInsertStatement(Connection conn, long id) throws SQLException {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_INSERT_STATEMENT);
    PreparedStatement stmt = conn.prepareStatement(insertSQL());
    DBToken token = getToken();
    IDResourceTokenObj resObj = (IDResourceTokenObj)token.getTokenObject();

    stmt = setStringColumn(stmt,1,token);
    // resourceType picks the flags: 2 gives ISPAGE 1 and ISIMAGE 0, 1 gives ISPAGE 0 and ISIMAGE
    // 1, and any other value leaves both 0; ISDIRECTORY is always 0.
    stmt.setInt(2, (resObj.resourceType == 2 ? 1 : 0));
    stmt.setInt(3, (resObj.resourceType == 1 ? 1 : 0));
    stmt.setInt(4, 0);
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_GET_INSERT_STATEMENT,stmt);
    return stmt;
  }

  /**
    * @return MSSQl SQL statement used to get the last assigned id that was defined with the IDENTITY SQL key.
    */
  protected String getIDStmt() {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_ID_STMT);
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_GET_ID_STMT,GET_ID_SQL);
    }
    // The query is a constant, so unlike the other dialects nothing is cached in mID.
    return GET_ID_SQL;
  }

  /**
    * @return long returns the last assigned id
    */
  protected long getLatestID() throws SQLException {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_LATEST_ID);
    long lastIndex = 0;
    PreparedStatement stmt = this.getConnection().prepareStatement(this.getIDStmt());
    ResultSet rs = null;

    try {
      // lastIndex stays 0 if no result set or no row comes back; a NULL identity, which the
      // session returns when it has created none, also reads as 0 through getLong.
      if (stmt.execute()) {
        rs = stmt.getResultSet();
        if (rs.next()) lastIndex = rs.getLong(1);
        }
    } finally {
      // The closes run in separate tries; if execute returned false, rs is null and its close
      // fails and is ignored.
      try {rs.close();} catch(Exception e) {}
      try {stmt.close();} catch(Exception e) {}
    }

    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_GET_LATEST_ID,new Long(lastIndex));
    return lastIndex;
  }

}
