// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: a link found in a project's file (only the members the project calls).
package com.ibm.etools.links.resolution.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public abstract class Link {
	public abstract IProject getSourceProject();

	public abstract IPath getSourceLocation();
}
