/* Stand-in for the application server's configuration model: an application's deployment
 * (com.ibm.websphere.models.config.appdeployment.ApplicationDeployment). */
package com.ibm.websphere.models.config.appdeployment;

import java.util.List;

public interface ApplicationDeployment {
    List<DeploymentTargetMapping> getTargetMappings();

    List<ModuleDeployment> getModules();
}
