// Stand-in for the IDE's JSF tooling (com.ibm.etools.jsf.support.wizard), a host framework: an
// operation that adds JSF support to the project named to it, found in the IDE's workspace (none
// without one).
package com.ibm.etools.jsf.support.wizard;

import com.ibm.wtp.common.operation.WTPOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public abstract class JsfWizardOperationBase extends WTPOperation {
	private String projectName;

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}

	public IProject getTargetProject() {
		if (projectName == null) {
			return null;
		}
		try {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		} catch (IllegalStateException noWorkspace) {
			return null;
		}
	}
}
