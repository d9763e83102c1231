package com.ibm.etools.portaledit.internal.model;

import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * Makes the portal configuration's models known: registers the base and topology packages, so
 * that a resource set finds them by namespace when it loads an ibm-portal-topology.xml file, and
 * an XML resource factory for .xml files where none is registered yet.
 */
public class ModelInit {
	private static boolean initialized;

	public static synchronized void init() {
		if (!initialized) {
			initialized = BasePackage.eINSTANCE != null && TopologyPackage.eINSTANCE != null;
			Map factories = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
			if (!factories.containsKey("xml")) { //$NON-NLS-1$
				factories.put("xml", new XMLResourceFactoryImpl()); //$NON-NLS-1$
			}
		}
	}
}
