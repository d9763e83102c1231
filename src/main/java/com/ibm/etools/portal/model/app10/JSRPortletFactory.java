/*
 * Makes the objects of the JSR 168 portlet descriptor model, with one nested class per model
 * interface; each is built on ModelObjectImpl and tied in its constructor to the matching EClass
 * of JSRPortletPackage. create picks a maker by the EClass's name, and callers can also use the
 * typed create methods directly. Each accessor reads or writes a feature by a string name, and
 * those strings must match the feature names that JSRPortletPackage's constructor declares.
 * Features declared there through child with true are read here through list; the single ones go
 * through get and set.
 */
package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.app10.locale.ResourceBundleManager;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Makes the objects of the JSR 168 portlet descriptor model. */
public class JSRPortletFactory extends EFactoryImpl {
	/**
	 * The single factory, which JSRPortletPackage's constructor hands to its superclass. Building
	 * it touches no package, so it can be made first whichever of the two classes loads first.
	 */
	public static final JSRPortletFactory eINSTANCE = new JSRPortletFactory();

	/**
	 * Matching goes by the class name alone, not by the package the EClass belongs to; the
	 * fourteen names are the fourteen classes JSRPortletPackage declares. Any other name, such as
	 * "DescriptionType", ends in IllegalArgumentException rather than a null result.
	 */
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("PortletAppType".equals(name)) return createPortletAppType(); //$NON-NLS-1$
		if ("PortletType".equals(name)) return createPortletType(); //$NON-NLS-1$
		if ("PortletNameType".equals(name)) return createPortletNameType(); //$NON-NLS-1$
		if ("InitParamType".equals(name)) return createInitParamType(); //$NON-NLS-1$
		if ("NameType".equals(name)) return createNameType(); //$NON-NLS-1$
		if ("ValueType".equals(name)) return createValueType(); //$NON-NLS-1$
		if ("MimeTypeType".equals(name)) return createMimeTypeType(); //$NON-NLS-1$
		if ("CustomPortletModeType".equals(name)) return createCustomPortletModeType(); //$NON-NLS-1$
		if ("SupportsType".equals(name)) return createSupportsType(); //$NON-NLS-1$
		if ("PortletModeType".equals(name)) return createPortletModeType(); //$NON-NLS-1$
		if ("SupportedLocaleType".equals(name)) return createSupportedLocaleType(); //$NON-NLS-1$
		if ("ResourceBundleType".equals(name)) return createResourceBundleType(); //$NON-NLS-1$
		if ("PortletInfoType".equals(name)) return createPortletInfoType(); //$NON-NLS-1$
		if ("TitleType".equals(name)) return createTitleType(); //$NON-NLS-1$
		// Also reached when getName() returns null, since every equals test is then false; the
		// message then reads 'null'.
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Each maker returns a new object. Its constructor reads JSRPortletPackage.eINSTANCE, so
	 * making the first object initializes and registers the package if that has not already
	 * happened.
	 */
	public PortletAppType createPortletAppType() { return new PortletAppTypeImpl(); }
	public PortletType createPortletType() { return new PortletTypeImpl(); }
	public PortletNameType createPortletNameType() { return new PortletNameTypeImpl(); }
	public InitParamType createInitParamType() { return new InitParamTypeImpl(); }
	public NameType createNameType() { return new NameTypeImpl(); }
	public ValueType createValueType() { return new ValueTypeImpl(); }
	public MimeTypeType createMimeTypeType() { return new MimeTypeTypeImpl(); }
	public CustomPortletModeType createCustomPortletModeType() { return new CustomPortletModeTypeImpl(); }
	public SupportsType createSupportsType() { return new SupportsTypeImpl(); }
	public PortletModeType createPortletModeType() { return new PortletModeTypeImpl(); }
	public SupportedLocaleType createSupportedLocaleType() { return new SupportedLocaleTypeImpl(); }
	public ResourceBundleType createResourceBundleType() { return new ResourceBundleTypeImpl(); }
	public PortletInfoType createPortletInfoType() { return new PortletInfoTypeImpl(); }
	public TitleType createTitleType() { return new TitleTypeImpl(); }

