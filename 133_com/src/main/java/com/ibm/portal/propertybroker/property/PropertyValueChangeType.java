package com.ibm.portal.propertybroker.property;

import java.io.Serializable;

/**
 * Property value change types. Defines the specific type of changes available
 * for a property value.
 */
public class PropertyValueChangeType implements Serializable
{
	/**
	 * Returned by toString; it plays no part in equals or validation.
	 */
	private final String changeType;

	/**
	 * Protected constructor declaration.
	 */
	protected PropertyValueChangeType(String changeType)
	{
		this.changeType = changeType;
	}

	/**
	 * Returns the String representation of this object instance.
	 * 
	 * @return The type of this object.
	 */
	public String toString()
	{
		return changeType;
	}

	/**
	 * This class's equals method cannot be overridden.
	 * 
	 * @param object
	 *            the object to be compared.
	 * 
	 * @return true if the given object is a PropertyValueChangeType instance
	 *         that is identical to this object, otherwise return false.
	 */
	public final boolean equals(Object object)
	{
		return super.equals(object);
	}

	/**
	 * This class's hashCode method cannot be overridden.
	 * 
	 * @return The hash code for this object instance.
	 */
	public final int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Represents a resource property value change type CREATED.
	 */
	public static final PropertyValueChangeType CREATED = new PropertyValueChangeType("CREATED");

	/**
	 * Represents a resource property value change type UPDATED.
	 */
	public static final PropertyValueChangeType UPDATED = new PropertyValueChangeType("UPDATED");

	/**
	 * Represents a resource property value change type DELETED.
	 */
	public static final PropertyValueChangeType DELETED = new PropertyValueChangeType("DELETED");

	/**
	 * Represents a resource property returned by a query.
	 */
	public static final PropertyValueChangeType QUERIED = new PropertyValueChangeType("QUERIED");

	/**
	 * Property value change type to use when unspecified.
	 */
	public static final PropertyValueChangeType UNSPECIFIED = new PropertyValueChangeType("UNSPECIFIED");

	/**
	 * Validate the specified property value change type.
	 * 
	 * @return true if the change type is valid, otherwise return false.
	 */
	public static boolean validateChangeType(PropertyValueChangeType changeType)
	{
		boolean isValid = false;

		// A null change type is invalid and returns false without throwing.
		if (changeType != null)
		{
			// Checks by reference against the five constants. A subclass instance created through
			// the protected constructor with "CREATED" is not one of them, so it returns false.
			if (changeType == CREATED || changeType == UPDATED || changeType == DELETED || changeType == QUERIED || changeType == UNSPECIFIED)
			{
				isValid = true;
			}
		}

		return isValid;
	}
}
