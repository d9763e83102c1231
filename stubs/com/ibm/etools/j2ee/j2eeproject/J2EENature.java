// Stand-in for the IDE's J2EE project nature (com.ibm.etools.j2ee.j2eeproject.J2EENature), a host
// framework: the registered module nature of a project and its deployment descriptor's root, here a
// web project's web.xml.
package com.ibm.etools.j2ee.j2eeproject;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class J2EENature {
	private final J2EEWebNatureRuntime runtime;

	private J2EENature(J2EEWebNatureRuntime runtime) {
		this.runtime = runtime;
	}

	/** The project's module nature, or null when it has none. */
	public static J2EENature getRegisteredRuntime(IProject project) {
		J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
		return runtime == null ? null : new J2EENature(runtime);
	}

	/** The root of the module's deployment descriptor, or null. */
	public EObject getDeploymentDescriptorRoot() {
		com.ibm.itp.wt.nature.WebEditModel model = runtime.getWebAppEditModelForRead(this);
		try {
			return model == null ? null : model.getWebApp();
		} finally {
			if (model != null) {
				model.releaseAccess(this);
			}
		}
	}
}
