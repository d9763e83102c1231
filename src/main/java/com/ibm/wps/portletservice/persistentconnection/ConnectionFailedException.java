package com.ibm.wps.portletservice.persistentconnection;

import java.io.IOException;

/**
 * @description: Thrown when a persistent connection cannot be established or closed
 */
public class ConnectionFailedException extends IOException {

    /**
     * Kept in its own field rather than passed to the superclass, so getCause() does not return
     * it; stays null unless a constructor taking an exception is used.
     */
    Exception wrappedException = null;

    /**
     * Constructor for ConnectionFailedException
     */
    public ConnectionFailedException() {
        super();
    }

    /**
     * Constructor for ConnectionFailedException
     */
    public ConnectionFailedException(Exception _wrappedException) {
        // The message stays null with this constructor; only getWrappedException() exposes the
        // cause.
        wrappedException = _wrappedException;
    }

    public ConnectionFailedException(String message) {
        super(message);
    }

    public ConnectionFailedException(String message, Exception _wrappedException) {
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
