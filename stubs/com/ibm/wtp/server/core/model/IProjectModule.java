/* Stand-in for the IDE's server core, a host framework (com.ibm.wtp.server.core.model.IProjectModule): a
 * module made from a workspace project; only the members the project calls. */
package com.ibm.wtp.server.core.model;

import org.eclipse.core.resources.IProject;

public interface IProjectModule extends IModule {
    IProject getProject();
}
