/*
 * Wraps a driver connection so that repeated requests from one thread nest up to three levels, and
 * only the return of the outermost level commits. DataSourceMock calls setUsed on each request,
 * and each close either steps the nesting level down or, at the last level, refuses if statements
 * are still registered, commits unless the transaction mock reports a rollback state, and clears
 * the ownership fields. Statement proxies are created with a reference to this proxy, and the set
 * of open statements is kept through registerStatement and unregisterStatement. Most other methods
 * forward to the wrapped connection and replace a SQLException with the one
 * ProxyHelper.handleException returns, while several overloads throw Error. The driver connection
 * is closed by closeBackendConnection, not by close.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

// A wrapper for a DB connection that counts nesting of connection requests and
// commits the connection at the outermost connection return
class ConnectionProxy implements Connection {
	
	/**
	 * Driver connection that every forwarded call goes to; close never closes it,
	 * closeBackendConnection does.
	 */
	private Connection conn;
	/**
	 * Created lazily by getUserTransaction and kept across close, so later uses share it; when it
	 * is still null, the final close always commits.
	 */
	private UserTransactionMock transaction;
	
	// List of pending statements in this connection
	private HashSet statements = new HashSet();
	
	/**
	 * True from the first setUsed until the final close; volatile so a write by one thread is seen
	 * by others.
	 */
	private volatile boolean inUse = false;
	/**
	 * Nesting level, 0 when not in use and 1 to 3 while in use.
	 */
	private volatile int inUseCount = 0;
	/**
	 * Thread that made the first request; only this thread may nest or step down a level.
	 */
	private volatile Thread previosRequestingThread = null;
	
	/**
	 * Calls use level 112 for tracing, 110 for nesting changes and 100 next to the errors that are
	 * thrown.
	 */
	private static final Logger logger =
			LogManager.getLogManager().getLogger(ConnectionProxy.class);

	/**
	 * A new proxy starts not in use, so setUsed must be called before close is accepted.
	 */
	ConnectionProxy(Connection conn, DataSourceMock datasource) {
		this.conn = conn;
	}
    
    // checks and increases connection nesting count
    
	void setUsed() {
		logger.entry(112, "setUsed()");
		// First request: marks the proxy in use at level 1 and records the calling thread as
		// owner.
		if (!inUse) {
			logger.text(112, "setUsed()", "New connection requested");
		    inUse = true;
		    inUseCount = 1;
		    previosRequestingThread = Thread.currentThread();
	    } else if (Thread.currentThread() == previosRequestingThread && inUseCount < 3) {
		    // The owner below level 3 nests one level deeper; three requests give levels 1, 2, 3,
		    // and a fourth falls to the else branch below.
		    inUseCount++;
			logger.text(112, "setUsed()", "Nested connection requested. New level is: " + inUseCount);
	    } else {
		    // Error is unchecked and is not caught by handlers for SQLException, so the caller of
		    // getConnection sees it directly.
		    if (Thread.currentThread() != previosRequestingThread) {
			    throw new Error("connection requested concurrently by multiple threads");
		    } else {
			    throw new Error("More than 3 nested connection requests! Check for proper connection closing!");
		    }
	    }
		logger.exit(112, "setUsed()");
	}
	
	/**
	 * Physically closes the driver connection without touching the nesting state; called by
	 * shutdown in DataSourceMock and by finalize.
	 */
	void closeBackendConnection() throws SQLException {
		if (conn != null) {
			conn.close();
		}
	}
	
	// returns a UserTransactionMock instance for the current connection
   	UserTransaction getUserTransaction() {
		logger.entry(112, "getUserTransaction()");
   		UserTransaction tran = null;
   		try {
   		    // Built once and then reused, so a status set on the transaction is still there when
   		    // the final close reads it.
   		    if (transaction == null) {
   		    	transaction = new UserTransactionMock(this);
   		    }
   		    tran = transaction;
			logger.exit(112, "getUserTransaction()", tran);
   		} catch (Exception ex) {
			// Any failure while building the mock is turned into an Error.
			logger.text(100, "getUserTransaction()", "Exception during getUserTransaction!", ex);
   		    throw new Error("Exception during getUserTransaction: " + ex);
   		}
   		return tran;
   	}
	
    // In case connection was not returned, close it
	protected void finalize() throws SQLException {
		// Closes the driver connection when the proxy is collected without the backend having been
		// closed through shutdown.
		closeBackendConnection();
	}

    void registerStatement(StatementProxy stmt) {
		logger.text(112, "registerStatement(stmt)", "Registering new statement");
		// A set, so registering the same statement twice keeps one entry and a single unregister
		// removes it.
		statements.add(stmt);
    }
    
    void unregisterStatement(StatementProxy stmt) {
		logger.text(112, "unregisterStatement(stmt)", "UnRegistering new statement");
		statements.remove(stmt);
    }

	/**
	 * Each call must match one earlier setUsed; only the call that brings the level from 1 to 0
	 * ends the work with a commit.
	 */
	public void close() throws SQLException {
		logger.entry(112, "close()");
		logger.text(112, "close()", "This connection has currently " + statements.size() + " statements open!");
		// Captures the caller's stack only when level 112 is logged, to show where the connection
		// was returned.
		if (logger.isLogging(112)) {
		    StringWriter sw = new StringWriter();
		    (new Exception()).printStackTrace(new PrintWriter(sw));
			logger.text(112, "close", sw.toString());			
		}
		// A close without a matching setUsed, for example a second close after the final one, is
		// an error.
		if (!inUse) {
			logger.text(100, "close()", "Connection returned twice and not requested!");
		    throw new Error("Connection returned twice and not requested!");
	    } else if (inUseCount > 1) {
		    // Stepping down from level 3 leaves level 2 with the proxy still in use and nothing
		    // committed.
		    if (Thread.currentThread() == previosRequestingThread) {
			    inUseCount--;
			    logger.text(110, "close()", "Nested connection has been returned. New level is: " + inUseCount);
		    } else {
			    throw new Error("Connection owned by different Thread!");
		    }
		} else {
		    // At the last level, open statements stop the close before any state changes, so the
		    // proxy stays in use at level 1.
		    if (statements.size() > 0) { 
    		    logger.text(100, "close()", "There are open statements associated with this connection!");
			    throw new Error("There are open statements associated with this connection!");
		    }
		    try {
			    logger.text(110, "close()", "Last level of connection has been returned. Closing it!");
				// Commits unless the transaction is marked for rollback, rolled back or rolling
				// back; every other status, or no transaction at all, commits.
				boolean doCommit = true;
			    if (transaction != null) {
					switch (transaction.getStatus()) {
						case Status.STATUS_MARKED_ROLLBACK:
						case Status.STATUS_ROLLEDBACK:							
					    case Status.STATUS_ROLLING_BACK:
						    doCommit = false;
					    break;	
					}
			    }
				if (doCommit) {
				    // Commits on the driver connection directly, so the exception reaches the
				    // catch below without ProxyHelper.
				    conn.commit();
				}
		    } catch (Exception ex) {
				if (ex instanceof SQLException) {
					// On a failed commit only inUse is cleared before the Error; the next setUsed
					// takes the first branch and resets level and owner anyway.
					SQLException sqlex = (SQLException) ex;
					// a commit failure with error code -255 and SQL state IX000 is ignored
					if (sqlex.getErrorCode() != -255 || !sqlex.getSQLState().equals("IX000")) {
					    inUse = false;
					    logger.text(100, "close()", "Exception during commit!", ex);
					    throw new Error("Exception during commit: " + ex);
					}
				} else {
				    inUse = false;
				    logger.text(100, "close()", "Exception during commit!", ex);
				    throw new Error("Exception during commit: " + ex);
				}
		    }
		    // Clearing all three lets the next request, from any thread, start again at level 1.
		    inUse = false;
		    previosRequestingThread = null;
		    inUseCount = 0;
	    }
		
		logger.exit(112, "close()");
	}
	
	/**
	 * Statement creators wrap the driver statement in a proxy tied to this connection, so
	 * statements can register with it.
	 */
	public Statement createStatement() throws SQLException {
		try {
			return new StatementProxy(this, conn.createStatement());
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		try {
			return new PreparedStatementProxy(this, conn.prepareStatement(sql));
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		try {
			return new CallableStatementProxy(this, conn.prepareCall(sql));
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		try {
			return new StatementProxy(this, conn.createStatement(resultSetType, resultSetConcurrency));
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		// Overloads with holdability, generated keys or savepoints are unsupported and throw
		// Error.
		throw new Error("Not implemented!");
	}

	public int getHoldability() throws SQLException {
		throw new Error("Not implemented!");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		throw new Error("Not implemented!");		
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		throw new Error("Not implemented!");
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		throw new Error("Not implemented!");
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		throw new Error("Not implemented!");
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw new Error("Not implemented!");
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		throw new Error("Not implemented!");
	}

	public void setHoldability(int holdability) throws SQLException {
		throw new Error("Not implemented!");
	}

	public Savepoint setSavepoint() throws SQLException {
		throw new Error("Not implemented!");
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		throw new Error("Not implemented!");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		try {
			return new PreparedStatementProxy(this, conn.prepareStatement(sql, resultSetType, resultSetConcurrency));
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		throw new Error("Not implemented!");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		try {
			return new CallableStatementProxy(this, conn.prepareCall(sql, resultSetType, resultSetConcurrency));
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}

	// to be forwarded:
	public DatabaseMetaData getMetaData() throws SQLException {
		try {
			// The driver's metadata object is returned as is, not wrapped.
			return conn.getMetaData();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public SQLWarning getWarnings() throws SQLException {
		try {
			return conn.getWarnings();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public String nativeSQL(String sql) throws SQLException {
		try {
			return conn.nativeSQL(sql);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		try {
			// DataSourceMock switches this off when it creates the connection, so work stays
			// pending until a commit such as the one in the final close.
			conn.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public boolean getAutoCommit() throws SQLException {
		try {
			return conn.getAutoCommit();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void commit() throws SQLException {
		try {
			// Commits at once through the driver, independent of the nesting level.
			conn.commit();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void rollback() throws SQLException {
		try {
			conn.rollback();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public boolean isClosed() throws SQLException {
		try {
			return conn.isClosed();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void setReadOnly(boolean readOnly) throws SQLException {
		try {
			conn.setReadOnly(readOnly);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public boolean isReadOnly() throws SQLException {
		try {
			return conn.isReadOnly();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void setCatalog(String catalog) throws SQLException {
		try {
			conn.setCatalog(catalog);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public String getCatalog() throws SQLException {
		try {
			return conn.getCatalog();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void setTransactionIsolation(int level) throws SQLException {
		try {
			conn.setTransactionIsolation(level);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public int getTransactionIsolation() throws SQLException {
		try {
			return conn.getTransactionIsolation();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void clearWarnings() throws SQLException {
		try {
			conn.clearWarnings();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public Map getTypeMap() throws SQLException {
		try {
			return conn.getTypeMap();
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
	
	public void setTypeMap(Map map) throws SQLException {
		try {
			conn.setTypeMap(map);
		} catch (SQLException e) {
			throw ProxyHelper.handleException(e);
		}
	}
    
    // The JDBC 4 members hand on to the driver connection.
    public boolean isValid(int timeout) throws SQLException { try { return conn.isValid(timeout); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void abort(java.util.concurrent.Executor executor) throws SQLException { try { conn.abort(executor); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * Both setClientInfo methods let SQLClientInfoException pass without ProxyHelper.
     */
    public void setClientInfo(Properties properties) throws SQLClientInfoException { conn.setClientInfo(properties); }
    public void setClientInfo(String name, String value) throws SQLClientInfoException { conn.setClientInfo(name, value); }
    public Clob createClob() throws SQLException { try { return conn.createClob(); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public Blob createBlob() throws SQLException { try { return conn.createBlob(); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public NClob createNClob() throws SQLException { try { return conn.createNClob(); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public SQLXML createSQLXML() throws SQLException { try { return conn.createSQLXML(); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public Properties getClientInfo() throws SQLException { try { return conn.getClientInfo(); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public String getClientInfo(String name) throws SQLException { try { return conn.getClientInfo(name); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException { try { return conn.createArrayOf(typeName, elements); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public Struct createStruct(String typeName, Object[] elements) throws SQLException { try { return conn.createStruct(typeName, elements); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setSchema(String schema) throws SQLException { try { conn.setSchema(schema); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public String getSchema() throws SQLException { try { return conn.getSchema(); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int timeout) throws SQLException { try { conn.setNetworkTimeout(executor, timeout); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public int getNetworkTimeout() throws SQLException { try { return conn.getNetworkTimeout(); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    /**
     * Delegates to the driver connection, so it answers for the driver's types and not for this
     * proxy.
     */
    public <T> T unwrap(Class<T> type) throws SQLException { try { return conn.unwrap(type); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
    public boolean isWrapperFor(Class<?> type) throws SQLException { try { return conn.isWrapperFor(type); } catch (SQLException e) { throw ProxyHelper.handleException(e); } }
}
