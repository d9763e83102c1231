/* Stand-in for the application server's configuration model: a named end point of a server
 * (com.ibm.websphere.models.config.serverindex.NamedEndPoint). */
package com.ibm.websphere.models.config.serverindex;

import com.ibm.websphere.models.config.ipc.EndPoint;

public interface NamedEndPoint {
    String getEndPointName();

    EndPoint getEndPoint();
}
