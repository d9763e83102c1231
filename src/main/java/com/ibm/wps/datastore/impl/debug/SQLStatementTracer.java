/*
 * Wraps a JDBC PreparedStatement so that the parameterless execute, executeQuery and executeUpdate
 * calls can log their SQL before forwarding to the wrapped statement. The constructor rewrites '?'
 * placeholders into numbered tokens, and several typed setters swap their value into the matching
 * token, so the log can show both the SQL as given and a version with values filled in. What gets
 * logged depends on logger state checked at execution time: this class's own logger, or else
 * per-table loggers named after tables parsed from the SQL by getTablesFromSQL, plus optional
 * stack-trace and transaction tracers. Setters must run before execution for their values to
 * appear in the logged text.
 */
package com.ibm.wps.datastore.impl.debug;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This statement logs SQL statements for support issues.
 */
public class SQLStatementTracer implements java.sql.PreparedStatement {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Platform logger. This logger can be enabled/disabled dynamically at runtime and can be
     * used to write messages that are useful in diagnosing customer problems.
     */
    public static final Logger logger = LogManager.getLogManager().getLogger(SQLStatementTracer.class);

    /**
     * Separator placed between the table tracer's class name and a table name to form the name of
     * a per-table logger.
     */
    private static final String TABLE_TOKEN = ".TABLE.";
    /**
     * Delimiter on both sides of a placeholder number, so the second parameter is written as !2!
     * in replacedSQL.
     */
    private static final String TOKEN = "!";

    /**
     * Wrapped statement that does the real JDBC work; every call here ends with a call on it.
     */
    final PreparedStatement delegate;
    /**
     * Text exactly as passed to the constructor; logged as "Plain SQL" and the only input to table
     * extraction.
     */
    final String originalSQL;
    /**
     * Copy of the SQL with numbered tokens, rewritten in place by the substituting setters; logged
     * as "Replaced SQL".
     */
    String replacedSQL;

    /**
     * Nothing checks that sql matches the text the delegate was prepared with; the logs show this
     * string, not the delegate's.
     */
    public SQLStatementTracer(PreparedStatement delegate, String sql)
    {
        this.delegate = delegate;

        originalSQL = sql;
        replacedSQL = sql;
        // number each '?' placeholder as !n! so that set values can be substituted into the logged SQL
        int currIndex = 1, lastIndex = 0;
        // indexOf searches from the start on each pass, which works because the '?' just found has
        // already been replaced; the loop stops once indexOf returns no position above zero.
        // Example: "OID = ? AND RES_TYPE = ?" becomes "OID = !1! AND RES_TYPE = !2!" after two
        // passes.
        while ((lastIndex =  replacedSQL.indexOf('?')) > 0){
            replacedSQL = replacedSQL.substring(0, lastIndex) +
                    TOKEN + currIndex++ + TOKEN + replacedSQL.substring(lastIndex+1, replacedSQL.length());
        }
    }

    /**
     * Batch entries go straight to the delegate; executeBatch does no logging, so batched runs are
     * not traced by this class.
     */
    public void addBatch()
    throws SQLException
    {
        delegate.addBatch();
    }

    public void clearParameters()
    throws SQLException
    {
        // replacedSQL is left as it is here, so values already substituted remain in it after the
        // parameters are cleared.
        delegate.clearParameters();
    }

