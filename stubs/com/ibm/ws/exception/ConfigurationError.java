/* Stand-in for the application server's runtime exception com.ibm.ws.exception.ConfigurationError. */
package com.ibm.ws.exception;

public class ConfigurationError extends RuntimeError {
    public ConfigurationError() {
    }

    public ConfigurationError(String message) {
        super(message);
    }

    public ConfigurationError(Throwable cause) {
        super(cause);
    }

    public ConfigurationError(String message, Throwable cause) {
        super(message, cause);
    }
}
