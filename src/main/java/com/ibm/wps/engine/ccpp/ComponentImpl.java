/*
 * Holds one named CC/PP component as a map from attribute name to attribute, which ProfileImpl
 * fills through setAttribute; a later put under the same name replaces the earlier attribute.
 */
package com.ibm.wps.engine.ccpp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Component;
import javax.ccpp.ComponentDescription;

/**
 * Component object.
 * 
 */
public class ComponentImpl implements Component {
    private final String name;
    private final HashMap attributeMap;

    public ComponentImpl(String name) {
        this.name = name;
        this.attributeMap = new HashMap();
    }

    public void setAttribute(String attributeName, Attribute attribute) {
        this.attributeMap.put(attributeName, attribute);
    }

    public Attribute getAttribute(String attributeName) {
        return (Attribute)this.attributeMap.get(attributeName);
    }

    public Set getAttributes() {
        // Copies the values into a new set, so callers cannot change the map through it.
        return new HashSet(this.attributeMap.values());
    }

    public ComponentDescription getDescription() {
        throw new UnsupportedOperationException();
    }

    public String getName() {
        return name;
    }
}
