// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core.internal.ResourceManager), a
// host framework: the workbench's manager of servers and runtimes. With no host here it holds
// nothing to save or release when a plug-in shuts it down.
package com.ibm.wtp.server.core.internal;

public class ResourceManager {

	public static void shutdown() {
	}
}