	/**
	 * getPortlet and getCustomPortletMode are the root's two list features; version and id are the
	 * two strings the package declares with xmlAttribute.
	 */
	static class PortletAppTypeImpl extends ModelObjectImpl implements PortletAppType {
		PortletAppTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletAppType()); }
		public EList getPortlet() { return list("portlet"); } //$NON-NLS-1$
		public EList getCustomPortletMode() { return list("customPortletMode"); } //$NON-NLS-1$
		public String getVersion() { return (String) get("version"); } //$NON-NLS-1$
		public void setVersion(String version) { set("version", version); } //$NON-NLS-1$
		public String getId() { return (String) get("id"); } //$NON-NLS-1$
		public void setId(String id) { set("id", id); } //$NON-NLS-1$
	}

	/**
	 * portletClass is the portlet's one feature declared with text rather than child, so it comes
	 * back as a String. The name, resource bundle and portlet info are single child objects, and
	 * init params, supports and supported locales are lists.
	 */
	static class PortletTypeImpl extends ModelObjectImpl implements PortletType {
		PortletTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletType()); }
		public PortletNameType getPortletName() { return (PortletNameType) get("portletName"); } //$NON-NLS-1$
		public void setPortletName(PortletNameType portletName) { set("portletName", portletName); } //$NON-NLS-1$
		public String getPortletClass() { return (String) get("portletClass"); } //$NON-NLS-1$
		public void setPortletClass(String portletClass) { set("portletClass", portletClass); } //$NON-NLS-1$
		public EList getInitParam() { return list("initParam"); } //$NON-NLS-1$
		public EList getSupports() { return list("supports"); } //$NON-NLS-1$
		public EList getSupportedLocale() { return list("supportedLocale"); } //$NON-NLS-1$
		public ResourceBundleType getResourceBundle() { return (ResourceBundleType) get("resourceBundle"); } //$NON-NLS-1$
		public void setResourceBundle(ResourceBundleType resourceBundle) { set("resourceBundle", resourceBundle); } //$NON-NLS-1$
		public PortletInfoType getPortletInfo() { return (PortletInfoType) get("portletInfo"); } //$NON-NLS-1$
		public void setPortletInfo(PortletInfoType portletInfo) { set("portletInfo", portletInfo); } //$NON-NLS-1$
	}

	/**
	 * This and the classes below it that hold a lone "value" string match the classes that
	 * simpleContent declares in the package. Their bodies differ only in the EClass they pass up,
	 * so a new text-only element needs both a class here and a simpleContent call there.
	 */
	static class PortletNameTypeImpl extends ModelObjectImpl implements PortletNameType {
		PortletNameTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletNameType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}

	static class NameTypeImpl extends ModelObjectImpl implements NameType {
		NameTypeImpl() { super(JSRPortletPackage.eINSTANCE.getNameType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}

	static class ValueTypeImpl extends ModelObjectImpl implements ValueType {
		ValueTypeImpl() { super(JSRPortletPackage.eINSTANCE.getValueType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}

	static class MimeTypeTypeImpl extends ModelObjectImpl implements MimeTypeType {
		MimeTypeTypeImpl() { super(JSRPortletPackage.eINSTANCE.getMimeTypeType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}

	/**
	 * Wraps one PortletModeType, the same class that a supports entry uses to list its modes.
	 */
	static class CustomPortletModeTypeImpl extends ModelObjectImpl implements CustomPortletModeType {
		CustomPortletModeTypeImpl() { super(JSRPortletPackage.eINSTANCE.getCustomPortletModeType()); }
		public PortletModeType getPortletMode() { return (PortletModeType) get("portletMode"); } //$NON-NLS-1$
		public void setPortletMode(PortletModeType portletMode) { set("portletMode", portletMode); } //$NON-NLS-1$
	}

	/**
	 * mimeType is single, while portletMode is declared with true, so one supports entry carries
	 * one mime type and any number of modes.
	 */
	static class SupportsTypeImpl extends ModelObjectImpl implements SupportsType {
		SupportsTypeImpl() { super(JSRPortletPackage.eINSTANCE.getSupportsType()); }
		public MimeTypeType getMimeType() { return (MimeTypeType) get("mimeType"); } //$NON-NLS-1$
		public void setMimeType(MimeTypeType mimeType) { set("mimeType", mimeType); } //$NON-NLS-1$
		public EList getPortletMode() { return list("portletMode"); } //$NON-NLS-1$
	}

	static class PortletModeTypeImpl extends ModelObjectImpl implements PortletModeType {
		PortletModeTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletModeType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}

	static class SupportedLocaleTypeImpl extends ModelObjectImpl implements SupportedLocaleType {
		SupportedLocaleTypeImpl() { super(JSRPortletPackage.eINSTANCE.getSupportedLocaleType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}

	static class TitleTypeImpl extends ModelObjectImpl implements TitleType {
		TitleTypeImpl() { super(JSRPortletPackage.eINSTANCE.getTitleType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
	}

	/**
	 * getResourceBundleManager makes a new manager on each call. The manager keeps this object and
	 * reads its value and resource only when asked for a handler, so a later setValue also shows
	 * through an older manager.
	 */
	static class ResourceBundleTypeImpl extends ModelObjectImpl implements ResourceBundleType {
		ResourceBundleTypeImpl() { super(JSRPortletPackage.eINSTANCE.getResourceBundleType()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
		public ResourceBundleManager getResourceBundleManager() { return new ResourceBundleManager(this); }
	}

	/**
	 * The name and value here are child objects (NameType, ValueType), not strings, so reading a
	 * parameter's text takes a further getValue on each.
	 */
	static class InitParamTypeImpl extends ModelObjectImpl implements InitParamType {
		InitParamTypeImpl() { super(JSRPortletPackage.eINSTANCE.getInitParamType()); }
		public NameType getName() { return (NameType) get("name"); } //$NON-NLS-1$
		public void setName(NameType name) { set("name", name); } //$NON-NLS-1$
		public ValueType getValue() { return (ValueType) get("value"); } //$NON-NLS-1$
		public void setValue(ValueType value) { set("value", value); } //$NON-NLS-1$
	}

	/**
	 * Only a title is declared for portlet-info in this model.
	 */
	static class PortletInfoTypeImpl extends ModelObjectImpl implements PortletInfoType {
		PortletInfoTypeImpl() { super(JSRPortletPackage.eINSTANCE.getPortletInfoType()); }
		public TitleType getTitle() { return (TitleType) get("title"); } //$NON-NLS-1$
		public void setTitle(TitleType title) { set("title", title); } //$NON-NLS-1$
	}
}
