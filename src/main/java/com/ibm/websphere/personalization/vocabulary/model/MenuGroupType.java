/*
 * Value type that collects child properties passed to addProperty and exposes them as its nested
 * properties. It reports an empty type name, a single value and no arithmetic.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import java.util.ArrayList;

/**
 * ValueType grouping nested properties
 */
public class MenuGroupType implements IValueType{
    ArrayList properties = new ArrayList();

    public String getTypeName() {
        return "";
    }
    public IProperty[] getNestedProperties() {
        // Builds a new array on each call, in the order the properties were added.
        return (IProperty[])properties.toArray(new IProperty[properties.size()]);
    }
    public boolean hasNestedProperties() {
        return properties.size() > 0;
    }
    public boolean isMultiValueAllowed() {
        return false;
    }
    public boolean supportsArithmetic() {
        return false;
    }
    /**
     * add a property to this group.
     * @param property
     */
    public void addProperty(IProperty property){
        properties.add(property);
    }
}
