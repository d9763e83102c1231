package com.ibm.portal.propertybroker.property;

import java.io.Serializable;

/**
 * Parameter binding types. Defines the specific binding type aspects available
 * for a parameter.
 * 
 */
public class ParameterBindingType implements Serializable
{
	private final String type;

	/**
	 * Protected constructor declaration.
	 */
	protected ParameterBindingType(String type)
	{
		// The string is stored as given, with no null check; toString returns exactly this value.
		this.type = type;
	}

	/**
	 * Returns the String representation of this object instance.
	 * 
	 * @return The type of this object.
	 */
	public String toString()
	{
		return type;
	}

	/**
	 * This class's equals method cannot be overridden.
	 * 
	 * @param object
	 *            The object to be compared.
	 * 
	 * @return True if object equals this object, otherwise return false.
	 */
	public final boolean equals(Object object)
	{
		// Object.equals is identity, so two instances built with the same type string are not
		// equal. Only a constant compared with itself yields true.
		return super.equals(object);
	}

	/**
	 * This class's hashCode method cannot be overridden.
	 * 
	 * @return The hash code for this object instance.
	 */
	public final int hashCode()
	{
		// Identity hash, consistent with identity equals. Final, so subclasses cannot bring in
		// string-based equality.
		return super.hashCode();
	}

	/**
	 * Represents a parameter that can be bound to an HTTP request parameter.
	 */
	public static final ParameterBindingType REQUEST_PARAMETER = new ParameterBindingType("REQUEST_PARAMETER");
	/**
	 * Represents a parameter that can be bound to a session attribute.
	 */
    public static final ParameterBindingType SESSION_ATTRIBUTE = new ParameterBindingType("SESSION_ATTRIBUTE");

	/**
	 * Represents a parameter that can be bound to a request attribute.
	 */
	public static final ParameterBindingType REQUEST_ATTRIBUTE = new ParameterBindingType("REQUEST_ATTRIBUTE");

	/**
	 * Represents a parameter that can be bound to a portlet render parameter.
	 */
	public static final ParameterBindingType RENDER_PARAMETER = new ParameterBindingType("RENDER_PARAMETER");

	
	
}
