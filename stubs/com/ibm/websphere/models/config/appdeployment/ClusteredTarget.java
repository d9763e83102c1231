/* Stand-in for the application server's configuration model: a cluster as deployment target
 * (com.ibm.websphere.models.config.appdeployment.ClusteredTarget). */
package com.ibm.websphere.models.config.appdeployment;

public interface ClusteredTarget extends DeploymentTarget {
}
