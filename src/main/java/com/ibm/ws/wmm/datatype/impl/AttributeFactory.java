package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Attribute;
import java.util.List;

/**
 * Creates attributes with no value, with one value, or with a list of values.
 */
public class AttributeFactory {
    public static Attribute getInstance(String name) {
        return new AttributeData(name);
    }

    public static Attribute getInstance(String name, Object value) {
        Attribute attr = new AttributeData(name);
        // A null value is added as an element, giving a list holding one null.
        attr.addValue(value);
        return attr;
    }

    public static Attribute getInstance(String name, List values) {
        Attribute attr = new AttributeData(name);
        // The given list becomes the attribute's own list, and null gives an empty one.
        attr.setValues(values);
        return attr;
    }
}
