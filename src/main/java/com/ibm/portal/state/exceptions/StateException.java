package com.ibm.portal.state.exceptions;

/**
 * The base of the exceptions that the state handling (state managers, URL factories, mediators,
 * accessors and their processors) throws.
 */
public abstract class StateException extends Exception {

    static final long serialVersionUID = 5100L;

    public StateException() {
        super();
    }

    public StateException(Throwable cause) {
        super(cause);
    }
}
