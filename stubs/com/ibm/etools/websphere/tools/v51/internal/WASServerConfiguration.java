/* Stand-in for the application server tools' version 5.1 server configuration
 * (com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration), the base of the portal's
 * version 5.1 server configuration: only the members the project calls. It keeps its settings as the
 * version 5 one does, in a version 5.1 configuration model. */
package com.ibm.etools.websphere.tools.v51.internal;

import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import org.eclipse.core.runtime.IProgressMonitor;

public class WASServerConfiguration extends com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration {

    /** A configuration read from the folder, or null when there is none. */
    public static WASServerConfiguration load(String dir, IProgressMonitor monitor) {
        if (dir == null)
            return null;
        WASServerConfiguration config = new WASServerConfiguration();
        WASConfigurationModel model = new WASConfigurationModel();
        model.load(dir);
        config.setConfigModel(model);
        return config;
    }

    public WASConfigurationModel getConfigModel() {
        return (WASConfigurationModel) configModel;
    }

    public void setConfigModel(WASConfigurationModel model) {
        configModel = model;
    }
}
