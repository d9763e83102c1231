/*
 * Wraps a StateManagerException through the StateIOException base. The two-argument constructor
 * also passes a status, placed before the cause, and getCause returns the original with its own
 * type.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.state.exceptions.StateManagerException;

/**
 * IO Exception for a StateManagerException
 */
public class StateManagerIOException extends StateIOException {
    /**
     * Final and assigned in both constructors, so getCause never depends on which constructor ran.
     */
    private final StateManagerException cause;
    private static final long serialVersionUID = 700L;

    public StateManagerIOException(final StateManagerException cause) {
        super(cause);
        this.cause = cause;
    }

    public StateManagerIOException(final StateManagerException cause, final int status) {
        super(status, cause);
        this.cause = cause;
    }

    @Override
    public StateManagerException getCause() {
        return this.cause;
    }

}
