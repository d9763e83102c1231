package com.ibm.portal.wire;

/**
 * A model (such as a page's layout model) that holds wires.
 */
public interface WireModelProvider {

    public WireModel<Wire> getWireModel();
}
