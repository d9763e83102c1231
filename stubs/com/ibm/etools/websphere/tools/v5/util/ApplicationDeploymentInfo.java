/* Stand-in for the application server tools' data of an installed application
 * (com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.util;

import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;

public class ApplicationDeploymentInfo {
    private final String name;
    private final ApplicationDeployment applicationDeployment;

    public ApplicationDeploymentInfo(String name, ApplicationDeployment applicationDeployment) {
        this.name = name;
        this.applicationDeployment = applicationDeployment;
    }

    public String getName() {
        return name;
    }

    public ApplicationDeployment getApplicationDeployment() {
        return applicationDeployment;
    }
}
