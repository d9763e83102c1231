// Stand-in for the IDE's import overwrite handler (com.ibm.etools.j2ee.common.wizard.OverwriteHandler),
// a host framework: the project an import writes into and whether it overwrites its files.
package com.ibm.etools.j2ee.common.wizard;

import org.eclipse.core.resources.IProject;

public class OverwriteHandler {
	private IProject project;
	private boolean overwriteResources;

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setOverwriteResources(boolean overwrite) {
		overwriteResources = overwrite;
	}
}
