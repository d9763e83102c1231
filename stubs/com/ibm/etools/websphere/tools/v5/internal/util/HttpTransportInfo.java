/* Stand-in for the application server tools' editor data: an HTTP transport
 * (com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;

public class HttpTransportInfo {
    private String name;
    private String hostName;
    private int port;
    private boolean sslEnabled;
    private boolean external;

    public HttpTransportInfo(HTTPTransport transport) {
        this(null, transport.getAddress() == null ? null : transport.getAddress().getHost(),
                transport.getAddress() == null ? 0 : transport.getAddress().getPort(), transport.isSslEnabled(), transport.isExternal());
    }

    public HttpTransportInfo(String name, String hostName, int port, boolean sslEnabled, boolean external) {
        this.name = name;
        this.hostName = hostName;
        this.port = port;
        this.sslEnabled = sslEnabled;
        this.external = external;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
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
