// Stand-in for the IDE's EMF workbench context (com.ibm.wtp.emf.workbench), a host framework: the
// resource set that holds the models of one project, where a project-relative URI (such as
// "PortalConfiguration/ibm-portal-topology.xml") names the file of that path in the project, and
// whose resources are made by the J2EE resource factory registry (by file name).
package com.ibm.wtp.emf.workbench;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class EMFWorkbenchContext extends EMFWorkbenchContextBase {
	private final IProject project;
	private IContainer root;
	private final ResourceSet resourceSet = new ResourceSetImpl();

	public EMFWorkbenchContext(IProject project) {
		this.project = project;
		resourceSet.setResourceFactoryRegistry(J2EEResourceFactoryRegistry.INSTANCE);
		resourceSet.setURIConverter(new ExtensibleURIConverterImpl() {
			public URI normalize(URI uri) {
				return super.normalize(uri.isRelative() ? uri.resolve(getProjectURI()) : uri);
			}
		});
	}

	/** A context whose project-relative URIs name the files of that folder of the project (such as its web content). */
	public EMFWorkbenchContext(IProject project, IContainer root) {
		this(project);
		this.root = root;
	}

	/** The project's folder (or the root folder given): its file location, else its platform:/resource URI. */
	URI getProjectURI() {
		if (root != null && root.getLocation() != null) {
			return URI.createFileURI(root.getLocation().addTrailingSeparator().toString());
		}
		if (project.getLocation() != null) {
			return URI.createFileURI(project.getLocation().addTrailingSeparator().toString());
		}
		return URI.createPlatformResourceURI(project.getName() + "/", true); //$NON-NLS-1$
	}

	public IProject getProject() {
		return project;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}
}
