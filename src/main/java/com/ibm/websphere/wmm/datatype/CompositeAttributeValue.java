package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.CompositeAttributeValueFactory;

/**
 * The value of a composite attribute: a group of component attributes.
 */
public interface CompositeAttributeValue extends java.io.Serializable {
    CompositeAttributeValueFactory Factory = new CompositeAttributeValueFactory();

    Attribute getAttribute(String name);

    StringSet getAttributeNames();

    void addAttribute(Attribute attribute);

    void addAttributes(Attributes attributes);

    boolean containsAttribute(String name);

    /** Removes the attribute and returns it, or null when there was none. */
    Attribute removeAttribute(String name);
}
