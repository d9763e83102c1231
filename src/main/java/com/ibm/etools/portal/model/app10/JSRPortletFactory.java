package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Makes the objects of the JSR 168 portlet descriptor model. */
public class JSRPortletFactory extends EFactoryImpl {
	public static final JSRPortletFactory eINSTANCE = new JSRPortletFactory();

	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("PortletAppType".equals(name)) return createPortletAppType(); //$NON-NLS-1$
		if ("PortletType".equals(name)) return createPortletType(); //$NON-NLS-1$
		if ("PortletNameType".equals(name)) return createPortletNameType(); //$NON-NLS-1$
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public PortletAppType createPortletAppType() { return new PortletAppTypeImpl(); }
	public PortletType createPortletType() { return new PortletTypeImpl(); }
	public PortletNameType createPortletNameType() { return new PortletNameTypeImpl(); }

	static class PortletAppTypeImpl extends ModelObjectImpl implements PortletAppType {
		PortletAppTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletAppType()); }
		public EList getPortlet() { return list("portlet"); } //$NON-NLS-1$
		public String getVersion() { return (String) get("version"); } //$NON-NLS-1$
		public void setVersion(String version) { set("version", version); } //$NON-NLS-1$
	}

	static class PortletTypeImpl extends ModelObjectImpl implements PortletType {
		PortletTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletType()); }
		public PortletNameType getPortletName() { return (PortletNameType) get("portletName"); } //$NON-NLS-1$
		public void setPortletName(PortletNameType portletName) { set("portletName", portletName); } //$NON-NLS-1$
	}

	static class PortletNameTypeImpl extends ModelObjectImpl implements PortletNameType {
		PortletNameTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletNameType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}
}
