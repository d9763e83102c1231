/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.model.IModuleEvent): a change of a
 * module's child modules; only the members the project calls. */
package com.ibm.wtp.server.core.model;

public interface IModuleEvent {
	IModule getModule();

	IModule[] getAddedChildModules();

	IModule[] getRemovedChildModules();
}