    public boolean execute()
    throws SQLException
    {
        // The main logger wins: when it is enabled at level 112 both texts are written to it and
        // the table loggers are not consulted, so a statement is not logged twice.
        if (logger.isLogging(112)) {
            logger.text(112, "execute", "Plain SQL: {0}", new Object[]{originalSQL});
            logger.text(112, "execute", "Replaced SQL: {0}", new Object[]{replacedSQL});

            // The Throwable is created only to capture the calling stack frames for the log; it is
            // never thrown.
            if (SQLStatementStacktraceTracer.logger.isLogging(112)) {
                SQLStatementStacktraceTracer.logger.text(112, "execute", "Stacktrace to identify caller of " + originalSQL, new Throwable());
            }
        } else {
            // Per-table tracing runs only while the main logger is off; it lets support enable
            // logging for selected tables instead of every statement.
            if (SQLStatementTableTracer.logger.isLogging(112)) {
                // A null result means the statement type or its shape was not recognised, so no
                // table logger is tried.
                List<String> tables = getTablesFromSQL(originalSQL);
                if (tables != null) {
                    for (String table : tables) {
                        // For "UPDATE release.PAGE_INST SET ..." this gives the table tracer's
                        // class name followed by ".TABLE.release.PAGE_INST"; table names keep the
                        // case used in the SQL.
                        String loggerName = SQLStatementTableTracer.class.getName() + TABLE_TOKEN + table;
                        // Looked up from LogManager for each table on each execution, so enabling
                        // or disabling a table logger at runtime takes effect on the next
                        // statement.
                        Logger l = LogManager.getLogManager().getLogger(loggerName);
                        if (l.isLogging(112)) {
                            l.text(112, "execute", "Plain SQL: {0}", new Object[]{originalSQL});
                            l.text(112, "execute", "Replaced SQL: {0}", new Object[]{replacedSQL});

                            if (SQLStatementStacktraceTracer.logger.isLogging(112))
                                SQLStatementStacktraceTracer.logger.text(112, "execute", "Stacktrace to identify caller of " + originalSQL, new Throwable());
                        }
                    }
                }
            }

        }
        // Checked independently of the branches above, so transaction tracing can be on while the
        // other tracers are off.
        if (SQLStatementTransactionTracer.logger.isLogging(112)) {
            SQLStatementTransactionTracer.addStatement(originalSQL, replacedSQL);
        }
        // All logging happens before the delegate runs, so a statement that then throws
        // SQLException is still in the log, with the values substituted up to this point.
        return delegate.execute();
    }

    public java.sql.ResultSet executeQuery()
    throws SQLException
    {
        // Same logging sequence as execute, with executeQuery as the method name in each entry.
        if (logger.isLogging(112)) {
            logger.text(112, "executeQuery", "Plain SQL: {0}", new Object[]{originalSQL});
            logger.text(112, "executeQuery", "Replaced SQL: {0}", new Object[]{replacedSQL});

            if (SQLStatementStacktraceTracer.logger.isLogging(112))
                SQLStatementStacktraceTracer.logger.text(112, "executeQuery", "Stacktrace to identify caller of " + originalSQL, new Throwable());
        } else {
            // Table loggers are used only when the main logger is off, as in execute.
            if (SQLStatementTableTracer.logger.isLogging(112)) {
                List<String> tables = getTablesFromSQL(originalSQL);
                if (tables != null) {
                    for (String table : tables) {
                        String loggerName = SQLStatementTableTracer.class.getName() + TABLE_TOKEN + table;
                        Logger l = LogManager.getLogManager().getLogger(loggerName);
                        if (l.isLogging(112)) {
                            l.text(112, "executeQuery", "Plain SQL: {0}", new Object[]{originalSQL});
                            l.text(112, "executeQuery", "Replaced SQL: {0}", new Object[]{replacedSQL});

                            if (SQLStatementStacktraceTracer.logger.isLogging(112))
                                SQLStatementStacktraceTracer.logger.text(112, "executeQuery", "Stacktrace to identify caller of " + originalSQL, new Throwable());
                        }
                    }
                }
            }
        }
        if(SQLStatementTransactionTracer.logger.isLogging(112)) {
            SQLStatementTransactionTracer.addStatement(originalSQL, replacedSQL);
        }
        // The result set comes straight from the delegate and is not wrapped.
        return delegate.executeQuery();
    }

