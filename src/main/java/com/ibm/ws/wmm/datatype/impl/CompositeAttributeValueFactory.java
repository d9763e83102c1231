/*
 * Creates composite values that are empty, filled from a whole attribute collection, or holding a
 * single attribute.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;

public class CompositeAttributeValueFactory {
    public static CompositeAttributeValue getInstance() {
        return new CompositeAttributeValueData();
    }

    public static CompositeAttributeValue getInstance(Attributes attributes) {
        CompositeAttributeValue value = new CompositeAttributeValueData();
        // The attributes are added one by one in the source's name order; the attribute objects
        // are shared with the source, which itself stays unchanged.
        value.addAttributes(attributes);
        return value;
    }

    public static CompositeAttributeValue getInstance(Attribute attribute) {
        CompositeAttributeValue value = new CompositeAttributeValueData();
        value.addAttribute(attribute);
        return value;
    }
}
