/* Stand-in for the application server's configuration model: an application's deployment
 * (com.ibm.websphere.models.config.appdeployment.ApplicationDeployment). */
package com.ibm.websphere.models.config.appdeployment;

import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public interface ApplicationDeployment {
    List<DeploymentTargetMapping> getTargetMappings();

    EList<ModuleDeployment> getModules();

    Resource eResource();

    String getDeploymentId();

    int getStartingWeight();

    void setStartingWeight(int weight);

    int getReloadInterval();

    void setReloadInterval(int interval);

    void setReloadEnabled(boolean enabled);

    void setEnableDistribution(boolean enabled);

    void setCreateMBeansForResources(boolean create);

    void setUseMetadataFromBinaries(boolean use);

    String getBinariesURL();

    void setBinariesURL(String url);

    EList getConfigs();

    void setDeploymentId(String id);
}
