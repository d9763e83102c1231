/*
 * Wraps a JTA UserTransaction so callers can bracket work with begin and then commit or rollback,
 * and join a transaction that is already running. begin starts a new transaction only when the
 * status is STATUS_NO_TRANSACTION; otherwise it marks this object as nested, after which commit
 * does nothing and rollback only marks the outer transaction rollback-only. commit, rollback and
 * setRollbackOnly are ignored until a begin has succeeded, and a null UserTransaction turns every
 * operation into a no-op. Exceptions from the UserTransaction are logged, not thrown.
 * getCurrentUserTransaction finds the container's UserTransaction through JNDI and keeps it in a
 * static field.
 */
package com.ibm.websphere.personalization.ui.utils;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

/**
 * Wrapper for the J2EE UserTransaction. 
 *
 */
public class Transaction {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
      						 "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - " +
						"All Rights reserved. US Government Users Restricted Rights - " +
						"Use, duplication or disclosure restricted by GSA " + 
						"ADP Schedule Contract with IBM Corp."; 
	private static final Logger log = LogFactory.getLog(Transaction.class);

    /**
     * Built with a null UserTransaction, so begin returns at once, _isStarted stays false and
     * every other call has no effect; no call changes its state.
     */
    public static final Transaction NOOP_TRANSACTION =
        new Transaction(null);

    private static final String TRANSACTION_JNDI_NAME = "java:comp/UserTransaction";
    /**
     * Set only when a lookup succeeds; after a failed lookup it stays null and the next
     * getCurrentUserTransaction call looks up again.
     */
    private static UserTransaction s_userTransaction;

    /**
     * Becomes true only when begin gets through its status check without an exception, and nothing
     * sets it back to false, so a begin after commit is still ignored.
     */
    private boolean _isStarted = false;
    /**
     * True when begin found a transaction already running; it tells commit and rollback to leave
     * the real outcome to that outer transaction.
     */
    private boolean _nestedTransaction = false;
    private UserTransaction _userTransaction;

	private static UserTransaction findTransaction() {
        UserTransaction ut = null;
        try {
            Hashtable env = new Hashtable();
            // An empty environment means the InitialContext uses only the default naming
            // configuration.
            Context ctx = new InitialContext(env);
            ut = (UserTransaction)ctx.lookup(TRANSACTION_JNDI_NAME);
            // A null lookup result becomes an exception so that it is logged and turned into a
            // null return the same way as a failed lookup.
            if (ut == null)
                throw new Exception("error.service.transactionsNotAvailable");
        } catch (Exception e) {
           log.error(Transaction.class.getName() , "findTransaction" , "transactions not available" , e);
           ut = null;
        }

        return ut;

    }

     public static UserTransaction getCurrentUserTransaction() {

       if (s_userTransaction == null)
            s_userTransaction = Transaction.findTransaction();

        return s_userTransaction;
    }
	
    /**
     * Creates a <code>Transaction</code> based on the given
     * user transaction.
     * If a null value is passed, the resulting Transaction object
     * is a no-op Transaction.
     *
     */
    public Transaction(UserTransaction userTransaction) {
        _userTransaction = userTransaction;
        if (log.isDebugEnabled() && _userTransaction == null)
            log.debug("Transaction", "created without a user transaction, will function as no-op");
    }

    /**
     * Creates a new transaction (for example, calls "begin" on the user transaction)
     *
     */
    public void begin() {
        if (_userTransaction == null)
            return;

        // A second begin is ignored, so the nested flag from the first call stays in effect.
        if (_isStarted) {
            if (log.isDebugEnabled())
                log.debug("begin", "called twice, method call is ignored");

            return;
        }
        
        try {
            // With STATUS_NO_TRANSACTION this object begins and owns the transaction. With any
            // other status, for example STATUS_ACTIVE because another component already began one,
            // it only joins: commit will skip and rollback will mark rollback-only.
            switch (_userTransaction.getStatus()) {
                case Status.STATUS_NO_TRANSACTION:
                    if (log.isDebugEnabled())
                        log.debug("begin", "nested transaction = false");
                    _nestedTransaction = false;
                    _userTransaction.begin();
                    break;
                default:
                    if (log.isDebugEnabled())
                        log.debug("begin", "nested transaction = true");
                    _nestedTransaction = true;
                    break;
            }
            // Skipped when getStatus or begin throws, so the object stays not started and later
            // commit, rollback and setRollbackOnly calls are ignored.
            _isStarted = true;
        }
        catch (Exception e) { log.debug("begin", "ignoring exception", e); }
    }

