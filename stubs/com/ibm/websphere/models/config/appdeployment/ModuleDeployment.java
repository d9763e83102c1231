/* Stand-in for the application server's configuration model: a module's deployment
 * (com.ibm.websphere.models.config.appdeployment.ModuleDeployment). */
package com.ibm.websphere.models.config.appdeployment;

import java.util.List;

public interface ModuleDeployment {
    List<DeploymentTargetMapping> getTargetMappings();

    String getDeploymentId();

    String getUri();

    void setDeploymentId(String id);
}
