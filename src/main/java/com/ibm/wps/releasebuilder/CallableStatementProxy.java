/*
 * Wraps a driver CallableStatement, built on PreparedStatementProxy and given the ConnectionProxy
 * it came from. Index-based OUT-parameter registration and reads go straight to the wrapped
 * statement and return its results unchanged. Each of these forwarding methods catches
 * SQLException and throws whatever ProxyHelper.handleException returns for it. Statement-level
 * work such as execute and the setters inherited from PreparedStatementProxy is handled by the
 * parent class, so a caller registers OUT parameters, runs the statement, and then reads the
 * values back here.
 */
package com.ibm.wps.releasebuilder;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Proxy for the CallableStatement.
 */
class CallableStatementProxy extends PreparedStatementProxy implements CallableStatement {
    
    /**
     * Holds the same driver object that the constructor passes to the parent, typed as
     * CallableStatement so that OUT-parameter calls reach the driver without a cast.
     */
    CallableStatement callStmt;

    /**
     * Creates a new proxy.
     * @param conn proxy of the connection we get this statement from
     * @param callStmt the CallableStatement for which we are creating a proxy
     */
    CallableStatementProxy(ConnectionProxy conn, CallableStatement callStmt) {
        // The parent gets the connection proxy and the statement, so the execute and setter paths
        // it provides act on the same driver object as this class.
        super(conn, callStmt);
        // Set after super returns, so it is still null while the parent constructor runs.
        this.callStmt = callStmt;
    }
    
