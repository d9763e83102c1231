/*
 * Hands out ConnectionProxy objects: one per thread, kept in a weak map keyed by thread, and a
 * single shared overlaying connection used instead while the suspended-transaction flag is set.
 * Driver class, URL, user and password come from a properties resource on the classpath or from a
 * Properties object, and the driver class is loaded in the constructor. getConnection picks a
 * proxy by the flag and calls setUsed on it, so each request must be matched by a close on the
 * proxy. getUserTransaction picks the same way, and shutdown commits and closes every backend
 * connection.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.extensionhelper.TransactionControl;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.sql.DataSource;
import javax.transaction.UserTransaction;

/**
 * WebSphere-compatible datasource implementation.
 * Creates one jdbc connection per thread.
 */
public class DataSourceMock implements DataSource {

	/**
	 * Classpath resource read by the no-argument constructor.
	 */
	public static final String defaultPropertyFile = "/com/ibm/wps/releasebuilder/DataSourceMock.properties";

	private Properties props;
	/**
	 * Keyed by Thread through weak references, so an entry can drop once its thread object is
	 * unreachable, after which the proxy may be finalized and its driver connection closed.
	 */
	private Map connections = new WeakHashMap();
	private ConnectionProxy overlayingConnection;
	/**
	 * While true, getConnection and getUserTransaction use the overlaying connection instead of
	 * the thread's own.
	 */
	private boolean suspendedTransaction = false;
	private TransactionControlMock transactionControl;

	private static final Logger logger =
			LogManager.getLogManager().getLogger(DataSourceMock.class);

	public DataSourceMock() throws Exception {
		this(DataSourceMock.defaultPropertyFile);
	}

	public DataSourceMock(String prop_file) throws Exception {
		// getResourceAsStream returns null for a missing resource, and Properties.load then fails
		// with NullPointerException.
		InputStream is = this.getClass().getResourceAsStream(prop_file);
		props = new Properties();
		props.load(is);
		// Loads the driver class so that DriverManager can create connections for the URL.
		Class.forName(props.getProperty("driver"));
	}

	public DataSourceMock(Properties props) throws Exception {
		this.props = props;
		Class.forName(props.getProperty("driver"));
	}

	public boolean hasSuspendedTransaction() {
		return suspendedTransaction;
	}

	public void setSuspendedTransaction() {
		this.suspendedTransaction = true;
	}

	public void unsetSuspendedTransaction() {
		this.suspendedTransaction = false;
	}

	public UserTransaction getUserTransaction() {
		UserTransaction transaction = null;
		try {
			ConnectionProxy conn;
			if (suspendedTransaction) {
				conn = overlayingConnection();
			} else {
				conn = threadConnection();
			}
			return conn.getUserTransaction();
		} catch (SQLException ex) {
			ex.printStackTrace();
			logger.text(100, "getUserTransaction", "Unable to retrieve UserTransaction object!", ex);
		}
		return transaction;
	}

	public TransactionControl getTransactionControl() {

		if (logger.isLogging(112)) {
			logger.text(112, "getTransactionControl", "creating overlaying connection");
		}

		// Created on the first call and reused afterwards.
		if (transactionControl == null) {
			transactionControl = new TransactionControlMock(this);
		}

		return transactionControl;
	}

	/**
	 * Close all connections.
	 */
	public void shutdown() {

		if (logger.isLogging(112)) {
			logger.text(112, "shutDown", "closing connections...");
		}

		// thread connections
		Iterator it = connections.values().iterator();
		ConnectionProxy conn;
		while (it.hasNext()) {
			conn = (ConnectionProxy) it.next();
			try {
				// Errors are ignored so one failing connection does not keep the rest from being
				// committed and closed.
				conn.commit();
			} catch (Exception ex) {

			}
			try {
				conn.closeBackendConnection();
			} catch (Exception ex) {

			}
		}

		// overlaying connection
		try {
			if (overlayingConnection != null) {
				overlayingConnection.commit();
			}
		} catch (Exception ex) {

		}
		try {
			if (overlayingConnection != null) {
				overlayingConnection.closeBackendConnection();
			}
		} catch (Exception ex) {

		}
	}

	public String getUser() {
		// Upper-cases the configured user; without a user property this throws
		// NullPointerException.
		return props.getProperty("user").toUpperCase();
	}

	public Connection getConnection() throws SQLException {

		if (logger.isLogging(112)) {
			logger.entry(112, "getConnection", new Boolean(suspendedTransaction));
			// DEBUG
			StringWriter sw = new StringWriter();
			(new Exception()).printStackTrace(new PrintWriter(sw));
			logger.text(112, "getConnection", sw.toString());
		}

		ConnectionProxy conn;
		if (suspendedTransaction) {
			conn = overlayingConnection();
		} else {
			conn = threadConnection();
		}
		// setUsed throws Error when another thread holds the chosen proxy or the nesting would
		// pass 3.
		conn.setUsed();
		return conn;
	}

	public Connection getConnection(String username, String password) throws SQLException {
		// The given credentials are ignored; the configured user and password are used.
		return getConnection();
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		// not implemented
	}

	public PrintWriter getLogWriter() throws SQLException {
		// not implemented
		return null;
	}

	public void setLoginTimeout(int seconds) throws SQLException {
		// not implemented
	}

	public int getLoginTimeout() throws SQLException {
		// not implemented
		return 0;
	}

	/**
	 * Synchronized so two calls cannot both find no entry and build two connections for the map.
	 */
	private synchronized ConnectionProxy threadConnection() throws SQLException {
		Thread thread = Thread.currentThread();
		ConnectionProxy conn = (ConnectionProxy) connections.get(thread);
		if (conn == null) {
			if (logger.isLogging(112)) {
				logger.text(112, "threadConnection", "creating connection for thread " + thread);
			}
			conn = new ConnectionProxy(DriverManager.getConnection(
					props.getProperty("url"),
					props.getProperty("user"),
					props.getProperty("password")), this);
			// Auto-commit off, so work is committed by the final close or by shutdown.
			conn.setAutoCommit(false);
			connections.put(thread, conn);
		}
		return conn;
	}

	// Returns the overlaying connection.
	private synchronized ConnectionProxy overlayingConnection() throws SQLException {
		// Built on first use with auto-commit off and shared by every thread while the flag is
		// set.
		if (overlayingConnection == null) {
			overlayingConnection =
					new ConnectionProxy(DriverManager.getConnection(
							props.getProperty("url"),
							props.getProperty("user"),
							props.getProperty("password")), this);
			overlayingConnection.setAutoCommit(false);
		}
		return overlayingConnection;
	}

	// The JDBC 4 members: this data source wraps none and logs through the portal's logger.
	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
		// No parent logger is offered; this data source logs through its own logger.
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Wraps no other object, so unwrap always fails.
		throw new SQLException(getClass().getName() + " does not wrap " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) {
		return false;
	}
}
