package com.ibm.etools.portaledit.internal.model;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * Makes the portal configuration's models known: registers the base and topology packages, so
 * that a resource set finds them by namespace when it loads an ibm-portal-topology.xml file, and
 * the XML resource factory of that file with the J2EE resource factory registry.
 */
public class ModelInit {
	public static final String TOPOLOGY_FILE_NAME = "ibm-portal-topology.xml"; //$NON-NLS-1$

	private static boolean initialized;

	public static synchronized void init() {
		if (!initialized) {
			initialized = BasePackage.eINSTANCE != null && TopologyPackage.eINSTANCE != null;
			J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment(TOPOLOGY_FILE_NAME, new XMLResourceFactoryImpl());
		}
	}
}
