/*
 * Wraps a JTA UserTransaction so data store code can begin, commit and roll back whether or not a
 * transaction is already running. begin() starts a new underlying transaction only when none
 * exists; otherwise the object joins as nested, so commit leaves the outer transaction alone and
 * rollback only marks it rollback-only. beginWithSuspend() instead hands a running transaction to
 * TransactionControl.preinvoke and keeps the returned handle until commit or rollback releases it.
 * Private flags record which mode is active, and most failures are logged and swallowed.
 */
package com.ibm.wps.services.datastore;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.util.TransactionHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.extensionhelper.TransactionControl;
import com.ibm.ws.extensionhelper.TxHandle;

import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class Transaction {
    /**
     * A timeout of -1 means begin() never changes the transaction timeout for objects built this
     * way.
     */
    protected Transaction(UserTransaction userTransaction, TransactionControl transactionControl, ExtendedJTATransaction extendedJTATransaction) {
        this(userTransaction, transactionControl, extendedJTATransaction, -1);
    }

    /**
     * Constructor for a DataStore transaction. If timeout is negative, there will be no attempt
     * to set the transaction timeout. Otherwise the timeout is set to the given number of seconds
     * before a new underlying transaction is begun.
     */
    protected Transaction(UserTransaction userTransaction, TransactionControl transactionControl, ExtendedJTATransaction extendedJTATransaction,
                          int timeout) {
        this.iExtendedJTATransaction = extendedJTATransaction;
        this.iUserTransaction = userTransaction;
        this.transactionControl = transactionControl;
        this.timeout = timeout;
    }

    /**
     * <p>
     * Begins a new underlying transaction if none is active; otherwise the running
     * transaction is joined as a nested transaction.
     * </p>
     * <p>
     * If a running transaction must be suspended you can use beginWithSuspend() instead.
     * </p>
     */
    public void begin() {
        // Calling begin() while a suspension is pending is treated as a caller error and fails
        // fast, unlike the repeated call below, which is only logged.
        if (hasSuspendedTransaction) {
            if (logger.isLogging(111)) {
                logger.text(111,
                        "begin", "Error: 'begin()' was called while there is a suspended transaction!");
            }
            throw new IllegalStateException("'begin()' was called while there is a suspended transaction!");
        }

        if (isStarted) {
            if (logger.isLogging(111)) {
                logger.text(111,
                        "begin", "'begin()' was called twice. Method call is ignored!");
            }
            return;
        }
        try {
            // A new transaction is begun only when none is associated with the thread. This choice
            // decides whether commit and rollback later act on the underlying transaction or leave
            // it to its owner.
            if (iUserTransaction.getStatus() == Status.STATUS_NO_TRANSACTION) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                            "begin", "NestedTransaction = false");
                }
                nestedTransaction = false;
                // The timeout applies only to a transaction this object begins. A value of 0 is
                // passed through, which JTA treats as restoring the default.
                if (timeout > -1)
                    iUserTransaction.setTransactionTimeout(timeout);
                iUserTransaction.begin();
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112,
                            "begin", "NestedTransaction = true");
                }
                nestedTransaction = true;
            }
            // Set only after the status check and begin succeed. If either throws, the exception
            // is swallowed below, and later commit and rollback calls are ignored as if begin()
            // had never run.
            isStarted = true;
        } catch (Exception e) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "begin", "Exception caught. Ignoring...", e);
            }
        }
    }

    public void beginWithSuspend() {
        if (hasSuspendedTransaction) {
            if (logger.isLogging(111)) {
                logger.text(111,
                        "beginWithSusped", "'beginWithSusped()' was called twice. Method call is ignored!");
            }
            return;
        }
        try {
            // Suspension is chosen when this object has already started or when any transaction is
            // active. Otherwise plain begin() runs and hasSuspendedTransaction stays false.
            if (isStarted || iUserTransaction.getStatus() != Status.STATUS_NO_TRANSACTION) {
                if (logger.isLogging(111)) {
                    logger.text(111,
                            "beginWithSusped", "Transaction is already running and will be suspended now!");
                }
                // The handle is the only way back: commit passes it to postinvoke and rollback
                // passes it to handleException, and both then clear it. isStarted is not set on
                // this path.
                txHandle = transactionControl.preinvoke(false, true);
                hasSuspendedTransaction = true;
            } else {
                begin();
            }
        } catch (Exception e) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "beginWithSusped", "Exception caught. Ignoring...", e);
            }
        }
    }

    public void commit() throws DataBackendException {
        if (logger.isLogging(112)) {
            logger.entry(112,
                    "commit");
        }
        // Captured before any state changes, because the rollback() call below clears
        // setRollbackOnly. The value decides whether a rollback exception is expected or must be
        // reported.
        boolean rollbackOnly = false;
        try {
            rollbackOnly = (setRollbackOnly || (iUserTransaction != null && iUserTransaction.getStatus() == Status.STATUS_MARKED_ROLLBACK));
        } catch (SystemException e) {
            if (logger.isLogging(110)) {
                logger.text(110,
                        "commit", "Exception caught. Ignoring...", e);
            }
        }
        if (!isStarted && !hasSuspendedTransaction) {
            if (logger.isLogging(111)) {
                logger.text(111,
                        "commit", "'commit()' was called before 'begin()'. Method call is ignored.");
            }
            return;
        }
        try {
            if (hasSuspendedTransaction) {
                // A flag set through setRollbackOnly() turns commit into a rollback. The
                // RollbackException thrown next is caught below and only logged, because
                // rollbackOnly is already true, so the caller sees a normal return.
                if (setRollbackOnly) {
                    rollback();
                    throw new RollbackException("Transaction was set to rollback only!!");
                }
                if (logger.isLogging(111)) {
                    logger.text(111,
                            "commit", "Committing transaction and reverting to suspended transaction");
                }
                hasSuspendedTransaction = false;
                transactionControl.postinvoke(txHandle);
                txHandle = null;
            } else {
                // A nested transaction belongs to whoever began it, so commit does nothing here
                // and the outer owner decides the outcome.
                if (!nestedTransaction) {
                    if (logger.isLogging(111)) {
                        logger.text(111,
                                "commit", "Committing underlying transaction");
                    }
                    iUserTransaction.commit();
                }
            }
        } catch (Exception e) {
            // Example: a non-nested transaction with no rollback mark whose commit fails with
            // RollbackException surfaces as a DataBackendException. The same exception after
            // setRollbackOnly() or a STATUS_MARKED_ROLLBACK status is expected and only logged.
            // Every other exception type is swallowed.
            if (!rollbackOnly && (e instanceof RollbackException || e instanceof HeuristicRollbackException)) {
                throw new DataBackendException(DataStoreMessages.UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0, null, e);
            }
            if (logger.isLogging(112)) {
                logger.text(112,
                        "commit", "Exception caught. Ignoring...", e);
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112,
                    "commit");
        }
    }

    public void rollback() {
        if (logger.isLogging(112)) {
            logger.entry(112,
                    "rollback");
        }
        if (!isStarted && !hasSuspendedTransaction) {
            if (logger.isLogging(111)) {
                logger.text(111,
                        "rollback", "'rollback()' was called before 'begin()'. Method call is ignored");
            }
            return;
        }
        try {
            if (hasSuspendedTransaction) {
                // Releases the saved handle through handleException, then resets the suspension
                // state and the pending rollback flag.
                transactionControl.handleException(txHandle);
                hasSuspendedTransaction = false;
                txHandle = null;
                setRollbackOnly = false;
            } else {
                if (!nestedTransaction) {
                    iUserTransaction.rollback();
                } else {
                    // Rolling back a transaction this object did not begin is left to its owner;
                    // marking it rollback-only makes the owner's commit fail instead.
                    iUserTransaction.setRollbackOnly();
                }
            }
        } catch (Exception e) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "rollback", "Exception caught. Ignoring...", e);
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112,
                    "rollback");
        }
    }

    public void setRollbackOnly() {
        // In suspension mode the request is only recorded here. commit() acts on it by rolling
        // back instead of committing.
        if (hasSuspendedTransaction) {
            setRollbackOnly = true;
            return;
        } else if (!isStarted) {
            if (logger.isLogging(111)) {
                logger.text(111,
                        "setRollbackOnly", "'setRollbackOnly()' was called before 'begin()'. Method call is ignored");
            }
            return;
        }
        if (logger.isLogging(112)) {
            logger.stackTrace(112,
                    "setRollbackOnly", "Find caller of Transaction.setRollbackOnly()");
        }
        try {
            // The mark goes straight to the UserTransaction, so a later non-nested commit() sees
            // STATUS_MARKED_ROLLBACK and treats the resulting rollback as expected.
            iUserTransaction.setRollbackOnly();
        } catch (Exception e) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "setRollbackOnly", "Exception caught. Ignoring...", e);
            }
        }
    }

    public int getStatus() {
        if (logger.isLogging(111)) {
            logger.entry(111,
                    "getStatus");
        }
        // Stays STATUS_UNKNOWN if the status cannot be read, so callers still get a
        // javax.transaction.Status value.
        int status = Status.STATUS_UNKNOWN;
        try {
            status = iUserTransaction.getStatus();
        } catch (Exception e) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "getStatus", "Exception caught. Ignoring...", e);
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111,
                    "getStatus", TransactionHelper.getStatusAsString(status));
        }
        return status;
    }

    public String getStatusAsString() {
        return TransactionHelper.getStatusAsString(getStatus());
    }

    public int getLocalId() {
        return iExtendedJTATransaction.getLocalId();
    }

    public byte[] getGlobalId() {
        return iExtendedJTATransaction.getGlobalId();
    }

    public String getGlobalIdAsString() {
        // Renders each byte as two lowercase hex digits. A negative byte such as -1 becomes 255
        // and prints ff, while 10 is padded to 0a. A null ID yields an empty string.
        byte[] gtid = getGlobalId();
        StringBuilder tmpString = new StringBuilder();
        if (gtid != null) {
            tmpString = new StringBuilder(gtid.length * 2);
            for (int i = 0; i < gtid.length; i++) {
                int tmpInt = gtid[i];
                if (tmpInt < 0) {
                    tmpInt = 256 + tmpInt;
                }
                if (tmpInt < 16) {
                    tmpString.append("0");
                }
                tmpString.append(Integer.toHexString(tmpInt));
            }
        }
        return tmpString.toString();
    }

    // Data members
    //
    private static final Logger logger = LogManager.getLogManager().getLogger(Transaction.class);
    private UserTransaction iUserTransaction;
    private ExtendedJTATransaction iExtendedJTATransaction;
    private TransactionControl transactionControl;

    /**
     * Non-null only between a suspension in beginWithSuspend() and the commit or rollback that
     * releases it.
     */
    private TxHandle txHandle = null;

    private boolean nestedTransaction = false;
    private boolean hasSuspendedTransaction = false;
    /**
     * Pending rollback request recorded in suspension mode. commit() reads it and rollback()
     * clears it.
     */
    private boolean setRollbackOnly = false;
    private boolean isStarted = false;
    private int timeout = -1;
}
