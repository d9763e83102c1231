package com.ibm.wps.services.audit.impl;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * Retrieves transaction IDs and manages transaction callbacks for the WebSphere Portal audit service.
 * 
 */

abstract class TranHelper {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// Properly configured singleton TranHelper object
	private static TranHelper instance = null;

	// This will be true only when the WAS 5.1 wrapper was created successfully.
	private static boolean successfullyStarted = false;

	// Logging and tracing
	protected static final Logger logger = LogManager.getLogManager().getLogger(TranHelper.class);

	static {
		
		// The logging level is checked once and reused for the whole static initializer.
		final boolean isLogging = logger.isLogging(110);
		if (isLogging) 
			logger.entry(110, "<clinit>");
		
		try {
			if (isLogging)
				logger.text(110, "<clinit>", "Trying WAS 5.1 base wrapper...");
			// Any Throwable is caught below. This includes a missing WebSphere JTA extension class
			// or a failed JNDI lookup. In that case instance stays null and the class still loads.
			instance = new API51TranHelper();
			successfullyStarted = true;
		}
		catch (final Throwable t) {
			if (isLogging)
				logger.text(110, "<clinit>", "WAS 5.1 base wrapper failed!", t);
		}

		// If we still don't have an Helper, give up and return a Broken one.
		if (instance == null) {
			successfullyStarted = false;
			// Level 101 is written without an isLogging check, so this warning is not gated like
			// the 110 trace.
			logger.text( 101, "<clinit>", "Warning: Could not start transaction callbacks!" );
			instance = new BrokenTranHelper();
		}

		if (isLogging) 
			logger.exit(110, "<clinit>", instance);
	}

	/**
	 * Callers that need working transaction data should check successfullyStarted() first. The
	 * fallback instance throws on every call.
	 */
	public static TranHelper getInstance() {
		return instance;
	}

	/**
	 * This is true only if both JNDI lookups in API51TranHelper succeeded.
	 */
	public static boolean successfullyStarted() {
		return successfullyStarted;
	}

	/**
	 * Return a local transaction ID for the current transaction.
	 * 
	 * @return int the local transaction ID
	 */ 
	public abstract int getLocalId();

	/**
	 * Returns a global transaction ID for the current transaction.
	 * 
	 * @return byte[] XID
	 */
	public abstract byte[] getGlobalId();

	/**
	 * Returns the status of the current transaction.
	 * 
	 * @return int
	 * @exception javax.transaction.SystemException
	 */
	public abstract int getStatus() throws SystemException;

	/**
	 * Register a synchronization object to be called after the transaction is resolved.
	 * 
	 * @param sync SynchronizationCallback to be notified.
	 */
	public abstract void registerSynchronizationCallback(SynchronizationCallback sync) throws com.ibm.websphere.jtaextensions.NotSupportedException;

	/**
	 * Helper class which simply throws an exception on all accesses.
	 * 
	 */
	private static final class BrokenTranHelper extends TranHelper {
		/**
		 * Every method throws the unchecked IllegalStateException, including those that declare
		 * checked exceptions. So a failure to start surfaces when the helper is first used, not
		 * when the class loads.
		 */
		private static final String ERROR_TEXT = "TranHelper could not be initialized!";

		public BrokenTranHelper() {}

		public int getLocalId() {
			throw new IllegalStateException(ERROR_TEXT);
		}

		public byte[] getGlobalId() {
			throw new IllegalStateException(ERROR_TEXT);
		}

		public int getStatus() throws SystemException {
			throw new IllegalStateException(ERROR_TEXT);
		}

		public void registerSynchronizationCallback(SynchronizationCallback sync) throws com.ibm.websphere.jtaextensions.NotSupportedException {
			throw new IllegalStateException(ERROR_TEXT);
		}
	}

	/**
	 * Helper class which acts as a wrapper for the JTA APIs available in WebSphere 5.1.
	 * 
	 */
	private static final class API51TranHelper extends TranHelper {

		/**
		 * Both references are resolved once, in the constructor. If either lookup throws,
		 * construction aborts, so a half-initialized helper never becomes the instance.
		 */
		private final UserTransaction userTran;
		private final ExtendedJTATransaction extTran;

		private static final String userTranName = "java:comp/UserTransaction";
		private static final String extTranName = "java:comp/websphere/ExtendedJTATransaction";

		/**
		 * API51TranHelper constructor.
		 * Looks up the extTran and userTran objects in JNDI.
		 */
		public API51TranHelper() throws Exception {
			super();

			final boolean isLogging = logger.isLogging(110);

			if (isLogging) 
				logger.entry(110, "<init>");

			if (isLogging) 
				logger.text(110, "<init>", "Connecting to JNDI... ");

			// java:comp names resolve against the naming context of the thread that first loads
			// TranHelper.
			final InitialContext ctx = new InitialContext();

			try {
				if (isLogging) 
					logger.text(110, "<init>", "Retrieving UserTransaction '" + userTranName + "'... ");
				userTran = (UserTransaction) ctx.lookup(userTranName);

				if (isLogging) 
					logger.text(110, "<init>", "Retrieving ExtendedJTATransaction '" + extTranName + "'... ");
				extTran = (ExtendedJTATransaction) ctx.lookup(extTranName);
			}
			finally {
				ctx.close();
			}

			if (isLogging) 
				logger.exit(110, "<init>");
		}

		/**
		 * Return a local transaction ID for the current transaction.
		 * 
		 * @return int the local transaction ID
		 */
		public int getLocalId() {
			// This refers to the transaction on the calling thread, not the thread that created
			// this helper.
			return extTran.getLocalId();
		}

		/**
		 * Returns a global transaction ID for the current transaction.
		 * 
		 * @return byte[] XID
		 */
		public byte[] getGlobalId() {
			return extTran.getGlobalId();
		}

		/**
		 * Returns a transaction status from UserTransaction.
		 * 
		 * @return int
		 * @exception javax.transaction.SystemException
		 */
		public int getStatus() throws SystemException {
			return userTran.getStatus();
		}

		/**
		 * Register a synchronization object to be called after the transaction is resolved.
		 * 
		 * @param sync SynchronizationCallback to be notified.
		 */
		public void registerSynchronizationCallback(SynchronizationCallback sync) throws com.ibm.websphere.jtaextensions.NotSupportedException {
			// A NotSupportedException from the container is passed straight to the caller.
			extTran.registerSynchronizationCallbackForCurrentTran(sync);
		}
	}
}
