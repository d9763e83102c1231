package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.impl.DescriptorPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The model of JSR 168 portlet descriptors (namespace of the portlet-app 1.0 schema). */
public class JSRPortletPackage extends DescriptorPackageImpl {
	public static final String eNS_URI = "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd"; //$NON-NLS-1$

	public static final JSRPortletPackage eINSTANCE = init();

	private final EClass portletAppType, portletType, portletNameType;

	private JSRPortletPackage() {
		super("app10", eNS_URI, true, JSRPortletFactory.eINSTANCE); //$NON-NLS-1$
		portletNameType = newClass("PortletNameType", PortletNameType.class, "portlet-name"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(portletNameType, "value"); //$NON-NLS-1$
		portletType = newClass("PortletType", PortletType.class, "portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletType, "portletName", portletNameType, false, "portlet-name"); //$NON-NLS-1$ //$NON-NLS-2$
		portletAppType = newClass("PortletAppType", PortletAppType.class, "portlet-app"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(portletAppType, "version", "version"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletAppType, "portlet", portletType, true, "portlet"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static JSRPortletPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof JSRPortletPackage) {
			return (JSRPortletPackage) registered;
		}
		JSRPortletPackage thePackage = new JSRPortletPackage();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getPortletAppType() { return portletAppType; }
	public EClass getPortletType() { return portletType; }
	public EClass getPortletNameType() { return portletNameType; }
}
