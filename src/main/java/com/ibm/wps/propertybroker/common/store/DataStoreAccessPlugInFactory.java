package com.ibm.wps.propertybroker.common.store;

/**
 * This factory is used to define the data store access
 * object that should be used as a plug-in for Property Broker.
 */
public interface DataStoreAccessPlugInFactory {
	
	/**
	 * Implementers of this interface should return an
	 * instance of an object that implements the 
	 * DataStoreAccessPlugIn interface.
	 *   
	 * @return an instance of a DataStoreAccessPlugIn object
	 */
	public DataStoreAccessPlugIn getDataStoreAccessPlugInInstance();
}
