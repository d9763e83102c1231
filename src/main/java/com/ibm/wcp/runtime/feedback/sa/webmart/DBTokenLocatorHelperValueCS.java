/*
 * Builds the SQL this helper uses to insert, look up and number rows of the quoted "VALUE" table,
 * always taking the schema from the token locator's data source. getQueryStatement looks a token
 * up by its string and, when the token has an id, by that id too. getLatestID runs the getIDStmt
 * text on the helper's connection to read the last auto-increment ID. The query, id and max-id
 * texts are cached in inherited fields after first use, while the insert text is rebuilt on every
 * call. Every method traces entry and exit when that tracing is enabled.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBTokenLocatorHelperValueCS extends DBTokenLocatorHelperValue {

  /**
   * Tails passed to format with the schema. The insert names only the VALUE column, so ID is left
   * out and no id parameter is bound.
   */
  private static final String INSERT_SQL = "\"VALUE\" (\"VALUE\") VALUES (?)";
  private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
  private static final String GET_ID_SQL2 = "', 'VALUE', 'ID' )";
  private static final String WHERE_SQL = "\"VALUE\" WHERE VALUE = ? ";
  private static final String AND_ID_SQL = "AND ID = ?";
  private static final String TABLE_VALUE_SQL = "\"VALUE\"";

  /**
   * Set once, from the runtime class of the first instance built, and used as the class name in
   * every trace call.
   */
  private static String CLASSNAME = null;
  /**
   * Method names reported in trace entry and exit records.
   */
  private static final String METHOD_CTOR = "DBTokenLocatorHelperValueCS";
  private static final String METHOD_INSERT_SQL = "insertSQL";
  private static final String METHOD_GET_QUERY_STATEMENT = "getQueryStatement";
  private static final String METHOD_GET_ID_STMT = "getIDStmt";
  private static final String METHOD_GET_LATEST_ID = "getLatestID";
  private static final String METHOD_GET_LARGEST_ID_SQL = "getLargestId";

  private static final Logger logger = new Logger(DBTokenLocatorHelperValueCS.class.getName(), "WebMart");

  public DBTokenLocatorHelperValueCS() {
    if (CLASSNAME == null) {
      CLASSNAME = this.getClass().getName();
    }
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
  }
  /**
   * This method creates the SQL insert statement
   * @return String
   */
  protected String insertSQL() {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
    }

    // Unlike the cached texts below, this string is built anew on each call.
    String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);

    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
    }
    return insert;
  }
  /**
   * This method constructs the appropriate SQL query.
   * @param conn - connection to the database
   * @return the appropriate database query
   */
  protected PreparedStatement  getQueryStatement(Connection conn) throws SQLException {
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_QUERY_STATEMENT);
    }

    boolean hasId = false;
    DBToken theToken = getToken();
    long id = theToken.getID();

    // The query text is kept in mQuery for later calls on this helper, and rebuilt when the id clause must be added or dropped.
    if (mQuery == null || (id > 0) != mQuery.toString().endsWith(AND_ID_SQL)) {
      // Example: for id 7 the query gets the AND ID = ? tail and binds 7 as parameter 2. A later
      // call with id 0 finds that tail present while id > 0 is false, so the text is rebuilt
      // without it.
      mQuery = new StringBuffer(format("SELECT ID FROM ", getTokenLocator().getDataSource().getSchema(), WHERE_SQL));
      if (id > 0) {
        mQuery.append(AND_ID_SQL);
        hasId = true;
      }
    }

    // Recomputed because hasId stays false whenever the cached query is reused and the block above
    // is skipped.
    hasId = id > 0;
    PreparedStatement stmt = conn.prepareStatement(mQuery.toString());
    // The token is bound as parameter 1 through setStringColumn, and the returned statement is the
    // one used from here on.
    stmt = setStringColumn(stmt, 1, theToken);

    if (hasId) {
      stmt.setLong(2, id);
    }

    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_QUERY_STATEMENT, stmt);
    }
    return stmt;
  }
  /**
   * Binds nothing: the insert text has a single placeholder, for VALUE.
   */
  protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
  }
  /**
   * This method returns the appropriate get id statement
   * @return String
   */
  protected String getIDStmt() {
    if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
    }
    if(mID == null ){
      // Example: schema WM gives VALUES ConnectionInfo::lastAutoincrementValue( 'WM', 'VALUE',
      // 'ID' ).
      mID = new StringBuffer().append(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
    }
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
    }
    return mID;
  }
  /**
   * This method is used to retrieve the latest index assigned to an API.
   * There is no guarantee that the index returned is from the API inserted in your transaction
   */
  protected long getLatestID() throws SQLException {
    if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
    }

    long last_index = 0;
    PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
    ResultSet rs = null;

    try {
      // Returns 0 when execute gives no result set or the result set has no row.
      if (stmt.execute()) {
        rs = stmt.getResultSet();
        if (rs.next()) {
          //Column starts at 1.
          last_index = rs.getLong(1);
        }
      }
    }
    finally {
      // rs is still null when no result set was read, and any close failure is swallowed so stmt
      // is still closed.
      try { rs.close(); ; } catch(Exception exp) { }
      try { stmt.close(); ; } catch(Exception exp) { }
    }
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(last_index));
    }
    return last_index;
  }
  /**
   * Gets the largest id
   * @return String
   */
  public String getLargestIdSQL() {
    if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)){
      com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LARGEST_ID_SQL);
    }
    if ( mGetLargestId == null ) {
      // Cached in mGetLargestId, so a later schema change is not picked up.
      mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), TABLE_VALUE_SQL);
    }
    if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
      com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LARGEST_ID_SQL, mGetLargestId);
    }
    return mGetLargestId;
  }
}
