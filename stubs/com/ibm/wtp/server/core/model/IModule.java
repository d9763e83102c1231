/* Stand-in for the IDE's server core, a host framework (com.ibm.wtp.server.core.model.IModule): a module
 * of the workspace that a server runs, handed in by the IDE; only the members the project calls. */
package com.ibm.wtp.server.core.model;

public interface IModule {
    String getId();

    String getName();

    String getFactoryId();

    IModule[] getChildModules();
}
