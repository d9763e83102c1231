// Stand-in for the IDE's navigator shortcut (com.ibm.etools.j2ee.common.ui), a host framework: a node
// of the J2EE navigator that stands for a workspace resource of a project.
package com.ibm.etools.j2ee.common.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ResourceShortcutNode {
	private final IResource resource;

	public ResourceShortcutNode(IResource resource) {
		this.resource = resource;
	}

	/** A node below the given parent node of the navigator. */
	public ResourceShortcutNode(Object parent, IResource resource) {
		this(resource);
	}

	public IResource getResource() {
		return resource;
	}

	public IProject getProject() {
		return resource == null ? null : resource.getProject();
	}
}
