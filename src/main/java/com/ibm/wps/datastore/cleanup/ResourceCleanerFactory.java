/*
 * Lazily creates one ResourceCleaner by loading an implementation class by name through
 * reflection, then caches it in a static field.
 */
package com.ibm.wps.datastore.cleanup;

import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ResourceCleanerFactory {
	private static final Logger logger = LogManager.getLogManager().getLogger(
			ResourceCleanerFactory.class);
	private static ResourceCleaner cleaner = null;

	public static ResourceCleaner getResourceCleaner() {
		// If loading or instantiation fails, the error is logged and null is returned. The field
		// stays null, so the next call tries again.
		if (cleaner == null)
			try {
				cleaner = (ResourceCleaner) Class.forName(
						"com.ibm.wps.datastore.impl.ResourceCleanerImpl")
						.newInstance();
			} catch (Exception e) {
				logger.message((short) 100, "getResourceCleaner",
						DataStoreMessages.CLEANUP_ERROR_0, e);
			}

		return cleaner;
	}
}
