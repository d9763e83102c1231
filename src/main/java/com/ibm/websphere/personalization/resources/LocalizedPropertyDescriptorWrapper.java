/*
 * Wraps a JavaBeans PropertyDescriptor so that its display name comes back localized through
 * RepositoryProperties for a given locale. The constructor builds the superclass from the wrapped
 * descriptor's name and accessors, then keeps the wrapped instance. Nearly every getter and setter
 * then reads from or writes to that wrapped instance. The exception is the display name: an
 * explicit override is held on the wrapper, and without one the wrapped descriptor's display name
 * is translated on each call.
 */
package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;

/**
 *  Utility resource to wrap a PropertyDescriptor object And provide
 *  correctly localized property descriptions corresponding to OOTB
 *  Pzn repository interfaces
 *
 */
public class LocalizedPropertyDescriptorWrapper extends PropertyDescriptor {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract " +
            "with Example Vendor.";

    /**
     * The descriptor every accessor forwards to. It is assigned once in the constructor, and
     * setters change this shared instance rather than the wrapper's own superclass state.
     */
    private PropertyDescriptor     _propertyDescriptor;
    /**
     * Locale-bound lookup that only getDisplayName uses, to turn the wrapped display name into a
     * localized label.
     */
    private RepositoryProperties _properties;
    /**
     * Override set by setDisplayName. While it is null, getDisplayName falls back to the localized
     * lookup.
     */
    private String _displayName;

    /**
     * Constructor - specifies PropertyDescriptor object to be
     * wrapped and locale to be used to obtain localized
     * attribute descriptions.
     *
     * @param  propertyDescriptor PropertyDescriptor to be wrapped
     * @param  locale  Locale object to be used to obtain localized
     * attribute descriptions
     * @exception  IntrospectionException  introspection exception
     */
    public LocalizedPropertyDescriptorWrapper(PropertyDescriptor propertyDescriptor, Locale locale)
        throws IntrospectionException {
        // The superclass is built from the wrapped descriptor's name and accessor methods. A null
        // propertyDescriptor therefore throws here before any field is set, and an
        // IntrospectionException from the superclass constructor reaches the caller.
        super(propertyDescriptor.getName(),
              propertyDescriptor.getReadMethod(),
              propertyDescriptor.getWriteMethod());
        _propertyDescriptor = propertyDescriptor;
        _properties = new RepositoryProperties(locale);
    }

    // wrapper methods: delegate function calls to the _propertyDescriptor object
    // or to the superclass if the _propertyDescriptor object is null
    public boolean equals(Object obj) {
        // True if the superclass comparison matches or if the wrapped descriptor equals obj. So
        // wrapper.equals(wrapped) is true because the second test is reflexive.
        return super.equals(obj) || (_propertyDescriptor != null && _propertyDescriptor.equals(obj));
    }

    // begin delegation methods
    public Class getPropertyEditorClass() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.getPropertyEditorClass() : super.getPropertyEditorClass();
    }

    /**
     * Like every setter except setDisplayName, this writes to the wrapped descriptor, so the
     * change is visible to any other holder of that instance.
     */
    public void setPropertyEditorClass(Class propertyEditorClass) {
        if (_propertyDescriptor != null) _propertyDescriptor.setPropertyEditorClass(propertyEditorClass);
        else super.setPropertyEditorClass(propertyEditorClass);
    }

    public Class getPropertyType() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.getPropertyType() : super.getPropertyType();
    }

    public Method getReadMethod() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.getReadMethod() : super.getReadMethod();
    }

    public void setReadMethod(Method getter) throws IntrospectionException {
        if (_propertyDescriptor != null) _propertyDescriptor.setReadMethod(getter);
        else super.setReadMethod(getter);
    }

    public Method getWriteMethod() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.getWriteMethod() : super.getWriteMethod();
    }

    public void setWriteMethod(Method setter) throws IntrospectionException {
        if (_propertyDescriptor != null) _propertyDescriptor.setWriteMethod(setter);
        else super.setWriteMethod(setter);
    }

    public boolean isBound() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.isBound() : super.isBound();
    }

    public void setBound(boolean bound) {
        if (_propertyDescriptor != null)  _propertyDescriptor.setBound(bound);
        else super.setBound(bound);
    }

    public boolean isConstrained() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.isConstrained() : super.isConstrained();
    }

    public void setConstrained(boolean constrained) {
        if (_propertyDescriptor != null) _propertyDescriptor.setConstrained(constrained);
        else super.setConstrained(constrained);
    }

    /**
     * Renames the wrapped descriptor, which getName reads back. The name given to the superclass
     * at construction is left unchanged.
     */
    public void setName(String name) {
        if (_propertyDescriptor != null) _propertyDescriptor.setName(name);
        else super.setName(name);
    }

    public String getName() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.getName() : super.getName();
    }

    /**
     * Example: after setDisplayName("Title") this returns "Title" for any locale. Before such a
     * call, the wrapped descriptor's display name is passed to
     * RepositoryProperties.getPropertyName on every call and that result is returned.
     */
    public String getDisplayName() {
        if (_displayName != null) return _displayName;
        else return (_propertyDescriptor != null) ? _properties.getPropertyName(_propertyDescriptor.getDisplayName()) : super.getDisplayName();
}

    /**
     * Stored only on the wrapper, unlike the other setters. Passing null brings back the localized
     * lookup.
     */
    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    public boolean isExpert() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.isExpert() : super.isExpert();
    }

    public void setExpert(boolean expert) {
        if (_propertyDescriptor != null) _propertyDescriptor.setExpert(expert);
        else super.setExpert(expert);
    }

    public boolean isHidden() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.isHidden() : super.isHidden();
    }

    public void setHidden(boolean hidden) {
        if (_propertyDescriptor != null) _propertyDescriptor.setHidden(hidden);
        else super.setHidden(hidden);
    }

    public boolean isPreferred() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.isPreferred() : super.isPreferred();
    }

    public void setPreferred(boolean preferred) {
        if (_propertyDescriptor != null) _propertyDescriptor.setPreferred(preferred);
        else super.setPreferred(preferred);
    }

    public String getShortDescription() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.getShortDescription() : super.getShortDescription();
    }

    public void setShortDescription(String text) {
        if (_propertyDescriptor != null) _propertyDescriptor.setShortDescription(text);
        else super.setShortDescription(text);
    }

    /**
     * Named attributes live on the wrapped descriptor, so values set through either object are
     * seen by getValue and attributeNames on both.
     */
    public void setValue(String attributeName, Object value) {
        if (_propertyDescriptor != null) _propertyDescriptor.setValue(attributeName, value);
        else super.setValue(attributeName, value);
    }

    public Object getValue(String attributeName) {
        return (_propertyDescriptor != null) ? _propertyDescriptor.getValue(attributeName) : super.getValue(attributeName);
    }

    public Enumeration attributeNames() {
        return (_propertyDescriptor != null) ? _propertyDescriptor.attributeNames() : super.attributeNames();
    }
    // end wrapper methods
}
