/*
 * Builds the objects of the legacy descriptor model. create picks a new object by the simple name
 * of the given EClass, so code holding only an EClass can build any of the thirteen classes; the
 * typed create methods serve callers who know the type. Each nested implementation extends
 * ModelObjectImpl, is bound in its constructor to the matching EClass of
 * PortletapplicationPackage, and reads and writes its values by passing a feature name string to
 * the inherited get, set and list helpers. The implementations and their constructors are
 * package-private, so outside this package objects come only from this factory.
 */
package com.ibm.etools.portal.model.wps;

import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Makes the objects of the legacy portlet descriptor model. */
public class PortletapplicationFactory extends EFactoryImpl {
	/**
	 * One shared factory, created when the class loads.
	 */
	public static final PortletapplicationFactory eINSTANCE = new PortletapplicationFactory();

	/**
	 * Only the EClass's simple name is compared, not its package, and the checks run in order
	 * until one matches.
	 */
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("PortletAppDef".equals(name)) return createPortletAppDef(); //$NON-NLS-1$
		if ("PortletApp".equals(name)) return createPortletApp(); //$NON-NLS-1$
		if ("Portlet".equals(name)) return createPortlet(); //$NON-NLS-1$
		// Supports and Markup have no typed create method here, so create with their EClass is the
		// only way this factory makes them.
		if ("Supports".equals(name)) return new SupportsImpl(); //$NON-NLS-1$
		if ("Markup".equals(name)) return new MarkupImpl(); //$NON-NLS-1$
		if ("View".equals(name)) return createView(); //$NON-NLS-1$
		if ("Edit".equals(name)) return createEdit(); //$NON-NLS-1$
		if ("Help".equals(name)) return createHelp(); //$NON-NLS-1$
		if ("Configure".equals(name)) return createConfigure(); //$NON-NLS-1$
		if ("ConcretePortletApp".equals(name)) return createConcretePortletApp(); //$NON-NLS-1$
		if ("ConcretePortlet".equals(name)) return createConcretePortlet(); //$NON-NLS-1$
		if ("Language".equals(name)) return createLanguage(); //$NON-NLS-1$
		if ("ConfigParam".equals(name)) return createConfigParam(); //$NON-NLS-1$
		// A name outside the thirteen handled above, such as "Foo", ends in
		// IllegalArgumentException rather than null.
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Each typed creator returns a new object on every call; nothing is cached or shared.
	 */
	public PortletAppDef createPortletAppDef() { return new PortletAppDefImpl(); }
	public PortletApp createPortletApp() { return new PortletAppImpl(); }
	public Portlet createPortlet() { return new PortletImpl(); }
	public View createView() { return new ViewImpl(); }
	public Edit createEdit() { return new EditImpl(); }
	public Help createHelp() { return new HelpImpl(); }
	public Configure createConfigure() { return new ConfigureImpl(); }
	public ConcretePortletApp createConcretePortletApp() { return new ConcretePortletAppImpl(); }
	public ConcretePortlet createConcretePortlet() { return new ConcretePortletImpl(); }
	public Language createLanguage() { return new LanguageImpl(); }
	public ConfigParam createConfigParam() { return new ConfigParamImpl(); }

	/**
	 * The root object: a single portletApp value and a list of concrete portlet applications.
	 */
	static class PortletAppDefImpl extends ModelObjectImpl implements PortletAppDef {
		PortletAppDefImpl() { super(PortletapplicationPackage.eINSTANCE.getPortletAppDef()); }
		public PortletApp getPortletApp() { return (PortletApp) get("portletApp"); } //$NON-NLS-1$
		public void setPortletApp(PortletApp portletApp) { set("portletApp", portletApp); } //$NON-NLS-1$
		/**
		 * The list comes from the inherited list helper, so callers add and remove concrete
		 * applications through the returned EList.
		 */
		public EList getConcretePortletApps() { return list("concretePortletApps"); } //$NON-NLS-1$
	}

	/**
	 * The portlet application: uid and portletAppName strings plus its portlets list.
	 */
	static class PortletAppImpl extends ModelObjectImpl implements PortletApp {
		PortletAppImpl() { super(PortletapplicationPackage.eINSTANCE.getPortletApp()); }
		public String getUid() { return (String) get("uid"); } //$NON-NLS-1$
		public void setUid(String uid) { set("uid", uid); } //$NON-NLS-1$
		public String getPortletAppName() { return (String) get("portletAppName"); } //$NON-NLS-1$
		public void setPortletAppName(String portletAppName) { set("portletAppName", portletAppName); } //$NON-NLS-1$
		public EList getPortlets() { return list("portlets"); } //$NON-NLS-1$
	}

	/**
	 * A portlet keeps id, href and portletName as strings, languages as a list, and supports as a
	 * single value.
	 */
	static class PortletImpl extends ModelObjectImpl implements Portlet {
		PortletImpl() { super(PortletapplicationPackage.eINSTANCE.getPortlet()); }
		public String getId() { return (String) get("id"); } //$NON-NLS-1$
		public void setId(String id) { set("id", id); } //$NON-NLS-1$
		public String getHref() { return (String) get("href"); } //$NON-NLS-1$
		public void setHref(String href) { set("href", href); } //$NON-NLS-1$
		public String getPortletName() { return (String) get("portletName"); } //$NON-NLS-1$
		public void setPortletName(String portletName) { set("portletName", portletName); } //$NON-NLS-1$
		public EList getLanguages() { return list("languages"); } //$NON-NLS-1$
		/**
		 * There is no typed setter for supports, so only the reflective EObject API can set it.
		 */
		public Supports getSupports() { return (Supports) get("supports"); } //$NON-NLS-1$
	}

