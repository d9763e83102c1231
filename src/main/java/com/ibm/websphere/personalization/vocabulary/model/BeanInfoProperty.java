/*
 * Adapts a JavaBeans PropertyDescriptor into a pickable vocabulary property. It reads attributes
 * from the descriptor to decide the picker type, value type, allowed values, whether the property
 * can be queried, whether it is read-only and whether direct editing is allowed. Values are read
 * and written by invoking the descriptor's getter and setter reflectively, and any failure there
 * is logged rather than thrown. The value type is looked up lazily on first request and kept in a
 * field.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.util.WASUtils;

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

	public BeanInfoProperty(PropertyDescriptor propertyDescriptor, String identifierPrefix) {
		_propertyDescriptor = propertyDescriptor;
		// With prefix "user" and property "age" the name becomes "user.age"; a null prefix leaves
		// the bare property name.
		_name = _propertyDescriptor.getName();
		if(identifierPrefix != null) {
			_name = new StringBuffer().append(identifierPrefix).append(".").append(_name).toString();
		}
		// Taken from the descriptor's "pickerType" attribute and null when that attribute is
		// absent.
		_pickerType = (String) _propertyDescriptor.getValue("pickerType");

	}

	public String getName() {
		return _name;
	}

	public String getDisplayName(Locale locale) {
		return new RepositoryProperties(locale).getPropertyName(_propertyDescriptor.getDisplayName());
	}


        public IValueType getType() {
		// The type is worked out once and cached; if both lookups below yield null, the work
		// repeats on the next call.
		if (_propertyType == null) {
			//check if the author has overriden introspected property type and specified his own class type
			if (_propertyDescriptor.getValue("ibmpzn.authoringPropertyType") != null) {
				try {
					// The override class is loaded and initialized through the resource class
					// loader; if it is not found the error is logged and the introspected type is
					// used instead.
					_propertyType = ClassValueType.getValueType(
						         Class.forName(
									(String) _propertyDescriptor.getValue("ibmpzn.authoringPropertyType"),
									true,
									WASUtils.getResourceClassLoader()));
				} catch (ClassNotFoundException e) {
					log.error(BeanInfoProperty.class.getName(), "getType","unable to override introspected property type with PropertyDescriptor custom type", e);						
				}
			}
			if (_propertyType == null) {
				// Fallback uses the introspected property class together with this property's full
				// name.
				_propertyType = ClassValueType.getValueType(_propertyDescriptor.getPropertyType(), getName());	
			}
		}
		return _propertyType;
	}

	
        public Map getAllowedValues(Locale locale) {
		Map map = new HashMap();
		// Flat triples again: the second entry of each triple becomes a key for the first entry,
		// and an absent attribute gives an empty map.
		Object[] array = (Object[]) _propertyDescriptor.getValue("enumerationValues");
		if (array != null) {
			for (int i = 0; i < array.length; i += 3) {
				map.put(array[i + 1], array[i]);
			}
			return map;
		}
		return map;
	}


	public boolean isPropertyQueryable() {
		// An absent attribute means queryable; a present value counts only if it is a Boolean
		// true, so a String "true" yields false.
		Object isSupportedInWhereClause = _propertyDescriptor.getValue("ibmwcp.isSupportedInWhereClause");
		return 
		isSupportedInWhereClause == null
				|| (isSupportedInWhereClause instanceof Boolean && ((Boolean) isSupportedInWhereClause).booleanValue());
	}

	public boolean isPropertyProfilable() {
		return true;
	}

	public boolean isDynamic() {
		return false;
	}

        public boolean isReadOnly() {
		// A primary key is read-only even when it has a setter, and any property without a setter
		// is read-only.
		return isPrimaryKey() || _propertyDescriptor.getWriteMethod() == null;
	}

	  protected boolean isPrimaryKey()
	  {
	  	Object primaryKey = _propertyDescriptor.getValue("ibm-ws-studio-primary-key");
	  	// An absent attribute means no primary key, so a property lacking it and having a setter
	  	// stays writable.
	  	return primaryKey instanceof Boolean && ((Boolean) primaryKey).booleanValue();
	  }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Building this string calls getType, which on first use may load the override class.
		StringBuffer tmp = new StringBuffer();
		tmp.append("[BeanInfoProperty@");
		tmp.append(this.hashCode());
		tmp.append(" name=");
		tmp.append(_name);
		tmp.append(" pickerType=" + getPickerType());
		tmp.append(" propertyType=" + getType());
		tmp.append(" isDynamicProperty=" + isDynamic());
		tmp.append(" isImplied=" + isImplied());
		tmp.append(" isPropertyQuantifiable=" + isPropertyQueryable());
		tmp.append(" isReadOnly=" + isReadOnly());
		tmp.append("]");
		return tmp.toString();
	}

	public Object getValue(Object container) {
		Object result = null;
		try {
			// With no getter the result is null; a failed invocation is logged and also yields
			// null, so callers cannot tell the two cases apart.
			if (_propertyDescriptor.getReadMethod() != null) {
				result = _propertyDescriptor.getReadMethod().invoke(container, null);
			}
		} catch (Exception e) {
			log.error(BeanInfoProperty.class.getName(), "getValue", "Could not read value from property", e);
		}
		return result;
	}

	public void setValue(Object container, Object value) {
		try {
			// With no setter the call does nothing, and a failed invocation is only logged.
			if (_propertyDescriptor.getWriteMethod() != null) {
				_propertyDescriptor.getWriteMethod().invoke(container, value);
			}
		} catch (Exception e) {
			log.error(BeanInfoProperty.class.getName(), "setValue","Could not write value into property", e);			
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.vocabulary.model.IPickableProperty#getPickerType()
	 */
	public String getPickerType() {
		return _pickerType;
	}

	public Object getPickerValue(Object container) {
		// Picker access uses the same getter and setter as plain value access.
		return getValue(container);
	}

	public void setPickerValue(Object container, Object value) {
		setValue(container, value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.vocabulary.model.IProperty#isImplied()
	 */
	public boolean isImplied() {
		return true;
	}
	
	public boolean isDirectEditAllowed() {
       // direct edit is allowed without allowed values or when forced by the descriptor
       Map map = getAllowedValues(null);
       // The override is compared by its string form ignoring case, so both Boolean.TRUE and the
       // String "TRUE" force direct editing; without enumeration values the map is empty and
       // editing is allowed anyway.
       Object overrideObjectArray = _propertyDescriptor.getValue("ibmpzn.forceDirectEdit");
       return (
                map == null
                        || map.isEmpty()
                        || (overrideObjectArray != null && overrideObjectArray.toString().equalsIgnoreCase("true")));
    }
}
