package com.ibm.websphere.personalization.vocabulary.model;

import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * An IFeature that represents a field of an 'object'. Properties are contained
 * in 'object types'. Each Property value is typed by an IValueType.
 * </p>
 * 
 * @see IFunction
 * @see IFeature
 * @see IValueType
 */
public interface IProperty extends IFeature {

	/**
	 * Returns the allowed values, if any, associated with this IProperty.
	 * 
	 * @param locale
	 *            locale to obtain allowed values for, or <code>null</code>
	 * @return a <code>Map</code> of localized display name (key (<code>String</code>))
	 *         to raw value (value (<code>Object</code>)), <code>null</code>
	 *         if there are no allowed values.
	 */
	public Map getAllowedValues(Locale locale);

	/**
	 * Returns true if this instance of an IProperty is traversable for queries
	 * 
	 * @return true if its queryable for search, false otherwise.
	 */
	public boolean isPropertyQueryable();

	/**
	 * Returns true if this instance of an IProperty is traversable for
	 * profiling
	 * 
	 * @return true if the property is profilable, false otherwise.
	 */
	public boolean isPropertyProfilable();

	/**
	 * Returns true if this instance of an IProperty is only implied by another
	 * property.
	 * 
	 * @return true if the property is implied, false otherwise
	 */
	public boolean isImplied();

	/**
	 * Returns true if this IProperty should be read-only in UI controls.
	 * 
	 * @return true if the property can be read but not edited, false otherwise.
	 */
	public boolean isReadOnly();

	/**
	 * Returns true if the value of this IProperty may be edited directly.
	 * 
	 * @return true if a field should be used for editing this property, false
	 *         otherwise
	 */
	public boolean isDirectEditAllowed();

	/**
	 * Returns the current value of this property.
	 * 
	 * @param target
	 *            object that actually holds this property
	 */
	public Object getValue(Object target);

	/**
	 * Sets the current value of this property.
	 * 
	 * @param target
	 *            object that actually holds this property
	 * @param value
	 *            the new value to set
	 */
	void setValue(Object target, Object value);

}
