package com.ibm.wps.datastore.core;

import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Helper class that holds the connection, statement and transaction
 * context of a Data Store operation.
 */
public class DataStoreContext {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * A context holds at most one open statement and one result set at a time. Preparing or
     * executing again closes the previous one.
     */
    private Persister persister;
    private Transaction transaction;
    private Connection conn;
    private PreparedStatement stmt;
    private ResultSet result;
    private String sql;

    private static final Logger logger = LogManager.getLogManager().getLogger(DataStoreContext.class);

    /**
     * Constructs a new DataStoreContext for the specified Persister
     */
    public DataStoreContext(Persister persister) {
        this.persister = persister;
    }

    /**
     * Returns the transaction used by the context, if any.
     */
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Returns the JDBC connection used by the context.
     */
    public Connection getConnection() {
        return conn;
    }

    /**
     * Initializes the context. This call is equivalent
     * to {@link #init(boolean) init(true)}.
     * @throws SQLException when an exception occurs initializing
     * the context
     */
    public void init() throws SQLException {
        init(true);
    }

    /**
     * Initializes the context, allocating resources as necessary.
     * @param transactional the flag indicating whether a transaction
     * should be started when no transaction is present.
     * @throws SQLException when an exception occurs initializing
     * the context
     */
    public void init(boolean transactional) throws SQLException {
        if (logger.isLogging(111))
            logger.entry(111, "init", new Boolean(transactional));
        Transaction tx = DataStore.getTransaction();
        if (logger.isLogging(111))
            logger.text(111, "init", new StringBuffer().append("Initial transaction state: ").append(tx.getStatusAsString()).toString());
        // Only when the status equals 6 may the caller skip the transaction. For any other status
        // begin is always called, and release commits the transaction.
        if (tx.getStatus() == 6) {
            if (transactional) {
                tx.begin();
                transaction = tx;
            } else {
                transaction = null;
            }
        } else {
            tx.begin();
            transaction = tx;
        }
        // The connection is fetched after the transaction decision, and statement and result start
        // out empty for this use of the context.
        if (logger.isLogging(111))
            logger.text(111, "init", new StringBuffer().append("New transaction state: ").append(tx.getStatusAsString()).toString());
        conn = DataStore.getConnection();
        stmt = null;
        result = null;
        if (logger.isLogging(111))
            logger.exit(111, "init");
    }

