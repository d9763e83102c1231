package com.ibm.wcp.analysis.likeminds.db;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * JDBCConnection maintains the connection to the database
 * and retrieves database data via high level interface.
 * The methods in this class handle high level end to end connectivity
 */
public class JDBCConnection implements IDataConnection {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
    /*package*/class JDBCResultSet implements IResultSet {
        /**
         * The wrapped ResultSet is used as is, and every getter forwards to it unchanged.
         */
        ResultSet m_rs = null;

        JDBCResultSet(ResultSet rs) {
            m_rs = rs;
        }

        public boolean next() throws SQLException {
            return m_rs.next();
        }

        public boolean rewind() throws SQLException {
            return false;
        }

        public String getString(int idx) throws SQLException {
            return m_rs.getString(idx);
        }

        public int getInt(int idx) throws SQLException {
            return m_rs.getInt(idx);
        }

        public float getFloat(int idx) throws SQLException {
            return m_rs.getFloat(idx);
        }

        public double getDouble(int idx) throws SQLException {
            return m_rs.getDouble(idx);
        }

        public BigDecimal getBigDecimal(int idx, int scale) throws SQLException {
            return m_rs.getBigDecimal(idx,scale);
        }

        public java.sql.Date getDate(int idx) throws SQLException {
            return m_rs.getDate(idx);
        }

        public Time getTime(int idx) throws SQLException {
            return m_rs.getTime(idx);
        }

        public Timestamp getTimestamp(int idx) throws SQLException {
            return m_rs.getTimestamp(idx);
        }
    }
  
    Connection m_connection = null;
    private int m_maxRows = 0;
  
    /**
    * Constructor that is passed JDBC data base parameters
    * @param strDriverClassName JDBC driver name
    * @param strURL JDBC url
    * @param strName user name
    * @param strPassword password
    */
    public JDBCConnection(String strDriverClassName,
                          String strURL,
                          String strName,
                          String strPassword) {
        try {
            // Loading the driver class lets it register with DriverManager before getConnection is
            // called.
            Class.forName(strDriverClassName);
            m_connection = DriverManager.getConnection(strURL, strName, strPassword);
        }
        catch (ClassNotFoundException cnfEx) {
            // On failure m_connection stays null and the constructor returns normally. Check
            // isAvailable before querying, because executeQuery would otherwise throw
            // NullPointerException.
            System.out.println("JDBCConnection() error: " + cnfEx.getMessage());
        }
        catch (SQLException sqlEx) {
            System.out.println("JDBCConnection() error: " + sqlEx.getMessage());
        }
    }
  
    /**
    * Constructor that is passed JDBC data base parameters
    * @param strURL JDBC url
    * @param strName user name
    * @param strPassword password
    * Driver name has been provided elsewhere
    */
    public JDBCConnection(String strURL, String strName, String strPassword) {
        try {
            // The driver must already be registered with DriverManager for this URL.
            m_connection = DriverManager.getConnection(strURL, strName, strPassword);
        }
        catch (SQLException sqlEx) {
            System.out.println("JDBCConnection() error: " + sqlEx.getMessage());
        }
    }
  
    /**
    * Will execute a SQL statement and return a IResultSet.
    * Each instance should supply the implementation it requires
    * @param sql Query string
    * @return IResultSet Abstraction of a result set.
    */
    public IResultSet executeQuery(String sql) throws SQLException {
        Statement stmt = m_connection.createStatement();
        // The default of 0 means no row limit under JDBC Statement.setMaxRows.
        stmt.setMaxRows(getMaxRows());
        ResultSet rs = stmt.executeQuery(sql);
        return new JDBCResultSet(rs);
    }
  
    /**
    * Will execute a SQL statement that is assumed NOT to provide a result set.
    * Each instance should supply the implementation it requires
    * @param sql Query string
    * @return True if successful
    */
    public boolean executeUpdate(String sql) throws SQLException {
        Statement stmt = m_connection.createStatement();
        try {
            // The update count is discarded.
            stmt.executeUpdate(sql);
        } finally {
            stmt.close();
        }
        return true;
    }
  
    /**
     * setMaxRows
     * @param max
     * @throws java.sql.SQLException
     */
    public void setMaxRows(int max) throws SQLException {
        // Only stored here. It applies to statements created by later executeQuery calls.
        m_maxRows = max;
    }
    
    /**
     * Method isAvailable
     * @return true if a connection was established
     */
    public boolean isAvailable() {
        return m_connection != null;
    }

    public int getMaxRows() throws SQLException {
        return m_maxRows;
    }
    
    /**
     * Does nothing for JDBC connections.
     */
    public void refresh() {

    }

    /**
     * Method getHostID: Not implemented here.
     * @return null
     */
    public String getHostID() {
        return null;
    }
    
    /**
     * Runs a sample query against a local ODBC data source
     * @param argz
     */
    public static void main(String[] argz) {
        String strDriverName = "com.ms.jdbc.odbc.JdbcOdbcDriver";
        String strURL = "jdbc:odbc:lps31";
        String strSQL = "select name from lps_cfg";
        JDBCConnection conn = new JDBCConnection(strDriverName, strURL, "sa", "");
    
        try {
            IResultSet rs = conn.executeQuery(strSQL);
        // Prints the first column of each row. "FINI" is printed even after an SQLException.
        while (rs.next()) {
                System.out.println(rs.getString(1));
        }
        }
        catch (SQLException sqlEx) {
            System.out.println(sqlEx.getMessage());
        }
        System.out.println("FINI");
    }
}
