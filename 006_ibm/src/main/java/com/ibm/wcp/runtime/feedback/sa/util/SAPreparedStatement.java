/*
 * Wraps a JDBC PreparedStatement and hands most calls straight to it, so the wrapper can be passed
 * wherever a PreparedStatement is expected. The one change is in closing: close() does nothing,
 * and only myClose() closes the wrapped statement. Code that calls close() on the wrapper
 * therefore leaves the real statement, its settings and its open result sets alive for reuse.
 * Whoever created the wrapper must call myClose() to release it.
 */
package com.ibm.wcp.runtime.feedback.sa.util;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class SAPreparedStatement implements PreparedStatement
{
  // The actual PreparedStatement object that we will be using
  private PreparedStatement myPS = null;
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  
  /**
   * @param aPS
   */
  public SAPreparedStatement(PreparedStatement aPS)
  {
    // The same object is stored, not a copy, so parameters or settings applied to aPS elsewhere
    // are seen here too. There is no null check, so a null aPS makes each forwarding call throw
    // NullPointerException.
    myPS = aPS;
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setDate(int parameterIndex, Date x)
  throws SQLException
  {
    // Parameter indexes are 1-based, as in JDBC. No range check is done here, so a bad index
    // surfaces as the driver's SQLException.
    myPS.setDate(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   * @param c
   */
  public final void setDate(int parameterIndex, Date x, Calendar c)
  throws SQLException
  {
    // The driver uses the Calendar's time zone to build the date value, so the same Date can be
    // stored as different days under different calendars.
    myPS.setDate(parameterIndex, x, c);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setTime(int parameterIndex, Time x)
  throws SQLException
  {
    myPS.setTime(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   * @param c
   */
  public final void setTime(int parameterIndex, Time x, Calendar c)
  throws SQLException
  {
    myPS.setTime(parameterIndex, x, c);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setTimestamp(int parameterIndex, Timestamp x)
  throws SQLException
  {
    myPS.setTimestamp(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   * @param c
   */
  public final void setTimestamp(int parameterIndex, Timestamp x, Calendar c)
  throws SQLException
  {
    // As with setDate, the Calendar fixes the time zone used to turn the instant into the stored
    // timestamp.
    myPS.setTimestamp(parameterIndex, x, c);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   * @param length
   */
  public final void setAsciiStream(int parameterIndex, InputStream x, int length)
  throws SQLException
  {
    // The driver reads the stream when the statement runs, not now, so the stream must stay open
    // until execution and must supply length bytes.
    myPS.setAsciiStream(parameterIndex, x, length);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setDouble(int parameterIndex, double x)
  throws SQLException
  {
    myPS.setDouble(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setBigDecimal(int parameterIndex, BigDecimal x)
  throws SQLException
  {
    myPS.setBigDecimal(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setString(int parameterIndex, String x)
  throws SQLException
  {
    myPS.setString(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setBytes(int parameterIndex, byte x[])
  throws SQLException
  {
    myPS.setBytes(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   * @param targetSqlType
   */
  public final void setObject(int parameterIndex, Object x, int targetSqlType)
  throws SQLException
  {
    // targetSqlType is a java.sql.Types constant that the driver converts x to before sending it.
    myPS.setObject(parameterIndex, x, targetSqlType);
  }
  
  
  /**
   * @param parameterIndex
   * @param reader
   * @param length
   */
  public final void setCharacterStream(int parameterIndex, Reader reader, int length)
  throws SQLException
  {
    // Like the byte streams, the reader is read at execution time and must provide length
    // characters.
    myPS.setCharacterStream(parameterIndex, reader, length);
  }
  
  
  /**
   * @param i
   * @param x
   */
  public final void setArray(int i, Array x)
  throws SQLException
  {
    // The parameter named i is the same 1-based parameter index used by the other setters.
    myPS.setArray(i, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setObject(int parameterIndex, Object x)
  throws SQLException
  {
    // Without a target type, the driver picks the SQL type from the Java class of x.
    myPS.setObject(parameterIndex, x);
  }
  
  
  public final boolean execute()
  throws SQLException
  {
    // Returns true when the first result is a ResultSet, which is then read through
    // getResultSet(), and false for an update count or no result.
    return myPS.execute();
  }
  
  public final boolean execute(String sql) 
  throws SQLException
  {
    // The SQL text goes to the wrapped prepared statement unchanged, so how a driver treats SQL
    // passed to a prepared statement decides the outcome.
    return myPS.execute(sql);
  }
  
  public final void addBatch()
  throws SQLException
  {
    // Adds the current parameter values as one entry of the batch that executeBatch() later runs.
    myPS.addBatch();
  }
  
  public final void addBatch(String sql) 
  throws SQLException
  {
    myPS.addBatch(sql);
  }
  
  /**
   * @param i
   * @param x
   */
  public final void setRef(int i, Ref x)
  throws SQLException
  {
    myPS.setRef(i, x);
  }
  
  
  /**
   * @param i
   * @param x
   */
  public final void setBlob(int i, Blob x)
  throws SQLException
  {
    myPS.setBlob(i, x);
  }
  
  
  /**
   * @param i
   * @param x
   */
  public final void setClob(int i, Clob x)
  throws SQLException
  {
    myPS.setClob(i, x);
  }
  
  
  public final ResultSetMetaData getMetaData()
  throws SQLException
  {
    // Describes the columns of the query's result; some drivers return null before the statement
    // has run.
    return myPS.getMetaData();
  }
  
  
  /**
   * @param paramIndex
   * @param sqlType
   */
  public final void setNull(int paramIndex, int sqlType)
  throws SQLException
  {
    // sqlType is a java.sql.Types constant; some drivers need it to match the column type even
    // though the value is null.
    myPS.setNull(paramIndex, sqlType);
  }
  
  /**
   * @param paramIndex
   * @param sqlType
   * @param typeName
   */
  public final void setNull(int paramIndex, int sqlType, String typeName)
  throws SQLException
  {
    // typeName is the fully qualified SQL type name, used for user-defined and REF parameters.
    myPS.setNull(paramIndex, sqlType, typeName);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setLong(int parameterIndex, long x)
  throws SQLException
  {
    myPS.setLong(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setFloat(int parameterIndex, float x)
  throws SQLException
  {
    myPS.setFloat(parameterIndex, x);
  }
  
  
  public final ResultSet executeQuery()
  throws SQLException
  {
    // The ResultSet belongs to the wrapped statement. Because close() here is a no-op, it stays
    // open until it is closed itself, the statement runs again, or myClose() is called.
    return myPS.executeQuery();
  }
  
  public final ResultSet executeQuery(String sql) 
  throws SQLException
  {
    return myPS.executeQuery(sql);
  }
  
 
  /**
   * @param parameterIndex
   * @param x
   * @param length
   */
  public final void setBinaryStream(int parameterIndex, InputStream x, int length)
  throws SQLException
  {
    myPS.setBinaryStream(parameterIndex, x, length);
  }
  
  
  public final void clearParameters()
  throws SQLException
  {
    // Clears the current parameter values so a wrapper that survived close() can be reused without
    // stale values.
    myPS.clearParameters();
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   * @param targetSqlType
   * @param scale
   */
  public final void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
  throws SQLException
  {
    // scale is the number of digits after the decimal point, applied to DECIMAL and NUMERIC
    // targets.
    myPS.setObject(parameterIndex, x, targetSqlType, scale);
  }
  
  
  public final int executeUpdate()
  throws SQLException
  {
    // Returns the affected row count, or 0 for statements that return nothing.
    return myPS.executeUpdate();
  }
  
  public final int executeUpdate(String sql) 
  throws SQLException
  {
    return myPS.executeUpdate(sql);
  }
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setShort(int parameterIndex, short x)
  throws SQLException
  {
    myPS.setShort(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setBoolean(int parameterIndex, boolean x)
  throws SQLException
  {
    myPS.setBoolean(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setByte(int parameterIndex, byte x)
  throws SQLException
  {
    myPS.setByte(parameterIndex, x);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   * @param length
   */
  public final void setUnicodeStream(int parameterIndex, InputStream x, int length)
  throws SQLException
  {
    // Forwarded as is; the stream is read at execution and must hold length bytes.
    myPS.setUnicodeStream(parameterIndex, x, length);
  }
  
  
  /**
   * @param parameterIndex
   * @param x
   */
  public final void setInt(int parameterIndex, int x)
  throws SQLException
  {
    myPS.setInt(parameterIndex, x);
  }
  
  
  /**
   * Intentionally does nothing; the internal Prepared Statement is only
   * closed through myClose.
   *
   * @see #myClose
   */
  public final void close()
  throws SQLException
  {
  }
  
  
  /**
   * Closes the embedded Prepared Statement object
   *
   * @see #close
   */
  public final void myClose()
  throws SQLException
  {
    // Closing the wrapped statement also closes its current ResultSet. Any later call through this
    // wrapper reaches a closed statement, and the driver answers with SQLException.
    myPS.close();
  }
  
  
  /* Below are a collection of methods that pass straight through to the 
  * corresponding method of the myPS object 
  */
  public final int getMaxFieldSize()
  throws SQLException
  {
    return myPS.getMaxFieldSize();
  }
  public final void setMaxFieldSize(int max) 
  throws SQLException
  {
    myPS.setMaxFieldSize(max);
  }
  public final int getMaxRows() 
  throws SQLException
  {
    return myPS.getMaxRows();
  }
  public final void setMaxRows(int max) 
  throws SQLException
  {
    // Zero means no row limit. The limit stays on the wrapped statement across close() calls,
    // since that statement is not closed.
    myPS.setMaxRows(max);
  }
  public final void setEscapeProcessing(boolean enable) 
  throws SQLException
  {
    myPS.setEscapeProcessing(enable);
  }
  public final int getQueryTimeout() 
  throws SQLException
  {
    return myPS.getQueryTimeout();
  }
  public final void setQueryTimeout(int seconds) 
  throws SQLException
  {
    // Seconds the driver waits for execution; zero means no limit.
    myPS.setQueryTimeout(seconds);
  }
  public final void cancel() 
  throws SQLException
  {
    // Can be called from another thread to stop a statement that is running.
    myPS.cancel();
  }
  public final SQLWarning getWarnings() 
  throws SQLException
  {
    // Further warnings are chained from the returned one; null when there are none.
    return myPS.getWarnings();
  }
  public final void clearWarnings() 
  throws SQLException
  {
    myPS.clearWarnings();
  }
  public final void setCursorName(String name) 
  throws SQLException
  {
    myPS.setCursorName(name);
  }
  public final ResultSet getResultSet() 
  throws SQLException
  {
    // Returns the current result after execute(); normally read once per result.
    return myPS.getResultSet();
  }
  public final int getUpdateCount() 
  throws SQLException
  {
    // Returns -1 when the current result is a ResultSet or there are no more results.
    return myPS.getUpdateCount();
  }
  public final boolean getMoreResults()
  throws SQLException
  {
    // Moves to the next result and closes the current ResultSet. It returns true only if the next
    // result is a ResultSet.
    return myPS.getMoreResults();
  }
  public final void setFetchDirection(int direction) 
  throws SQLException
  {
    myPS.setFetchDirection(direction);
  }
  public final int getFetchDirection() 
  throws SQLException
  {
    return myPS.getFetchDirection();
  }
  public final void setFetchSize(int rows) 
  throws SQLException
  {
    myPS.setFetchSize(rows);
  }
  public final int getFetchSize() 
  throws SQLException
  {
    return myPS.getFetchSize();
  }
  public final int getResultSetConcurrency() 
  throws SQLException
  {
    return myPS.getResultSetConcurrency();
  }
  public final int getResultSetType() 
  throws SQLException
  {
    return myPS.getResultSetType();
  }
  public final void clearBatch() 
  throws SQLException
  {
    myPS.clearBatch();
  }
  public final int[] executeBatch() 
  throws SQLException
  {
     // Returns one update count per addBatch() entry, in the order they were added.
     return myPS.executeBatch();
  }
  public final Connection getConnection() 
  throws SQLException
  {
    // Returns the wrapped statement's own connection, so closing that connection also ends this
    // wrapper's statement.
    return myPS.getConnection();
  }
public ParameterMetaData getParameterMetaData() throws SQLException	{
	return null;
}
public void setURL(int parameterIndex, URL x) throws SQLException	{
	
}

public boolean execute(String sql, int autoGeneratedKeys) throws SQLException	{
	return false;
}



public boolean execute(String sql, int[] columnIndexes) throws SQLException	{
	return false;
}



public boolean execute(String sql, String[] columnNames) throws SQLException	{
	return false;
}



public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException	{
	return 0;
}



public int executeUpdate(String sql, int[] columnIndexes) throws SQLException	{
	return 0;
}



public int executeUpdate(String sql, String[] columnNames) throws SQLException	{
	return 0;
}



public ResultSet getGeneratedKeys() throws SQLException	{
	return null;
}



public boolean getMoreResults(int current) throws SQLException	{
	return false;
}



public int getResultSetHoldability() throws SQLException	{
	return 0;
}
  
}


// END SAPreparedStatement.java
