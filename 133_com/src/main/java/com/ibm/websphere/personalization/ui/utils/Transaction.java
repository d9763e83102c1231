package com.ibm.websphere.personalization.ui.utils;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

/**
 * Transaction object which wraps around a UserTransaction, providing simplified transaction
 * management
 */
public class Transaction {

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724S31, " +
	  "\u00A9 Copyright Examplesoft Corp. 2007 - All Rights reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	  "Schedule Contract with Examplesoft Corp.";
      
	private static final Logger log = LogFactory.getLog(Transaction.class);

	/**
	 * Transaction instance which can be used even where no transactions exist
	 */
	public static final Transaction NOOP_TRANSACTION = new Transaction(null);
	
	/**
	 * Global JNDI name for finding the transaction.
	 */
	private static final String TRANSACTION_JNDI_NAME = "java:comp/UserTransaction";

	// cached user transaction, looked up on first use
	private static UserTransaction s_userTransaction;

	/**
	 * Perform JNDI lookup to find the transaction.
	 * @return the User Transaction, or <code>null</code> if transactions are not available.
	 */
	private static UserTransaction findTransaction() {
		// Any failure, including a lookup that returns null, is logged and turned into a null
		// result, so callers fall back to no-op behaviour instead of failing.
		UserTransaction userTx = null;
		try {
			// find the transaction in JNDI
			Hashtable env = new Hashtable();
			Context ic = new InitialContext(env);
			userTx = (UserTransaction) ic.lookup(TRANSACTION_JNDI_NAME);
			// A lookup can return null without throwing; throwing here sends that case through the
			// same error log.
			if (userTx == null)
				throw new Exception("error.service.transactionsNotAvailable");
		} catch (Exception e) {
			log.error(Transaction.class.getName(), "findTransaction","transactions not available", e);				
			userTx = null;
		}
		return userTx;
	}

	/**
	 * The result is cached only once non-null, so a failed lookup is retried on the next call.
	 */
	public static UserTransaction getCurrentUserTransaction() {
		// first time here, look up the transaction object
		if (s_userTransaction == null)
			s_userTransaction = findTransaction();		
		return s_userTransaction;		
	}

	/**
	 * Set only after begin() succeeds and never cleared, so an instance covers one transaction: a
	 * second begin() after commit() or rollback() is ignored.
	 */
	private boolean _isStarted = false;
	// nested transaction implies an enclosing commit will eventually be
	// called, otherwise the transaction can commit after each block of work
	private boolean _nestedTransaction = false;	
	private UserTransaction _userTransaction;	

	/**
	 * A null userTransaction makes every method a no-op and makes getStatus() return
	 * STATUS_UNKNOWN.
	 */
	public Transaction(UserTransaction userTransaction) {
		_userTransaction = userTransaction;		
		if (log.isDebugEnabled() && _userTransaction == null) {
				log.debug("Transaction", "created without a user transaction, will function as no-op");
		}
	}
	
	/**
	 * Start the transaction
	 */
	public void begin() {
		if (_userTransaction != null) {
			if (_isStarted) {
				if (log.isDebugEnabled()) {
					log.debug("begin", "called twice, method call is ignored");
				}
			} else {
				try {	
					// This instance begins a transaction only when none is associated yet;
					// otherwise it joins the existing one as nested and leaves the real commit to
					// whoever began it.
					if (_userTransaction.getStatus() == Status.STATUS_NO_TRANSACTION) {
						if (log.isDebugEnabled()) {
							log.debug("begin", "nested transaction = false");
						}
						_nestedTransaction = false;
						_userTransaction.begin();
					} else {
						if (log.isDebugEnabled()) {
							log.debug("begin", "nested transaction = true");
						}
						_nestedTransaction = true;
					}
					// Reached only when getStatus() and begin() did not throw; on failure the
					// instance stays unstarted, so later commit, rollback and setRollbackOnly
					// calls are ignored.
					_isStarted = true;
				} catch(Exception e) {
					// Failures are swallowed; callers learn of them only through getStatus().
					log.debug("begin", "ignoring exception", e);	
				}
			}
		}
	}

