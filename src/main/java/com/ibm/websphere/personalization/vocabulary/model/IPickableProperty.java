package com.ibm.websphere.personalization.vocabulary.model;

/**
 * A property whose value may be chosen with a picker of the named type.
 */
public interface IPickableProperty extends IProperty {

	/**
	 * @return the picker type, or null when the property has no picker
	 */
	public String getPickerType();

	public Object getPickerValue(Object target);

	public void setPickerValue(Object target, Object value);
}
