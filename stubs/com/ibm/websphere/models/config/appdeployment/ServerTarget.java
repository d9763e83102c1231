/* Stand-in for the application server's configuration model: a server as deployment target
 * (com.ibm.websphere.models.config.appdeployment.ServerTarget). */
package com.ibm.websphere.models.config.appdeployment;

public interface ServerTarget extends DeploymentTarget {
    String getNodeName();
}
