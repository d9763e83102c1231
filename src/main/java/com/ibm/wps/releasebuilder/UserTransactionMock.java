package com.ibm.wps.releasebuilder;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.sql.SQLException;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * UserTransaction over one ConnectionProxy. State lives in this object, not per thread, so every
 * thread using it shares one transaction.
 */
class UserTransactionMock implements UserTransaction {
	private ConnectionProxy conn;
	private boolean active = false;
	private boolean rollbackOnly;

	//
	// logging
	//
	private static final Logger logger = LogManager.getLogManager().getLogger(UserTransactionMock.class);

	UserTransactionMock(ConnectionProxy conn) throws Exception {
		this.conn = conn;
	}

	/**
	 * Check to see if a transaction is currently active
	 * @return true if active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Create a new transaction and associate it with the current thread.
	 */
	public void begin() throws NotSupportedException, SystemException {
		logger.text(112, "begin", "new transaction started");

		// A nested begin throws an Error, not NotSupportedException.
		if (active) {
			throw new Error("Transaction entered twice");
		}
		// The flags are set before auto-commit is switched off. If that fails, the Error leaves
		// active set to true.
		rollbackOnly = false;
		active = true;

		try {
			// Neither commit nor rollback switches auto-commit back on, so the connection stays in
			// manual-commit mode after the first begin.
			conn.setAutoCommit(false);
		} catch (SQLException ex) {
			logger.text(100, "begin", "Error setting auto commit to true!", ex);
			throw new Error("Error setting auto commit to true: " + ex);
		}
	}

	/**
	 * Complete the transaction associated with the current thread. After this method completes, no thread is associated with the transaction.
	 */
	public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException {
		// A rollback-only transaction is rolled back here and commit throws RollbackException.
		if (rollbackOnly) {
			rollback();
			throw new RollbackException("Transaction was marked rollback-only and has been rolled back");
		} else {
			try {
				logger.text(112, "commit", "committing transaction");
				conn.commit();
			} catch (SQLException ex) {
				// SQLExceptions become Error, so they bypass callers that catch only the declared
				// transaction exceptions.
				logger.text(100, "commit", "Error during transaction commit!", ex);
				throw new Error("Error during transaction commit: " + ex);
			}
			// active is cleared only after a successful commit. After a failed commit, the next
			// begin throws.
			active = false;
			logger.text(112, "commit", "transaction committed");
		}
	}

	/**
	 * Roll back the transaction associated with the current thread. After this method completes, no thread is associated with the transaction.
	 */
	public void rollback() throws SystemException {
		try {
			logger.text(112, "rollback", "rolling back transaction");
			// rollback does not check active, so it also runs when no transaction was begun.
			conn.rollback();
		} catch (SQLException ex) {
			logger.text(100, "rollback", "Error rolling back transaction!", ex);
			throw new Error("Error during transaction rollback: " + ex);
		}
		// rollbackOnly is left as is here. The next begin resets it, and getStatus ignores it once
		// active is false.
		active = false;
		logger.text(112, "rollback", "transaction rolled back");
	}

	/**
	 * Modify the transaction associated with the current thread such that the only possible outcome of the transaction is to roll back the transaction.
	 */
	public void setRollbackOnly() throws SystemException {
		rollbackOnly = true;
		logger.text(112, "setRollbackOnly", "transaction set to rollbackonly");
	}

	/**
	 * Obtain the status of the transaction associated with the current thread.
	 * @return The transaction status. If no transaction is associated with the current thread, this method returns the Status.STATUS_NO_TRANSACTION value.
	 */
	public int getStatus() throws SystemException {
		// STATUS_MARKED_ROLLBACK is reported only while a transaction is active.
		if (active) {
			if (rollbackOnly) {
				return javax.transaction.Status.STATUS_MARKED_ROLLBACK;
			}
			// The transaction is active. Its outcome has not yet been determined.
			return javax.transaction.Status.STATUS_ACTIVE;
		} else {
			// No transaction is currently active for this thread of control.
			return javax.transaction.Status.STATUS_NO_TRANSACTION;
		}
	}

	/**
	 * Timeouts are not supported; the value is ignored.
	 * @param seconds The value of the timeout in seconds.
	 */
	public void setTransactionTimeout(int seconds) throws SystemException {
		// Just ignore
	}

}
