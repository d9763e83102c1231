package com.ibm.wps.engine.ccpp;

import java.util.Set;

import javax.ccpp.Component;
import javax.ccpp.SetAttribute;

/**
 * Class SetAttributeImpl is an implementation of {@link SetAttribute} that allows the
 * value of the attribute to be set.
 * 
 */
public class SetAttributeImpl extends SetAttribute {
    private final String name;

    public SetAttributeImpl(String name, Set value) {
        this.name = name;
        // The caller's set is assigned to the inherited value field as it is, not copied; getName
        // returns the name given here.
        this.value = value;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public String getName() {
        return name;
    }
}
