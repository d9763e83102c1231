/* Stand-in for the application server tools' J2EE project helpers
 * (com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil): enterprise applications and their
 * modules looked up among the server core's modules; only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

public class J2EEProjectsUtil {
	/** The enterprise application of that name, or null. */
	public static IEnterpriseApplication getEnterpriseApplicaiton(String name) {
		IModule[] modules = ServerUtil.getModules();
		for (int i = 0; i < modules.length; i++)
			if (modules[i] instanceof IEnterpriseApplication && modules[i].getName().equals(name))
				return (IEnterpriseApplication) modules[i];
		return null;
	}

	/** The enterprise application that the memento store knows under that name, or null. */
	public static IEnterpriseApplication getEnterpriseApplicaitonFromMemento(MementoStore store, String name) {
		return getEnterpriseApplicaiton(name);
	}

	/** The module project made from the project, or null. */
	public static IProjectModule getJ2EEModuleProject(IProject project) {
		return ServerUtil.getModuleProject(project);
	}

	/** The module's URI in the application: its name with the extension of its kind. */
	public static String getModuleURI(IEnterpriseApplication ear, IJ2EEModule module) {
		if (module == null)
			return null;
		String uri = ear == null ? null : ear.getURI(module);
		if (uri != null)
			return uri;
		String kind = module.getFactoryId();
		String ext = "j2ee.web".equals(kind) ? ".war" : "j2ee.connector".equals(kind) ? ".rar" : ".jar";
		return module.getName() + ext;
	}

	/** The application's module with that URI, or null. */
	public static IJ2EEModule getContainedJ2EEModule(IEnterpriseApplication ear, String uri) {
		IJ2EEModule[] modules = ear.getModules();
		for (int i = 0; modules != null && i < modules.length; i++)
			if (uri != null && uri.equals(getModuleURI(ear, modules[i])))
				return modules[i];
		return null;
	}
}
