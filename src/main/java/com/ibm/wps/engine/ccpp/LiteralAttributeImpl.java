package com.ibm.wps.engine.ccpp;

import javax.ccpp.Component;
import javax.ccpp.LiteralAttribute;

/**
 * Class LiteralAttributeImpl is an implementation of LiteralAttribute that allows the
 * value of the attribute to be set.
 * 
 */
public class LiteralAttributeImpl extends LiteralAttribute {
    private final String name;

    public LiteralAttributeImpl(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * ProfileImpl calls this right after construction, so each attribute refers back to the
     * component that holds it.
     */
    public void setComponent(Component component) {
        this.component = component;
    }

    public String getName() {
        return name;
    }
}
