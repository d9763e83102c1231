/* Stand-in for the application server's security exception com.ibm.websphere.security.CustomRegistryException. */
package com.ibm.websphere.security;

public class CustomRegistryException extends WSSecurityException {
    public CustomRegistryException() {
    }

    public CustomRegistryException(String message) {
        super(message);
    }

    public CustomRegistryException(String message, Throwable cause) {
        super(message, cause);
    }
}
