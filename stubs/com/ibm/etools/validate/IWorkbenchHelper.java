// Stand-in for the IDE's workbench validation helpers (com.ibm.etools.validate), a host framework: only
// the members the project calls.
package com.ibm.etools.validate;

import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/** A helper that validates a workspace project. */
public interface IWorkbenchHelper extends IHelper {
	IProject getProject();

	void setProject(IProject project);

	/** The project's resource of a changed file. */
	IResource getResource(IFileDelta delta);
}