    public int executeUpdate()
    throws SQLException
    {
        // Same logging sequence as execute, with executeUpdate as the method name in each entry.
        if (logger.isLogging(112)) {
            logger.text(112, "executeUpdate", "Plain SQL: {0}", new Object[]{originalSQL});
            logger.text(112, "executeUpdate", "Replaced SQL: {0}", new Object[]{replacedSQL});

            if (SQLStatementStacktraceTracer.logger.isLogging(112))
                SQLStatementStacktraceTracer.logger.text(112, "executeUpdate", "Stacktrace to identify caller of " + originalSQL, new Throwable());
        } else {
            // Table loggers are used only when the main logger is off, as in execute.
            if (SQLStatementTableTracer.logger.isLogging(112)) {
                List<String> tables = getTablesFromSQL(originalSQL);
                if (tables != null) {
                    for (String table : tables) {
                        String loggerName = SQLStatementTableTracer.class.getName() + TABLE_TOKEN + table;
                        Logger l = LogManager.getLogManager().getLogger(loggerName);
                        if (l.isLogging(112)) {
                            l.text(112, "executeUpdate", "Plain SQL: {0}", new Object[]{originalSQL});
                            l.text(112, "executeUpdate", "Replaced SQL: {0}", new Object[]{replacedSQL});

                            if (SQLStatementStacktraceTracer.logger.isLogging(112))
                                SQLStatementStacktraceTracer.logger.text(112, "executeUpdate", "Stacktrace to identify caller of " + originalSQL, new Throwable());
                        }
                    }
                }
            }
        }
        if(SQLStatementTransactionTracer.logger.isLogging(112)) {
            SQLStatementTransactionTracer.addStatement(originalSQL, replacedSQL);
        }
        // The update count comes straight from the delegate.
        return delegate.executeUpdate();
    }

    public java.sql.ResultSetMetaData getMetaData()
    throws SQLException
    {
        return delegate.getMetaData();
    }

    public java.sql.ParameterMetaData getParameterMetaData()
    throws java.sql.SQLException
    {
        return delegate.getParameterMetaData();
    }

    /**
     * Arrays are forwarded without substitution, so !n! stays in the logged SQL for this index.
     */
    public void setArray(int i, java.sql.Array x)
    throws java.sql.SQLException
    {
        delegate.setArray(i, x);
    }

    /**
     * None of the stream setters substitute anything, since the stream contents are not read here;
     * their tokens stay in replacedSQL.
     */
    public void setAsciiStream(int arg1, java.io.InputStream arg2)
    throws java.sql.SQLException
    {
        delegate.setAsciiStream(arg1, arg2);
    }

    public void setAsciiStream(int arg1, java.io.InputStream arg2, int arg3)
    throws java.sql.SQLException
    {
        delegate.setAsciiStream(arg1, arg2, arg3);
    }

    public void setAsciiStream(int arg1, java.io.InputStream arg2, long arg3)
    throws java.sql.SQLException
    {
        delegate.setAsciiStream(arg1, arg2, arg3);
    }

    public void setBigDecimal(int i, java.math.BigDecimal x)
    throws java.sql.SQLException
    {
        delegate.setBigDecimal(i, x);
    }

    public void setBinaryStream(int arg1, java.io.InputStream arg2)
    throws java.sql.SQLException
    {
        delegate.setBinaryStream(arg1, arg2);
    }

    public void setBinaryStream(int arg1, java.io.InputStream arg2, int arg3)
    throws java.sql.SQLException
    {
        delegate.setBinaryStream(arg1, arg2, arg3);
    }

    public void setBinaryStream(int arg1, java.io.InputStream arg2, long arg3)
    throws java.sql.SQLException
    {
        delegate.setBinaryStream(arg1, arg2, arg3);
    }

    public void setBlob(int arg1, java.sql.Blob arg2)
    throws java.sql.SQLException {
        delegate.setBlob(arg1, arg2);
    }

    public void setBlob(int arg1, java.io.InputStream arg2)
    throws java.sql.SQLException
    {
        delegate.setBlob(arg1, arg2);
    }

    public void setBlob(int arg1, java.io.InputStream arg2, long arg3)
    throws java.sql.SQLException
    {
        delegate.setBlob(arg1, arg2, arg3);
    }

    public void setBoolean(int i, boolean x)
    throws java.sql.SQLException
    {
        delegate.setBoolean(i, x);
    }

    public void setByte(int i, byte x)
    throws java.sql.SQLException
    {
        delegate.setByte(i, x);
    }

    /**
     * Passes a null object type, so only the hex digits appear in replacedSQL.
     */
    public void setBytes(int index, byte[] bytes) throws SQLException {
        this.setBytes(index, bytes, null);
    }

