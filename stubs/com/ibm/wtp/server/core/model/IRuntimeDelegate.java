// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: the part of a
// runtime that its type's plug-in implements.
package com.ibm.wtp.server.core.model;

import com.ibm.wtp.server.core.IRuntime;

public interface IRuntimeDelegate {

	void initialize(IRuntime runtime);
}
