/*
 * Builds the single EMF package of the JSR 168 portlet descriptor model and registers it under the
 * portlet-app 1.0 namespace URI. The private constructor declares fourteen classes with newClass
 * and then their features, each paired with the name it carries in portlet.xml. The child calls
 * flagged true are the features that JSRPortletFactory reads as lists. init either reuses the
 * package already registered under eNS_URI or builds, freezes and registers a new one, and
 * eINSTANCE holds the result. The getters give the factory's objects the classes they bind to as
 * they are constructed.
 */
package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.impl.DescriptorPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The model of JSR 168 portlet descriptors (namespace of the portlet-app 1.0 schema). */
public class JSRPortletPackage extends DescriptorPackageImpl {
	public static final String eNS_URI = "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd"; //$NON-NLS-1$

	/**
	 * Set once, when the class is first used. The factory's objects read it in their constructors,
	 * so making any of them initializes this package.
	 */
	public static final JSRPortletPackage eINSTANCE = init();

	/**
	 * These fields are final, so the compiler rejects any read before assignment: a class must be
	 * made before a child call names it as a type.
	 */
	private final EClass portletAppType, portletType, portletNameType, initParamType, nameType, valueType,
		mimeTypeType, customPortletModeType, supportsType, portletModeType, supportedLocaleType, resourceBundleType, portletInfoType, titleType;

	/**
	 * Holds the return value of the child call that declares portlet's resource-bundle; the return
	 * values of the other child calls are not kept.
	 */
	private final EReference portletTypeResourceBundle;

	/**
	 * Leaf classes that hold one text value come first, then the classes that contain them:
	 * init-param after name and value, supports after mime-type and portlet-mode, portlet after
	 * all its parts, and portlet-app last, because it contains portlet and custom-portlet-mode.
	 */
	private JSRPortletPackage() {
		// The factory passed here is the one whose objects bind to this package's classes.
		super("app10", eNS_URI, true, JSRPortletFactory.eINSTANCE); //$NON-NLS-1$
		portletNameType = newClass("PortletNameType", PortletNameType.class, "portlet-name"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(portletNameType, "value"); //$NON-NLS-1$
		nameType = newClass("NameType", NameType.class, "name"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(nameType, "value"); //$NON-NLS-1$
		valueType = newClass("ValueType", ValueType.class, "value"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(valueType, "value"); //$NON-NLS-1$
		initParamType = newClass("InitParamType", InitParamType.class, "init-param"); //$NON-NLS-1$ //$NON-NLS-2$
		child(initParamType, "name", nameType, false, "name"); //$NON-NLS-1$ //$NON-NLS-2$
		child(initParamType, "value", valueType, false, "value"); //$NON-NLS-1$ //$NON-NLS-2$
		portletModeType = newClass("PortletModeType", PortletModeType.class, "portlet-mode"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(portletModeType, "value"); //$NON-NLS-1$
		mimeTypeType = newClass("MimeTypeType", MimeTypeType.class, "mime-type"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(mimeTypeType, "value"); //$NON-NLS-1$
		customPortletModeType = newClass("CustomPortletModeType", CustomPortletModeType.class, "custom-portlet-mode"); //$NON-NLS-1$ //$NON-NLS-2$
		child(customPortletModeType, "portletMode", portletModeType, false, "portlet-mode"); //$NON-NLS-1$ //$NON-NLS-2$
		supportsType = newClass("SupportsType", SupportsType.class, "supports"); //$NON-NLS-1$ //$NON-NLS-2$
		child(supportsType, "mimeType", mimeTypeType, false, "mime-type"); //$NON-NLS-1$ //$NON-NLS-2$
		child(supportsType, "portletMode", portletModeType, true, "portlet-mode"); //$NON-NLS-1$ //$NON-NLS-2$
		supportedLocaleType = newClass("SupportedLocaleType", SupportedLocaleType.class, "supported-locale"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(supportedLocaleType, "value"); //$NON-NLS-1$
		resourceBundleType = newClass("ResourceBundleType", ResourceBundleType.class, "resource-bundle"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(resourceBundleType, "value"); //$NON-NLS-1$
		titleType = newClass("TitleType", TitleType.class, "title"); //$NON-NLS-1$ //$NON-NLS-2$
		simpleContent(titleType, "value"); //$NON-NLS-1$
		portletInfoType = newClass("PortletInfoType", PortletInfoType.class, "portlet-info"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletInfoType, "title", titleType, false, "title"); //$NON-NLS-1$ //$NON-NLS-2$
		portletType = newClass("PortletType", PortletType.class, "portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletType, "portletName", portletNameType, false, "portlet-name"); //$NON-NLS-1$ //$NON-NLS-2$
		// Declared with text rather than child, so a portlet's class is a plain string, not an
		// object that holds a value.
		text(portletType, "portletClass", "portlet-class"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletType, "initParam", initParamType, true, "init-param"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletType, "supports", supportsType, true, "supports"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletType, "supportedLocale", supportedLocaleType, true, "supported-locale"); //$NON-NLS-1$ //$NON-NLS-2$
		portletTypeResourceBundle = child(portletType, "resourceBundle", resourceBundleType, false, "resource-bundle"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletType, "portletInfo", portletInfoType, false, "portlet-info"); //$NON-NLS-1$ //$NON-NLS-2$
		portletAppType = newClass("PortletAppType", PortletAppType.class, "portlet-app"); //$NON-NLS-1$ //$NON-NLS-2$
		// version and id are the only features of the root declared with xmlAttribute.
		xmlAttribute(portletAppType, "version", "version"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(portletAppType, "id", "id"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletAppType, "portlet", portletType, true, "portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletAppType, "customPortletMode", customPortletModeType, true, "custom-portlet-mode"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Reuses a package already registered under eNS_URI only when it is a JSRPortletPackage;
	 * anything else registered under that URI is replaced by the new one.
	 */
	private static JSRPortletPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof JSRPortletPackage) {
			return (JSRPortletPackage) registered;
		}
		JSRPortletPackage thePackage = new JSRPortletPackage();
		// The package is frozen before it is put into the registry, so a lookup there finds only a
		// package whose constructor has finished.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getPortletAppType() { return portletAppType; }
	public EClass getPortletType() { return portletType; }
	public EClass getPortletNameType() { return portletNameType; }
	public EClass getInitParamType() { return initParamType; }
	public EClass getNameType() { return nameType; }
	public EClass getValueType() { return valueType; }
	public EClass getMimeTypeType() { return mimeTypeType; }
	public EClass getCustomPortletModeType() { return customPortletModeType; }
	public EClass getSupportsType() { return supportsType; }
	public EClass getPortletModeType() { return portletModeType; }
	public EClass getSupportedLocaleType() { return supportedLocaleType; }
	public EClass getResourceBundleType() { return resourceBundleType; }
	public EClass getPortletInfoType() { return portletInfoType; }
	public EClass getTitleType() { return titleType; }
	public EReference getPortletType_ResourceBundle() { return portletTypeResourceBundle; }
}