	/**
	 * Commit the transaction.<br>
	 * A <code>Transaction</code> instance can only commit
	 * a transaction if it has begun one itself.<br>
	 */
	public void commit() {
		if(log.isEntryExitEnabled()) {
			log.entering(Transaction.class.getName(), "commit", new Object[0]);
		}
		if (_userTransaction != null) {
			if (!_isStarted) {
				if (log.isDebugEnabled()) {
					log.debug("commit", "called before 'begin()', method call is ignored");
				}			
			} else {
				try {
					// only the outer-most transaction will commit
					if (!_nestedTransaction) {
						// A failed commit is logged as an error and is not rethrown.
						_userTransaction.commit();
					}													
				} catch (Exception e) {
					log.error(Transaction.class.getName(), "commit", "commit failed", e);				
				}				
			}
		}
		if(log.isEntryExitEnabled()) {
			log.exiting(Transaction.class.getName(), "commit");
		}
	}

	/**
	 * Get the state of the transaction.<br>
	 * This will return the same values as per 
	 * {@link javax.transaction.UserTransaction#getStatus()} or 
	 * {@link javax.transaction.Status#STATUS_UNKNOWN} if there is no user transaction.<br>
	 * 
	 * @return the state of the transaction
	 */
	public int getStatus() {
		if(log.isEntryExitEnabled()) {
			log.entering(Transaction.class.getName(), "getStatus", new Object[0]);
		}
		int result = Status.STATUS_UNKNOWN;
		if (_userTransaction != null) {
			try {
				result = _userTransaction.getStatus();
			} catch (Exception e) {
				log.debug("getStatus", "ignoring exception", e);
			}
		}
		if(log.isEntryExitEnabled()) {
			log.exiting(Transaction.class.getName(), "getStatus", stateToString(result));
		}		
		return result;		
	}

	/**
	 * Convenience method to return the state of the transaction in text form
	 * @return the state of the transaction
	 */
	public String getStatusAsString() {
		return stateToString(getStatus());
	}

	/**
	 * Rollback the transaction.<br>
	 * If the transaction is active and no nested callers it will be rolled back.
	 * A <code>Transaction</code> instance can only rollback
	 * a transaction if it has begun one itself.<br>
	 */
	public void rollback() {
		if(log.isEntryExitEnabled()) {
			log.entering(Transaction.class.getName(), "rollback", new Object[0]);			
		}
		if (_userTransaction != null) {
			if (!_isStarted) {
				if (log.isDebugEnabled()) {
					log.debug("rollback", "called before 'begin()', method call is ignored");
				}	
			} else {
				try {
					// only the outer-most transaction will rollback, but all
					// nested transactions must mark themselves as rollback only
					if (!_nestedTransaction) {
						_userTransaction.rollback();
					} else {
						// Marking the shared transaction makes the enclosing owner's commit fail
						// instead of keeping work this block wanted undone.
						_userTransaction.setRollbackOnly();						
					}			
					
				} catch (Exception e) {
					log.debug("rollback", "ignoring exception", e);
				}				
			}
		}
		if(log.isEntryExitEnabled()) {
			log.exiting(Transaction.class.getName(), "rollback", null);
		}
	}

	/**
	 * Marks the transaction so it may only be rolledback (never commmited).<br>
	 * A <code>Transaction</code> instance can only mark a transaction as
	 * rollback only if it has begun one itself.<br>
	 */
	public void setRollbackOnly() {
		if (_userTransaction != null) {
			if (!_isStarted) {
				if (log.isDebugEnabled()) {
					log.debug("setRollbackOnly", "was called before 'begin()' method call is ignored");
				}
			} else {
				try {
					// When nested, this marks the enclosing transaction, which this instance does
					// not own.
					_userTransaction.setRollbackOnly();
				} catch (Exception e) {
					log.debug("setRollbackOnly", "ignoring the following exception", e);									
				}
			}
		}
	}

	/**
	 * Turns Status constants into names for logging; any other value gives "unknown value!".
	 */
	private static String stateToString(int state) {
		switch (state) {
			case Status.STATUS_ACTIVE :
				return "STATUS_ACTIVE";
			case Status.STATUS_MARKED_ROLLBACK :
				return "STATUS_MARKED_ROLLBACK";
			case Status.STATUS_PREPARED :
				return "STATUS_PREPARED";
			case Status.STATUS_COMMITTED :
				return "STATUS_COMMITTED";
			case Status.STATUS_ROLLEDBACK :
				return "STATUS_ROLLEDBACK";
			case Status.STATUS_UNKNOWN :
				return "STATUS_UNKNOWN";
			case Status.STATUS_NO_TRANSACTION :
				return "STATUS_NO_TRANSACTION";
			case Status.STATUS_PREPARING :
				return "STATUS_PREPARING";
			case Status.STATUS_COMMITTING :
				return "STATUS_COMMITTING";
			case Status.STATUS_ROLLING_BACK :
				return "STATUS_ROLLING_BACK";
			default :
				return "unknown value!";
		}
	}

}
