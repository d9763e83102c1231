package com.ibm.wps.propertybroker.core.factory;

import com.ibm.portal.propertybroker.PropertyBrokerException;

/**
 * A checked subclass of PropertyBrokerException; handlers for the base type also receive it.
 */
public class PropertyBrokerAlreadyDefinedException extends PropertyBrokerException
{
	public PropertyBrokerAlreadyDefinedException()
	{
		super();
	}
	
	public PropertyBrokerAlreadyDefinedException(String msg)
	{
		super(msg);
	}
}
