// Stand-in for the IDE's web project nature utilities (com.ibm.itp.wt.nature), a host framework.
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IProject;

public class WebNatureRuntimeUtilities {

	public static J2EEWebNatureRuntime getJ2EERuntime(IProject project) {
		return J2EEWebNatureRuntime.getRuntime(project);
	}

	public static J2EEWebNatureRuntime getRuntime(IProject project) {
		return J2EEWebNatureRuntime.getRuntime(project);
	}
}
