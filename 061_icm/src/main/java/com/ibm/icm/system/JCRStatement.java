/*
 * Wraps a JDBC Statement so that each SQL execution is timed and reported, while most other calls
 * pass straight to the wrapped driver statement. Each execute variant measures wall-clock
 * milliseconds around the delegated call and adds the elapsed time to a static counter shared by
 * all instances. When Instrumentation reports DB tracing enabled, it then hands the SQL, start
 * time and duration to the JCRStatementTrace singleton. Result sets from executeQuery,
 * getResultSet and getGeneratedKeys come back wrapped in JCRResultSet, and getConnection returns
 * the JCRConnection wrapper rather than the driver connection.
 */
package com.ibm.icm.system;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import sun.misc.AtomicLong;

public class JCRStatement implements java.sql.Statement {
	/**
	 * Running total of elapsed milliseconds from every execute call on any instance in any thread,
	 * starting at zero.
	 */
	static AtomicLong al = AtomicLong.newAtomicLong(0);
	/**
	 * Handed back by getConnection, so callers see the wrapper rather than the driver connection.
	 */
	JCRConnection connection;
	/**
	 * Driver statement that receives every delegated call and is the only thing close() closes.
	 */
	Statement statement;
	protected static final boolean Debug = false;
    protected static final boolean DebugTxn = false;
    /**
     * Fetched from getInstance per instance, so constructing the first JCRStatement opens the
     * trace file if nothing has yet.
     */
    private JCRStatementTrace trace = JCRStatementTrace.getInstance();

	/**
	 * Wraps a driver statement exactly as given, without creating one.
	 */
	protected JCRStatement(JCRConnection _connection, Statement _statement){
		
		connection = _connection;
		statement = _statement;
	}

    /**
     * Creates the driver statement from the connection's underlying connection; a SQLException
     * from createStatement propagates and no wrapper is built.
     */
    protected JCRStatement(JCRConnection _connection) throws SQLException{
    	
    	connection = _connection;
    	statement = connection.getConnection().createStatement();
    	
    }
    
    /**
     * Same as the constructor above, but passes the requested type and concurrency through to
     * createStatement.
     */
    protected JCRStatement(JCRConnection _connection, int resultSetType, int resultSetConcurrency) throws SQLException{
    	
    	connection = _connection;
    	statement = connection.getConnection().createStatement(resultSetType, resultSetConcurrency);
    	
    }
    /**
     * Also passes holdability through to createStatement.
     */
    protected JCRStatement(JCRConnection _connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException{
    	
    	connection = _connection;
    	statement = connection.getConnection().createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    	
    }

	@Override
	public ResultSet executeQuery(String sql) throws SQLException{
		// Timing brackets only the driver call, so wrapping the result set is not counted; if the
		// driver throws, nothing is added to the counter or traced.
		long start = System.currentTimeMillis();
		ResultSet resultSet = statement.executeQuery(sql);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		// By here the elapsed time is already in the shared counter, retried until attemptAdd
		// succeeds, whether or not tracing is on. For example, start 1000 and end 1042 adds 42 and
		// traces duration 42. trace() checks the enable flag again itself.
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		// Every call returns a fresh JCRResultSet around the driver's result set.
		return new JCRResultSet(resultSet);
	}

	@Override
	public int executeUpdate(String sql) throws SQLException{
		
		// Same timing and tracing as executeQuery; the driver's update count is returned
		// unchanged.
		long start = System.currentTimeMillis();
		int result = statement.executeUpdate(sql);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}

	
	@Override
	public void close() throws SQLException{
		// Only the wrapped driver statement is closed; the counter and trace file are untouched.
		statement.close();

	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		int size = statement.getMaxFieldSize();
		return size;
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		statement.setMaxFieldSize(max);
	}

	@Override
	public int getMaxRows() throws SQLException {
		int max = statement.getMaxRows();
		return max;
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		statement.setMaxRows(max);
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		statement.setEscapeProcessing(enable);
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		int seconds = statement.getQueryTimeout();
		return seconds;
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		statement.setQueryTimeout(seconds);
	}

	@Override
	public void cancel() throws SQLException {
		statement.cancel();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		SQLWarning warnings = statement.getWarnings();
		return warnings;
	}

	@Override
	public void clearWarnings() throws SQLException {
		statement.clearWarnings();
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		statement.setCursorName(name);
	}

	@Override
	public boolean execute(String sql) throws SQLException{
		// Only this initial call is timed, so work the driver does during later getMoreResults or
		// getResultSet calls is not counted.
		long start = System.currentTimeMillis();
		boolean result = statement.execute(sql);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}

	@Override
	public ResultSet getResultSet() throws SQLException{
		ResultSet resultSet =  statement.getResultSet();
		// A new wrapper is returned on every call, except null when the driver has no current result
		// set.
		return resultSet == null ? null : new JCRResultSet(resultSet);
	}

	@Override
	public int getUpdateCount() throws SQLException {
		int count = statement.getUpdateCount();
		return count;
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		boolean result = statement.getMoreResults();
		return result;
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		statement.setFetchDirection(direction);
	}

	@Override
	public int getFetchDirection() throws SQLException {
		int direction = statement.getFetchDirection();
		return direction;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		statement.setFetchSize(rows);
	}

	@Override
	public int getFetchSize() throws SQLException {
		int rows = statement.getFetchSize();
		return rows;
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		int concurrency = statement.getResultSetConcurrency();
		return concurrency;
	}

	@Override
	public int getResultSetType() throws SQLException {
		int type = statement.getResultSetType();
		return type;
	}

	@Override
	public void addBatch(String sql) throws SQLException {
		// Batched SQL is not timed or traced, unlike the execute methods.
		statement.addBatch(sql);
	}

	@Override
	public void clearBatch() throws SQLException {
		statement.clearBatch();
	}

	@Override
	public int[] executeBatch() throws SQLException {
		// Batch execution bypasses the counter and trace entirely.
		int[] counts = statement.executeBatch();
		return counts;
	}

	@Override
	public Connection getConnection() throws SQLException {
		// Returns the JCRConnection wrapper passed to the constructor, not the driver connection
		// the statement was created from.
		return connection;
	}

	@Override
	public boolean getMoreResults(int current) throws SQLException {
		boolean result = statement.getMoreResults(current);
		return result;
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException{
		ResultSet resultSet = statement.getGeneratedKeys();
		// Wrapped in a new JCRResultSet on each call, like executeQuery's result.
		return new JCRResultSet(resultSet);
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException{
		// Each executeUpdate overload is timed and traced the same way, differing only in the
		// arguments forwarded to the driver.
		long start = System.currentTimeMillis();
		int result = statement.executeUpdate(sql, autoGeneratedKeys);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException{
		
		long start = System.currentTimeMillis();
		int result = statement.executeUpdate(sql, columnIndexes);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames) throws SQLException{
		
		long start = System.currentTimeMillis();
		int result = statement.executeUpdate(sql, columnNames);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}


	@Override
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException{
		// The execute overloads follow the same pattern and return the driver's boolean result
		// unchanged.
		long start = System.currentTimeMillis();
		boolean result = statement.execute(sql, autoGeneratedKeys);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException{
		long start = System.currentTimeMillis();
		boolean result = statement.execute(sql, columnIndexes);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException{
		long start = System.currentTimeMillis();
		boolean result = statement.execute(sql, columnNames);
		long end = System.currentTimeMillis();
		while(!al.attemptAdd(end - start));
		if(Instrumentation.isDBTraceEnabled()){
			trace.trace(sql, start, end - start);
		}
		return result;
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		int holdability = statement.getResultSetHoldability();
		return holdability;
	}


}
