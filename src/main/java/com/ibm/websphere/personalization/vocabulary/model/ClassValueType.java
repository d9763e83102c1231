package com.ibm.websphere.personalization.vocabulary.model;

import java.util.Collection;

/**
 * The value type of a Java class: its name is the class name, its nested properties are the bean
 * properties of the class (named below the property that has this type), it holds many values when
 * the class is an array or a collection, and it supports arithmetic when it is numeric.
 */
public class ClassValueType implements IValueType {

	private final Class _class;
	private final String _propertyName;
	private IProperty[] _nestedProperties;

	protected ClassValueType(Class c, String propertyName) {
		_class = c;
		_propertyName = propertyName;
	}

	public static IValueType getValueType(Class c) {
		return getValueType(c, null);
	}

	/**
	 * @param c the class of the values
	 * @param propertyName the name of the property of this type, the prefix of its nested properties
	 */
	public static IValueType getValueType(Class c, String propertyName) {
		return c == null ? null : new ClassValueType(c, propertyName);
	}

	public String getTypeName() {
		return _class.getName();
	}

	public IProperty[] getNestedProperties() {
		if (_nestedProperties == null) {
			// the JDK's own types (String, Date, numbers) and primitives are leaves
			if (_class.isPrimitive() || _class.isArray() || _class.getName().startsWith("java.")) {
				_nestedProperties = new IProperty[0];
			} else {
				BeanInfoVocabularyProvider provider = new BeanInfoVocabularyProvider();
				provider.init(_class, _propertyName);
				_nestedProperties = provider.getProperties(null);
			}
		}
		return _nestedProperties;
	}

	public boolean hasNestedProperties() {
		return getNestedProperties().length > 0;
	}

	public boolean isMultiValueAllowed() {
		return _class.isArray() || Collection.class.isAssignableFrom(_class);
	}

	public boolean supportsArithmetic() {
		return Number.class.isAssignableFrom(_class)
			|| (_class.isPrimitive() && _class != boolean.class && _class != char.class && _class != void.class);
	}

	public String toString() {
		return getTypeName();
	}
}
