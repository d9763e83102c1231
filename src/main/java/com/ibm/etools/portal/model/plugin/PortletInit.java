package com.ibm.etools.portal.model.plugin;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.impl.PortletAppResourceFactory;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

/**
 * Makes the portlet deployment descriptor's models known: registers the JSR 168 and legacy packages,
 * and the resource factory of portlet.xml by file name with the J2EE resource factory registry.
 */
public class PortletInit {
	public static final String PORTLET_XML = "portlet.xml"; //$NON-NLS-1$

	private static boolean initialized;

	public static synchronized void init() {
		if (!initialized) {
			initialized = JSRPortletPackage.eINSTANCE != null && PortletapplicationPackage.eINSTANCE != null;
			J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment(PORTLET_XML, new PortletAppResourceFactory());
		}
	}
}
