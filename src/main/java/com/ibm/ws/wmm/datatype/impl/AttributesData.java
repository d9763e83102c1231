/*
 * Keeps attributes in a LinkedHashMap keyed by each attribute's own name, so lookups go by name
 * and iteration follows the order of first insertion.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.StringSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attributes by name, in the order they were added.
 */
public class AttributesData implements Attributes {
    private final Map attributes = new LinkedHashMap();

    public Attribute getAttribute(String name) {
        return (Attribute) attributes.get(name);
    }

    public StringSet getAttributeNames() {
        // A new set on each call, so changing it leaves the attributes unchanged.
        StringSet names = new HashStringSet(attributes.size());
        for (Iterator it = attributes.keySet().iterator(); it.hasNext();)
            names.add((String) it.next());
        return names;
    }

    public void addAttribute(Attribute attribute) {
        // An attribute whose name is already present replaces the old one but keeps the old one's
        // place in the order; adding a, then b, then a again leaves the names in the order a, b.
        attributes.put(attribute.getName(), attribute);
    }

    public void addAttributes(Attributes attrs) {
        // Attributes are taken in the other object's name order, each replacing any attribute here
        // with the same name; the attribute objects are shared, not copied.
        for (Iterator it = attrs.getAttributeNames().iterator(); it.hasNext();)
            addAttribute(attrs.getAttribute((String) it.next()));
    }

    public boolean containsAttribute(String name) {
        return attributes.containsKey(name);
    }

    public Attribute removeAttribute(String name) {
        return (Attribute) attributes.remove(name);
    }

    public int size() {
        return attributes.size();
    }

    public String toString() {
        return attributes.values().toString();
    }
}
