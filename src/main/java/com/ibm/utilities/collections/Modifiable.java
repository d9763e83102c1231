package com.ibm.utilities.collections;

/**
 * Marker for objects whose state may change after construction, so holders must copy them before
 * sharing.
 */
public interface Modifiable {
}
