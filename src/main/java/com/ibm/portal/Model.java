package com.ibm.portal;

/**
 * Marker type only; no member uses the type parameter.
 */
public interface Model<E> {

    // no methods

}
