package com.ibm.wps.services.datastore;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.extensionhelper.TransactionControl;
import com.ibm.ws.extensionhelper.TxHandle;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

/**
 * Wraps a UserTransaction. If a transaction is already running when
 * begin() is called, this Transaction joins it as a nested transaction:
 * commit() then does nothing and rollback() only marks the running
 * transaction for rollback. beginWithSuspend() instead suspends a running
 * transaction and runs a new one; commit() or rollback() then resumes it.
 */
public class Transaction {
    private static final String  COPYRIGHT         = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(Transaction.class);
	
	private UserTransaction           iUserTransaction;
	private boolean                   nestedTransaction = false;
	private boolean                   isStarted         = false;
	private TransactionControl        transactionControl;
	private TxHandle                  txHandle          = null;
	/** txHandle holds the suspended transaction's context. */
	private boolean                   hasSuspendedTransaction = false;
	/** In suspend mode a rollback request is only recorded here; commit() turns it into a rollback. */
	private boolean                   setRollbackOnly   = false;

    Transaction(UserTransaction iUserTransaction) {
        this.iUserTransaction = iUserTransaction;
     }

    Transaction(UserTransaction iUserTransaction, TransactionControl transactionControl) {
        this.iUserTransaction = iUserTransaction;
        this.transactionControl = transactionControl;
    }

	/**
	 * Begins the transaction.
	 */
    public void begin() {

    	// begin() is not allowed inside a beginWithSuspend scope.
    	if ( hasSuspendedTransaction ) {
    		if ( logger.isLogging(111) )
    			logger.text(111, "begin", "Error: 'begin()' was called while there is a suspended transaction!");
    		throw new IllegalStateException("'begin()' was called while there is a suspended transaction!");
    	}

    	// A second begin() must not rerun the status check. The transaction this object started
    	// would then look like an outside one, which would make it nested and turn commit() into a
    	// no-op.
    	if ( isStarted ) {
    		if ( logger.isLogging(111) )
    			logger.text(111, "begin", "'begin()' was called twice. Method call is ignored!");
    		return;
    	}
    	
    	try {
            // This object begins, and therefore owns, a transaction only when none is running.
            if (iUserTransaction.getStatus() == Status.STATUS_NO_TRANSACTION) {
    			if ( logger.isLogging(112) )
    				logger.text(112, "begin", "NestedTransaction = false");
                nestedTransaction = false;
                iUserTransaction.begin();
            }
            else {
    			if ( logger.isLogging(112) )
    				logger.text(112, "begin", "NestedTransaction = true");
                nestedTransaction = true;
            }

            // This is reached only if neither the status query nor begin() threw.
            isStarted = true;
        } catch (Exception exc) {
			// The failure is swallowed and isStarted stays false, so the caller's later commit()
			// or rollback() is ignored too.
			if ( logger.isLogging(112) )
				logger.text(112, "begin", "Exception caught. Ignoring...", exc);
        }
    }

    /**
     * Begins a new transaction in which the caller's work is done on its own: a running
     * transaction is suspended until commit() or rollback(); without one this is begin().
     */
    public void beginWithSuspend() {
        if ( hasSuspendedTransaction ) {
            if ( logger.isLogging(111) )
                logger.text(111, "beginWithSuspend", "'beginWithSuspend()' was called twice. Method call is ignored!");
            return;
        }
        try {
            if (isStarted || iUserTransaction.getStatus() != Status.STATUS_NO_TRANSACTION) {
                if ( logger.isLogging(111) )
                    logger.text(111, "beginWithSuspend", "Transaction is already running and will be suspended now!");
                txHandle = transactionControl.preinvoke(false, true);
                hasSuspendedTransaction = true;
            } else {
                begin();
            }
        } catch (Exception exc) {
            if ( logger.isLogging(112) )
                logger.text(112, "beginWithSuspend", "Exception caught. Ignoring...", exc);
        }
    }

	/**
	 * Commits the transaction.
	 */
    public void commit() {
 		if ( logger.isLogging(112) )
 			logger.entry(102, "commit");

		if ( !isStarted && !hasSuspendedTransaction ) {
    		if ( logger.isLogging(111) )
    			logger.text(111, "commit", "'commit()' was called before 'begin()'. Method call is ignored.");
   			return;
		}   		

		if ( hasSuspendedTransaction && setRollbackOnly ) {
			rollback();
			return;
		}

    	try {
	        if ( hasSuspendedTransaction ) {
	            // Commits the new transaction and resumes the suspended one.
	            hasSuspendedTransaction = false;
	            transactionControl.postinvoke(txHandle);
	            txHandle = null;
	        } else {
	        // The outcome of a nested transaction belongs to whoever began it, so nothing is
	        // committed here.
	        if ( !nestedTransaction )
                iUserTransaction.commit();
	        }
        } catch (Exception exc) {
			if ( logger.isLogging(112) )
				logger.text(112, "commit", "Exception caught. Ignoring...", exc);
        }
		
		if ( logger.isLogging(112) )
			logger.exit(102, "commit");
    }

