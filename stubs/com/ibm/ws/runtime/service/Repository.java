/* Stand-in for the application server's configuration repository service (com.ibm.ws.runtime.service.Repository). */
package com.ibm.ws.runtime.service;

public interface Repository {
    String getCellName();

    String getClusterName();

    String getNodeName();

    String getServerName();

    ConfigRoot getConfigRoot();
}
