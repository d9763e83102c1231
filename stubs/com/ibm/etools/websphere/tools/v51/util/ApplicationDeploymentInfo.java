/* Stand-in for the application server tools' version 5.1 data of an installed application
 * (com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo): the version 5 one. */
package com.ibm.etools.websphere.tools.v51.util;

import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;

public class ApplicationDeploymentInfo extends com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo {
    public ApplicationDeploymentInfo(String name, ApplicationDeployment applicationDeployment) {
        super(name, applicationDeployment);
    }
}
