/* Stand-in for the application server tools' version 5.1 configuration model
 * (com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel): it reads and holds a
 * configuration folder as the version 5 model does. */
package com.ibm.etools.websphere.tools.v51.internal.wasconfig;

import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;

public class WASConfigurationModel extends com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel {

    /** The installed application of that name, or null. */
    public ApplicationDeploymentInfo getInstalledApp(String name) {
        com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo app = super.getInstalledApp(name);
        return app == null ? null : new ApplicationDeploymentInfo(app.getName(), app.getApplicationDeployment());
    }
}
