/* Stand-in for the application server's security exception com.ibm.websphere.security.PasswordCheckFailedException. */
package com.ibm.websphere.security;

public class PasswordCheckFailedException extends WSSecurityException {
    public PasswordCheckFailedException() {
    }

    public PasswordCheckFailedException(String message) {
        super(message);
    }

    public PasswordCheckFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
