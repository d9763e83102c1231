// Stand-in for the IDE's EMF workbench resource helper (com.ibm.wtp.emf.workbench), a host
// framework: resources of a resource set and the workspace files they are kept in.
package com.ibm.wtp.emf.workbench;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class WorkbenchResourceHelper {

	/** The set's resource of that URI, made (not loaded) when the set has none. */
	public static Resource getOrCreateResource(URI uri, ResourceSet set) {
		Resource resource = set.getResource(uri, false);
		return resource != null ? resource : set.createResource(uri);
	}

	/** The workspace file of a resource kept under a platform:/resource URI, or null. */
	public static IFile getFile(Resource resource) {
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null || !uri.isPlatformResource()) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}
}
