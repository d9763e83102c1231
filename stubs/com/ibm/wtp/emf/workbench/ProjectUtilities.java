// Stand-in for the IDE's EMF workbench project utilities (com.ibm.wtp.emf.workbench), a host
// framework: adds a nature to a workspace project or removes one; the project that holds a model object.
package com.ibm.wtp.emf.workbench;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class ProjectUtilities {

	/** The project whose platform:/resource URI holds the object's resource, or null. */
	public static IProject getProject(EObject object) {
		URI uri = object == null || object.eResource() == null ? null : object.eResource().getURI();
		if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 2) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
	}

	/** The project of a model object or of a workspace resource, or null. */
	public static IProject getProject(Object object) {
		if (object instanceof IResource) {
			return ((IResource) object).getProject();
		}
		return object instanceof EObject ? getProject((EObject) object) : null;
	}

	public static void addNatureToProject(IProject project, String natureId) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		String[] added = new String[natures.length + 1];
		System.arraycopy(natures, 0, added, 0, natures.length);
		added[natures.length] = natureId;
		description.setNatureIds(added);
		project.setDescription(description, null);
	}

	public static void removeNatureFromProject(IProject project, String natureId) throws CoreException {
		IProjectDescription description = project.getDescription();
		List natures = new ArrayList(Arrays.asList(description.getNatureIds()));
		if (natures.remove(natureId)) {
			description.setNatureIds((String[]) natures.toArray(new String[natures.size()]));
			project.setDescription(description, null);
		}
	}
}
