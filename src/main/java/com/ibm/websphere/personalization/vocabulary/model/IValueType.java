package com.ibm.websphere.personalization.vocabulary.model;

/**
 * The type of a vocabulary feature's value: a named type, maybe with nested properties (a bean or a
 * menu group), maybe taking several values.
 */
public interface IValueType {
	public String getTypeName();

	public IProperty[] getNestedProperties();

	public boolean hasNestedProperties();

	public boolean isMultiValueAllowed();

	public boolean supportsArithmetic();
}