    /**
     * Sets the designated parameter to the given Java array of bytes. The driver converts this to a SQL
     * VARBINARY or LONGVARBINARY (depending on the argument's size relative to the driver's limits on
     * VARBINARYs) when it sends it to the database.
     * If the array has more than 20 elements, no information on the actual values is logged.
     * @param objectType The object type the serialized bytes represent (may be null)
     */
    public void setBytes(int parameterIndex, byte[] bytes, String objectType) throws SQLException {
        // Only try to log the parameter if it has at most 20 elements.
        // Use a hex string instead of individual byte elements
        if (bytes != null && bytes.length <= 20) {
            // Capacity covers two hex digits per byte plus the type name; the two parentheses may
            // make the builder grow once. Example: bytes {0x0A, 0xFF} with type "Foo" give
            // "0AFF(Foo)"; with a null type just "0AFF".
            StringBuilder sb=new StringBuilder( bytes.length*2 + (objectType == null ? 0 : objectType.length()) );
            appendBytesInHex(sb, bytes);
            if(objectType != null) {
                sb.append("(");
                sb.append(objectType);
                sb.append(")");
            }
            // Null arrays and arrays longer than 20 bytes skip this branch and keep their !n!
            // token in the logged SQL.
            replacedSQL = replacedSQL.replace(TOKEN + parameterIndex + TOKEN, sb.toString());
        }
        // The delegate always gets the bytes, whether or not they were logged.
        delegate.setBytes(parameterIndex, bytes);
    }

    /**
     * Appends the content of the specified byte array as hexadecimal digits to the
     * specified StringBuilder.
     *
     * @param result a StringBuilder instance. Must not be <code>null</code>.
     * @param b a byte array.
     */
    private static final void appendBytesInHex(StringBuilder result,
                                               byte[] b) {
        // Masking with 0xff turns the signed byte into 0..255 before splitting into high and low
        // nibble; a byte of -1 becomes 255, giving 15 and 15, written as "FF". A null array would
        // throw NullPointerException here.
        for (int i=0; i<b.length; ++i) {
            result.append(getHexDigit( (b[i] & 0xff) / 16));
            result.append(getHexDigit( (b[i] & 0xff) % 16));
        }
    }

    /**
     * Returns the hexadecimal character representation of the specified number.
     *
     * @param b an integer in the range [0..15].
     * @return the hexadecimal character representation of <code>b</code>.
     * This will be a character in the range <code>[0-9A-F]</code>.
     */
    private static final char getHexDigit(int b) {
        // Callers in this class pass only 0..15 after masking and dividing, so this branch guards
        // direct misuse.
        if (b<0 || b>15) {
            throw new IllegalArgumentException("The specified number ("+b+
                                                ") is not in the range of a hexadecimal digit [0..15].");
        }
        else {
            // Character.forDigit gives lowercase letters for 10..15; the switch below makes them
            // uppercase, so 11 becomes 'B' rather than 'b'.
            char c=Character.forDigit(b, 16);
            switch(b) {
                case 10:   c='A'; break;
                case 11:   c='B'; break;
                case 12:   c='C'; break;
                case 13:   c='D'; break;
                case 14:   c='E'; break;
                case 15:   c='F'; break;
            }

            return c;
        }
    }

    public void setCharacterStream(int arg1, java.io.Reader arg2)
    throws java.sql.SQLException {
        delegate.setCharacterStream(arg1, arg2);
    }

    public void setCharacterStream(int arg1, java.io.Reader arg2, int arg3)
    throws java.sql.SQLException {
        delegate.setCharacterStream(arg1, arg2, arg3);
    }

    public void setCharacterStream(int arg1, java.io.Reader arg2, long arg3)
    throws java.sql.SQLException {
        delegate.setCharacterStream(arg1, arg2, arg3);
    }


    public void setClob(int arg1, java.sql.Clob arg2)
    throws java.sql.SQLException {
        delegate.setClob(arg1, arg2);
    }

    public void setClob(int arg1, java.io.Reader arg2)
    throws java.sql.SQLException {
        delegate.setClob(arg1, arg2);
    }

