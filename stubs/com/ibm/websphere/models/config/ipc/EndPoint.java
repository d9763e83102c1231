/* Stand-in for the application server's configuration model: a host/port end point
 * (com.ibm.websphere.models.config.ipc.EndPoint). */
package com.ibm.websphere.models.config.ipc;

public interface EndPoint {
    String getHost();

    int getPort();

    void setHost(String host);

    void setPort(int port);
}
