/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.model.IModuleFactoryEvent): modules
 * added to or removed from the workspace; only the members the project calls. */
package com.ibm.wtp.server.core.model;

public interface IModuleFactoryEvent {
	IModule[] getRemovedModules();
}
