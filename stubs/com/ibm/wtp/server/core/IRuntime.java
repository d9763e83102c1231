// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a server
// runtime defined in the workbench, with its type and the delegate that its type's plug-in gives.
package com.ibm.wtp.server.core;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

public interface IRuntime {

	String getId();

	String getName();

	IRuntimeType getRuntimeType();

	IRuntimeDelegate getDelegate();

	String getAttribute(String name, String defaultValue);

	boolean getAttribute(String name, boolean defaultValue);

	IRuntimeWorkingCopy getWorkingCopy();
}
