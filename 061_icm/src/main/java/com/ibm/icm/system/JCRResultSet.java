/*
 * Wraps another JDBC ResultSet and forwards every call to it unchanged, adding the wall-clock
 * milliseconds each forwarded call takes to one counter shared by all instances. Each timed method
 * follows the same sequence: start() stamps the clock, the delegate call runs, then end() stamps
 * it again and adds the difference to the static total. close() is the only method that forwards
 * without timing. Objects the delegate returns, such as streams, metadata, blobs or the statement,
 * are handed back as they are, so work done on them later is outside the measured time.
 */
package com.ibm.icm.system;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import sun.misc.AtomicLong;

/**
 * Keeps no row data of its own; cursor position, pending updates and warnings all live in the
 * delegate, so this wrapper and rs always agree on the current row.
 */
public class JCRResultSet implements ResultSet
{
	/**
	 * Running total, in milliseconds, of time spent inside delegate calls. Because the field is
	 * static, the total covers every JCRResultSet in the process. It starts at zero and grows only
	 * through end(); package-private access lets classes in this package reach it.
	 */
	static AtomicLong totalTime = AtomicLong.newAtomicLong(0);
	
	/**
	 * The wrapped result set that every method forwards to. It is set once in the constructor with
	 * no null check, so a null here would surface as a NullPointerException on the first call.
	 */
	ResultSet rs;
	
	/**
	 * Millisecond stamps of the most recent timed call on this instance. start() writes startTime
	 * and end() writes endTime before subtracting, so the two values mean something only as a pair
	 * set within one wrapper method.
	 */
	long startTime;
	long endTime;
	
	/**
	 * Must run immediately before the delegate call so that the measured interval covers that call
	 * alone.
	 */
	private void start() { startTime = System.currentTimeMillis(); }
	
	/**
	 * Adds endTime minus startTime to the shared total. Example: a next() that starts at 1000 and
	 * finishes at 1003 adds 3. A call that finishes within the same clock tick adds 0, so many
	 * very fast calls may add nothing at all.
	 */
	private void end() 
	{
		// The difference is computed once, before the loop below, so every retry adds the same
		// value rather than a fresh reading of the clock.
		endTime = System.currentTimeMillis();
		// retry until the elapsed time has been added atomically
		while(!totalTime.attemptAdd(endTime - startTime));
	}
	
	/**
	 * Protected, so instances come from this package or from subclasses. The wrapper takes the
	 * delegate as it is and adds no state beyond the timing stamps.
	 */
	protected JCRResultSet(ResultSet rs)
	{
		this.rs = rs;
	}
	
	/**
	 * Returns the delegate's answer unchanged; false means rs has moved past the last row. If
	 * rs.next() throws, end() is skipped and the time of the failing call is never added. The same
	 * holds for every timed method in this class.
	 */
	public boolean next() throws SQLException {
		start();
		boolean result = rs.next();
		end();
		return result;
	}
	
	/**
	 * Closing is forwarded untimed, so the cost of releasing the delegate's resources never counts
	 * toward totalTime.
	 */
	public void close() throws SQLException {
		rs.close();
	}
	
	/**
	 * Reports on the last column read from rs. Every getter here reads through the same delegate,
	 * so the answer reflects the value most recently fetched through this wrapper.
	 */
	public boolean wasNull() throws SQLException {
		start();
		boolean result = rs.wasNull();
		end();
		return result;
	}

	/**
	 * Index-based getters use the delegate's column numbering, which in JDBC starts at 1. The
	 * index is passed through with no range check.
	 */
	public String getString(int columnIndex) throws SQLException {
		start();
		String result = rs.getString(columnIndex);
		end();
		return result;
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		start();
		boolean result = rs.getBoolean(columnIndex);
		end();
		return result;
	}

	public byte getByte(int columnIndex) throws SQLException {
		start();
		byte result = rs.getByte(columnIndex);
		end();
		return result;
	}

	public short getShort(int columnIndex) throws SQLException {
		start();
		short result = rs.getShort(columnIndex);
		end();
		return result;
	}

