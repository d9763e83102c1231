/*
 * Wraps the server's JTA transaction services behind static methods and offers two executors that
 * defer work to the end of the current transaction. At class load it looks up UserTransaction and
 * ExtendedJTATransaction by name; if that fails, it installs a helper whose methods all throw
 * IllegalStateException and records the failure in successfullyStarted. Each executor registers a
 * synchronization callback that captures the caller's execution state and replays the command in
 * that state before or after completion. When startup failed, the ExecutionStateService cannot be
 * found, or registration is not supported, the command runs at once on the calling thread.
 */
package com.ibm.wps.datastore.util;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.executionstate.ExecutionState;
import com.ibm.wps.services.executionstate.ExecutionStateService;
import com.ibm.wps.services.naming.Naming;

import java.util.concurrent.Executor;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class TransactionHelper
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Runs commands only after the current transaction has committed; a rolled-back transaction
	 * discards the command entirely.
	 */
	private static final class AfterCompletionExecutor implements Executor
	{
		/**
		 * The ExecutionStateService is not looked up during class initialization.
		 * Instead it is resolved on the first use.
		 */
		private volatile ExecutionStateService executionStateService;
		
		/**
		 * Pairs the command with the execution state that was current when execute was called.
		 */
		private static final class Callback implements SynchronizationCallback
		{
			private final Runnable delegate;
			private final ExecutionStateService executionStateService;
			private final ExecutionState state;
			
			private Callback(final Runnable delegate, final ExecutionStateService executionStateService)
			{
				super();
				this.delegate = delegate;
				this.executionStateService = executionStateService;
				// The state is read here, on the thread calling execute, so the command later runs
				// under that caller's state even though the transaction manager invokes the
				// callback.
				this.state = executionStateService.getState();
			}

			public void afterCompletion(final int status, final byte[] globalId, final boolean committed)
			{
				// Only a committed outcome runs the delegate; on rollback the command never runs.
				if (committed)
				{
					// run the delegate in the previous state
					executionStateService.runInState(delegate, state);
				}
			}

			public void beforeCompletion(final int status, final byte[] globalId)
			{
				// nothing to do
			}
		}
		
		public void execute(final Runnable command)
		{	
			// A failed lookup leaves the field null, so the next call tries again; until it
			// succeeds, commands run at once. Concurrent first calls may each perform the lookup,
			// and volatile makes the stored reference visible to other threads.
			if (executionStateService == null)
			{
				try
				{
					executionStateService = (ExecutionStateService) new InitialContext().lookup("portal:extensions/wp.base.ExecutionStateService/com.ibm.wps.services.ExecutionStateServiceImpl"); //$NON-NLS-1$
				}
				catch (NamingException e)
				{
					logger.text(100, "AfterCompletionExecutor<init>", "failed to get ExecutionStateService", e); //$NON-NLS-1$
				}
			}
			
			// successfullyStarted() is checked first because registration on the broken helper
			// throws IllegalStateException, which the NotSupportedException handler below would
			// not catch.
			if (successfullyStarted() && executionStateService != null)
			{
				try
				{
					// Calls the outer static registerSynchronizationCallback, which forwards to
					// instance and attaches the callback to the transaction on the current thread.
					registerSynchronizationCallback(new Callback(command, executionStateService));
				}
				catch (NotSupportedException e)
				{
					// If registration is not supported, the command is run immediately instead of
					// being deferred.
					command.run();
				}
			}
			else
			{
				command.run();
			}
		}
	}
	
	/**
	 * Same lookup and fallback rules as AfterCompletionExecutor, but the command runs during
	 * beforeCompletion, before the outcome is known, so it runs even if the transaction later
	 * rolls back.
	 */
	private static final class BeforeCompletionExecutor implements Executor
	{
		/**
		 * The ExecutionStateService is not looked up during class initialization.
		 * Instead it is resolved on the first use.
		 */
		private volatile ExecutionStateService executionStateService;

		private static final class Callback implements SynchronizationCallback
		{
			private final Runnable delegate;
			private final ExecutionStateService executionStateService;
			private final ExecutionState state;
			
			private Callback(final Runnable delegate, final ExecutionStateService executionStateService)
			{
				super();
				this.delegate = delegate;
				this.executionStateService = executionStateService;
				this.state = executionStateService.getState();
			}

			public void afterCompletion(final int status, final byte[] globalId, final boolean committed)
			{
				// nothing to do
			}

			public void beforeCompletion(final int status, final byte[] globalId)
			{
				// Runs unconditionally, because beforeCompletion receives no committed flag.
				executionStateService.runInState(delegate, state);
			}
		}
		
		public void execute(final Runnable command)
		{	
			if (executionStateService == null)
			{
				try
				{
					executionStateService = (ExecutionStateService) new InitialContext().lookup("portal:extensions/wp.base.ExecutionStateService/com.ibm.wps.services.ExecutionStateServiceImpl"); //$NON-NLS-1$
				}
				catch (NamingException e)
				{
					logger.text(100, "AfterCompletionExecutor<init>", "failed to get ExecutionStateService", e); //$NON-NLS-1$
				}
			}
			
			if (successfullyStarted() && executionStateService != null)
			{
				try
				{
					registerSynchronizationCallback(new Callback(command, executionStateService));
				}
				catch (NotSupportedException e)
				{
					command.run();
				}
			}
			else
			{
				command.run();
			}
		}
	}
	
	/**
	 * Lets the static accessors forward to a single implementation chosen once in the static
	 * initializer.
	 */
	private static interface TxHelper
	{
		public byte[] getGlobalId();
		public int getLocalId();
		public int getStatus() throws SystemException;
		public void registerSynchronizationCallback(SynchronizationCallback callback) throws NotSupportedException;
	}
	
	/**
	 * Used when WASTxHelper construction fails, so every accessor call fails loudly with
	 * IllegalStateException rather than with a null reference.
	 */
	private static final class BrokenTxHelper implements TxHelper
	{
		private static final String ERROR_TEXT = "TranHelper could not be initialized!"; //$NON-NLS-1$
		
		public BrokenTxHelper()
		{
		
		}
		
		public byte[] getGlobalId()
		{
			throw new IllegalStateException(ERROR_TEXT);
		}
		
		public int getLocalId()
		{
			throw new IllegalStateException(ERROR_TEXT);
		}
		
		public int getStatus() throws SystemException
		{
			throw new IllegalStateException(ERROR_TEXT);
		}

		public void registerSynchronizationCallback(SynchronizationCallback callback) throws NotSupportedException
		{
			throw new IllegalStateException(ERROR_TEXT);
		}
	}
	
	private static final class WASTxHelper implements TxHelper
	{
		
		private static final String extTranName = "java:comp/websphere/ExtendedJTATransaction"; //$NON-NLS-1$
		private static final String userTranName = "java:comp/UserTransaction"; //$NON-NLS-1$
		
		private final ExtendedJTATransaction extTran;
		private final UserTransaction userTran;
		
		/**
		 * Either lookup may throw; the exception propagates to the static initializer, which
		 * catches it and switches to BrokenTxHelper.
		 */
		public WASTxHelper() throws Exception
		{
			final boolean isDebugEnabled = logger.isLogging(LOG_LEVEL);
			if (isDebugEnabled) logger.entry(LOG_LEVEL, "<init>"); //$NON-NLS-1$.
			
			if (isDebugEnabled) logger.text(LOG_LEVEL, "<init>", "Retrieving UserTransaction '" + userTranName + "'... "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			this.userTran = (UserTransaction) Naming.lookup(userTranName);
			
			if (isDebugEnabled) logger.text(LOG_LEVEL, "<init>", "Retrieving ExtendedJTATransaction '" + extTranName + "'... "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			this.extTran = (ExtendedJTATransaction) Naming.lookup(extTranName);
			
			if (isDebugEnabled) logger.exit(LOG_LEVEL, "<init>"); //$NON-NLS-1$
		}
		
		public byte[] getGlobalId()
		{
			return this.extTran.getGlobalId();
		}
		
		public int getLocalId()
		{
			return this.extTran.getLocalId();
		}
		
		/**
		 * The status comes from UserTransaction, while the ids and callback registration use
		 * ExtendedJTATransaction.
		 */
		public int getStatus() throws SystemException
		{
			return this.userTran.getStatus();
		}

		public void registerSynchronizationCallback(SynchronizationCallback callback) throws NotSupportedException
		{
			extTran.registerSynchronizationCallbackForCurrentTran(callback);
		}
	}
	
	/**
	 * The logger
	 */
	protected static final Logger logger = LogManager.getLogManager().getLogger(TransactionHelper.class);
	
	private static final int LOG_LEVEL = 110;
	
	/**
	 * This executor can be used to run code that should be executed after the current transaction is successfully commited.
	 * If no transaction is active, then the code gets executed immediately.
	 */
	private static final Executor afterCompletionExecutor = new AfterCompletionExecutor();
	
	/**
	 * This executor can be used to run code that should be executed before(!) the current transaction is commited.
	 * If no transaction is active, then the code gets executed immediately.
	 */
	private static final Executor beforeCompletionExecutor = new BeforeCompletionExecutor();

	/**
	 * The instance of the wrapper that has been initialized.
	 */
	private static TxHelper instance;
	
	/**
	 * A flag indicating whether we were able to initialize the TxHelper.
	 */
	private static boolean successfullyStarted = false;

	/**
	 * Static initializers run in textual order, so logger and the false initializer of
	 * successfullyStarted have already run. Moving those declarations below this block would leave
	 * logger null here or reset the flag afterwards.
	 */
	static
	{
		final boolean isDebugEnabled = logger.isLogging(LOG_LEVEL);
		if (isDebugEnabled) logger.entry(LOG_LEVEL, "<clinit>"); //$NON-NLS-1$.
		
		TxHelper txHelper;
		try
		{
			if (isDebugEnabled) logger.text(LOG_LEVEL, "<clinit>", "Trying WAS wrapper..."); //$NON-NLS-1$ //$NON-NLS-2$
			txHelper = new WASTxHelper();
			successfullyStarted = true;
		}
		catch (Throwable iae)
		{
			// broken wrapper
			successfullyStarted = false;
        	// Catching Throwable also turns linkage errors from missing server classes into the
        	// fallback path instead of failing class initialization.
        	logger.message(100, "<clinit>", DataStoreMessages.TXHELPER_START_FAILED_0, iae); //$NON-NLS-1$
    		txHelper = new BrokenTxHelper();
		 }
		
		// instance is assigned only here, so it stays fixed for the life of the class.
		TransactionHelper.instance = txHelper;
		
		if (isDebugEnabled) logger.exit(LOG_LEVEL, "<clinit>", instance); //$NON-NLS-1$
	}
	
	/**
	 * Both getters return shared executors created once at class load; they hold no per-call state
	 * apart from the lazily found ExecutionStateService.
	 */
	public static Executor afterCompletionExecutor()
	{
		return TransactionHelper.afterCompletionExecutor;
	}
	
	public static Executor beforeCompletionExecutor()
	{
		return TransactionHelper.beforeCompletionExecutor;
	}
	
	/**
	 * These accessors forward to instance and throw IllegalStateException when
	 * successfullyStarted() is false.
	 */
	public static byte[] getGlobalId()
	{
		return instance.getGlobalId();
	}
	
	public static int getLocalId()
	{
		return instance.getLocalId();
	}
	
	public static int getStatus() throws SystemException
	{
		return instance.getStatus();
	}
	
	/**
	 * Maps javax.transaction.Status codes to their constant names for logging; for example,
	 * Status.STATUS_MARKED_ROLLBACK yields "STATUS_MARKED_ROLLBACK", and any code outside the ten
	 * listed yields "unknown value!".
	 */
	public static String getStatusAsString(final int status)
	{
        switch (status)
        {
	        case Status.STATUS_ACTIVE:
	            return "STATUS_ACTIVE"; //$NON-NLS-1$
	        case Status.STATUS_COMMITTED:
	            return "STATUS_COMMITTED"; //$NON-NLS-1$
	        case Status.STATUS_COMMITTING:
	            return "STATUS_COMMITTING"; //$NON-NLS-1$
	        case Status.STATUS_MARKED_ROLLBACK:
	            return "STATUS_MARKED_ROLLBACK"; //$NON-NLS-1$
	        case Status.STATUS_NO_TRANSACTION:
	            return "STATUS_NO_TRANSACTION"; //$NON-NLS-1$
	        case Status.STATUS_PREPARED:
	            return "STATUS_PREPARED"; //$NON-NLS-1$
	        case Status.STATUS_PREPARING:
	            return "STATUS_PREPARING"; //$NON-NLS-1$
	        case Status.STATUS_ROLLEDBACK:
	            return "STATUS_ROLLEDBACK"; //$NON-NLS-1$
	        case Status.STATUS_ROLLING_BACK:
	            return "STATUS_ROLLING_BACK"; //$NON-NLS-1$
	        case Status.STATUS_UNKNOWN:
	            return "STATUS_UNKNOWN"; //$NON-NLS-1$
	        default:
	            return "unknown value!"; //$NON-NLS-1$
        }
	}
	
	/**
	 * Attaches the callback to the current thread's transaction and throws IllegalStateException
	 * if startup failed.
	 */
	public static void registerSynchronizationCallback(SynchronizationCallback callback) throws NotSupportedException
	{
		instance.registerSynchronizationCallback(callback);
	}

	/**
	 * True only when both name lookups succeeded during class initialization; the executors use it
	 * to choose between deferring and running at once.
	 */
	public static boolean successfullyStarted()
	{
		return successfullyStarted;
	}
}
