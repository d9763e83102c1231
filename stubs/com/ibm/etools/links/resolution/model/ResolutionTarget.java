// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: a link resolved to its target.
package com.ibm.etools.links.resolution.model;

import com.ibm.etools.image.IHandle;

public class ResolutionTarget implements ResolutionResult {
	private final IHandle handle;

	public ResolutionTarget(IHandle handle) {
		this.handle = handle;
	}

	public IHandle getHandle() {
		return handle;
	}
}
