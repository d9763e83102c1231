/*
 * Wraps one JavaBeans PropertyDescriptor as a pickable vocabulary property and reads its name,
 * value type, allowed values, queryability and read-only state from the descriptor and its named
 * attribute values. The name can carry a parent property name as a dotted prefix. The value type
 * is worked out on the first getPropertyType call and cached. getValue and setValue call the
 * descriptor's read and write methods by reflection and log failures instead of throwing, and the
 * picker accessors delegate to them.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BeanInfoProperty implements IPickableProperty {
	private static final Logger log = LogFactory.getLog(BeanInfoProperty.class);
	private PropertyDescriptor _propertyDescriptor;
	private IValueType _propertyType;
	private String _name;
	private String _pickerType;
	
	/**
	 * A null parentPropertyName keeps the bare name; parent "address" with descriptor "city" gives
	 * "address.city". The "pickerType" attribute must be a String or null, or the cast throws.
	 */
	public BeanInfoProperty(PropertyDescriptor propertyDescriptor, String parentPropertyName) {
		_propertyDescriptor = propertyDescriptor;
		_name = propertyDescriptor.getName();
		if(parentPropertyName != null) {
			_name = parentPropertyName + "." + _name;
		}
		_pickerType = (String) propertyDescriptor.getValue("pickerType");
	}

	public String getName() {
		return _name;
	}

	public String getDisplayName(Locale locale) {
		// The descriptor's display name is the key passed to a RepositoryProperties built for the
		// requested locale.
		return new RepositoryProperties(locale).getPropertyName(_propertyDescriptor.getDisplayName());
	}

	public IValueType getPropertyType() {
		// Once assigned, the type is never reset to null, so the override lookup and its error
		// logging run at most once per instance.
		if (_propertyType == null) { 
			// First, deal with the case of the "ibmpzn.authoringPropertyType" override:
			if(_propertyDescriptor.getValue("ibmpzn.authoringPropertyType") != null) {
				try {
					// Only ClassNotFoundException is caught, so an override attribute that is not
					// a String throws ClassCastException out of this method.
					_propertyType = new ClassValueType(Class.forName((String)_propertyDescriptor.getValue("ibmpzn.authoringPropertyType")));
				} catch (ClassNotFoundException e) {
					log.error(BeanInfoProperty.class.getName(),"getPropertyType","unable to override introspected property type with PropertyDescriptor custom type", e);
				}
			}
			// If not, then just set the property type based on the type of the BeanInfo:
			if(_propertyType == null) {
				_propertyType = new ClassValueType(_propertyDescriptor.getPropertyType(), getName());
			}
		}
		return _propertyType;
	}

	public Map getAllowedValues(Locale locale) {
		Map allowedValues = new HashMap();
		// The array is read in groups of three: the second entry is the key and the first the
		// value, so {"Red","r",x,"Blue","b",y} gives r->Red and b->Blue. A repeated key keeps the
		// later value, and the last group needs at least two entries. Without the attribute the
		// map is empty.
		Object[] enumerationValues = (Object[]) _propertyDescriptor.getValue("enumerationValues");
		if(enumerationValues != null) {
			// Entries come in groups of three; the second of each group maps to the first
			for(int i=0;i<enumerationValues.length;i=i+3) {
				allowedValues.put(enumerationValues[i+1],enumerationValues[i]);
				
			}
			return allowedValues;
		}
		return allowedValues;
	}
		
	public boolean isPropertyQueryable() {
		Object isSupportedInWhereClause = _propertyDescriptor.getValue("ibmwcp.isSupportedInWhereClause"); 
		// An absent attribute counts as queryable; otherwise only Boolean.TRUE does, so a String
		// "true" gives false.
		if(isSupportedInWhereClause == null || (isSupportedInWhereClause instanceof Boolean && ((Boolean)isSupportedInWhereClause).booleanValue())) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isDynamicProperty() {
		return false;
	}

	public boolean isReadOnly() {
		// A primary-key property reports read-only even when it has a setter, but setValue still
		// writes through that setter.
		return isPrimaryKey() || (_propertyDescriptor.getWriteMethod() == null);
	}

	protected boolean isPrimaryKey() {
		Object primaryKey = _propertyDescriptor.getValue("ibm-ws-studio-primary-key");
		if(primaryKey instanceof Boolean && ((Boolean)primaryKey).booleanValue()) {
			return true;
		} else {
		return false;
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[BeanInfoProperty@");
		sb.append(this.hashCode());
		sb.append(" name=");
		sb.append(_name);
		sb.append(" pickerType=" + getPickerType());
		sb.append(" propertyType=" + getPropertyType());
		sb.append(" isDynamicProperty=" + isDynamicProperty());
                sb.append(" isImplied=" + isImplied());
		sb.append(" isPropertyQuantifiable=" + isPropertyQueryable());
		sb.append(" isReadOnly=" + isReadOnly());
		sb.append("]");
		return sb.toString();
	}

	public Object getValue(Object object) {
		Object value = null;
		try {
			if(_propertyDescriptor.getReadMethod() != null) {
				// The getter is called with no arguments; null comes back both when there is no
				// getter and when the call fails.
				value = _propertyDescriptor.getReadMethod().invoke(object,null);
			}
		} catch (Exception e) {
			log.error(BeanInfoProperty.class.getName(),"getValue","Could not read value from property",e);
		}
		return value;
	}

	public void setValue(Object object, Object value) {
		try {
			if(_propertyDescriptor.getWriteMethod() != null) {
				// Without a write method the call does nothing and reports nothing.
				_propertyDescriptor.getWriteMethod().invoke(object, value);
			}
		} catch (Exception e) {
			log.error(BeanInfoProperty.class.getName(),"setValue","Could not write value into property",e);
		}
	}

	public String getPickerType() {
		return _pickerType;
	}

	public Object getPickerValue(Object object) {
		return getValue(object);
	}

	public void setPickerValue(Object object, Object value) {
		setValue(object, value);
	}

	public boolean isImplied() {
		return true;
	}
}
