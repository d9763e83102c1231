package com.ibm.wps.datastore.util;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.naming.Naming;

import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * <p>
 * This is a utility class and is used to retrieve information about ongoing units of work.
 * </p>
 */
public class TransactionHelper
{
	private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";	
	
	/**
	 * Logger for this class
	 */
	protected final static Logger logger = LogManager.getLogManager().getLogger(TransactionHelper.class);

	/**
	 * Assigned only in the static initializer and never null afterwards. It is either a
	 * WASTxHelper or a BrokenTxHelper.
	 */
	private static TxHelper instance;

	private static boolean successfullyStarted = false;

	/**
	 * Catching Throwable covers failed lookups and linkage errors, so class initialization itself
	 * never fails. Without it, every later use of this class would fail with NoClassDefFoundError.
	 * Instead, the failure is logged once and reported on use.
	 */
	static
	{
		final boolean debug = logger.isLogging(110);
		if (debug) logger.entry(110, "<clinit>");
		try
		{
			if (debug) logger.text(110, "<clinit>", "Trying WAS wrapper...");
			// The constructor does both JNDI lookups. If either throws, the helper falls back to
			// BrokenTxHelper.
			instance = new WASTxHelper();
			successfullyStarted = true;
		}
		catch (Throwable e)
		{
			successfullyStarted = false;
			logger.message(100, "<clinit>", DataStoreMessages.TXHELPER_START_FAILED_0, e);
			instance = new BrokenTxHelper();
		}
		if (debug) logger.exit(110, "<clinit>", instance);
	}

	/**
	 * <p>
	 * Checks whether static initializer of TransactionHelper was successful.
	 * </p>
	 * 
	 * @return <code>true</code> if static initializer was successful
	 */
	public static boolean successfullyStarted()
	{
		// Lets callers check before using the accessors, which throw IllegalStateException when
		// this is false.
		return successfullyStarted;
	}

	/**
	 * <p>
	 * Retrieve the local transaction id of the current unit of work.
	 * </p>
	 * <p>
	 * Don't call this method outside a logical unit of work.
	 * </p>
	 * 
	 * @return local transaction id
	 * @throws IllegalStateException
	 *             if the helper could not be initialized.
	 */
	public static int getLocalId()
	{
		return instance.getLocalId();
	}

	/**
	 * <p>
	 * Retrieve the global transaction id of the current unit of work.
	 * </p>
	 * <p>
	 * Don't call this method outside a logical unit of work.
	 * </p>
	 * 
	 * @return global transaction id
	 */
	public static byte[] getGlobalId()
	{
		return instance.getGlobalId();
	}

	/**
	 * Returns a status constant that indicates the status of the transaction
	 * associated with the invoking thread.
	 * 
	 * @return the transaction status of the current thread
	 * 
	 * @throws SystemException
	 *             if there is an unexpected error in the transaction/resource manager
	 */
	public static int getStatus() throws SystemException
	{
		// After a failed start this throws an unchecked IllegalStateException, not the declared
		// SystemException. The same holds for getGlobalId.
		return instance.getStatus();
	}

	/**
	 * Registers cb with the transaction of the calling thread. NotSupportedException passes
	 * through unchanged. After a failed start, IllegalStateException is thrown instead.
	 */
	public static void registerSynchronizationCallback(SynchronizationCallback cb)
		throws NotSupportedException
	{
		instance.registerSynchronizationCallback(cb);
	}

	private static interface TxHelper
	{
		public int getLocalId();

		public byte[] getGlobalId();

		public int getStatus() throws SystemException;

		public void registerSynchronizationCallback(SynchronizationCallback cb)
			throws NotSupportedException;
	}

	/**
	 * Stands in when startup fails. Every method throws IllegalStateException, so the failure
	 * shows at first use rather than at class load.
	 */
	private final static class BrokenTxHelper implements TxHelper
	{
		private static final String ERROR_TEXT = "TranHelper could not be initialized!";

		public BrokenTxHelper()
		{
		}

		public int getLocalId()
		{
			throw new IllegalStateException(ERROR_TEXT);
		}

		public byte[] getGlobalId()
		{
			throw new IllegalStateException(ERROR_TEXT);
		}

		public int getStatus() throws SystemException
		{
			throw new IllegalStateException(ERROR_TEXT);
		}

		public void registerSynchronizationCallback(SynchronizationCallback cb)
			throws NotSupportedException
		{
			throw new IllegalStateException(ERROR_TEXT);
		}
	}

	/**
	 * Both handles are looked up once and then shared by all threads. Status comes from
	 * UserTransaction, while ids and callbacks come from ExtendedJTATransaction.
	 */
	private final static class WASTxHelper implements TxHelper
	{
		private final UserTransaction userTran;

		private final ExtendedJTATransaction extTran;

		private final static String userTranName = "java:comp/UserTransaction";

		private final static String extTranName = "java:comp/websphere/ExtendedJTATransaction";

		public WASTxHelper() throws Exception
		{
			final boolean debug = logger.isLogging(110);
			if (debug) logger.entry(110, "<init>");
			if (debug) logger.text(110, "<init>", "Retrieving UserTransaction '" + userTranName + "'... ");
			// The cast throws ClassCastException if the bound object has another type. The static
			// initializer catches it like a failed lookup.
			userTran = (UserTransaction)Naming.lookup(userTranName);
			if (debug) logger.text(110, "<init>", "Retrieving ExtendedJTATransaction '" + extTranName + "'... ");
			extTran = (ExtendedJTATransaction)Naming.lookup(extTranName);
			if (debug) logger.exit(110, "<init>");
		}
		
		public int getLocalId()
		{
			return extTran.getLocalId();
		}

		public byte[] getGlobalId()
		{
			return extTran.getGlobalId();
		}

		public int getStatus() throws SystemException
		{
			return userTran.getStatus();
		}

		public void registerSynchronizationCallback(SynchronizationCallback cb)
			throws NotSupportedException
		{
			extTran.registerSynchronizationCallbackForCurrentTran(cb);
		}
	}
}