    /**
     * Utility method to handle SQLExceptions during execution of the strategy.
     * If the SQLException occured while submitting a query with a 
     * PreparedStatement to the database, the statement will be included
     * in a {@link DataStoreMessages#DATABASE_ACCESS_ERROR_1} exception message.
     */
    public DataBackendException handleException(SQLException ex) {
        DataBackendException resExc;
        // sql is set by prepareStatement and never cleared, so the message names the most recently
        // prepared statement even if a later step failed.
        if (sql != null) {
            resExc = new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_1, new Object[] { sql }, ex);
        } else {
            resExc = new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, ex);
        }
        // Delegating keeps the rollback marking and the logging in a single place.
        return this.handleException(resExc);
    }

    /**
     * Utility method to handle RuntimeExceptions during execution of the strategy.
     * The RuntimeException is wrapped in a DataBackendException.
     * <br>
     * Additionally, the current transaction state will be marked as rollback-only.
     */
    public DataBackendException handleException(RuntimeException ex) {
        return this.handleException(new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0, null, ex));
    }

    /**
     * Utility method to handle DataBackendExceptions during execution of the
     * strategy. This will mark the current transaction as rollback-only in
     * order to ensure that the current transaction will be rolled-back.
     */
    public DataBackendException handleException(DataBackendException ex) {
        // transaction is null only after init(false) found status 6. In that case nothing is
        // marked here, and release commits nothing.
        if (transaction != null) {
            transaction.setRollbackOnly();
        }

        if (sql != null) {
            logger.message(100, "handleException", DataStoreMessages.DATABASE_ACCESS_ERROR_1, new Object[] { sql }, ex);
        } else {
            logger.message(100, "handleException", DataStoreMessages.DATABASE_ACCESS_ERROR_0, ex);
        }

        // The exception is returned rather than thrown, so callers can write "throw
        // ctx.handleException(e)".
        return ex;
    }

    /**
     * Utility method to handle ConcurrentModificationExceptions during execution of the
     * strategy. This marks the current transaction as rollback-only in
     * order to ensure that the current transaction will be rolled-back, and logs the exception.
     */
    public ConcurrentModificationException handleException(ConcurrentModificationException ex) {
        // This handling matches the DataBackendException case: rollback-only is marked first, then
        // the exception is logged.
        if (transaction != null) {
            transaction.setRollbackOnly();
        }

        logger.message(100, "handleException", DataStoreMessages.OBJECT_NOT_FOUND_0, ex);

        return ex;
    }

    /**
     * Performs any cleanup for the context, frees any lingering resources,
     * commits any transaction held by the context, etc.
     */
    public void release() {
        if (logger.isLogging(111))
            logger.entry(111, "release");

        // Result set, statement and connection are closed in that order, each in its own try
        // block. A failing close is logged and does not stop the others.
        try {
            if (result != null) {
                result.close();
            }
        } catch (SQLException ignore) {
            logger.message(100, "release", DataStoreMessages.CLEANUP_ERROR_0);
            if (logger.isLogging(110))
                logger.text(110, "release", "Exception ignored.", ignore);
        }

        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException ignore) {
            logger.message(100, "release", DataStoreMessages.CLEANUP_ERROR_0);
            if (logger.isLogging(110))
                logger.text(110, "release", "Exception ignored.", ignore);
        }

        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ignore) {
            logger.message(100, "release", DataStoreMessages.CLEANUP_ERROR_0);
            if (logger.isLogging(110))
                logger.text(110, "release", "Exception ignored.", ignore);
        }

        // Any transaction taken in init is committed here, after the connection has been closed.
        // This is the only place the context commits.
        if (transaction != null) {
            if (logger.isLogging(111))
                logger.text(111, "release", "Committing transaction");
            transaction.commit();
            if (logger.isLogging(111))
                logger.text(111, "release", new StringBuffer().append("New transaction state: ").append(transaction.getStatusAsString()).toString());
        }
        if (logger.isLogging(111))
            logger.exit(111, "release");
    }

    /**
     * Prepares a JDBC statement for execution.
     * The sql string is saved in case the operation is aborted so
     * it can be logged by handleException.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // The text is saved before preparing, so a failure inside prepareStatement is still
        // reported with its SQL.
        this.sql = sql;
        // Closing the previous statement keeps one open statement per context; under JDBC this
        // also closes its result set.
        if (stmt != null) {
            stmt.close();
        }
        stmt = conn.prepareStatement(sql);

        // Set the fetch size for the statement.
        int fetchSize = DataStore.getFetchSize();
        // -1 leaves the driver's default fetch size in place.
        if (fetchSize != -1) {
            stmt.setFetchSize(fetchSize);
        }
        return stmt;
    }

    /**
     * Submits a JDBC statement for execution.
     */
    public ResultSet executeQuery() throws SQLException {
        // The previous result set is closed before a new query replaces it.
        if (result != null) {
            result.close();
        }
        if (logger.isLogging(111))
            logger.text(111, "executeQuery", "Submitting JDBC statement [{0}]: {1}", new Object[] { sql, stmt });
        result = stmt.executeQuery();
        return result;
    }

    /**
     * Submits a JDBC statement for execution.
     * For DBMS type 1007 the update count of the last result is returned.
     */
    public int executeUpdate() throws SQLException {
        if (logger.isLogging(111))
            logger.text(111, "executeUpdate", "Submitting JDBC statement [{0}]: {1}", new Object[] { sql, stmt });
        // For every DBMS other than 1007, a single update count is returned directly.
        if (DataStore.getDBMS() != 1007) {
            return stmt.executeUpdate();
        }
        // the statement may produce several results, walk through all of them
        stmt.execute();
        int rc = stmt.getUpdateCount();

        // advance the row count to the end
        while (!stmt.getMoreResults() && stmt.getUpdateCount() != -1) {
            rc = stmt.getUpdateCount();
        }
        return rc;
    }

}
