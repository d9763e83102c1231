/* Stand-in for the application server tools' event data of a change to a module of an installed
 * application (com.ibm.etools.websphere.tools.v5.internal.util.EditApplicationModuleEventInfo): the
 * deployment and the module's name; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;

public class EditApplicationModuleEventInfo {
    private final ApplicationDeployment appDeploy;
    private final String moduleName;

    public EditApplicationModuleEventInfo(ApplicationDeployment appDeploy, String moduleName) {
        this.appDeploy = appDeploy;
        this.moduleName = moduleName;
    }

    public ApplicationDeployment getAppDeploy() {
        return appDeploy;
    }

    public String getModuleName() {
        return moduleName;
    }
}
