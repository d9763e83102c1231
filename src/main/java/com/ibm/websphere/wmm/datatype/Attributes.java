package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.AttributesFactory;

public interface Attributes extends java.io.Serializable {
    AttributesFactory Factory = new AttributesFactory();

    Attribute getAttribute(String name);

    StringSet getAttributeNames();

    /** Adds the attribute, in place of any attribute of the same name. */
    void addAttribute(Attribute attribute);

    /** Removes the attribute and returns it, or null when there was none. */
    Attribute removeAttribute(String name);
    boolean containsAttribute(String name);

    int size();
}
