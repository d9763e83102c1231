package com.ibm.etools.portaledit.internal.model;

import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

/**
 * Makes the portal configuration's models known: registers the base and topology packages, so
 * that a resource set finds them by namespace when it loads an ibm-portal-topology.xml file.
 */
public class ModelInit {
	private static boolean initialized;

	public static synchronized void init() {
		if (!initialized) {
			initialized = BasePackage.eINSTANCE != null && TopologyPackage.eINSTANCE != null;
		}
	}
}
