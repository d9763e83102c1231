/* Stand-in for the application server's runtime exception com.ibm.ws.exception.ComponentDisabledException. */
package com.ibm.ws.exception;

public class ComponentDisabledException extends RuntimeWarning {
    public ComponentDisabledException() {
    }

    public ComponentDisabledException(String message) {
        super(message);
    }

    public ComponentDisabledException(Throwable cause) {
        super(cause);
    }

    public ComponentDisabledException(String message, Throwable cause) {
        super(message, cause);
    }
}
