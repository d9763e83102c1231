/*
 * Holds the metadata of one vocabulary property and reads or writes its value on a Resource, keyed
 * by the property name. Settings are plain fields filled through the setters after construction,
 * and a Class type is wrapped in a ClassValueType. Unset values have defaults: no display name
 * means a localized lookup, a null queryable flag means queryable, and the boolean flags start
 * false.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class PropertyImpl implements IPickableProperty {

	private static final Logger log=LogFactory.getLog(PropertyImpl.class);

	private String _name;
	private String _displayName;
	private ResourceBundle _bundle;
	private IValueType _type;
	private Boolean _queryable;
	private Map _allowedValues;
	private boolean _readOnly;
	private boolean _dynamicProperty;
	private boolean _implied;
	private String _pickerType;

	public PropertyImpl(String name) {
		_name=name;
	}

	public PropertyImpl(String name, Class type){
		_name=name;
		setPropertyType(type);
	}

	public PropertyImpl(String name, IValueType type){
		_name=name;
		setPropertyType(type);
	}

	public String getName(){
		return _name;
	}

	/**
	 * An explicit display name wins. Otherwise the name is looked up in RepositoryProperties for
	 * the given locale, with true as the second argument, and a new RepositoryProperties is built
	 * on each such call.
	 */
	public String getDisplayName(Locale locale) {
		if(_displayName==null) {
			return new RepositoryProperties(locale).getPropertyName(_name, true);
		} else {
			return _displayName;
		}
	}

	public void setDisplayName(String displayName) {
		_displayName=displayName;
	}

	public IValueType getPropertyType(){
		if(log.isEntryExitEnabled()){
			log.entering(PropertyImpl.class.getName(), "getPropertyType");
			log.exiting(PropertyImpl.class.getName(), "getPropertyType",_type);
		}
		return _type;
	}

	/**
	 * Wraps the class so that both setter forms leave an IValueType in _type.
	 */
	public void setPropertyType(Class resourceClass){
		setPropertyType(new ClassValueType(resourceClass));
	}

	public void setPropertyType(IValueType type){
		_type=type;
	}

	public Map getAllowedValues(Locale locale){
		return _allowedValues;
	}

	public void setAllowedValues(Map allowedValues) {
		_allowedValues=allowedValues;
	}

	public boolean isDynamicProperty() {
		return _dynamicProperty;
	}

	public void setDynamicProperty(boolean dynamicProperty) {
		_dynamicProperty=dynamicProperty;
	}

	public boolean isImplied() {
		return _implied;
	}

	public void setImplied(boolean implied) {
		this._implied = implied;
	}

	public boolean isReadOnly() {
		return _readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this._readOnly = readOnly;
	}

	/**
	 * Three states: TRUE and FALSE are returned as set, while null, the initial value, yields
	 * true.
	 */
	public boolean isPropertyQueryable() {
		if(_queryable !=null) {
			return _queryable;
		} else {
			return true;
		}
	}
	

	/**
	 * 
	 * @param queryable true means the property is queryable. false means not queryable
	 * or null means not set, so default (queryable)
	 */
	public void setPropertyQueryable(Boolean queryable) {
		this._queryable = queryable;
	}

	/**
	 * The target must be a Resource, or the cast throws ClassCastException. The property name is
	 * the key, so two properties with the same name read and write the same entry.
	 */
	public Object getValue(Object target){
		return ((Resource)target).get(getName());
	}

	public void setValue(Object target, Object value){
		((Resource)target).put(getName(), value);
	}

	public String toString(){
		return "[@PropertyImpl "
		+ " propertyType="+getPropertyType()
		+ " name="+getName()
		+ "]";
	}

	public String getPickerType() {
		return _pickerType;
	}

	public void setPickerType(String pickerType) {
		_pickerType = pickerType;
		
	}

	/**
	 * Picker access is the same as plain access by name.
	 */
	public Object getPickerValue(Object target) {
		return getValue(target);
	}

	public void setPickerValue(Object target, Object value) {
		setValue(target,value);
	}
}
