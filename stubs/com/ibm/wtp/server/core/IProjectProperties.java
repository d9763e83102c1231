// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: the server
// settings of a project, such as the runtime it targets.
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectProperties {
	IRuntime getRuntimeTarget();

	void setRuntimeTarget(IRuntime runtime, IProgressMonitor monitor);
}
