/* Stand-in for the application server's security exception com.ibm.websphere.security.CertificateMapNotSupportedException. */
package com.ibm.websphere.security;

public class CertificateMapNotSupportedException extends WSSecurityException {
    public CertificateMapNotSupportedException() {
    }

    public CertificateMapNotSupportedException(String message) {
        super(message);
    }

    public CertificateMapNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
