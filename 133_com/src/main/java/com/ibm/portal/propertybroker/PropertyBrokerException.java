package com.ibm.portal.propertybroker;

/**
 * Base class for all Property Broker exceptions.
 * 
 */
public class PropertyBrokerException extends Exception
{

	/**
	 * Constructs a PropertyBrokerException with no detail message.
	 */
	public PropertyBrokerException()
	{
	}

	/**
	 * Constructs a PropertyBrokerException with the specified detail message.
	 * 
	 * @param message
	 *            The detail message.
	 */
	public PropertyBrokerException(String message)
	{
		// The message is kept by Throwable and read back through getMessage().
		super(message);
	}
}