    public void setClob(int arg1, java.io.Reader arg2, long arg3)
    throws java.sql.SQLException {
        delegate.setClob(arg1, arg2, arg3);
    }

    /**
     * Dates are forwarded without substitution, so this index keeps its !n! token in the logged
     * SQL.
     */
    public void setDate(int i, java.sql.Date x)
    throws java.sql.SQLException
    {
        delegate.setDate(i, x);
    }

    public void setDate(int i, java.sql.Date x, java.util.Calendar cal)
    throws java.sql.SQLException
    {
        delegate.setDate(i, x, cal);
    }

    public void setDouble(int i, double x)
    throws java.sql.SQLException
    {
        // Double.toString may use exponent form, so 1e10 appears in the log as 1.0E10.
        replacedSQL = replacedSQL.replace(TOKEN + i + TOKEN, Double.toString(x));
        delegate.setDouble(i, x);
    }

    /**
     * Unlike setDouble, floats are not substituted; the token for this index stays in replacedSQL.
     */
    public void setFloat(int i, float x)
    throws java.sql.SQLException
    {
        delegate.setFloat(i, x);
    }

    public void setInt(int i, int x)
    throws java.sql.SQLException
    {
        // String.replace swaps every occurrence of the token; "!1!" does not match inside "!11!",
        // so index 1 and index 11 do not collide.
        replacedSQL = replacedSQL.replace(TOKEN + i + TOKEN, Integer.toString(x));
        delegate.setInt(i, x);
    }

    public void setLong(int i, long x)
    throws java.sql.SQLException
    {
        replacedSQL = replacedSQL.replace(TOKEN + i + TOKEN, Long.toString(x));
        delegate.setLong(i, x);
    }

    public void setNCharacterStream(int arg1, java.io.Reader arg2)
    throws java.sql.SQLException {
        delegate.setNCharacterStream(arg1, arg2);
    }

    public void setNCharacterStream(int arg1, java.io.Reader arg2, long arg3)
    throws java.sql.SQLException {
        delegate.setNCharacterStream(arg1, arg2, arg3);
    }

    public void setNClob(int arg1, java.sql.NClob arg2)
    throws java.sql.SQLException {
        delegate.setNClob(arg1, arg2);
    }

    public void setNClob(int arg1, java.io.Reader arg2)
    throws java.sql.SQLException {
        delegate.setNClob(arg1, arg2);
    }

    public void setNClob(int arg1, java.io.Reader arg2, long arg3)
    throws java.sql.SQLException {
        delegate.setNClob(arg1, arg2, arg3);
    }

    /**
     * N-strings are forwarded without substitution, unlike setString.
     */
    public void setNString(int arg1, String arg2)
    throws java.sql.SQLException {
        delegate.setNString(arg1, arg2);
    }

    public void setNull(int i, int j)
    throws java.sql.SQLException {
        // The SQL type in j does not affect the log; any null parameter shows as the word NULL.
        replacedSQL = replacedSQL.replace(TOKEN + i + TOKEN, "NULL");
        delegate.setNull(i, j);
    }

    public void setNull(int i, int j, String s)
    throws java.sql.SQLException {
        // Same substitution as the two-argument setNull; the type name s is passed on only to the
        // delegate.
        replacedSQL = replacedSQL.replace(TOKEN + i + TOKEN, "NULL");
        delegate.setNull(i, j, s);
    }

    /**
     * Objects are not converted to text here, so parameters set this way keep their !n! token in
     * the logged SQL.
     */
    public void setObject(int i, Object x)
    throws java.sql.SQLException
    {
        delegate.setObject(i, x);
    }

    public void setObject(int i, Object x, int j)
    throws java.sql.SQLException
    {
        delegate.setObject(i, x, j);
    }

    public void setObject(int arg1, Object arg2, int arg3, int arg4)
    throws java.sql.SQLException
    {
        delegate.setObject(arg1, arg2, arg3, arg4);
    }

    public void setRef(int i, java.sql.Ref x)
    throws java.sql.SQLException
    {
        delegate.setRef(i, x);
    }

