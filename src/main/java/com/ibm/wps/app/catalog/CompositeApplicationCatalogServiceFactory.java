package com.ibm.wps.app.catalog;

import com.ibm.wps.app.cai.internal.catalog.persistent.PersistentCompositeApplicationCatalogServiceImpl;

/**
 * Factory for getting a CompositeApplicationCatalogService instance.
 * 
 */
public class CompositeApplicationCatalogServiceFactory {

	/**
	 * Retrieve the instance.
	 */
	public static CompositeApplicationCatalogService getServiceInstance() {
		// Delegates to the persistent catalog service's getPersistentInstance.
		return PersistentCompositeApplicationCatalogServiceImpl.getPersistentInstance();
	}
}
