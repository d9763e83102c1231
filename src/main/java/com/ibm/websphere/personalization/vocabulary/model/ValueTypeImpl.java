package com.ibm.websphere.personalization.vocabulary.model;

/**
 * <p>
 * A simple convenience implementation of an IValueType.
 * </p>
 * 
 * 
 * @see IValueType
 */
public class ValueTypeImpl implements IValueType {

	private String _typeName;
	private IProperty[] _nestedProperties;
	private boolean _mv;

	/**
	 * The constructor.
	 * 
	 * @param typeName
	 *            the qualified type name of this IValueType
	 * @param nestedProperties
	 *            the IProperties of this IValueType, provide null if not
	 *            applicable
	 * @param multiValue
	 *            flag to indicate if this IValueType can hold more than one
	 *            value
	 */
	public ValueTypeImpl(String typeName, IProperty[] nestedProperties,
			boolean multiValue) {
		_typeName = typeName;
		// The array is stored as given, and null is allowed. getNestedProperties can therefore
		// return null, unlike MenuGroupType.
		_nestedProperties = nestedProperties;
		_mv = multiValue;
	}

	/**
	 * @return the qualified type name of this IValueType
	 * @see IValueType#getTypeName()
	 */
	public String getTypeName() {
		return _typeName;
	}

	/**
	 * @return the IProperties of this IValueType or null if there are none
	 * @see IValueType#getNestedProperties()
	 */
	public IProperty[] getNestedProperties() {
		return _nestedProperties;
	}

	/**
	 * @return true if there are nested properties, false otherwise
	 * @see IValueType#hasNestedProperties()
	 */
	public boolean hasNestedProperties() {
		// Null and an empty array both mean "no nested properties".
		return (_nestedProperties != null && _nestedProperties.length > 0);
	}

	/**
	 * @return the flag to indicate if this IValueType can hold more than one
	 *         value
	 * @see IValueType#isMultiValueAllowed()
	 */
	public boolean isMultiValueAllowed() {
		// This is fixed at construction; there is no setter.
		return _mv;
	}

	/**
	 * @return always false.
	 * @see IValueType#supportsArithmetic()
	 */
	public boolean supportsArithmetic() {
		return false;
	}
}
