/* Stand-in for the application server's transaction service over one local database: the
 * UserTransaction it binds at java:comp/UserTransaction, the ExtensionHelper whose
 * TransactionControl suspends a running transaction, the ExtendedJTATransaction whose callbacks
 * hear of their transaction's end, and the data source it hands out, which
 * enlists the connections taken inside a transaction. A transaction is one JDBC connection of its
 * thread, committed or rolled back at its end; a suspended one waits on its thread until resumed. */
package com.ibm.ws.extensionhelper;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import javax.sql.DataSource;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;

public class LocalTransactions implements UserTransaction, ExtensionHelper, TransactionControl, ExtendedJTATransaction {

    /** A running transaction: the connection it enlisted (taken on first use). */
    static class Tx {
        Connection connection;
        boolean rollbackOnly;
        final int localId = ids.incrementAndGet();
        final List<SynchronizationCallback> callbacks = new ArrayList<SynchronizationCallback>();
    }

    private static final AtomicInteger ids = new AtomicInteger();

    /** The scope that preinvoke opened: the transaction it suspended and the one it began. */
    static class Scope implements TxHandle {
        final Tx suspended;
        final Tx begun;
        Scope(Tx suspended, Tx begun) { this.suspended = suspended; this.begun = begun; }
    }

    private final DataSource database;
    private final ThreadLocal<Tx> current = new ThreadLocal<Tx>();
    private final DataSource enlisting = new EnlistingDataSource();

    public LocalTransactions(DataSource database) {
        this.database = database;
    }

    /** The data source to bind for the portal: inside a transaction it hands out the transaction's connection. */
    public DataSource getDataSource() {
        return enlisting;
    }

    // UserTransaction

    public void begin() throws NotSupportedException {
        if (current.get() != null) throw new NotSupportedException("A transaction is already running on this thread");
        current.set(new Tx());
    }

    public void commit() throws RollbackException, SystemException {
        Tx tx = running();
        for (SynchronizationCallback cb : new ArrayList<SynchronizationCallback>(tx.callbacks)) cb.beforeCompletion(tx.localId, getGlobalId());
        end();
        boolean committed = false;
        try {
            if (tx.connection == null) {
                if (tx.rollbackOnly) throw new RollbackException("The transaction was marked for rollback");
                committed = true;
                return;
            }
            if (tx.rollbackOnly) {
                tx.connection.rollback();
                throw new RollbackException("The transaction was marked for rollback");
            }
            tx.connection.commit();
            committed = true;
        } catch (SQLException e) {
            throw (SystemException) new SystemException(e.toString()).initCause(e);
        } finally {
            close(tx);
            completed(tx, committed);
        }
    }

    public void rollback() throws SystemException {
        Tx tx = end();
        try {
            if (tx.connection != null) tx.connection.rollback();
        } catch (SQLException e) {
            throw (SystemException) new SystemException(e.toString()).initCause(e);
        } finally {
            close(tx);
            completed(tx, false);
        }
    }

    public void setRollbackOnly() {
        running().rollbackOnly = true;
    }

    public int getStatus() {
        Tx tx = current.get();
        if (tx == null) return Status.STATUS_NO_TRANSACTION;
        return tx.rollbackOnly ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
    }

    /**
     * The timeout is ignored in this stub, whereas JTA's UserTransaction applies it to the
     * transactions that later begin calls start; here a transaction never times out and ends only
     * by commit or rollback.
     */
    public void setTransactionTimeout(int seconds) {
    }

    private Tx running() {
        Tx tx = current.get();
        if (tx == null) throw new IllegalStateException("No transaction is running on this thread");
        return tx;
    }

    private Tx end() {
        Tx tx = running();
        current.remove();
        return tx;
    }

    private static void close(Tx tx) {
        if (tx.connection != null) {
            try {
                tx.connection.close();
            } catch (SQLException ignore) {
            }
        }
    }

    private void completed(Tx tx, boolean committed) {
        byte[] globalId = Integer.toString(tx.localId).getBytes();
        for (SynchronizationCallback cb : tx.callbacks) cb.afterCompletion(tx.localId, globalId, committed);
    }

    // ExtendedJTATransaction

    /** 0 where no transaction runs on this thread. */
    public int getLocalId() {
        Tx tx = current.get();
        return tx == null ? 0 : tx.localId;
    }

    /** null where no transaction runs on this thread. */
    public byte[] getGlobalId() {
        Tx tx = current.get();
        return tx == null ? null : Integer.toString(tx.localId).getBytes();
    }

    public void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback callback) {
        running().callbacks.add(callback);
    }

    public void registerSynchronizationCallback(SynchronizationCallback callback)
            throws com.ibm.websphere.jtaextensions.NotSupportedException {
        // In WebSphere this call registers the callback for the completion of every transaction on
        // the server; this stub throws NotSupportedException instead, so callbacks come only
        // through registerSynchronizationCallbackForCurrentTran and hear only of that one
        // transaction.
        throw new com.ibm.websphere.jtaextensions.NotSupportedException("Callbacks are registered for the current transaction only");
    }

    // ExtensionHelper

    public TransactionControl getTransactionControl() {
        return this;
    }

    public DatabaseHelper getDatabaseHelper(Map dbData) {
        throw new UnsupportedOperationException("No database helper outside the application server");
    }

    // TransactionControl: every scope suspends the running transaction and begins its own.

    public TxHandle preinvoke() throws NotSupportedException {
        return preinvoke(false, true);
    }

    public TxHandle preinvoke(boolean forceLocalTran, boolean forceGlobalTran) throws NotSupportedException {
        Tx suspended = current.get();
        current.remove();
        begin();
        return new Scope(suspended, current.get());
    }

    public void postinvoke(TxHandle handle) throws SystemException, RollbackException {
        Scope scope = (Scope) handle;
        try {
            if (current.get() == scope.begun) commit();
        } finally {
            resume(scope);
        }
    }

    public void handleException(TxHandle handle) {
        Scope scope = (Scope) handle;
        try {
            if (current.get() == scope.begun) rollback();
        } catch (SystemException ignore) {
        } finally {
            resume(scope);
        }
    }

    private void resume(Scope scope) {
        if (scope.suspended == null) current.remove();
        else current.set(scope.suspended);
    }

    /** Hands out the running transaction's connection (which its users may not close), or a new one outside a transaction. */
    class EnlistingDataSource implements DataSource {
        public Connection getConnection() throws SQLException {
            Tx tx = current.get();
            if (tx == null) return database.getConnection();
            if (tx.connection == null) {
                tx.connection = database.getConnection();
                tx.connection.setAutoCommit(false);
            }
            final Connection target = tx.connection;
            return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("close")) return null;
                        try {
                            return method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
        }

        public Connection getConnection(String user, String password) throws SQLException {
            if (current.get() == null) return database.getConnection(user, password);
            return getConnection();
        }

        public PrintWriter getLogWriter() throws SQLException { return database.getLogWriter(); }
        public void setLogWriter(PrintWriter out) throws SQLException { database.setLogWriter(out); }
        public void setLoginTimeout(int seconds) throws SQLException { database.setLoginTimeout(seconds); }
        public int getLoginTimeout() throws SQLException { return database.getLoginTimeout(); }
        public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
        public <T> T unwrap(Class<T> iface) throws SQLException { return database.unwrap(iface); }
        public boolean isWrapperFor(Class<?> iface) throws SQLException { return database.isWrapperFor(iface); }
    }
}
