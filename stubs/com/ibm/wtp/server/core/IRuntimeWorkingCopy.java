// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a working
// copy of a server runtime, with the folder it is installed in.
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;

public interface IRuntimeWorkingCopy extends IRuntime {

	IPath getLocation();
}
