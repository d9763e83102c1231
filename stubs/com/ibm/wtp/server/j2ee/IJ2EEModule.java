/* Stand-in for the IDE's server core, a host framework (com.ibm.wtp.server.j2ee.IJ2EEModule): a J2EE module;
 * only the members the project calls. */
package com.ibm.wtp.server.j2ee;

import com.ibm.wtp.server.core.model.IModule;

import org.eclipse.core.runtime.IPath;

public interface IJ2EEModule extends IModule {
    IPath getLocation();
}
