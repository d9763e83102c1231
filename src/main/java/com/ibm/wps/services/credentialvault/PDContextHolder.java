package com.ibm.wps.services.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.tivoli.pdlib.admin.PDContext;

/**
* Keeps the count of the number of people referencing the PDContext and if it will
* be deleted so that no one can use it.
*/
public class PDContextHolder {

	private static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";
	
	private static final Logger logger = LogManager.getLogManager().getLogger(PDContextHolder.class);

	/**
	 * Guards count and available. Every read and write of either happens inside
	 * synchronized(lock).
	 */
	protected Object lock = null;

	/**
	 * Number of getPDContext calls not yet matched by done().
	 */
	private int count = 0;
  
	private boolean available = false;

	protected PDContext pdContext = null;

	private static final String LOGGER = "com.ibm.wps.sso.vaultservice";

	/**
	 * Constructs a PDContextHolder with the given PDContext.
	 * @param pdContext The PDContext to hold.
	 */
	protected PDContextHolder(PDContext pdContext) {
		this.pdContext = pdContext;
		this.lock = new Object();
		available = true;
		count = 0;
	}
  
	/**
	 * Make this PDContext as unavailable. If count is 0, delete it now; 
	 * If not, delete it as soon as count gets to 0, which would occur in the 
	 * done() method. 
	 */
	protected void makeUnavailable() {

		boolean fb = logger.isLogging(111);   	
		synchronized (lock) {
			available = false;
			if (fb) {
				logger.text(111, 
						"makeUnavailable", 
						"Count is " 
						+ count
						+ ", this pd context is unavailable");
			}

			// With no holder outstanding the context is deleted now; otherwise the done() call
			// that brings count to zero deletes it.
			if (0 >= count) {
				pdContext.delete();
				pdContext.finalize();
				if (fb) {
					logger.text(111, 
							"makeUnavailable", 
							"PDContext has been finalized. ..");
				}
			}
		}
	}

	/**
	 * Assuming here that this PDContext is already allocated. Increment the 
	 * count and return the PDContext itself.
	 * 
	 * @return PDContext The stored pd context.
	 */
	protected PDContext getPDContext() {
		boolean fb = logger.isLogging(111);

		synchronized (lock) {
			// Once unavailable, this returns null without incrementing count. A caller that gets
			// null must not call done(), which decrements unconditionally.
			if (false == available) {     	
				return null;
			}
			else
				count++;
			if (fb) {
				logger.text(111, 
						"getPDContext", 
						"Count is now " + count);   
			}
		}
		return pdContext;
	}
  
	/**
	 * Decrement count and delete this PDContext if necessary
	 */
	protected void done() {
		boolean fb = logger.isLogging(111);
  
		synchronized (lock) {
			// Each done() must pair with a non-null getPDContext(). An unmatched call pushes count
			// below zero, and the <= 0 test below still treats that as the last release.
			count--;
			if (fb) {
				logger.text(111, 
						"done", 
						"Count is now " + count);
			}
			if (false == available) {
				if (0 >= count) {
					pdContext.delete();
					pdContext.finalize();
					if (fb) {
						logger.text(111, 
								"done", 
								"PDContext has been finalized. ..");
					}
				}
			}
		}
	}
}
