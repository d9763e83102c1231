package com.ibm.portal.state.accessors.generic;

/**
 * Controller for arbitrary boolean values.
 */
public interface BooleanAccessorController extends BooleanAccessor {
    /**
     * Writes the value that isActive reports for the same state.
     */
    void setActive (boolean newValue);
}
