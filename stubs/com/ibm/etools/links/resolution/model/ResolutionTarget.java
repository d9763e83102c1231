// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: a link resolved to its target (an indexed thing or a
// workspace file).
package com.ibm.etools.links.resolution.model;

import com.ibm.etools.image.IHandle;

import org.eclipse.core.resources.IResource;

public class ResolutionTarget implements ResolutionResult {
	private final Object target;

	public ResolutionTarget(IHandle handle) {
		this.target = handle;
	}

	public ResolutionTarget(IResource resource) {
		this.target = resource;
	}
}
