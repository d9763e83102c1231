// Stand-in for the IDE's J2EE resource factory registry (com.ibm.etools.j2ee.common.impl), a host
// framework: picks the resource factory of a file by its name (such as "ibm-portal-topology.xml"),
// else as EMF's global registry does. web.xml is registered as the IDE's J2EE plug-in does.
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.webapplication.impl.WebAppResourceImpl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

public class J2EEResourceFactoryRegistry extends ResourceFactoryRegistryImpl {
	public static final J2EEResourceFactoryRegistry INSTANCE = new J2EEResourceFactoryRegistry();

	private final Map byFileName = new HashMap();

	private J2EEResourceFactoryRegistry() {
		byFileName.put("web.xml", new WebAppResourceImpl.Factory()); //$NON-NLS-1$
	}

	public synchronized void registerLastFileSegment(String fileName, Resource.Factory factory) {
		byFileName.put(fileName, factory);
	}

	public synchronized Resource.Factory getFactory(URI uri, String contentType) {
		Resource.Factory factory = (Resource.Factory) byFileName.get(uri.lastSegment());
		return factory != null ? factory : super.getFactory(uri, contentType);
	}

	protected Resource.Factory delegatedGetFactory(URI uri, String contentTypeIdentifier) {
		return Resource.Factory.Registry.INSTANCE.getFactory(uri, contentTypeIdentifier);
	}
}
