/* Stand-in for the application server's configuration model: a host alias of a virtual host
 * (com.ibm.websphere.models.config.host.HostAlias): only the members the project calls. */
package com.ibm.websphere.models.config.host;

public class HostAlias {
    private String hostname;
    private String port;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
