package com.ibm.wps.portletservice.persistentconnection;

import java.io.IOException;

/**
 * @description: Thrown when a persistent connection cannot be accessed
 */
public class ConnectionAccessException extends IOException {

    /**
     * Kept in its own field rather than passed to the superclass, so getCause() does not return
     * it; stays null unless a constructor taking an exception is used.
     */
    Exception wrappedException = null;

    /**
     * Constructor for ConnectionAccessException
     */
    public ConnectionAccessException() {
        super();
    }

    /**
     * Constructor for ConnectionAccessException
     */
    public ConnectionAccessException(Exception _wrappedException) {
        // The message stays null with this constructor; only getWrappedException() exposes the
        // cause.
        wrappedException = _wrappedException;
    }

    public ConnectionAccessException(String message) {
        super(message);
    }

    public ConnectionAccessException(String message, Exception _wrappedException) {
        super(message);
        wrappedException = _wrappedException;
    }
    
    /**
     * Get the wrapped exception, if there is one
     */
    public Exception getWrappedException() {
    	return wrappedException;
    }
}
