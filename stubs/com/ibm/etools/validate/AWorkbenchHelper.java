// Stand-in for the IDE's workbench validation helpers (com.ibm.etools.validate), a host framework: only
// the members the project calls.
package com.ibm.etools.validate;

import com.ibm.etools.validation.IFileDelta;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/** The validation framework's workbench helper: the project it is set to and its files by delta. */
public abstract class AWorkbenchHelper implements IWorkbenchHelper {
	private IProject project;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public IResource getResource(IFileDelta delta) {
		return project.getFile(delta.getFileName());
	}
}
