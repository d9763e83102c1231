/*
 * Builds the EMF metamodel of the legacy portlet descriptor once and shares it. The private
 * constructor creates one EClass per descriptor element and attaches its attributes, text contents
 * and child features with the helpers inherited from DescriptorPackageImpl. init hands out the
 * single instance through the global EPackage registry. eINSTANCE is filled by init when the class
 * loads, so every caller of the getters gets the same EClass objects, built for interfaces such as
 * Supports and View.
 */
package com.ibm.etools.portal.model.wps;

import com.ibm.etools.portal.model.impl.DescriptorPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The model of legacy portlet descriptors, whose elements have no namespace. */
public class PortletapplicationPackage extends DescriptorPackageImpl {
	/**
	 * Key of the package in EPackage.Registry; init both looks the package up and stores it under
	 * this key.
	 */
	public static final String eNS_URI = "portletapplication.xmi"; //$NON-NLS-1$

	/**
	 * Computed while the class initializes; eNS_URI is a compile-time constant, so it is already
	 * set when init reads it.
	 */
	public static final PortletapplicationPackage eINSTANCE = init();

	/**
	 * Assigned only in the constructor, so each getter returns the same object for the life of the
	 * package.
	 */
	private final EClass supports, markup, view, edit, help, configure, portletAppDef, portletApp, portlet, concretePortletApp, concretePortlet, language, configParam;

	private PortletapplicationPackage() {
		super("portletapplication", eNS_URI, false, PortletapplicationFactory.eINSTANCE); //$NON-NLS-1$
		// Each class is created before any class that uses it as a child type: language and
		// config-param come first because portlet and concrete-portlet hold them, and the four
		// mode classes come before markup. The order continues up to portlet-app-def at the root.
		// Each newClass call pairs a class name, the interface it is for and the descriptor's
		// element name.
		language = newClass("Language", Language.class, "language"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(language, "locale", "locale"); //$NON-NLS-1$ //$NON-NLS-2$
		text(language, "title", "title"); //$NON-NLS-1$ //$NON-NLS-2$
		configParam = newClass("ConfigParam", ConfigParam.class, "config-param"); //$NON-NLS-1$ //$NON-NLS-2$
		text(configParam, "paramName", "param-name"); //$NON-NLS-1$ //$NON-NLS-2$
		text(configParam, "paramValue", "param-value"); //$NON-NLS-1$ //$NON-NLS-2$
		view = newClass("View", View.class, "view"); //$NON-NLS-1$ //$NON-NLS-2$
		edit = newClass("Edit", Edit.class, "edit"); //$NON-NLS-1$ //$NON-NLS-2$
		help = newClass("Help", Help.class, "help"); //$NON-NLS-1$ //$NON-NLS-2$
		configure = newClass("Configure", Configure.class, "configure"); //$NON-NLS-1$ //$NON-NLS-2$
		markup = newClass("Markup", Markup.class, "markup"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(markup, "name", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		// The boolean of child is true for exactly the plural features (markups, languages,
		// portlets, configParams, concretePortlets, concretePortletApps) and false for single ones
		// such as view or supports, which matches Supports.getMarkups returning an EList.
		child(markup, "view", view, false, "view"); //$NON-NLS-1$ //$NON-NLS-2$
		child(markup, "edit", edit, false, "edit"); //$NON-NLS-1$ //$NON-NLS-2$
		child(markup, "help", help, false, "help"); //$NON-NLS-1$ //$NON-NLS-2$
		child(markup, "configure", configure, false, "configure"); //$NON-NLS-1$ //$NON-NLS-2$
		supports = newClass("Supports", Supports.class, "supports"); //$NON-NLS-1$ //$NON-NLS-2$
		child(supports, "markups", markup, true, "markup"); //$NON-NLS-1$ //$NON-NLS-2$
		portlet = newClass("Portlet", Portlet.class, "portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(portlet, "id", "id"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(portlet, "href", "href"); //$NON-NLS-1$ //$NON-NLS-2$
		text(portlet, "portletName", "portlet-name"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portlet, "languages", language, true, "language"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portlet, "supports", supports, false, "supports"); //$NON-NLS-1$ //$NON-NLS-2$
		portletApp = newClass("PortletApp", PortletApp.class, "portlet-app"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(portletApp, "uid", "uid"); //$NON-NLS-1$ //$NON-NLS-2$
		text(portletApp, "portletAppName", "portlet-app-name"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletApp, "portlets", portlet, true, "portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		concretePortlet = newClass("ConcretePortlet", ConcretePortlet.class, "concrete-portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(concretePortlet, "href", "href"); //$NON-NLS-1$ //$NON-NLS-2$
		text(concretePortlet, "portletName", "portlet-name"); //$NON-NLS-1$ //$NON-NLS-2$
		text(concretePortlet, "defaultLocale", "default-locale"); //$NON-NLS-1$ //$NON-NLS-2$
		child(concretePortlet, "configParams", configParam, true, "config-param"); //$NON-NLS-1$ //$NON-NLS-2$
		child(concretePortlet, "languages", language, true, "language"); //$NON-NLS-1$ //$NON-NLS-2$
		concretePortletApp = newClass("ConcretePortletApp", ConcretePortletApp.class, "concrete-portlet-app"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlAttribute(concretePortletApp, "uid", "uid"); //$NON-NLS-1$ //$NON-NLS-2$
		text(concretePortletApp, "portletAppName", "portlet-app-name"); //$NON-NLS-1$ //$NON-NLS-2$
		child(concretePortletApp, "concretePortlets", concretePortlet, true, "concrete-portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		portletAppDef = newClass("PortletAppDef", PortletAppDef.class, "portlet-app-def"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletAppDef, "portletApp", portletApp, false, "portlet-app"); //$NON-NLS-1$ //$NON-NLS-2$
		child(portletAppDef, "concretePortletApps", concretePortletApp, true, "concrete-portlet-app"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static PortletapplicationPackage init() {
		// Reusing a registered instance keeps one package per URI if init is reached again; an
		// entry under the URI that is not of this class is replaced by the put below.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof PortletapplicationPackage) {
			return (PortletapplicationPackage) registered;
		}
		PortletapplicationPackage thePackage = new PortletapplicationPackage();
		// The package is frozen before it is put in the registry, so it is already frozen when any
		// registry lookup returns it.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	/**
	 * Each getter returns the EClass set in the constructor; none is null once eINSTANCE exists.
	 */
	public EClass getSupports() { return supports; }
	public EClass getMarkup() { return markup; }
	public EClass getView() { return view; }
	public EClass getEdit() { return edit; }
	public EClass getHelp() { return help; }
	public EClass getConfigure() { return configure; }
	public EClass getPortletAppDef() { return portletAppDef; }
	public EClass getPortletApp() { return portletApp; }
	public EClass getPortlet() { return portlet; }
	public EClass getConcretePortletApp() { return concretePortletApp; }
	public EClass getConcretePortlet() { return concretePortlet; }
	public EClass getLanguage() { return language; }
	public EClass getConfigParam() { return configParam; }
}
