/* Stand-in for the application server's exception for a destroyed credential
 * (com.ibm.websphere.security.auth.CredentialDestroyedException). */
package com.ibm.websphere.security.auth;

public class CredentialDestroyedException extends com.ibm.websphere.security.WSSecurityException {
    public CredentialDestroyedException(String message) {
        super(message);
    }
}
