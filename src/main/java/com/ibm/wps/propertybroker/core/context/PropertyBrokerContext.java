package com.ibm.wps.propertybroker.core.context;

import com.ibm.wps.propertybroker.core.lock.LockFactory;
import com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.type.TypeTransformSupport;

/**
 * The PropertyBrokerContext. Holds commonly used objects that must be
 * passed into functions.
 * 
 */
public interface PropertyBrokerContext
{
	/**
	 * Bundles the data store, lock factory, logger and type support, so functions take one context
	 * argument instead of four.
	 */
	public DataStoreAccess getDataStoreAccess();
	public LockFactory getLockFactory();
	public PropertyBrokerLogger getLogger();
	public TypeTransformSupport getTypeTransformSupport();
}
