/* Stand-in for the server core's helpers (com.ibm.wtp.server.core.ServerUtil): the workspace's modules
 * are the IDE's; a module found is one the resource manager knows. Only the members the project calls. */
package com.ibm.wtp.server.core;

import java.util.List;

import org.eclipse.core.resources.IProject;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;

public class ServerUtil {
	/** The modules of the workspace. */
	public static IModule[] getModules() {
		List modules = ServerCore.getResourceManager().getModules();
		return (IModule[]) modules.toArray(new IModule[modules.size()]);
	}

	/** The module made from the project, or null. */
	public static IProjectModule getModuleProject(IProject project) {
		IModule[] modules = getModules();
		for (int i = 0; i < modules.length; i++)
			if (modules[i] instanceof IProjectModule && ((IProjectModule) modules[i]).getProject().equals(project))
				return (IProjectModule) modules[i];
		return null;
	}
}
