/* Stand-in for the application server's configuration model: the SSL model's package
 * (com.ibm.websphere.models.config.ipc.ssl.SslPackage): only the members the project calls. */
package com.ibm.websphere.models.config.ipc.ssl;

public class SslPackage {
    public static final SslPackage eINSTANCE = new SslPackage();

    private final SslFactory factory = new SslFactory();

    public SslFactory getSslFactory() {
        return factory;
    }
}
