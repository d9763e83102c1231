// Stand-in for the IDE's EMF workbench resource helper (com.ibm.wtp.emf.workbench), a host
// framework: keeps one models' context per project.
package com.ibm.wtp.emf.workbench;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class WorkbenchResourceHelperBase {
	private static final Map contexts = new HashMap();

	/**
	 * Makes the project's context unless it has one: the models of a web project are named from its
	 * web content folder. The listener is not used here.
	 */
	public static synchronized EMFWorkbenchContextBase createEMFContext(IProject project, Object listener) {
		EMFWorkbenchContextBase context = getEMFContext(project);
		if (context == null) {
			J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
			context = web == null ? new EMFWorkbenchContext(project) : new EMFWorkbenchContext(project, web.getEMFRoot());
			contexts.put(project, context);
		}
		return context;
	}

	public static synchronized EMFWorkbenchContextBase getEMFContext(IProject project) {
		return (EMFWorkbenchContextBase) contexts.get(project);
	}
}
