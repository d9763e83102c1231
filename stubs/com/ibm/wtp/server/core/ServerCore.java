// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: the
// entry to the runtime types and runtimes that the host defines. With no host here, there are
// none. Each project's server settings are kept while the program runs.
package com.ibm.wtp.server.core;

import java.util.ArrayList;
import com.ibm.wtp.server.core.model.IServerLifecycleEventHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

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

		private final List modules = new ArrayList();
		private final List servers = new ArrayList();
		private final List handlers = new ArrayList();

		public List getModules() {
			return modules;
		}

		public List getServers() {
			return servers;
		}

		public void addServerLifecycleEventHandler(int order, IServerLifecycleEventHandler handler) {
			handlers.add(handler);
		}

		public void removeServerLifecycleEventHandler(IServerLifecycleEventHandler handler) {
			handlers.remove(handler);
		}
	};

	public static IResourceManager getResourceManager() {
		return resourceManager;
	}

	private static final Map projectProperties = new HashMap();

	/** The server settings of the project. */
	public static synchronized IProjectProperties getProjectProperties(IProject project) {
		IProjectProperties properties = (IProjectProperties) projectProperties.get(project);
		if (properties == null) {
			projectProperties.put(project, properties = new IProjectProperties() {
				private IRuntime runtimeTarget;

				public IRuntime getRuntimeTarget() {
					return runtimeTarget;
				}

				public void setRuntimeTarget(IRuntime runtime, IProgressMonitor monitor) {
					runtimeTarget = runtime;
				}
			});
		}
		return properties;
	}

	public static IRuntimeType getRuntimeType(String id) {
		return null;
	}
}
