// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: the runtimes
// defined in the workbench.
package com.ibm.wtp.server.core;

import com.ibm.wtp.server.core.model.IServerLifecycleEventHandler;

import java.util.List;

public interface IResourceManager {

	List getRuntimes();

	List getRuntimes(IRuntimeType runtimeType);

	IRuntime getRuntime(String id);

	/** The modules of the workspace. */
	List getModules();

	/** The servers defined in the workbench. */
	List getServers();

	void addServerLifecycleEventHandler(int order, IServerLifecycleEventHandler handler);

	void removeServerLifecycleEventHandler(IServerLifecycleEventHandler handler);
}