    public void setRowId(int arg1, java.sql.RowId arg2)
    throws java.sql.SQLException
    {
        delegate.setRowId(arg1, arg2);
    }

    public void setSQLXML(int arg1, java.sql.SQLXML arg2)
    throws java.sql.SQLException
    {
        delegate.setSQLXML(arg1, arg2);
    }

    public void setShort(int arg1, short arg2)
    throws java.sql.SQLException
    {
        // Same substitution as setInt, using the short's decimal text.
        replacedSQL = replacedSQL.replace(TOKEN + arg1 + TOKEN, Short.toString(arg2));
        delegate.setShort(arg1, arg2);
    }

    public void setString(int i, String x)
    throws java.sql.SQLException
    {
        // The value is inserted without quotes or escaping, so setString(2, "abc") turns "RES_TYPE
        // = !2!" into "RES_TYPE = abc"; a null value shows as NULL, the same as setNull.
        replacedSQL = replacedSQL.replace(TOKEN + i + TOKEN, (x == null)?"NULL":x);
        delegate.setString(i, x);
    }

    public void setTime(int i, java.sql.Time x)
    throws java.sql.SQLException
    {
        delegate.setTime(i, x);
    }

    public void setTime(int i, java.sql.Time x, java.util.Calendar cal)
    throws java.sql.SQLException
    {
        delegate.setTime(i, x, cal);
    }

    /**
     * Timestamps are forwarded without substitution, so their token stays in the logged SQL.
     */
    public void setTimestamp(int arg1, java.sql.Timestamp arg2)
    throws java.sql.SQLException
    {
        delegate.setTimestamp(arg1, arg2);
    }

    public void setTimestamp(int arg1, java.sql.Timestamp arg2, java.util.Calendar arg3)
    throws java.sql.SQLException
    {
        delegate.setTimestamp(arg1, arg2, arg3);
    }

    public void setURL(int arg1, java.net.URL arg2)
    throws java.sql.SQLException
    {
        delegate.setURL(arg1, arg2);
    }

    public void setUnicodeStream(int arg1, java.io.InputStream arg2, int arg3)
    throws java.sql.SQLException
    {
        delegate.setUnicodeStream(arg1, arg2, arg3);
    }

    public void addBatch(String arg1)
    throws java.sql.SQLException
    {
        delegate.addBatch(arg1);
    }

    public void cancel()
    throws java.sql.SQLException
    {
        delegate.cancel();
    }

    public void clearBatch()
    throws java.sql.SQLException
    {
        delegate.clearBatch();
    }

    public void clearWarnings()
    throws java.sql.SQLException
    {
        delegate.clearWarnings();
    }

    /**
     * The tracer holds no resources of its own; closing only closes the delegate.
     */
    public void close()
    throws java.sql.SQLException
    {
        delegate.close();
    }

    /**
     * SQL passed directly to execute, executeQuery or executeUpdate here bypasses all tracing and
     * leaves replacedSQL untouched.
     */
    public boolean execute(String arg1)
    throws java.sql.SQLException
    {
        return delegate.execute(arg1);
    }

    public boolean execute(String arg1, int arg2)
    throws java.sql.SQLException
    {
        return delegate.execute(arg1, arg2);
    }

    public boolean execute(String arg1, int[] arg2)
    throws java.sql.SQLException
    {
        return delegate.execute(arg1, arg2);
    }

    public boolean execute(String arg1, String[] arg2)
    throws java.sql.SQLException
    {
        return delegate.execute(arg1, arg2);
    }

    /**
     * Runs the delegate's batch without any logging or transaction tracing.
     */
    public int[] executeBatch()
    throws java.sql.SQLException
    {
        return delegate.executeBatch();
    }

    public java.sql.ResultSet executeQuery(String arg1)
    throws java.sql.SQLException{
        return delegate.executeQuery(arg1);
    }

    public int executeUpdate(String arg1)
    throws java.sql.SQLException
    {
        return delegate.executeUpdate(arg1);
    }

    public int executeUpdate(String arg1, int arg2)
    throws java.sql.SQLException
    {
        return delegate.executeUpdate(arg1, arg2);
    }

