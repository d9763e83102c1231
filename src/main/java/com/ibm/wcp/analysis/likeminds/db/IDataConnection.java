/*
 * Abstracts a database connection that runs SQL text and returns IResultSet rows; JDBCConnection
 * implements it over JDBC.
 */
package com.ibm.wcp.analysis.likeminds.db;

import java.sql.SQLException;

public interface IDataConnection {
    static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
    IResultSet executeQuery(String sql) throws SQLException;
    boolean executeUpdate(String sql) throws SQLException;
    /**
     * JDBCConnection stores this limit and applies it to each statement that executeQuery creates
     * afterwards.
     */
    void setMaxRows(int max) throws SQLException;
    int getMaxRows() throws SQLException;
    String getHostID();
    void refresh();
}
