/* Stand-in for the application server's security exception com.ibm.websphere.security.CertificateMapFailedException. */
package com.ibm.websphere.security;

public class CertificateMapFailedException extends WSSecurityException {
    public CertificateMapFailedException() {
    }

    public CertificateMapFailedException(String message) {
        super(message);
    }

    public CertificateMapFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
