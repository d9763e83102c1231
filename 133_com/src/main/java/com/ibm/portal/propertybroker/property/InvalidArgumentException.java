package com.ibm.portal.propertybroker.property;

import com.ibm.portal.propertybroker.PropertyBrokerException;

/**
 * Thrown to indicate that an argument used in a broker API is invalid, i.e. a
 * null was passed when a non null value is expected.
 * 
 */
public class InvalidArgumentException extends PropertyBrokerException
{

	/**
	 * Constructs an InvalidArgumentException with no detail message.
	 */
	public InvalidArgumentException()
	{
	}

	/**
	 * Constructs an InvalidArgumentException with the specified detail message.
	 * 
	 * @param s
	 *            The detail message.
	 */
	public InvalidArgumentException(String s)
	{
		// The message goes up unchanged, so callers catching PropertyBrokerException also catch
		// this and can read the same text.
		super(s);
	}
}
