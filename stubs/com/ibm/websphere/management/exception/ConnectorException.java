/* Stand-in for the application server's admin connector exception (com.ibm.websphere.management.exception.ConnectorException). */
package com.ibm.websphere.management.exception;

public class ConnectorException extends Exception {
    public ConnectorException() {
    }

    public ConnectorException(String message) {
        super(message);
    }

    public ConnectorException(Throwable cause) {
        super(cause);
    }

    public ConnectorException(String message, Throwable cause) {
        super(message, cause);
    }
}
