/* Stand-in for the application server tools' J2EE module helpers
 * (com.ibm.etools.websphere.tools.internal.util.J2EEUtil): the kind of a module is told by the server
 * core's module types; only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;
import com.ibm.wtp.server.j2ee.IWebModule;

public class J2EEUtil {
	public static boolean isEnterpriseApplication(IModule module) {
		return module instanceof IEnterpriseApplication;
	}

	public static boolean isJ2EEModule(IModule module) {
		return module instanceof IJ2EEModule;
	}

	public static boolean isWebModule(IModule module) {
		return module instanceof IWebModule;
	}

	public static boolean isEJBModule(IModule module) {
		return isJ2EEModule(module) && "j2ee.ejb".equals(module.getFactoryId());
	}

	public static boolean isApplicationClientModule(IModule module) {
		return isJ2EEModule(module) && "j2ee.client".equals(module.getFactoryId());
	}

	public static boolean isConnectorModule(IModule module) {
		return isJ2EEModule(module) && "j2ee.connector".equals(module.getFactoryId());
	}

	/** The J2EE module made from the project, or null. */
	public static IJ2EEModule getJ2EEModule(IProject project) {
		IModule module = ServerUtil.getModuleProject(project);
		return module instanceof IJ2EEModule ? (IJ2EEModule) module : null;
	}

	/** The enterprise applications of the workspace that hold the module. */
	public static IEnterpriseApplication[] getEnterpriseApplications(IJ2EEModule module) {
		List result = new ArrayList();
		IModule[] modules = ServerUtil.getModules();
		for (int i = 0; i < modules.length; i++) {
			if (modules[i] instanceof IEnterpriseApplication) {
				IModule[] children = modules[i].getChildModules();
				for (int j = 0; children != null && j < children.length; j++)
					if (module.equals(children[j]))
						result.add(modules[i]);
			}
		}
		return (IEnterpriseApplication[]) result.toArray(new IEnterpriseApplication[result.size()]);
	}

	/** The folder of the project that the server runs the web module from: its web content. */
	public static org.eclipse.core.resources.IContainer getModuleServerRoot(IProject project) {
		return project.getFolder("WebContent");
	}
}
