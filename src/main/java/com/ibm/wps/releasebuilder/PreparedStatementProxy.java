/*
 * Wraps a driver PreparedStatement so that each JDBC call goes straight to the driver. Any
 * SQLException the driver throws is passed through ProxyHelper.handleException before it reaches
 * the caller. That helper returns either a new DuplicateKeyException built around the driver
 * exception or the driver exception itself, and the proxy throws whatever comes back, so callers
 * catch the same checked type either way. Values the driver returns, such as result sets, row
 * counts and metadata, come back unchanged and are not wrapped. Exceptions other than SQLException
 * pass through untouched.
 */
package com.ibm.wps.releasebuilder;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.NClob;
import java.sql.RowId;
import java.sql.SQLXML;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Proxy to java.sql.PreparedStatement, which maps known exceptions to old ce.cm exceptions so
 * the layer above JDBC can detect problems such as DuplicateKeyExceptions.
 *
 */
class PreparedStatementProxy extends StatementProxy implements PreparedStatement{
	
	/**
	 * Holds the same driver statement that was handed to the superclass, typed as
	 * PreparedStatement so the parameter and execute methods here can call it without a cast. No
	 * method in this class replaces it after construction.
	 */
	PreparedStatement prepStmt;
	
	/**
	 * Both arguments go to the superclass constructor first, as Java requires, and the field is
	 * then set to the same statement object.
	 */
	PreparedStatementProxy(ConnectionProxy conn, PreparedStatement prepStmt) {
		super(conn, prepStmt);
		this.prepStmt = prepStmt;
	}
	
