/* Stand-in for the application server's security exception com.ibm.websphere.security.EntryNotFoundException. */
package com.ibm.websphere.security;

public class EntryNotFoundException extends WSSecurityException {
    public EntryNotFoundException() {
    }

    public EntryNotFoundException(String message) {
        super(message);
    }

    public EntryNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
