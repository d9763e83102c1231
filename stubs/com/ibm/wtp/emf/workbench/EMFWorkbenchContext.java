// Stand-in for the IDE's EMF workbench context (com.ibm.wtp.emf.workbench), a host framework: the
// resource set that holds the models of one project.
package com.ibm.wtp.emf.workbench;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class EMFWorkbenchContext {
	private final IProject project;
	private final ResourceSet resourceSet = new ResourceSetImpl();

	public EMFWorkbenchContext(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}
}
