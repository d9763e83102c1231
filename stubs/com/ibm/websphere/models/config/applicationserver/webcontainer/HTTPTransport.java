/* Stand-in for the application server's configuration model: an HTTP transport of the web container
 * (com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport): only the members the project calls. */
package com.ibm.websphere.models.config.applicationserver.webcontainer;

/**
 * A plain bean: setters only store, unlike the server's EMF model object, which notifies adapters
 * on each change.
 */
public class HTTPTransport {
    private com.ibm.websphere.models.config.ipc.EndPoint address;
    private String sslConfig;
    private boolean sslEnabled;
    private boolean external;

    public com.ibm.websphere.models.config.ipc.EndPoint getAddress() {
        return address;
    }

    public void setAddress(com.ibm.websphere.models.config.ipc.EndPoint address) {
        this.address = address;
    }

    public String getSslConfig() {
        return sslConfig;
    }

    public void setSslConfig(String sslConfig) {
        this.sslConfig = sslConfig;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public void setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }
}
