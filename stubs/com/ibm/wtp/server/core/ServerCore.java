// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: the
// entry to the runtime types and runtimes that the host defines. With no host here, there are
// none.
package com.ibm.wtp.server.core;

import java.util.Collections;
import java.util.List;

public class ServerCore {

	private static final IResourceManager resourceManager = new IResourceManager() {
		public List getRuntimes() {
			return Collections.EMPTY_LIST;
		}

		public List getRuntimes(IRuntimeType runtimeType) {
			return Collections.EMPTY_LIST;
		}

		public IRuntime getRuntime(String id) {
			return null;
		}
	};

	public static IResourceManager getResourceManager() {
		return resourceManager;
	}

	public static IRuntimeType getRuntimeType(String id) {
		return null;
	}
}
