/* Stand-in for the application server's configuration model: a deployment's target mapping
 * (com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping). */
package com.ibm.websphere.models.config.appdeployment;

public interface DeploymentTargetMapping {
    DeploymentTarget getTarget();

    Object getConfig();

    void setConfig(Object config);
}
