/*
 * Holds one named attribute as a list of values, and getValue reads only the first value, giving
 * null when there is none. The name is fixed at construction, while the list can be replaced by
 * setValues or setValue.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Attribute;
import java.util.ArrayList;
import java.util.List;

public class AttributeData implements Attribute {
    private final String name;
    /**
     * Not final, because setValues and setValue swap in another list; a list obtained earlier from
     * getValues can therefore stop being this attribute's list.
     */
    private List values = new ArrayList();

    public AttributeData(String name) {
        this.name = name;
    }

    public AttributeData(String name, Object value) {
        this.name = name;
        values.add(value);
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return values.isEmpty() ? null : values.get(0);
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        // The given list is kept, not copied, and null becomes a new empty list so the other
        // methods never meet a null list.
        this.values = values == null ? new ArrayList() : values;
    }

    public void addValue(Object value) {
        values.add(value);
    }

    public void addValues(List values) {
        this.values.addAll(values);
    }

    public void removeValue(Object value) {
        values.remove(value);
    }

    public void setValue(Object value) {
        // A fresh list, so a list handed to setValues earlier is left unchanged.
        values = new ArrayList();
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public String toString() {
        return name + "=" + values;
    }
}
