/* Stand-in for the application server tools' module helpers
 * (com.ibm.etools.websphere.tools.internal.util.ModuleUtil): only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

import org.eclipse.core.resources.IProject;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;

public class ModuleUtil {
	/** The project the module is made from, or null. */
	public static IProject getProject(IModule module) {
		return module instanceof IProjectModule ? ((IProjectModule) module).getProject() : null;
	}
}
