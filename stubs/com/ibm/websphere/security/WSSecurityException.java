/* Stand-in for the application server's security exception (com.ibm.websphere.security.WSSecurityException). */
package com.ibm.websphere.security;

public class WSSecurityException extends Exception {
    public WSSecurityException() {
    }

    public WSSecurityException(String message) {
        super(message);
    }

    public WSSecurityException(Throwable cause) {
        super(cause);
    }

    public WSSecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
