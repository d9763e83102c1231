package com.ibm.portal.state.accessors.generic;

import com.ibm.portal.state.accessors.Accessor;

/**
 * Accessor for arbitrary boolean values.
 */
public interface BooleanAccessor extends Accessor {
    /**
     * Returns the boolean value held by the state this accessor reads.
     */
    boolean isActive ();
}
