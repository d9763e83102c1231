/* Stand-in for the application server's runtime exception com.ibm.ws.exception.ConfigurationWarning. */
package com.ibm.ws.exception;

public class ConfigurationWarning extends RuntimeWarning {
    public ConfigurationWarning() {
    }

    public ConfigurationWarning(String message) {
        super(message);
    }

    public ConfigurationWarning(Throwable cause) {
        super(cause);
    }

    public ConfigurationWarning(String message, Throwable cause) {
        super(message, cause);
    }
}