    public int executeUpdate(String arg1, int[] arg2)
    throws java.sql.SQLException
    {
        return delegate.executeUpdate(arg1, arg2);
    }

    public int executeUpdate(String arg1, String[] arg2)
    throws java.sql.SQLException
    {
        return delegate.executeUpdate(arg1, arg2);
    }

    /**
     * Returns the delegate's connection, so statements created from it are not wrapped by this
     * tracer.
     */
    public java.sql.Connection getConnection()
    throws java.sql.SQLException{
        return delegate.getConnection();
    }

    public int getFetchDirection()
    throws java.sql.SQLException{
        return delegate.getFetchDirection();
    }

    public int getFetchSize()
    throws java.sql.SQLException{
        return delegate.getFetchSize();
    }

    public java.sql.ResultSet getGeneratedKeys()
    throws java.sql.SQLException{
        return delegate.getGeneratedKeys();
    }

    public int getMaxFieldSize()
    throws java.sql.SQLException{
        return delegate.getMaxFieldSize();
    }

    public int getMaxRows()
    throws java.sql.SQLException{
        return delegate.getMaxRows();
    }

    public boolean getMoreResults()
    throws java.sql.SQLException{
        return delegate.getMoreResults();
    }

    public boolean getMoreResults(int arg1)
    throws java.sql.SQLException{
        return delegate.getMoreResults(arg1);
    }

    public int getQueryTimeout()
    throws java.sql.SQLException{
        return delegate.getQueryTimeout();
    }

    public java.sql.ResultSet getResultSet()
    throws java.sql.SQLException{
        return delegate.getResultSet();
    }

    public int getResultSetConcurrency()
    throws java.sql.SQLException{
        return delegate.getResultSetConcurrency();
    }

    public int getResultSetHoldability()
    throws java.sql.SQLException
    {
        return delegate.getResultSetHoldability();
    }

    public int getResultSetType()
    throws java.sql.SQLException
    {
        return delegate.getResultSetType();
    }

    public int getUpdateCount()
    throws java.sql.SQLException
    {
        return delegate.getUpdateCount();
    }

    public java.sql.SQLWarning getWarnings()
    throws java.sql.SQLException
    {
        return delegate.getWarnings();
    }

    public boolean isClosed()
    throws java.sql.SQLException
    {
        return delegate.isClosed();
    }

    public boolean isPoolable()
    throws java.sql.SQLException
    {
        return delegate.isPoolable();
    }

    public void setCursorName(String arg1)
    throws java.sql.SQLException
    {
        delegate.setCursorName(arg1);
    }

    public void setEscapeProcessing(boolean arg1)
    throws java.sql.SQLException
    {
        delegate.setEscapeProcessing(arg1);
    }

    public void setFetchDirection(int arg1)
    throws java.sql.SQLException
    {
        delegate.setFetchDirection(arg1);
    }

    public void setFetchSize(int arg1)
    throws java.sql.SQLException
    {
        delegate.setFetchSize(arg1);
    }

    public void setMaxFieldSize(int arg1)
    throws java.sql.SQLException
    {
        delegate.setMaxFieldSize(arg1);
    }

    public void setMaxRows(int arg1)
    throws java.sql.SQLException
    {
        delegate.setMaxRows(arg1);
    }

    public void setPoolable(boolean arg1)
    throws java.sql.SQLException
    {
        delegate.setPoolable(arg1);
    }

    public void setQueryTimeout(int arg1)
    throws java.sql.SQLException
    {
        delegate.setQueryTimeout(arg1);
    }

    /**
     * The delegate answers, so the tracer itself is not counted as a wrapper of the delegate.
     */
    public boolean isWrapperFor(java.lang.Class<?> iface)
    throws java.sql.SQLException
    {
        return delegate.isWrapperFor(iface);
    }

    /**
     * Returns whatever the delegate unwraps to, never this tracer.
     */
    public <T> T unwrap(java.lang.Class<T> iface)
    throws java.sql.SQLException
    {
        return delegate.unwrap(iface);
    }

    /**
     * TODO: implement
     */
    public void closeOnCompletion() throws SQLException {
        throw new UnsupportedOperationException("Not implemented: closeOnCompletion()");
    }

