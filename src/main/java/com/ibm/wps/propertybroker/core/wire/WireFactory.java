package com.ibm.wps.propertybroker.core.wire;

/**
 * Creates wires.
 */
public interface WireFactory {

    /** Creates a wire owned by the given user. */
    WireController createWire(Object userId);
}
