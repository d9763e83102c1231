/*
 * Wraps one data-store operation. `init` picks or begins a transaction and borrows a connection,
 * `prepareStatement` and the execute methods run one statement at a time on it, and `release`
 * closes everything and commits. Only the latest statement and result set are held, and preparing
 * a new statement closes the previous ones. The `handleException` overloads turn failures into
 * exceptions for the caller to throw, marking the active transaction rollback-only and logging the
 * last SQL text if one was prepared. Callers must call `init` before using the connection and must
 * call `release` in a finally block, as the class doc shows.
 */
package com.ibm.wps.datastore.impl;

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
 * Used to wrap DataStore methods in a consistent way. To use it, follow this template:
 * <pre>
 * DataStoreContext ctx = new DataStoreContext(this);
 * try {
 *    &lt;<i>method body</i>&gt;
 * } catch (SQLException ex) {
 *    throw ctx.handleException(ex);    
 * } catch (RuntimeException ex) {
 *    throw ctx.handleException(ex);    
 * } finally {
 *    ctx.release();
 * }
 * </pre>
 * The context <b>must</b> be initialized via <code>ctx.init()</code> before the connection is used.
 */
public class DataStoreContext {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Corp.";

    private Persister persister;

    /**
     * Null when `init` began no transaction; `release` commits and `handleException` marks
     * rollback-only only when this is set.
     */
    private Transaction transaction;

    private Connection conn;

    private PreparedStatement stmt;

    private ResultSet result;

    /**
     * Read once at construction from `DataStore`; when true, `init` treats every call as
     * transactional, whatever argument it gets.
     */
    private final boolean alwaysUseGlobalTran;

    /**
     * Text of the last statement passed to `prepareStatement`; error messages include it when it
     * is set.
     */
    private String sql;

    private final static Logger logger = LogManager.getLogManager().getLogger(DataStoreContext.class);