	public int getInt(int columnIndex) throws SQLException {
		start();
		int result = rs.getInt(columnIndex);
		end();
		return result;
	}

	public long getLong(int columnIndex) throws SQLException {
		start();
		long result = rs.getLong(columnIndex);
		end();
		return result;
	}

	public float getFloat(int columnIndex) throws SQLException {
		start();
		float result = rs.getFloat(columnIndex);
		end();
		return result;
	}

	public double getDouble(int columnIndex) throws SQLException {
		start();
		double result = rs.getDouble(columnIndex);
		end();
		return result;
	}

	/**
	 * The scale argument is forwarded unchanged; any rounding or rejection of the value is left to
	 * the delegate.
	 */
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		start();
		BigDecimal result = rs.getBigDecimal(columnIndex, scale);
		end();
		return result;
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		start();
		byte[] result = rs.getBytes(columnIndex);
		end();
		return result;
	}

	public Date getDate(int columnIndex) throws SQLException  {
		start();
		Date result = rs.getDate(columnIndex);
		end();
		return result;
	}
	
	public Time getTime(int columnIndex) throws SQLException  {
		start();
		Time result = rs.getTime(columnIndex);
		end();
		return result;
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException  {
		start();
		Timestamp result = rs.getTimestamp(columnIndex);
		end();
		return result;
	}

	/**
	 * Only obtaining the stream is timed. Bytes read from it later go straight to the delegate's
	 * stream and are not counted.
	 */
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		start();
		InputStream result = rs.getAsciiStream(columnIndex);
		end();
		return result;
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		start();
		InputStream result = rs.getUnicodeStream(columnIndex);
		end();
		return result;
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		start();
		InputStream result = rs.getBinaryStream(columnIndex);
		end();
		return result;
	}

	/**
	 * Name-based getters resolve columnName inside the delegate, so that lookup is part of the
	 * measured time, as is the lookup that findColumn does.
	 */
	public String getString(String columnName) throws SQLException {
		start();
		String result = rs.getString(columnName);
		end();
		return result;
	}

	public boolean getBoolean(String columnName) throws SQLException {
		start();
		boolean result = rs.getBoolean(columnName);
		end();
		return result;
	}

	public byte getByte(String columnName) throws SQLException {
		start();
		byte result = rs.getByte(columnName);
		end();
		return result;
	}

	public short getShort(String columnName) throws SQLException {
		start();
		short result = rs.getShort(columnName);
		end();
		return result;
	}

	public int getInt(String columnName) throws SQLException {
		start();
		int result = rs.getInt(columnName);
		end();
		return result;
	}

	public long getLong(String columnName) throws SQLException {
		start();
		long result = rs.getLong(columnName);
		end();
		return result;
	}

	public float getFloat(String columnName) throws SQLException {
		start();
		float result = rs.getFloat(columnName);
		end();
		return result;
	}

	public double getDouble(String columnName) throws SQLException {
		start();
		double result = rs.getDouble(columnName);
		end();
		return result;
	}

	public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException {
		start();
		BigDecimal result = rs.getBigDecimal(columnName, scale);
		end();
		return result;
	}

	public byte[] getBytes(String columnName) throws SQLException {
		start();
		byte[] result = rs.getBytes(columnName);
		end();
		return result;
	}

	public Date getDate(String columnName) throws SQLException {
		start();
		Date result = rs.getDate(columnName);
		end();
		return result;
	}

	public Time getTime(String columnName) throws SQLException {
		start();
		Time result = rs.getTime(columnName);
		end();
		return result;
	}

	public Timestamp getTimestamp(String columnName) throws SQLException {
		start();
		Timestamp result = rs.getTimestamp(columnName);
		end();
		return result;
	}

	public InputStream getAsciiStream(String columnName) throws SQLException {
		start();
		InputStream result = rs.getAsciiStream(columnName);
		end();
		return result;
	}

	public InputStream getUnicodeStream(String columnName) throws SQLException {
		start();
		InputStream result = rs.getUnicodeStream(columnName);
		end();
		return result;
	}

	public InputStream getBinaryStream(String columnName) throws SQLException {
		start();
		InputStream result = rs.getBinaryStream(columnName);
		end();
		return result;
	}

	/**
	 * The warning chain belongs to the delegate, so clearWarnings below changes what this method
	 * returns afterwards.
	 */
	public SQLWarning getWarnings() throws SQLException {
		start();
		SQLWarning result = rs.getWarnings();
		end();
		return result;
	}

	public void clearWarnings() throws SQLException {
		start();
		rs.clearWarnings();
		end();
	}

	public String getCursorName() throws SQLException {
		start();
		String result = rs.getCursorName();
		end();
		return result;
	}

	/**
	 * Metadata is returned unwrapped, so calls made on it later are not timed.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		start();
		ResultSetMetaData result = rs.getMetaData();
		end();
		return result;
	}

	/**
	 * The Java type of the returned object follows the delegate's own type mapping; the wrapper
	 * does not convert it.
	 */
	public Object getObject(int columnIndex) throws SQLException {
		start();
		Object result = rs.getObject(columnIndex);
		end();
		return result;
	}

	public Object getObject(String columnName) throws SQLException {
		start();
		Object result = rs.getObject(columnName);
		end();
		return result;
	}

	/**
	 * Returns the delegate's index for the name. That index can then be passed to the index-based
	 * getters of this same wrapper.
	 */
	public int findColumn(String columnName) throws SQLException {
		start();
		int result = rs.findColumn(columnName);
		end();
		return result;
	}

	/**
	 * As with the byte streams, characters read from the returned Reader later fall outside the
	 * measured time.
	 */
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		start();
		Reader result = rs.getCharacterStream(columnIndex);
		end();
		return result;
	}
	public Reader getCharacterStream(String columnName) throws SQLException {
		start();
		Reader result = rs.getCharacterStream(columnName);
		end();
		return result;
	}


	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		start();
		BigDecimal result = rs.getBigDecimal(columnIndex);
		end();
		return result;
	}

	public BigDecimal getBigDecimal(String columnName) throws SQLException {
		start();
		BigDecimal result = rs.getBigDecimal(columnName);
		end();
		return result;
	}

	public boolean isBeforeFirst() throws SQLException {
		start();
		boolean result = rs.isBeforeFirst();
		end();
		return result;
	}

	public boolean isAfterLast() throws SQLException {
		start();
		boolean result = rs.isAfterLast();
		end();
		return result;
	}

	public boolean isFirst() throws SQLException {
		start();
		boolean result = rs.isFirst();
		end();
		return result;
	}

	public boolean isLast() throws SQLException {
		start();
		boolean result = rs.isLast();
		end();
		return result;
	}

	/**
	 * Void moves still go through start() and end(), so the cost of repositioning counts toward
	 * the total even though nothing is returned.
	 */
	public void beforeFirst() throws SQLException {
		start();
		rs.beforeFirst();
		end();
	}

	public void afterLast() throws SQLException {
		start();
		rs.afterLast();
		end();
	}

	/**
	 * On a TYPE_FORWARD_ONLY delegate, JDBC requires this call to throw SQLException. The
	 * exception propagates and the call's time is not added.
	 */
	public boolean first() throws SQLException {
		start();
		boolean result = rs.first();
		end();
		return result;
	}

	public boolean last() throws SQLException {
		start();
		boolean result = rs.last();
		end();
		return result;
	}

	public int getRow() throws SQLException {
		start();
		int result = rs.getRow();
		end();
		return result;
	}

	/**
	 * row is passed through as given. Under JDBC a negative value counts back from the last row,
	 * so absolute(-1) places the cursor on the last row.
	 */
	public boolean absolute(int row) throws SQLException {
		start();
		boolean result = rs.absolute(row);
		end();
		return result;
	}

	/**
	 * rows may be negative to move backward. relative(0) is valid under JDBC and leaves the cursor
	 * where it is.
	 */
	public boolean relative(int rows) throws SQLException {
		start();
		boolean result = rs.relative(rows);
		end();
		return result;
	}

	public boolean previous() throws SQLException {
		start();
		boolean result = rs.previous();
		end();
		return result;
	}

	/**
	 * Fetch direction and size are hints that the delegate stores. The getters below read back the
	 * delegate's values; nothing is cached in this wrapper.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		start();
		rs.setFetchDirection(direction);
		end();
	}

	public int getFetchDirection() throws SQLException {
		start();
		int result = rs.getFetchDirection();
		end();
		return result;
	}

	public void setFetchSize(int rows) throws SQLException {
		start();
		rs.setFetchSize(rows);
		end();
	}

	public int getFetchSize() throws SQLException {
		start();
		int result = rs.getFetchSize();
		end();
		return result;
	}

	public int getType() throws SQLException {
		start();
		int result = rs.getType();
		end();
		return result;
	}

	public int getConcurrency() throws SQLException {
		start();
		int result = rs.getConcurrency();
		end();
		return result;
	}

	public boolean rowUpdated() throws SQLException {
		start();
		boolean result = rs.rowUpdated();
		end();
		return result;
	}

	public boolean rowInserted() throws SQLException {
		start();
		boolean result = rs.rowInserted();
		end();
		return result;
	}

	public boolean rowDeleted() throws SQLException {
		start();
		boolean result = rs.rowDeleted();
		end();
		return result;
	}

	/**
	 * Update methods change only the delegate's current row or insert row. Nothing reaches the
	 * database until updateRow or insertRow is called, and cancelRowUpdates discards the pending
	 * changes.
	 */
	public void updateNull(int columnIndex) throws SQLException {
		start();
		rs.updateNull(columnIndex);
		end();
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		start();
		rs.updateBoolean(columnIndex, x);
		end();
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		start();
		rs.updateByte(columnIndex, x);
		end();
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		start();
		rs.updateShort(columnIndex, x);
		end();
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		start();
		rs.updateInt(columnIndex, x);
		end();
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		start();
		rs.updateLong(columnIndex, x);
		end();
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		start();
		rs.updateFloat(columnIndex, x);
		end();
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		start();
		rs.updateDouble(columnIndex, x);
		end();
	}

	/**
	 * A null x is forwarded as is, and the delegate decides how to handle it; updateNull is the
	 * explicit way to store SQL NULL.
	 */
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		start();
		rs.updateBigDecimal(columnIndex, x);
		end();
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		start();
		rs.updateString(columnIndex, x);
		end();
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		start();
		rs.updateBytes(columnIndex, x);
		end();
	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		start();
		rs.updateDate(columnIndex, x);
		end();
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		start();
		rs.updateTime(columnIndex, x);
		end();
	}

	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		start();
		rs.updateTimestamp(columnIndex, x);
		end();
	}

	/**
	 * length is forwarded as given. How many bytes are read from x, and when, is up to the
	 * delegate; any reads it does during this call count toward the total.
	 */
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		start();
		rs.updateAsciiStream(columnIndex, x, length);
		end();
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		start();
		rs.updateBinaryStream(columnIndex, x, length);
		end();
	}

	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		start();
		rs.updateCharacterStream(columnIndex, x, length);
		end();
	}

	/**
	 * scale travels with the value; JDBC applies it only to DECIMAL and NUMERIC values.
	 */
	public void updateObject(int columnIndex, Object x, int scale) throws SQLException {
		start();
		rs.updateObject(columnIndex, x, scale);
		end();
	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		start();
		rs.updateObject(columnIndex, x);
		end();
	}

	/**
	 * Name-based updates mirror the index-based ones above but resolve columnName inside the
	 * delegate.
	 */
	public void updateNull(String columnName) throws SQLException {
		start();
		rs.updateNull(columnName);
		end();
	}

	public void updateBoolean(String columnName, boolean x) throws SQLException {
		start();
		rs.updateBoolean(columnName, x);
		end();
	}

	public void updateByte(String columnName, byte x) throws SQLException {
		start();
		rs.updateByte(columnName, x);
		end();
	}

	public void updateShort(String columnName, short x) throws SQLException {
		start();
		rs.updateShort(columnName, x);
		end();
	}

	public void updateInt(String columnName, int x) throws SQLException {
		start();
		rs.updateInt(columnName, x);
		end();
	}

	public void updateLong(String columnName, long x) throws SQLException {
		start();
		rs.updateLong(columnName, x);
		end();
	}

	public void updateFloat(String columnName, float x) throws SQLException {
		start();
		rs.updateFloat(columnName, x);
		end();
	}

	public void updateDouble(String columnName, double x) throws SQLException {
		start();
		rs.updateDouble(columnName, x);
		end();
	}

	public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException {
		start();
		rs.updateBigDecimal(columnName, x);
		end();
	}

	public void updateString(String columnName, String x) throws SQLException {
		start();
		rs.updateString(columnName, x);
		end();
	}

	public void updateBytes(String columnName, byte[] x) throws SQLException {
		start();
		rs.updateBytes(columnName, x);
		end();
	}

	public void updateDate(String columnName, Date x) throws SQLException {
		start();
		rs.updateDate(columnName, x);
		end();
	}

	public void updateTime(String columnName, Time x) throws SQLException {
		start();
		rs.updateTime(columnName, x);
		end();
	}

	public void updateTimestamp(String columnName, Timestamp x) throws SQLException {
		start();
		rs.updateTimestamp(columnName, x);
		end();
	}

	public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException {
		start();
		rs.updateAsciiStream(columnName, x, length);
		end();
	}

	public void updateBinaryStream(String columnName, InputStream x, int length) throws SQLException {
		start();
		rs.updateBinaryStream(columnName, x, length);
		end();
	}

	public void updateCharacterStream(String columnName, Reader reader, int length) throws SQLException {
		start();
		rs.updateCharacterStream(columnName, reader, length);
		end();
	}

	public void updateObject(String columnName, Object x, int scale) throws SQLException {
		start();
		rs.updateObject(columnName, x, scale);
		end();
	}

	public void updateObject(String columnName, Object x) throws SQLException {
		start();
		rs.updateObject(columnName, x);
		end();
	}

	/**
	 * Requires the delegate to be on its insert row, reached through moveToInsertRow, with column
	 * values already set by the update methods.
	 */
	public void insertRow() throws SQLException {
		start();
		rs.insertRow();
		end();
	}

	/**
	 * Writes the pending updates of the current row through the delegate. Any database round trip
	 * falls inside the measured time.
	 */
	public void updateRow() throws SQLException {
		start();
		rs.updateRow();
		end();
	}

	public void deleteRow() throws SQLException {
		start();
		rs.deleteRow();
		end();
	}

	public void refreshRow() throws SQLException {
		start();
		rs.refreshRow();
		end();
	}

	public void cancelRowUpdates() throws SQLException {
		start();
		rs.cancelRowUpdates();
		end();
	}

	/**
	 * moveToInsertRow and moveToCurrentRow bracket work on the insert row. The delegate remembers
	 * which row to return to.
	 */
	public void moveToInsertRow() throws SQLException {
		start();
		rs.moveToInsertRow();
		end();
	}

	public void moveToCurrentRow() throws SQLException {
		start();
		rs.moveToCurrentRow();
		end();
	}

	/**
	 * Returns the delegate's own Statement rather than a wrapper, so work done through it is not
	 * timed by this class.
	 */
	public Statement getStatement() throws SQLException {
		start();
		Statement result = rs.getStatement();
		end();
		return result;
	}

	/**
	 * The raw Map of SQL type names to classes is passed through unchecked and is used for custom
	 * type mapping.
	 */
	public Object getObject(int columnIndex, Map map) throws SQLException  {
		start();
		Object result = rs.getObject(columnIndex, map);
		end();
		return result;
	}

	public Ref getRef(int columnIndex) throws SQLException  {
		start();
		Ref result = rs.getRef(columnIndex);
		end();
		return result;
	}

	/**
	 * Blob, Clob, Ref and Array values come back as the delegate's objects. Reading their contents
	 * later is not timed here.
	 */
	public Blob getBlob(int columnIndex) throws SQLException  {
		start();
		Blob result = rs.getBlob(columnIndex);
		end();
		return result;
	}

	public Clob getClob(int columnIndex) throws SQLException  {
		start();
		Clob result = rs.getClob(columnIndex);
		end();
		return result;
	}

	public Array getArray(int columnIndex) throws SQLException  {
		start();
		Array result = rs.getArray(columnIndex);
		end();
		return result;
	}

	public Object getObject(String columnName, Map map) throws SQLException {
		start();
		Object result = rs.getObject(columnName, map);
		end();
		return result;
	}

	public Ref getRef(String columnName) throws SQLException  {
		start();
		Ref result = rs.getRef(columnName);
		end();
		return result;
	}

	public Blob getBlob(String columnName) throws SQLException  {
		start();
		Blob result = rs.getBlob(columnName);
		end();
		return result;
	}

	public Clob getClob(String columnName) throws SQLException  {
		start();
		Clob result = rs.getClob(columnName);
		end();
		return result;
	}

	public Array getArray(String columnName) throws SQLException  {
		start();
		Array result = rs.getArray(columnName);
		end();
		return result;
	}

	/**
	 * The Calendar is handed to the delegate, which uses its time zone to build the value; the
	 * wrapper does no conversion itself.
	 */
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		start();
		Date result = rs.getDate(columnIndex, cal);
		end();
		return result;
	}

	public Date getDate(String columnName, Calendar cal) throws SQLException {
		start();
		Date result = rs.getDate(columnName, cal);
		end();
		return result;
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		start();
		Time result = rs.getTime(columnIndex, cal);
		end();
		return result;
	}

	public Time getTime(String columnName, Calendar cal) throws SQLException {
		start();
		Time result = rs.getTime(columnName, cal);
		end();
		return result;
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		start();
		Timestamp result = rs.getTimestamp(columnIndex, cal);
		end();
		return result;
	}

	public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException {
		start();
		Timestamp result = rs.getTimestamp(columnName, cal);
		end();
		return result;
	}

	/**
	 * Building the URL is left to the delegate, which under JDBC throws SQLException when the
	 * stored value is not a valid URL.
	 */
	public URL getURL(int columnIndex) throws SQLException {
		start();
		URL result = rs.getURL(columnIndex);
		end();
		return result;
	}

	public URL getURL(String columnName) throws SQLException {
		start();
		URL result = rs.getURL(columnName);
		end();
		return result;
	}

	/**
	 * Ref, Blob, Clob and Array updates follow the same rule as the other updates: they stay
	 * pending until updateRow or insertRow.
	 */
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		start();
		rs.updateRef(columnIndex, x);
		end();
	}

	public void updateRef(String columnName, Ref x) throws SQLException {
		start();
		rs.updateRef(columnName, x);
		end();
	}

	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		start();
		rs.updateBlob(columnIndex, x);
		end();
	}

	public void updateBlob(String columnName, Blob x) throws SQLException {
		start();
		rs.updateBlob(columnName, x);
		end();
	}

	public void updateClob(int columnIndex, Clob x) throws SQLException {
		start();
		rs.updateClob(columnIndex, x);
		end();
	}

	public void updateClob(String columnName, Clob x) throws SQLException {
		start();
		rs.updateClob(columnName, x);
		end();
	}

	public void updateArray(int columnIndex, Array x) throws SQLException {
		start();
		rs.updateArray(columnIndex, x);
		end();
	}

	/**
	 * Like every other timed method, this one adds its duration to totalTime only when the
	 * delegate returns normally.
	 */
	public void updateArray(String columnName, Array x) throws SQLException {
		start();
		rs.updateArray(columnName, x);
		end();
	}
}
