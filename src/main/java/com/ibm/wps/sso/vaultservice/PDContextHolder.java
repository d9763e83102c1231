/*
 * Shares one PDContext among concurrent users by counting them under a private lock object.
 * getPDContext hands out the context and raises the count while the holder is available. Each
 * non-null result must be matched by one done call. After makeUnavailable, the context is deleted
 * and finalized as soon as the count is zero, either at once or by the last done.
 */
package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.tivoli.pdlib.admin.PDContext;

public class PDContextHolder {
	
	private final static String COPYRIGHT 	= "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger logger = LogManager.getLogManager().getLogger(PDContextHolder.class);

	protected Object lock 					= null;
	private int count						= 0;
	private boolean available 				= false;
	protected PDContext pdContext			= null;

	private static final String LOGGER = "com.ibm.wps.sso.vaultservice";

	protected PDContextHolder (PDContext pdContext) {
		this.pdContext = pdContext;
		this.lock = new Object();
		this.available = true;
		this.count = 0;
	}

	protected void makeUnavailable() {
		boolean debug = logger.isLogging(111);
		synchronized (lock) {
			available = false;
			if (debug)
				logger.text(111, "makeUnavailable", "Count is "+count+", this pd context is unavailable");
			// release the context right away if nobody is using it any more
			if (0 >= count) {
				pdContext.delete();
				pdContext.finalize();
				if (debug)
					logger.text(111, "makeUnavailable", "PDContext has been finalized. ..");
			}
		}
	}
	
	protected PDContext getPDContext() {
		boolean debug = logger.isLogging(111);
		synchronized (lock) {
			// Once the holder is unavailable, no new users are counted, so the count can only fall
			// toward release.
			if (!available)
				return null;
			count++;
			if (debug)
				logger.text(111, "getPDContext", "Count is now "+count);
		}
		return pdContext;
	}

	protected void done() {
		boolean debug = logger.isLogging(111);
		synchronized (lock) {
			count--;
			if (debug)
				logger.text(111, "done", "Count is now "+count);

			// the last user of an unavailable context releases it
			if (false == available) {
				// Example: with count 2, makeUnavailable keeps the context; the first done leaves
				// 1, and the second reaches 0 and releases the context here.
				if (0 >= count) {
					pdContext.delete();
					pdContext.finalize();
					if (debug)
						logger.text(111, "done", "PDContext has been finalized. ..");
				}
			}
		}
	}
}
