package com.ibm.wps.engine.ccpp;

import javax.ccpp.Component;
import javax.ccpp.uaprof.BooleanAttribute;

/**
 * Class BooleanAttributeImpl is an implementation of BooleanAttribute that allows the
 * value of the attribute to be set.
 * 
 */
public class BooleanAttributeImpl extends BooleanAttribute {
    private final String name;

    public BooleanAttributeImpl(String name, boolean value) {
        this.name = name;
        // The value and component fields are inherited from BooleanAttribute; this subclass only
        // assigns them, and getName returns the name given here.
        this.value = value;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public String getName() {
        return name;
    }
}