    /**
     * Ends a transaction (for example, a call to "commit" on the user transaction)
     */

    public void commit() {
        if (log.isEntryExitEnabled())
            log.entering(Transaction.class.getName(), "commit", new Object[0]);

        if (_userTransaction != null) {
            if (!_isStarted) {
                if (log.isDebugEnabled())
                    log.debug("commit", "called before 'begin()', method call is ignored");
            }
            else {
                try {
                    // A nested transaction is left for its owner to commit.
                    if (!_nestedTransaction)
                        _userTransaction.commit();
                }
                catch (Exception e) {log.error(Transaction.class.getName(), "commit", "commit failed", e);  }
            }
        }

        if (log.isEntryExitEnabled())
            log.exiting(Transaction.class.getName(), "commit");
    }

    /**
     * Status of a transaction according to the UserTransaction
     * constants.
     */
    public int getStatus() {
        if (log.isEntryExitEnabled())
            log.entering(Transaction.class.getName(), "getStatus", new Object[0]);

        // STATUS_UNKNOWN is also returned for the no-op object and when getStatus throws.
        int status = Status.STATUS_UNKNOWN;

        if (_userTransaction != null) {
            try {
                status = _userTransaction.getStatus();
            }
            catch (Exception e) { log.debug("getStatus", "ignoring exception", e);    }
        }

        if (log.isEntryExitEnabled())
            log.exiting(Transaction.class.getName(), "getStatus", stateToString(status));
        return status;
    }

    public String getStatusAsString() {
        return stateToString(getStatus());
    }

    /**
     * Aborts a transaction (for example, a call to "rollback" on the user transaction).
     *
     */
    public void rollback() {
        if (log.isEntryExitEnabled())
            log.entering(Transaction.class.getName(), "rollback", new Object[0]);


        if (_userTransaction != null) {
            if (!_isStarted) {
                if (log.isDebugEnabled())
                    log.debug("rollback", "called before 'begin()', method call is ignored");

            }
            else {
                try {
                    // A nested transaction cannot be rolled back here, so it is marked
                    // rollback-only, and the only outcome left to its owner is a rollback.
                    if (!_nestedTransaction)
                        _userTransaction.rollback();
                    else
                        _userTransaction.setRollbackOnly();
                }
                catch (Exception e) { log.debug("rollback", "ignoring exception", e); }
            }
        }

        if (log.isEntryExitEnabled())
            log.exiting(Transaction.class.getName(), "rollback", null);
    }

    public void setRollbackOnly() {
        if (_userTransaction != null) {
            if (!_isStarted) {
                if (log.isDebugEnabled())
                    log.debug("setRollbackOnly",  "was called before 'begin()' method call is ignored" );

            }
            else {
                try {
                    // Unlike rollback, this marks the transaction the same way whether this object
                    // owns it or only joined it.
                    _userTransaction.setRollbackOnly();
                }
                catch (Exception e) { log.debug("setRollbackOnly", "ignoring the following exception", e); }
            }
        }
    }

    /**
     * Maps each javax.transaction.Status constant to its name; any other value gives "unknown
     * value!".
     */
    private static String stateToString(int state) {
        switch (state) {
            case Status.STATUS_ACTIVE:
                return "STATUS_ACTIVE";
            case Status.STATUS_COMMITTED:
                return "STATUS_COMMITTED";
            case Status.STATUS_COMMITTING:
                return "STATUS_COMMITTING";
            case Status.STATUS_MARKED_ROLLBACK:
                return "STATUS_MARKED_ROLLBACK";
            case Status.STATUS_NO_TRANSACTION:
                return "STATUS_NO_TRANSACTION";
            case Status.STATUS_PREPARED:
                return "STATUS_PREPARED";
            case Status.STATUS_PREPARING:
                return "STATUS_PREPARING";
            case Status.STATUS_ROLLEDBACK:
                return "STATUS_ROLLEDBACK";
            case Status.STATUS_ROLLING_BACK:
                return "STATUS_ROLLING_BACK";
            case Status.STATUS_UNKNOWN:
                return "STATUS_UNKNOWN";
        }

        return "unknown value!";
    }

}