    /**
     * TODO: implement
     */
    public boolean isCloseOnCompletion() throws SQLException {
        throw new UnsupportedOperationException("Not implemented: isCloseOnCompletion()");
    }

    /**
     * This method tries to extract the names of the tables accessed in this SQL statement.
     * This method is very limited: Joins, sub queries, etc. are not supported!
     * @return List<String> - list of the names of the accessed tables
     */
    public static List<String> getTablesFromSQL(String sql) {

        // poor man's SQL 'parser'
        // handles only: SELECT*FROM*, UPDATE*, INSERT*INTO*, DELETE*FROM*
        String sLower = sql.toLowerCase();
        String keyword = null;
        // True means stop after the first table found; only SELECT clears it.
        boolean firstOnly = true;

        if (sLower.startsWith("select")) {
            keyword = "from";
            firstOnly = false;
        } else if (sLower.startsWith("insert")) {
            keyword = "into";
        } else if (sLower.startsWith("update")) {
            keyword = "update";
        } else if (sLower.startsWith("delete")) {
            keyword = "from";
        }

        // only parse supported statement types
        if (keyword != null) {
            List<String> tables = new ArrayList<String>();
            // Splitting uses sql rather than sLower, so the returned names keep their original
            // case.
            String[] tokens = sql.split(" ");
            // find keyword tokens
            for (int i = 0; i < tokens.length; i++) {
                if (tokens[i].toLowerCase().equals(keyword)) {
                    // .. and grab the next token: which should be the name
                    if (tokens.length >= i + 2) {
                        String table = tokens[i+1];
                        tables.add(table);
                        if (firstOnly)
                            break;
                    }
                }
            }
            // An empty list is turned into null, so callers test only for null; execute and its
            // siblings skip table tracing on null.
            return tables.isEmpty() ? null : tables;
        } else {
            return null;
        }
    }

    /**
     * Prints the tables found for sample statements: the nested SELECT shows both
     * release.PORT_INST and release.COMP_INST, the single-table statements one name each, and the
     * last two samples print null, one ending in FROM and one with no FROM.
     */
    public static void main(String[] args) {
        List<String> sqls = new ArrayList<String>();
        sqls.add("SELECT APP_DESC_OID, LOCALE FROM release.APP_DESC_LOD WHERE (APP_DESC_OID IN (?, ?))");
        sqls.add("SELECT UNIQUE_NAME, RES_TYPE, OID, UNIQUE_ID, VP_DESC_OID FROM release.UNIQUE_NAME WHERE (OID = ?) AND (RES_TYPE = ?)");
        sqls.add("SELECT OID, CREATED, MODIFIED, PORT_DESC_OID, PORT_DESC_SL, SCOPE_OID, WSC_INST_HANDLE, WSP_IS_PROVIDED, WSP_PROD_OFF_INST, TYPE, PARENT_OID, PARENT_SL, PREF_SCOPE_TYPE, PREF_SCOPE_UID, VALIDATION_BASE, VALIDATION_STATE, JSR_DATA, IS_POOL_INSTANCE FROM release.PORT_INST WHERE OID IN (SELECT PORT_INST_OID FROM release.COMP_INST WHERE (PAGE_INST_OID IN (?)) )");
        sqls.add("INSERT INTO release.COMP_INST_DD (COMP_INST_OID, NAME, VALUE) VALUES (?, ?, ?)");
        sqls.add("UPDATE release.PAGE_INST SET CACHE_TS = ? WHERE (OID = ?)");
        sqls.add("DELETE FROM release.PROT_RES WHERE ((OID = ?) AND (MODIFIED = ?))");

        sqls.add("SELECT APP_DESC_OID, LOCALE FROM");
        sqls.add("SELECT APP_DESC_OID, LOCALE");

        // Each statement and its result list are printed; a null list prints as "null".
        for (String sql : sqls) {
            List<String> tables = SQLStatementTracer.getTablesFromSQL(sql);
            System.out.println("SQL: " + sql);
            System.out.println("  tables: " + tables);
        }
    }
}
