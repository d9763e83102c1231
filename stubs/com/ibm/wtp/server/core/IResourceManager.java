// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: the runtimes
// defined in the workbench.
package com.ibm.wtp.server.core;

import java.util.List;

public interface IResourceManager {

	List getRuntimes();

	List getRuntimes(IRuntimeType runtimeType);

	IRuntime getRuntime(String id);
}
