/* Stand-in for the application server's configuration model: a deployment target
 * (com.ibm.websphere.models.config.appdeployment.DeploymentTarget). */
package com.ibm.websphere.models.config.appdeployment;

public interface DeploymentTarget {
    String getName();
}
