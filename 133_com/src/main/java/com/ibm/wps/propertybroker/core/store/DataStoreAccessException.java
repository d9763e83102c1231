/*
 * Checked broker exception declared by the data store and broker lookup methods, with an optional
 * detail message.
 */
package com.ibm.wps.propertybroker.core.store;

import com.ibm.portal.propertybroker.PropertyBrokerException;

public class DataStoreAccessException extends PropertyBrokerException
{
	public DataStoreAccessException()
	{
		super();
	}
	
	public DataStoreAccessException(String msg)
	{
		super(msg);
	}
}
