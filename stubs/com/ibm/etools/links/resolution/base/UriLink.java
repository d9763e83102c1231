// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: a link given by a URI.
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.Link;

import org.eclipse.core.runtime.IPath;

public abstract class UriLink extends Link {
	/** The link's path from the server's root (with the context root); null when it has none. */
	public abstract IPath getServerRootRelativePath();

	public abstract boolean isExternal();
}