    public DataStoreContext(Persister persister) {
        this.persister = persister;
        alwaysUseGlobalTran = DataStore.useGlobalTran();
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Connection getConnection() {
        return conn;
    }

    public void init() throws SQLException {
        init(true);
    }

    public void init(boolean transactional) throws SQLException {
        if (alwaysUseGlobalTran) {
            transactional = true;
        }
        if (logger.isLogging(111)) {
            logger.entry(111, "init", new Boolean(transactional));
        }
        Transaction tx = DataStore.getTransaction();
        if (logger.isLogging(111)) {
            logger.text(111, "init", "Initial transaction state: " + tx.getStatusAsString());
        }
        // Status 6 is the only case where the caller's choice matters: there a false flag leaves
        // `transaction` null, so `release` will not commit. Any other status always leads to
        // `begin`.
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
        if (logger.isLogging(111)) {
            logger.text(111, "init", "New transaction state: " + tx.getStatusAsString());
        }

        conn = DataStore.getConnection();

        // Clearing these stops a reused context from closing handles left from an earlier use on
        // the next prepare.
        stmt = null;
        result = null;

        if (logger.isLogging(111)) {
            logger.exit(111, "init");
        }
    }

    /**
     * Uses the message that carries the SQL text when `prepareStatement` has run, otherwise the
     * generic one. It then delegates to the `DataBackendException` overload for the rollback
     * marking and logging.
     */
    public DataBackendException handleException(java.sql.SQLException ex) {
        DataBackendException resExc;
        if (sql != null) {
            resExc = new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_1, new Object[] { sql },
                    ex);
        } else {
            resExc = new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, ex);
        }
        return handleException(resExc);
    }

    /**
     * Wraps any unexpected runtime failure as an internal error, so callers see one exception
     * type.
     */
    public DataBackendException handleException(RuntimeException ex) {
        return handleException(new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0, null, ex));
    }

    /**
     * Returns rather than throws, so the caller writes `throw ctx.handleException(ex)` and the
     * compiler sees that branch end.
     */
    public DataBackendException handleException(DataBackendException ex) {
        if (transaction != null) {
            transaction.setRollbackOnly();
        }
        if (sql != null) {
            logger.message(100, "handleException", DataStoreMessages.DATABASE_ACCESS_ERROR_1,
                    new Object[] { sql }, ex);
        } else {
            logger.message(100, "handleException", DataStoreMessages.DATABASE_ACCESS_ERROR_0, ex);
        }
        return ex;
    }

    /**
     * Same rollback marking as above, but logged with the not-found message and returned
     * unchanged, so callers keep the concurrent-modification type.
     */
    public ConcurrentModificationException handleException(ConcurrentModificationException ex) {
        if (transaction != null) {
            transaction.setRollbackOnly();
        }
        logger.message(100, "handleException", DataStoreMessages.OBJECT_NOT_FOUND_0, ex);
        return ex;
    }

    /**
     * Closes the result set, statement and connection in that order, each in its own try so one
     * failing close does not skip the others; failures are logged and swallowed. The commit runs
     * after the connection is closed, and only if `init` began a transaction. Without a prior
     * `init`, every handle and the transaction are null, so only logging happens.
     */
    public void release() {
        if (logger.isLogging(111)) {
            logger.entry(111, "release");
        }

        // Release resources
        try {
            if (result != null)
                result.close();
        } catch (SQLException ignore) {
            // Ignore
            logger.message(100, "release", DataStoreMessages.CLEANUP_ERROR_0);
            if (logger.isLogging(110)) {
                logger.text(110, "release", "Exception ignored.", ignore);
            }
        }
        try {
            if (stmt != null)
                stmt.close();
        } catch (SQLException ignore) {
            // Ignore
            logger.message(100, "release", DataStoreMessages.CLEANUP_ERROR_0);
            if (logger.isLogging(110)) {
                logger.text(110, "release", "Exception ignored.", ignore);
            }
        }
        try {
            if (conn != null)
                conn.close();
        } catch (SQLException ignore) {
            // Ignore
            logger.message(100, "release", DataStoreMessages.CLEANUP_ERROR_0);
            if (logger.isLogging(110)) {
                logger.text(110, "release", "Exception ignored.", ignore);
            }
        }

        // Commit transaction
        if (transaction != null) {
            if (logger.isLogging(111)) {
                logger.text(111, "release", "Committing transaction");
            }
            transaction.commit();
            if (logger.isLogging(111)) {
                logger.text(111, "release",
                        "New transaction state: " + transaction.getStatusAsString());
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "release");
        }
    }

    /**
     * Closes any previous result and statement first, so the context holds at most one open
     * statement. The SQL text is saved before preparing, so a failure inside prepare is reported
     * with it. A fetch size of -1 from `DataStore` leaves the driver default.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        this.sql = sql;
        if (result != null) {
            result.close();
        }
        if (stmt != null) {
            stmt.close();
        }
        stmt = conn.prepareStatement(sql);

        // Apply the configured fetch size, if any
        int fetchSize = DataStore.getFetchSize();
        if (fetchSize != -1) {
            stmt.setFetchSize(fetchSize);
        }

        return stmt;
    }

    /**
     * Needs `prepareStatement` to have run first. The previous result is closed and replaced, so a
     * result returned earlier must not be read after this call.
     */
    public ResultSet executeQuery() throws SQLException {
        if (result != null) {
            result.close();
        }
        if (logger.isLogging(111)) {
            logger.text(111, "executeQuery", "Submitting JDBC statement [{0}]: {1}",
                    new Object[] { sql, stmt });
        }
        result = stmt.executeQuery();
        return result;
    }

    /**
     * Executes the prepared update statement and returns the number of rows inserted, deleted or updated.
     * <br>For DBMS type 1007 the statement is run via <code>execute()</code> and the further results
     * are walked while they report an update count, keeping the last count seen.
     * @return the number of rows affected by the operation
     * @throws java.sql.SQLException if a database access error occurs
     */
    public int executeUpdate() throws SQLException {
        if (logger.isLogging(111)) {
            logger.text(111, "executeUpdate", "Submitting JDBC statement [{0}]: {1}",
                    new Object[] { sql, stmt });
        }

        // For DBMS 1007, `execute` may yield several update counts. The loop keeps the last one
        // while further results are counts rather than result sets. Example: counts 0, then 3,
        // then -1 set rc to 0, then 3, then stop, returning 3.
        if (DataStore.getDBMS() != 1007) {
            return stmt.executeUpdate();
        } else {
            stmt.execute();
            int rc = stmt.getUpdateCount();
            while (!stmt.getMoreResults() && stmt.getUpdateCount() != -1) {
                rc = stmt.getUpdateCount();
            }
            return rc;
        }
    }

}
