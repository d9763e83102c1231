/* Stand-in for the application server's configuration model: the SSL model's factory
 * (com.ibm.websphere.models.config.ipc.ssl.SslFactory): only the members the project calls. */
package com.ibm.websphere.models.config.ipc.ssl;

public class SslFactory {
    public SecureSocketLayer createSecureSocketLayer() {
        return new SecureSocketLayer();
    }

    public CryptoHardwareToken createCryptoHardwareToken() {
        return new CryptoHardwareToken();
    }
}
