/* Stand-in for the application server tools' EMF helpers, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.util.EmfUtil): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EmfUtil {
	/** The resource set's resource of the file, loaded on first use. */
	public static Resource getExistingMofResource(ResourceSet set, String uri) {
		return set.getResource(URI.createFileURI(uri), true);
	}
}
