// Stand-in for the IDE's EMF workbench project utilities (com.ibm.wtp.emf.workbench), a host
// framework: adds a nature to a workspace project.
package com.ibm.wtp.emf.workbench;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class ProjectUtilities {

	public static void addNatureToProject(IProject project, String natureId) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		String[] added = new String[natures.length + 1];
		System.arraycopy(natures, 0, added, 0, natures.length);
		added[natures.length] = natureId;
		description.setNatureIds(added);
		project.setDescription(description, null);
	}
}
