/* Stand-in for the application server's security exception com.ibm.websphere.security.NotImplementedException. */
package com.ibm.websphere.security;

public class NotImplementedException extends WSSecurityException {
    public NotImplementedException() {
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, Throwable cause) {
        super(message, cause);
    }
}
