/* Stand-in for the application server tools' editor data: a host alias
 * (com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import com.ibm.websphere.models.config.host.HostAlias;

public class HostAliasInfo {
    private String hostName;
    private String portStr;

    public HostAliasInfo(HostAlias alias) {
        this(alias.getHostname(), alias.getPort());
    }

    public HostAliasInfo(String hostName, String portStr) {
        this.hostName = hostName;
        this.portStr = portStr;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getPortStr() {
        return portStr;
    }

    public void setPortStr(String portStr) {
        this.portStr = portStr;
    }
}