	/**
	 * Returns the driver's row count as is. A failed insert or update whose error code or SQL
	 * state is in ProxyHelper's table reaches the caller as a DuplicateKeyException; for example,
	 * a driver error code of -803 maps this way. Any other failure is rethrown as the original
	 * exception.
	 */
	public int executeUpdate() throws SQLException {
		try {
			return prepStmt.executeUpdate();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * The ResultSet is the driver's own object, not a proxy, so exceptions raised later while
	 * reading rows from it are not mapped.
	 */
	public ResultSet executeQuery() throws SQLException {
		try{
			return prepStmt.executeQuery();
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * The metadata object comes straight from the driver. Only the exception raised by this call
	 * itself goes through the mapping.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		try{
			return prepStmt.getMetaData();
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public ParameterMetaData getParameterMetaData() throws SQLException {
		throw new Error ("Not implemented!");
	}

	public void setURL(int parameterIndex, URL value) throws SQLException {
		throw new Error ("Not implemented!");
	}

	
	/**
	 * Like every setter below, the index is passed on unchanged, so its range (counted from 1 in
	 * JDBC) and any check on it are left to the driver. An out-of-range index surfaces as the
	 * driver's SQLException unless its code or state happens to be in ProxyHelper's table.
	 */
	public void setDouble(int parameterIndex, double value) throws SQLException {
		try{
			prepStmt.setDouble(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setShort(int parameterIndex, short value) throws SQLException {
		try{
			prepStmt.setShort(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * sqlType is handed on as given, so it must be a java.sql.Types constant that the driver
	 * accepts.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		try{
			prepStmt.setNull(parameterIndex, sqlType);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setBoolean(int parameterIndex, boolean value) throws SQLException {
		try{
			prepStmt.setBoolean(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setByte(int parameterIndex, byte value) throws SQLException {
		try{
			prepStmt.setByte(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * Without a Calendar, the driver applies its own default when converting the date. The
	 * overload below lets the caller supply the Calendar instead.
	 */
	public void setDate(int parameterIndex, Date value) throws SQLException {
		try{
			prepStmt.setDate(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setDate(int parameterIndex, Date value, Calendar cal) throws SQLException {
		try{
			prepStmt.setDate(parameterIndex, value, cal);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setInt(int parameterIndex, int value) throws SQLException {
		try{
			prepStmt.setInt(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setLong(int parameterIndex, long value) throws SQLException {
		try{
			prepStmt.setLong(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setFloat(int parameterIndex, float value) throws SQLException {
		try{
			prepStmt.setFloat(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * The stream and length go straight to the driver, which does the reading; this proxy neither
	 * reads nor closes the stream.
	 */
	public void setUnicodeStream(int parameterIndex, InputStream value, int length) throws SQLException {
		try{
			prepStmt.setUnicodeStream(parameterIndex, value, length);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setBigDecimal(int parameterIndex, BigDecimal value) throws SQLException {
		try{
			prepStmt.setBigDecimal(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * A null string is passed on unchanged to the driver rather than being turned into a setNull
	 * call here.
	 */
	public void setString(int parameterIndex, String value) throws SQLException {
		try{
			prepStmt.setString(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * The array reference is handed to the driver as is; the proxy makes no copy of it.
	 */
	public void setBytes(int parameterIndex, byte[] value) throws SQLException {
		try{
			prepStmt.setBytes(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * The driver converts the value to targetSqlType, a java.sql.Types constant. The three
	 * setObject overloads in this class differ only in how much of that choice is left to the
	 * driver.
	 */
	public void setObject(int parameterIndex, Object value, int targetSqlType) throws SQLException {
		try{
			prepStmt.setObject(parameterIndex, value, targetSqlType);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setTime(int parameterIndex, Time value) throws SQLException {
		try{
			prepStmt.setTime(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setTime(int parameterIndex, Time value, Calendar cal) throws SQLException {
		try{
			prepStmt.setTime(parameterIndex, value, cal);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setTimestamp(int parameterIndex, Timestamp value) throws SQLException {
		try{
			prepStmt.setTimestamp(parameterIndex, value);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * The Calendar is passed on for the driver to use when building the timestamp; the proxy
	 * itself never reads it.
	 */
	public void setTimestamp(int parameterIndex, Timestamp value, Calendar cal) throws SQLException {
		try{
			prepStmt.setTimestamp(parameterIndex, value, cal);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setAsciiStream(int parameterIndex, InputStream value, int length) throws SQLException {
		try{
			prepStmt.setAsciiStream(parameterIndex, value, length);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		try{
			prepStmt.setCharacterStream(parameterIndex, reader, length);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setBinaryStream(int parameterIndex, InputStream value, int length) throws SQLException {
		try{
			prepStmt.setBinaryStream(parameterIndex, value, length);
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * This also clears values set through this proxy, because the proxy keeps no parameter state
	 * of its own and every setter writes straight to the driver statement.
	 */
	public void clearParameters() throws SQLException {
		try {
			prepStmt.clearParameters();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * scale is passed unchanged to the driver, which uses it as the number of digits after the
	 * decimal point for DECIMAL or NUMERIC targets.
	 */
	public void setObject(int parameterIndex, Object value, int targetSqlType, int scale) throws SQLException {
		try {
			prepStmt.setObject(parameterIndex, value, targetSqlType, scale);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public void setArray(int parameterIndex, Array value) throws SQLException {
		try {
			prepStmt.setArray(parameterIndex, value);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public void setObject(int parameterIndex, Object value) throws SQLException {
		try {
			prepStmt.setObject(parameterIndex, value);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * Returns the driver's flag: true when the first result is a ResultSet, and false for an
	 * update count or no result.
	 */
	public boolean execute() throws SQLException {
		try{
			return prepStmt.execute();
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	/**
	 * Adds the current parameter values to the driver's batch. executeBatch is not defined in this
	 * class, so running the batch goes through the superclass.
	 */
	public void addBatch() throws SQLException {
		try{
			prepStmt.addBatch();
		}catch (SQLException e){
			throw ProxyHelper.handleException(e);
		}
	}

	public void setRef(int parameterIndex, Ref value) throws SQLException {
		try {
			prepStmt.setRef(parameterIndex, value);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public void setBlob(int parameterIndex, Blob value) throws SQLException {
		try {
			prepStmt.setBlob(parameterIndex, value);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public void setClob(int parameterIndex, Clob value) throws SQLException {
		try {
			prepStmt.setClob(parameterIndex, value);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	/**
	 * This overload also passes the SQL type name, for user-defined and REF parameters; paramIndex
	 * is the same 1-based index that is called parameterIndex elsewhere.
	 */
	public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
		try {
			prepStmt.setNull(paramIndex, sqlType, typeName);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

    // The JDBC 4 members hand on to the driver statement.
    public void setRowId(int parameterIndex, RowId x) throws SQLException { try { prepStmt.setRowId(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * Although each is written on one line, these members still route any SQLException through
     * ProxyHelper.handleException, so a duplicate-key failure raised while binding maps just as it
     * does above.
     */
    public void setNString(int parameterIndex, String x) throws SQLException { try { prepStmt.setNString(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException { try { prepStmt.setNCharacterStream(parameterIndex, x, length); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException { try { prepStmt.setNCharacterStream(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setNClob(int parameterIndex, Reader x) throws SQLException { try { prepStmt.setNClob(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setNClob(int parameterIndex, Reader x, long length) throws SQLException { try { prepStmt.setNClob(parameterIndex, x, length); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setNClob(int parameterIndex, NClob x) throws SQLException { try { prepStmt.setNClob(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException { try { prepStmt.setSQLXML(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * The long-length and no-length stream overloads sit alongside the int-length ones above. The
     * no-length form leaves it to the driver to read the stream to its end.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException { try { prepStmt.setAsciiStream(parameterIndex, x, length); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException { try { prepStmt.setAsciiStream(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException { try { prepStmt.setBinaryStream(parameterIndex, x, length); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException { try { prepStmt.setBinaryStream(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setCharacterStream(int parameterIndex, Reader x) throws SQLException { try { prepStmt.setCharacterStream(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setCharacterStream(int parameterIndex, Reader x, long length) throws SQLException { try { prepStmt.setCharacterStream(parameterIndex, x, length); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * The InputStream forms of setBlob and the Reader forms of setClob hand the raw stream to the
     * driver, which builds the large object itself.
     */
    public void setBlob(int parameterIndex, InputStream x) throws SQLException { try { prepStmt.setBlob(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException { try { prepStmt.setBlob(parameterIndex, x, length); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setClob(int parameterIndex, Reader x, long length) throws SQLException { try { prepStmt.setClob(parameterIndex, x, length); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setClob(int parameterIndex, Reader x) throws SQLException { try { prepStmt.setClob(parameterIndex, x); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * The answer comes from the driver statement, not from this proxy. Calls made on an unwrapped
     * object go straight to the driver and skip the exception mapping.
     */
    public <T> T unwrap(Class<T> type) throws SQLException { try { return prepStmt.unwrap(type); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * Reports on the driver statement, in the same way as unwrap above.
     */
    public boolean isWrapperFor(Class<?> type) throws SQLException { try { return prepStmt.isWrapperFor(type); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
}
