package com.ibm.wps.propertybroker.common.store;

import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;

/**
 * A DataStoreAccess that can also report whether it handles a given property or action request.
 * DataStoreImpl asks its plug-ins in configured order, and the first one that answers true does
 * the load.
 */
public interface DataStoreAccessPlugIn extends DataStoreAccess {
	
	/**
	 * Test to see if the plug-in can load a Property object
	 * specified by the request and definitionId parameters. This
	 * method should not throw a runtime exception.
	 *  
	 * @param request
	 * @param definitionId
	 * @return true the plug-in can load the specified Property, false otherwise
	 * @throws DataStoreAccessException
	 */
	public boolean canLoadProperties(Object request, Object definitionId) throws DataStoreAccessException;
	
	/**
	 * Test to see if the plug-in can load a Action object
	 * specified by the request and definitionId parameters. This
	 * method should not throw a runtime exception.
	 *  
	 * @param request
	 * @param definitionId
	 * @return true the plug-in can load the specified Action, false otherwise
	 * @throws DataStoreAccessException
	 */
	public boolean canLoadActions(Object request, Object definitionId) throws DataStoreAccessException;	
}
