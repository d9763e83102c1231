/* Stand-in for the IDE's server core, a host framework (com.ibm.wtp.server.j2ee.IEnterpriseApplication): an
 * enterprise application and its modules; only the members the project calls. */
package com.ibm.wtp.server.j2ee;

import com.ibm.wtp.server.core.model.IModule;

import org.eclipse.core.runtime.IPath;

public interface IEnterpriseApplication extends IModule {
    IPath getLocation();

    String getJ2EESpecificationVersion();

    IJ2EEModule[] getModules();

    String getURI(IJ2EEModule module);
}
