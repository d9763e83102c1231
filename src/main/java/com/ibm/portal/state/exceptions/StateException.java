package com.ibm.portal.state.exceptions;

import com.ibm.portal.Localized;

/**
 * The base of the exceptions that the state handling (state managers, URL factories, mediators,
 * accessors and their processors) throws. Each one tells its text in the user's locale.
 */
public abstract class StateException extends RuntimeException implements Localized {

    static final long serialVersionUID = 5100L;

    public StateException() {
        super();
    }

    public StateException(Throwable cause) {
        super(cause);
    }
}