	/**
	 * Supports holds only the list of markups.
	 */
	static class SupportsImpl extends ModelObjectImpl implements Supports {
		SupportsImpl() { super(PortletapplicationPackage.eINSTANCE.getSupports()); }
		public EList getMarkups() { return list("markups"); } //$NON-NLS-1$
	}

	/**
	 * Markup holds a name and up to four mode objects, each left null when the mode is not
	 * supported.
	 */
	static class MarkupImpl extends ModelObjectImpl implements Markup {
		MarkupImpl() { super(PortletapplicationPackage.eINSTANCE.getMarkup()); }
		/**
		 * The name has a getter only, so only the reflective API can set it.
		 */
		public String getName() { return (String) get("name"); } //$NON-NLS-1$
		public View getView() { return (View) get("view"); } //$NON-NLS-1$
		public void setView(View view) { set("view", view); } //$NON-NLS-1$
		public Edit getEdit() { return (Edit) get("edit"); } //$NON-NLS-1$
		public void setEdit(Edit edit) { set("edit", edit); } //$NON-NLS-1$
		public Help getHelp() { return (Help) get("help"); } //$NON-NLS-1$
		public void setHelp(Help help) { set("help", help); } //$NON-NLS-1$
		public Configure getConfigure() { return (Configure) get("configure"); } //$NON-NLS-1$
		public void setConfigure(Configure configure) { set("configure", configure); } //$NON-NLS-1$
	}

	/**
	 * View, Edit, Help and Configure define no values of their own beyond their EClass; only
	 * whether a Markup holds one matters.
	 */
	static class ViewImpl extends ModelObjectImpl implements View {
		ViewImpl() { super(PortletapplicationPackage.eINSTANCE.getView()); }
	}

	static class EditImpl extends ModelObjectImpl implements Edit {
		EditImpl() { super(PortletapplicationPackage.eINSTANCE.getEdit()); }
	}

	static class HelpImpl extends ModelObjectImpl implements Help {
		HelpImpl() { super(PortletapplicationPackage.eINSTANCE.getHelp()); }
	}

	static class ConfigureImpl extends ModelObjectImpl implements Configure {
		ConfigureImpl() { super(PortletapplicationPackage.eINSTANCE.getConfigure()); }
	}

	/**
	 * Mirrors PortletAppImpl, with uid and portletAppName strings, but holds concrete portlets
	 * rather than portlets.
	 */
	static class ConcretePortletAppImpl extends ModelObjectImpl implements ConcretePortletApp {
		ConcretePortletAppImpl() { super(PortletapplicationPackage.eINSTANCE.getConcretePortletApp()); }
		public String getUid() { return (String) get("uid"); } //$NON-NLS-1$
		public void setUid(String uid) { set("uid", uid); } //$NON-NLS-1$
		public String getPortletAppName() { return (String) get("portletAppName"); } //$NON-NLS-1$
		public void setPortletAppName(String portletAppName) { set("portletAppName", portletAppName); } //$NON-NLS-1$
		public EList getConcretePortlets() { return list("concretePortlets"); } //$NON-NLS-1$
	}

	/**
	 * A concrete portlet keeps href, portletName and defaultLocale as strings, with languages and
	 * config parameters in two separate lists.
	 */
	static class ConcretePortletImpl extends ModelObjectImpl implements ConcretePortlet {
		ConcretePortletImpl() { super(PortletapplicationPackage.eINSTANCE.getConcretePortlet()); }
		public String getHref() { return (String) get("href"); } //$NON-NLS-1$
		public void setHref(String href) { set("href", href); } //$NON-NLS-1$
		public String getPortletName() { return (String) get("portletName"); } //$NON-NLS-1$
		public void setPortletName(String portletName) { set("portletName", portletName); } //$NON-NLS-1$
			public String getDefaultLocale() { return (String) get("defaultLocale"); } //$NON-NLS-1$
		public void setDefaultLocale(String defaultLocale) { set("defaultLocale", defaultLocale); } //$NON-NLS-1$
		public EList getLanguages() { return list("languages"); } //$NON-NLS-1$
		public EList getConfigParams() { return list("configParams"); } //$NON-NLS-1$
	}

	/**
	 * A language pairs a locale with a title, both stored as strings.
	 */
	static class LanguageImpl extends ModelObjectImpl implements Language {
		LanguageImpl() { super(PortletapplicationPackage.eINSTANCE.getLanguage()); }
		public String getLocale() { return (String) get("locale"); } //$NON-NLS-1$
		public void setLocale(String locale) { set("locale", locale); } //$NON-NLS-1$
		public String getTitle() { return (String) get("title"); } //$NON-NLS-1$
		public void setTitle(String title) { set("title", title); } //$NON-NLS-1$
	}

	/**
	 * A config parameter pairs a paramName with a paramValue, both stored as strings.
	 */
	static class ConfigParamImpl extends ModelObjectImpl implements ConfigParam {
		ConfigParamImpl() { super(PortletapplicationPackage.eINSTANCE.getConfigParam()); }
		public String getParamName() { return (String) get("paramName"); } //$NON-NLS-1$
		public void setParamName(String paramName) { set("paramName", paramName); } //$NON-NLS-1$
		public String getParamValue() { return (String) get("paramValue"); } //$NON-NLS-1$
		public void setParamValue(String paramValue) { set("paramValue", paramValue); } //$NON-NLS-1$
	}
}
