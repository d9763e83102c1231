/*
 * Describes one vocabulary property: its name, localized display name and allowed values, value
 * type, flags for queryable, dynamic, implied and read-only, and read and write access to its
 * value on a target object.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import java.util.Locale;
import java.util.Map;

public interface IProperty {
	public String getName();
	public String getDisplayName(Locale locale);
	public Map getAllowedValues(Locale locale);
	public IValueType getPropertyType();

	public boolean isPropertyQueryable();
	public boolean isDynamicProperty();
	public boolean isImplied();
	public boolean isReadOnly();
	public Object getValue(Object target);
	public void setValue(Object target, Object value);
}
