/* Stand-in for the application server's credential (com.ibm.websphere.security.cred.WSCredential). */
package com.ibm.websphere.security.cred;

import com.ibm.websphere.security.auth.CredentialDestroyedException;
import javax.security.auth.login.CredentialExpiredException;

/**
 * Only four getters here; the server's interface also has others, such as getAccessId.
 */
public interface WSCredential {
    String getUniqueSecurityName() throws CredentialDestroyedException, CredentialExpiredException;

    String getSecurityName() throws CredentialDestroyedException, CredentialExpiredException;

    byte[] getCredentialToken() throws CredentialDestroyedException, CredentialExpiredException;

    long getExpiration() throws CredentialDestroyedException, CredentialExpiredException;
}
