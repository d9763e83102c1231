// Stand-in for the IDE's JSF tooling (com.ibm.etools.jsf.support.wizard), a host framework: an
// operation that adds JSF support to the project named to it, found in the IDE's workspace (none
// without one): it copies the runtime folders mapped to project folders, between its before and
// after steps. The copying into the workspace is the IDE's, so only the steps run.
package com.ibm.etools.jsf.support.wizard;

import com.ibm.wtp.common.operation.WTPOperation;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class JsfWizardOperationBase extends WTPOperation {
	private String projectName;
	/** Runtime folder or file on disk, to the project folder it is copied into. */
	protected final Map wizardDirectoryMappings = new LinkedHashMap();

	public void addWizardDirectoryMapping(String source, String projectFolder) {
		wizardDirectoryMappings.put(source, projectFolder);
	}

	public void removeWizardDirectoryMapping(String source) {
		wizardDirectoryMappings.remove(source);
	}

	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
	}

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
	}

	protected void execute(IProgressMonitor monitor) {
		doBeforeResourceCopy(monitor);
		doAfterResourceCopy(monitor);
	}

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