    /**
     * The Calendar supplies the time zone the driver uses to build the Time when the database
     * value carries none. Parameter indexes start at 1, as in all JDBC parameter calls.
     */
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
        try {
            return callStmt.getTime(parameterIndex, cal);
        }
        catch (SQLException e) {
            // The driver's exception is not rethrown as is; the object that
            // ProxyHelper.handleException returns is thrown, which is why every forwarding method
            // ends in this pattern.
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * As with getTime, the Calendar only fixes the time zone used to build the Timestamp, and the
     * driver does the conversion.
     */
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
        try {
            return callStmt.getTimestamp(parameterIndex, cal);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The Calendar gives the time zone for turning the stored date into a Date, so the same stored
     * value can give different millisecond values under different calendars.
     */
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
        try {
            return callStmt.getDate(parameterIndex, cal);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Each OUT parameter must be registered with a java.sql.Types code before the statement runs,
     * or the later get calls for that index have no declared type. For example,
     * registerOutParameter(2, Types.INTEGER) lets getInt(2) read the value after execute.
     */
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        try {
            // The index and type code go to the driver as given, with no check here.
            callStmt.registerOutParameter(parameterIndex, sqlType);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The type name form is for user-named SQL types such as REF or STRUCT, where the type code
     * alone does not say which type is meant.
     */
    public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException {
        try {
            callStmt.registerOutParameter(paramIndex, sqlType, typeName);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Scale is the number of digits after the decimal point for NUMERIC or DECIMAL, so a scale of
     * 2 declares values like 12.34.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
        try {
            callStmt.registerOutParameter(parameterIndex, sqlType, scale);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public URL getURL(int parameterIndex) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public URL getURL(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setURL(String parameterName, URL val) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setNull(String parameterName, int sqlType) {
        throw new Error("Not implemented!");
    }
    
    public void setBoolean(String parameterName, boolean x) {
        throw new Error("Not implemented!");
    }
    
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setByte(String parameterName, byte x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setShort(String parameterName, short x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setInt(String parameterName, int x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setLong(String parameterName, long x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setFloat(String parameterName, float x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setDouble(String parameterName, double x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setString(String parameterName, String x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setBytes(String parameterName, byte[] x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setDate(String parameterName, Date x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setTime(String parameterName, Time x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setObject(String parameterName, Object x) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public String getString(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public boolean getBoolean(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public byte getByte(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public short getShort(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public int getInt(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public long getLong(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public float getFloat(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public double getDouble(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public byte[] getBytes(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Date getDate(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Time getTime(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Timestamp getTimestamp(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Object getObject(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Object getObject(String parameterName, Map map) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Ref getRef(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Blob getBlob(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Clob getClob(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Array getArray(String parameterName) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        throw new Error("Not implemented!");
    }
    
    /**
     * Reads an OUT parameter after execute; a SQL NULL comes back as null.
     */
    public Time getTime(int parameterIndex) throws SQLException {
        try {
            return callStmt.getTime(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Same path as getTime, but keeps the date and fractional seconds; SQL NULL gives null.
     */
    public Timestamp getTimestamp(int parameterIndex) throws SQLException {
        try {
            return callStmt.getTimestamp(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * A primitive getter: SQL NULL comes back as 0, so only wasNull tells a stored zero from NULL.
     */
    public float getFloat(int parameterIndex) throws SQLException {
        try {
            return callStmt.getFloat(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * SQL NULL reads as 0 here too, and the driver decides what happens when the value does not
     * fit in a byte.
     */
    public byte getByte(int parameterIndex) throws SQLException {
        try {
            return callStmt.getByte(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Only meaningful after one of the get calls: it reports whether the value last read was SQL
     * NULL. For example, getInt(3) on a NULL returns 0, and wasNull() then returns true.
     */
    public boolean wasNull() throws SQLException {
        try {
            return callStmt.wasNull();
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Returns null for SQL NULL, so no wasNull check is needed to spot it.
     */
    public String getString(int parameterIndex) throws SQLException {
        try {
            return callStmt.getString(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * SQL NULL reads as false, which looks the same as a stored false unless wasNull is checked.
     */
    public boolean getBoolean(int parameterIndex) throws SQLException {
        try {
            return callStmt.getBoolean(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Without a Calendar the driver uses its default time zone to build the Date.
     */
    public Date getDate(int parameterIndex) throws SQLException {
        try {
            return callStmt.getDate(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * SQL NULL reads as 0; any range check on the value is left to the driver.
     */
    public short getShort(int parameterIndex) throws SQLException {
        try {
            return callStmt.getShort(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * SQL NULL reads as 0, the usual case for checking wasNull straight after this call.
     */
    public int getInt(int parameterIndex) throws SQLException {
        try {
            return callStmt.getInt(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Primitive read like getInt; NULL gives 0, and the value comes from the driver unchanged.
     */
    public long getLong(int parameterIndex) throws SQLException {
        try {
            return callStmt.getLong(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Keeps the scale the driver reports for the value; SQL NULL gives null.
     */
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
        try {
            return callStmt.getBigDecimal(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * SQL NULL reads as 0.0; any rounding comes from the driver's conversion, not this proxy.
     */
    public double getDouble(int parameterIndex) throws SQLException {
        try {
            return callStmt.getDouble(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The scale form of getBigDecimal is deprecated in JDBC; the scale is handed to the driver,
     * which sets how many digits after the point the result keeps.
     */
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
        try {
            return callStmt.getBigDecimal(parameterIndex, scale);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * Returns the driver's byte array for the parameter, or null for SQL NULL.
     */
    public byte[] getBytes(int parameterIndex) throws SQLException {
        try {
            return callStmt.getBytes(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The Clob comes from the driver as is and is not wrapped in a proxy, so its calls do not go
     * through ProxyHelper.
     */
    public Clob getClob(int parameterIndex) throws SQLException {
        try {
            return callStmt.getClob(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The Java type of the result follows the driver's default mapping for the type registered for
     * this index.
     */
    public Object getObject(int parameterIndex) throws SQLException {
        try {
            return callStmt.getObject(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The map gives the Java classes to use for user-defined SQL types, and the driver applies it
     * in place of its defaults.
     */
    public Object getObject(int parameterIndex, Map map) throws SQLException {
        try {
            return callStmt.getObject(parameterIndex, map);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The driver's Ref is returned without a wrapper.
     */
    public Ref getRef(int parameterIndex) throws SQLException {
        try {
            return callStmt.getRef(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The Blob comes from the driver with no proxy around it, like getClob.
     */
    public Blob getBlob(int parameterIndex) throws SQLException {
        try {
            return callStmt.getBlob(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    /**
     * The driver's Array is returned as is; reading its elements does not go through this proxy.
     */
    public Array getArray(int parameterIndex) throws SQLException {
        try {
            return callStmt.getArray(parameterIndex);
        }
        catch (SQLException e) {
            throw ProxyHelper.handleException(e);
        }
    }
    
    public RowId getRowId(int parameterIndex) throws SQLException {
        return null;
    }
    
    public RowId getRowId(String parameterName) throws SQLException {
        return null;
    }
    
    public void setRowId(String parameterName, RowId x) throws SQLException {
    }
    
    public void setNString(String parameterName, String value) throws SQLException {
    }
    
    public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
    }
    
    public void setNClob(String parameterName, NClob value) throws SQLException {
    }
    
    public void setClob(String parameterName, Reader reader, long length) throws SQLException {
    }
    
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
    }
    
    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
    }
    
    public NClob getNClob(int parameterIndex) throws SQLException {
        return null;
    }
    
    public NClob getNClob(String parameterName) throws SQLException {
        return null;
    }
    
    public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
    }
    
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {
        return null;
    }
    
    public SQLXML getSQLXML(String parameterName) throws SQLException {
        return null;
    }
    
    public String getNString(int parameterIndex) throws SQLException {
        return null;
    }
    
    public String getNString(String parameterName) throws SQLException {
        return null;
    }
    
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {
        return null;
    }
    
    public Reader getNCharacterStream(String parameterName) throws SQLException {
        return null;
    }
    
    public Reader getCharacterStream(int parameterIndex) throws SQLException {
        return null;
    }
    
    public Reader getCharacterStream(String parameterName) throws SQLException {
        return null;
    }
    
    public void setBlob(String parameterName, Blob x) throws SQLException {
    }
    
    public void setClob(String parameterName, Clob x) throws SQLException {
    }
    
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
    }
    
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
    }
    
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
    }
    
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
    }
    
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
    }
    
    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
    }
    
    public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
    }
    
    public void setClob(String parameterName, Reader reader) throws SQLException {
    }
    
    public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
    }
    
    public void setNClob(String parameterName, Reader reader) throws SQLException {
    }
    
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        return null;
    }
    
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        return null;
    }

    // The JDBC 4 members hand on to the driver statement.
    public <T> T unwrap(Class<T> type) throws SQLException { try { return callStmt.unwrap(type); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * The question is answered by the driver statement, not by this proxy, and a failure goes
     * through ProxyHelper.handleException as in the other forwarding methods.
     */
    public boolean isWrapperFor(Class<?> type) throws SQLException { try { return callStmt.isWrapperFor(type); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
}
