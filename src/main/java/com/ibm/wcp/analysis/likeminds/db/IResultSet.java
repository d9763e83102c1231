/*
 * Forward-only cursor over a query result that reads typed column values from the current row.
 */
package com.ibm.wcp.analysis.likeminds.db;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

public interface IResultSet {
    static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
    /**
     * JDBCConnection's version delegates to java.sql.ResultSet, so next must return true before
     * the getters read a row, and column indices start at 1.
     */
    public boolean next() throws SQLException ;
    /**
     * The JDBC implementation always returns false and does not move the cursor.
     */
    public boolean rewind() throws SQLException ;

    public String getString(int idx) throws SQLException;

    public int getInt(int idx) throws SQLException ;

    public float getFloat(int idx) throws SQLException ;

    public double getDouble(int idx) throws SQLException ;

    public BigDecimal getBigDecimal(int idx, int scale) throws SQLException ;

    public Date getDate(int idx) throws SQLException ;

    public Time getTime(int idx) throws SQLException ;

    public Timestamp getTimestamp(int idx) throws SQLException ;
}
