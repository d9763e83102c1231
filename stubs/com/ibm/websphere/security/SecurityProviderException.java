/* Stand-in for the application server's security exception com.ibm.websphere.security.SecurityProviderException. */
package com.ibm.websphere.security;

public class SecurityProviderException extends WSSecurityException {
    public SecurityProviderException() {
    }

    public SecurityProviderException(String message) {
        super(message);
    }

    public SecurityProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
