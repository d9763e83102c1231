package com.ibm.portal.propertybroker.property;

import com.ibm.portal.propertybroker.PropertyBrokerException;

/**
 * Thrown to indicate that the PropertyFilterType used in a broker API is
 * invalid.
 * 
 */
public class InvalidPropertyFilterTypeException extends PropertyBrokerException
{

	/**
	 * Constructs an InvalidPropertyFilterTypeException with no detail message.
	 */
	public InvalidPropertyFilterTypeException()
	{
	}

	/**
	 * Constructs an InvalidPropertyFilterTypeException with the specified
	 * detail message.
	 * 
	 * @param s
	 *            The detail message.
	 */
	public InvalidPropertyFilterTypeException(String s)
	{
		// The message goes up unchanged, so a catch of PropertyBrokerException also handles this
		// filter type error.
		super(s);
	}
}
