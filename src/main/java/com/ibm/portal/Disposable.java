package com.ibm.portal;

/**
 * An interface to be implemented by objects that need to be
 * informed about system termination and disposed at this point.
 */
public interface Disposable {

    /**
     * Disposes this portal resource.
     * The business object is not functional after invocation of this operation.
     * The underlying resource may be changed into an inconsistance state.
     */
    void dispose();
}
