package com.ibm.portal.propertybroker.property;

import java.io.Serializable;

/**
 * Property filter types. Defines the specific filter types available when
 * searching for Properties.
 */
public class PropertyFilterType implements Serializable
{
	private final String filterType;

	/**
	 * Protected constructor declaration.
	 */
	protected PropertyFilterType(String filterType)
	{
		// The string is stored as given; toString returns it unchanged.
		this.filterType = filterType;
	}

	/**
	 * Returns the String representation of this object instance.
	 * 
	 * @return The filterType of this object.
	 */
	public String toString()
	{
		return filterType;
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
		// Identity comparison: a second instance with "FILTER_NONE" does not equal FILTER_NONE.
		// Final keeps subclasses from changing this.
		return super.equals(object);
	}

	/**
	 * This class's hashCode method cannot be overridden.
	 * 
	 * @return The hash code for this object instance.
	 */
	public final int hashCode()
	{
		// Identity hash, matching identity equals, so hashed collections key on the constant
		// object.
		return super.hashCode();
	}

	/**
	 * Represents a FILTER_NONE property filter type.
	 */
	public static final PropertyFilterType FILTER_NONE = new PropertyFilterType("FILTER_NONE");

	/**
	 * Represents a FILTER_ON_TYPE property filter type.
	 */
	public static final PropertyFilterType FILTER_ON_TYPE = new PropertyFilterType("FILTER_ON_TYPE");

	/**
	 * Represents a FILTER_ON_NAME_AND_TYPE property filter type.
	 */
	public static final PropertyFilterType FILTER_ON_NAME_AND_TYPE = new PropertyFilterType("FILTER_ON_NAME_AND_TYPE");
}
