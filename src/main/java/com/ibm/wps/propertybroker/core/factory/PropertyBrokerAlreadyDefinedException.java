/*
 * Exception whose message always comes from one shared constant in PropertyBrokerMessages,
 * whichever constructor is used.
 */
package com.ibm.wps.propertybroker.core.factory;

import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.wps.pb.PropertyBrokerMessages;

public class PropertyBrokerAlreadyDefinedException extends PropertyBrokerException
{
	public PropertyBrokerAlreadyDefinedException()
	{
		super(PropertyBrokerMessages.PROPERTY_BROKER_ALREADY_EXISTS_0);
	}
	
	public PropertyBrokerAlreadyDefinedException(String msg)
	{
		// The given text is not used as the message itself; it is wrapped in a one-element array
		// as the argument to that constant.
		super(PropertyBrokerMessages.PROPERTY_BROKER_ALREADY_EXISTS_0, new Object[] {msg});
	}
}
