// Stand-in for the IDE's EMF workbench context base (com.ibm.wtp.emf.workbench), a host framework:
// the models' context of one project.
package com.ibm.wtp.emf.workbench;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class EMFWorkbenchContextBase {
	public abstract IProject getProject();

	public abstract ResourceSet getResourceSet();
}