	/**
	 * Rollbacks the transaction.
	 */
    public void rollback() {
 		if ( logger.isLogging(112) )
 			logger.entry(102, "rollback");

		if ( !isStarted && !hasSuspendedTransaction ) {
    		if ( logger.isLogging(111) )
    			logger.text(111, "rollback", "'rollback()' was called before 'begin()'. Method call is ignored");
   			return;
		}   		

    	try {
	        if ( hasSuspendedTransaction ) {
	            // Rolls back the new transaction and resumes the suspended one.
	            transactionControl.handleException(txHandle);
	            hasSuspendedTransaction = false;
	            txHandle = null;
	            setRollbackOnly = false;
	        } else {
	        // A nested participant cannot end the outer transaction. Marking it rollback-only
	        // makes the owner's commit end in a rollback instead.
	        if ( !nestedTransaction )
    	        iUserTransaction.rollback();
        	else    		
            	iUserTransaction.setRollbackOnly();
	        }
        } catch (Exception exc) {
			if ( logger.isLogging(112) )
				logger.text(112, "rollback", "Exception caught. Ignoring...", exc);
        }

		if ( logger.isLogging(112) )
			logger.exit(102, "rollback");
    }

    /**
     * Marks this transaction for rollback, only.
     */
	public void setRollbackOnly() {

		if ( hasSuspendedTransaction ) {
			setRollbackOnly = true;
			return;
		}
		if ( !isStarted ) {
    		if ( logger.isLogging(111) )
    			logger.text(111, "setRollbackOnly", "'setRollbackOnly()' was called before 'begin()'. Method call is ignored");
   			return;
		}   		

		if ( logger.isLogging(112) )
			logger.stackTrace(112, "setRollbackOnly", "Find caller of Transaction.setRollbackOnly()");
        
		try {
			// This applies to nested and owned transactions alike.
			iUserTransaction.setRollbackOnly();
		} catch ( Exception exc ) {
			if ( logger.isLogging(112) )
				logger.text(112, "setRollbackOnly", "Exception caught. Ignoring...", exc);
		}
	}
	
	/**
	 * Returns the status of this transaction.
	 */
	public int getStatus() {
		if ( logger.isLogging(111) )
			logger.entry(111, "getStatus");

		// This value is returned unchanged when the status query throws.
		int status = Status.STATUS_UNKNOWN;
		
		try {
			status = iUserTransaction.getStatus();
		} catch ( Exception exc ) {
			if ( logger.isLogging(112) )
				logger.text(112, "getStatus", "Exception caught. Ignoring...", exc);
		}
		
		if ( logger.isLogging(111) )
			logger.exit(111, "getStatus", stateToString(status));

		return status;
	}
    
	/**
	 * Returns the status of this transaction.
	 * @return String Represents the status of this transaction
	 */
    public String getStatusAsString ( )
    {
        return stateToString( getStatus() );
    }

    private String stateToString(int state) {
		switch ( state ) {
			case Status.STATUS_ACTIVE :
				return "STATUS_ACTIVE";
			case Status.STATUS_COMMITTED :
				return "STATUS_COMMITTED";
			case Status.STATUS_COMMITTING :
				return "STATUS_COMMITTING";
			case Status.STATUS_MARKED_ROLLBACK :
				return "STATUS_MARKED_ROLLBACK";
			case Status.STATUS_NO_TRANSACTION :
				return "STATUS_NO_TRANSACTION";
			case Status.STATUS_PREPARED :
				return "STATUS_PREPARED";
			case Status.STATUS_PREPARING :
				return "STATUS_PREPARING";
			case Status.STATUS_ROLLEDBACK :
				return "STATUS_ROLLEDBACK";
			case Status.STATUS_ROLLING_BACK :
				return "STATUS_ROLLING_BACK";
			case Status.STATUS_UNKNOWN :
				return "STATUS_UNKNOWN";
			default:
				// This covers any value not defined in javax.transaction.Status.
				return "unknown value!";
		}
    }
}
