package com.ibm.etools.portaledit.internal.model;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Static helpers over the portal topology model: parameters, titles in a language, the
 * application trees and the lookup of elements by unique name.
 */
public class ModelUtil {
	public static final String ANY_TREE = "wps.any"; //$NON-NLS-1$
	public static final String PORTLETENTITY_TREE = "wps.portletentity"; //$NON-NLS-1$
	public static final String SKIN_TREE = "wps.skin"; //$NON-NLS-1$
	public static final String THEME_TREE = "wps.theme"; //$NON-NLS-1$
	public static final String LABEL_TREE = "wps.label"; //$NON-NLS-1$
	public static final String GLOBAL_SETTINGS = "wps.any.globalsettings"; //$NON-NLS-1$

	private static long lastUID;

	// ---- parameters

	/** The first value of the named parameter in the list, or null. */
	public static String getParameter(List parameters, String name) {
		List values = getParameters(parameters, name);
		return values.isEmpty() ? null : (String) values.get(0);
	}

	/** The first value of the owner's parameter of that name, or null. */
	public static String getParameter(EObject owner, String name) {
		return getParameter(getParameterList(owner, name), name);
	}

	/** All values of the parameters of that name in the list, in order. */
	public static List getParameters(List parameters, String name) {
		List values = new ArrayList();
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) getModelObject(i.next());
			if (name.equals(parameter.getName())) {
				values.addAll(parameter.getValue());
			}
		}
		return values;
	}

	/** The parameter objects of that name held by the owner (none if it holds no parameters). */
	public static List getParameterList(Object object, String name) {
		EObject owner = (EObject) object;
		List result = new ArrayList();
		EStructuralFeature feature = owner.eClass().getEStructuralFeature("parameter"); //$NON-NLS-1$
		if (feature != null) {
			for (Iterator i = ((List) owner.eGet(feature)).iterator(); i.hasNext();) {
				Parameter parameter = (Parameter) i.next();
				if (name.equals(parameter.getName())) {
					result.add(parameter);
				}
			}
		}
		return result;
	}

	/** A parameter of that name with the value, or with each value of a collection. */
	public static Parameter createParameter(String name, Object value) {
		Parameter parameter = BaseFactory.eINSTANCE.createParameter();
		parameter.setName(name);
		if (value instanceof Collection) {
			parameter.getValue().addAll((Collection) value);
		} else {
			parameter.getValue().add(value);
		}
		return parameter;
	}

	/** Gives the named parameter this one value, adding the parameter when the list has none. */
	public static void setParameter(List parameters, String name, String value) {
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();
			if (name.equals(parameter.getName())) {
				parameter.getValue().clear();
				parameter.getValue().add(value);
				return;
			}
		}
		parameters.add(createParameter(name, value));
	}

	/** Adds a value to the named parameter, adding the parameter when the list has none. */
	public static void addParameter(List parameters, String name, String value) {
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();
			if (name.equals(parameter.getName())) {
				parameter.getValue().add(value);
				return;
			}
		}
		parameters.add(createParameter(name, value));
	}

	// ---- titles and language strings

	public static NlsString createNlsString(String lang, String value) {
		NlsString nlsString = BaseFactory.eINSTANCE.createNlsString();
		nlsString.setLang(lang);
		nlsString.setValue(value);
		return nlsString;
	}

	public static Title createTitle(String lang, String value) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		title.getNlsString().add(createNlsString(lang, value));
		return title;
	}

	/** The title held by the owner, or null. */
	public static Title getTitle(EObject owner) {
		EStructuralFeature feature = owner.eClass().getEStructuralFeature("title"); //$NON-NLS-1$
		return feature == null ? null : (Title) owner.eGet(feature);
	}

	/**
	 * The string of the title in the locale: the one of its language and country, else of its
	 * language; with anyLanguage, else the first one. Null when there is none.
	 */
	public static NlsString getTitleNlsString(Title title, Locale locale, boolean anyLanguage) {
		if (title == null || title.getNlsString().isEmpty()) {
			return null;
		}
		String tag = locale.toString().replace('_', '-');
		NlsString languageMatch = null;
		for (Iterator i = title.getNlsString().iterator(); i.hasNext();) {
			NlsString nlsString = (NlsString) i.next();
			String lang = nlsString.getLang() == null ? "" : nlsString.getLang().replace('_', '-'); //$NON-NLS-1$
			if (lang.equalsIgnoreCase(tag)) {
				return nlsString;
			}
			if (languageMatch == null && lang.equalsIgnoreCase(locale.getLanguage())) {
				languageMatch = nlsString;
			}
		}
		if (languageMatch == null && anyLanguage) {
			languageMatch = (NlsString) title.getNlsString().get(0);
		}
		return languageMatch;
	}

	/** The title's string in the locale (see {@link #getTitleNlsString}), or null. */
	public static String getTitleString(Title title, Locale locale) {
		NlsString nlsString = getTitleNlsString(title, locale, true);
		return nlsString == null ? null : nlsString.getValue();
	}

	public static String getTitleString(Title title) {
		return getTitleString(title, Locale.getDefault());
	}

	/** The owner's title in the language of the tag (such as "pt_BR" or "pt-BR") only, or null. */
	public static String getNlsString(EObject owner, String lang) {
		Title title = getTitle(owner);
		if (title == null || lang == null) {
			return null;
		}
		String tag = lang.replace('_', '-');
		for (Iterator i = title.getNlsString().iterator(); i.hasNext();) {
			NlsString nlsString = (NlsString) i.next();
			if (nlsString.getLang() != null && tag.equalsIgnoreCase(nlsString.getLang().replace('_', '-'))) {
				return nlsString.getValue();
			}
		}
		return null;
	}

	/**
	 * The language of the list that serves the locale (such as "pt_BR"): the one of its language
	 * and country, else of its language; null when none does.
	 */
	public static String convertLanguage(List languages, String locale) {
		if (locale == null) {
			return null;
		}
		String tag = locale.replace('-', '_');
		String language = tag.indexOf('_') < 0 ? tag : tag.substring(0, tag.indexOf('_'));
		String match = null;
		for (Iterator i = languages.iterator(); i.hasNext();) {
			String candidate = (String) i.next();
			String normal = candidate.replace('-', '_');
			if (normal.equalsIgnoreCase(tag)) {
				return candidate;
			}
			if (match == null && normal.equalsIgnoreCase(language)) {
				match = candidate;
			}
		}
		return match;
	}

	/** The "default-language" of the portal's global settings, or null. */
	public static String getDefaultLanguage(EObject object) {
		ApplicationElement settings = getApplicationElement(object, GLOBAL_SETTINGS);
		return settings == null ? null : getParameter(settings.getParameter(), "default-language"); //$NON-NLS-1$
	}

	// ---- the model's tree

	/** The object that a list entry or selection entry stands for (the value of a feature map entry). */
	public static EObject getModelObject(Object object) {
		Object value = object instanceof FeatureMap.Entry ? ((FeatureMap.Entry) object).getValue() : object;
		return value instanceof EObject ? (EObject) value : null;
	}

	/** The portal topology that holds the object (or is it, or is held by the document root), or null. */
	public static IbmPortalTopology getRoot(EObject object) {
		for (EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof IbmPortalTopology) {
				return (IbmPortalTopology) o;
			}
			if (o instanceof DocumentRoot) {
				return ((DocumentRoot) o).getIbmPortalTopology();
			}
		}
		return null;
	}

	/** A new unique name: the prefix (if any) and a number that no earlier call gave. */
	public static synchronized String getUID(String prefix) {
		long uid = Math.max(System.currentTimeMillis(), lastUID + 1);
		lastUID = uid;
		String id = Long.toString(uid, 36);
		return prefix == null ? id : prefix + "_" + id; //$NON-NLS-1$
	}

	/**
	 * Adds an application tree of that unique name to the topology's application tree (made
	 * when the topology has none yet).
	 */
	public static ApplicationTree addApplicationTree(IbmPortalTopology topology, String uniqueName) {
		if (topology.getApplicationTree() == null) {
			topology.setApplicationTree(TopologyFactory.eINSTANCE.createApplicationTree());
		}
		ApplicationTree tree = TopologyFactory.eINSTANCE.createApplicationTree();
		tree.setUniqueName(uniqueName);
		topology.getApplicationTree().getApplicationTree().add(tree);
		return tree;
	}

	/** The application tree of that unique name in the topology's application tree, or null. */
	public static ApplicationTree getApplicationTree(IbmPortalTopology topology, String uniqueName) {
		if (topology != null && topology.getApplicationTree() != null) {
			for (Iterator i = topology.getApplicationTree().getApplicationTree().iterator(); i.hasNext();) {
				ApplicationTree tree = (ApplicationTree) i.next();
				if (uniqueName.equals(tree.getUniqueName())) {
					return tree;
				}
			}
		}
		return null;
	}

	public static ApplicationTree getAnyApplicationTree(IbmPortalTopology topology) {
		return getApplicationTree(topology, ANY_TREE);
	}

	public static ApplicationTree getPortletApplicationTree(IbmPortalTopology topology) {
		return getApplicationTree(topology, PORTLETENTITY_TREE);
	}

	public static ApplicationTree getSkinApplicationTree(IbmPortalTopology topology) {
		return getApplicationTree(topology, SKIN_TREE);
	}

	public static ApplicationTree getThemeApplicationTree(IbmPortalTopology topology) {
		return getApplicationTree(topology, THEME_TREE);
	}

	public static ApplicationTree getLabelApplicationTree(IbmPortalTopology topology) {
		return getApplicationTree(topology, LABEL_TREE);
	}

	/** The application elements of that type in all the topology's application trees. */
	public static List getApplicationElements(IbmPortalTopology topology, ApplicationElementType type) {
		List result = new ArrayList();
		if (topology != null) {
			for (Iterator i = topology.eAllContents(); i.hasNext();) {
				Object o = i.next();
				if (o instanceof ApplicationElement && type.equals(((ApplicationElement) o).getType())) {
					result.add(o);
				}
			}
		}
		return result;
	}

	public static List getThemeElements(IbmPortalTopology topology) {
		return getApplicationElements(topology, ApplicationElementType.THEME_LITERAL);
	}

	public static List getSkinElements(IbmPortalTopology topology) {
		return getApplicationElements(topology, ApplicationElementType.SKIN_LITERAL);
	}

	/** The theme of that unique name in the topology, or null. */
	public static ApplicationElement getThemeByUniqueName(IbmPortalTopology topology, String uniqueName) {
		return (ApplicationElement) find(getThemeElements(topology), uniqueName);
	}

	/** The skin of that unique name in the topology, or null. */
	public static ApplicationElement getSkin(IbmPortalTopology topology, String uniqueName) {
		return (ApplicationElement) find(getSkinElements(topology), uniqueName);
	}

	/** The portal's default theme: the theme whose "default" parameter is true; null if none is. */
	public static ApplicationElement getDefaultThemeElement(IbmPortalTopology topology) {
		for (Iterator i = getThemeElements(topology).iterator(); i.hasNext();) {
			ApplicationElement theme = (ApplicationElement) i.next();
			if ("true".equals(getParameter(theme.getParameter(), "default"))) { //$NON-NLS-1$ //$NON-NLS-2$
				return theme;
			}
		}
		return null;
	}

	/** The folder ("resourceroot") of the portal's default theme; null if there is none. */
	public static String getDefaultTheme(IbmPortalTopology topology) {
		ApplicationElement theme = getDefaultThemeElement(topology);
		return theme == null ? null : getParameter(theme.getParameter(), "resourceroot"); //$NON-NLS-1$
	}

	/** The application element of that unique name in the model that holds the object, or null. */
	public static ApplicationElement getApplicationElement(EObject object, String uniqueName) {
		return (ApplicationElement) findInModel(object, ApplicationElement.class, uniqueName);
	}

	/** The portlets (application elements) that the windows of the page's containers show, each once, in order. */
	public static List getPortlets(LayoutElement page) {
		List portlets = new ArrayList();
		addPortlets(page, page.getContainer(), portlets);
		return portlets;
	}

	private static void addPortlets(LayoutElement page, List containers, List portlets) {
		for (Iterator i = containers.iterator(); i.hasNext();) {
			Container container = (Container) i.next();
			addPortlets(page, container.getContainer(), portlets);
			for (Iterator w = container.getWindow().iterator(); w.hasNext();) {
				String ref = ((Window) w.next()).getApplicationElementRef();
				ApplicationElement portlet = ref == null ? null : getApplicationElement(page, ref);
				if (portlet != null && !portlets.contains(portlet)) {
					portlets.add(portlet);
				}
			}
		}
	}

	/** The wires that the page's "wireref" parameters name, as AddWireCommand adds them. */
	public static List getWires(LayoutElement page) {
		List wires = new ArrayList();
		for (Iterator i = getParameters(page.getParameter(), "wireref").iterator(); i.hasNext();) { //$NON-NLS-1$
			ApplicationElement wire = getApplicationElement(page, (String) i.next());
			if (wire != null) {
				wires.add(wire);
			}
		}
		return wires;
	}

	/** The layout element (page) of that unique name in the model that holds the object, or null. */
	public static LayoutElement getLayoutElement(EObject object, String uniqueName) {
		return (LayoutElement) findInModel(object, LayoutElement.class, uniqueName);
	}

	/** The navigation element of that unique name in the model that holds the object, or null. */
	public static NavigationElement getNavigationElement(EObject object, String uniqueName) {
		return (NavigationElement) findInModel(object, NavigationElement.class, uniqueName);
	}

	/** True when no object of the topology has that unique name. */
	public static boolean isUnique(EObject object, String uniqueName) {
		return findInModel(object, EObject.class, uniqueName) == null;
	}

	private static EObject findInModel(EObject object, Class type, String uniqueName) {
		IbmPortalTopology root = getRoot(object);
		if (root == null || uniqueName == null) {
			return null;
		}
		List candidates = new ArrayList();
		for (Iterator i = root.eAllContents(); i.hasNext();) {
			Object o = i.next();
			if (type.isInstance(o)) {
				candidates.add(o);
			}
		}
		return find(candidates, uniqueName);
	}

	private static EObject find(List objects, String uniqueName) {
		for (Iterator i = objects.iterator(); i.hasNext();) {
			EObject o = (EObject) i.next();
			EStructuralFeature feature = o.eClass().getEStructuralFeature("uniqueName"); //$NON-NLS-1$
			if (feature != null && uniqueName.equals(o.eGet(feature))) {
				return o;
			}
		}
		return null;
	}

	/**
	 * The navigation element that shows the object: the one that refers to the page (layout
	 * element) or holds content that refers to the application element; a navigation element
	 * shows itself. Null when none does.
	 */
	public static NavigationElement getNavigationElementFor(EObject object) {
		if (object instanceof NavigationElement) {
			return (NavigationElement) object;
		}
		IbmPortalTopology root = getRoot(object);
		if (root == null || !(object instanceof LayoutElement || object instanceof ApplicationElement)) {
			return null;
		}
		String uniqueName = (String) object.eGet(object.eClass().getEStructuralFeature("uniqueName")); //$NON-NLS-1$
		for (Iterator i = root.eAllContents(); i.hasNext();) {
			Object o = i.next();
			if (object instanceof LayoutElement && o instanceof NavigationElement
					&& uniqueName.equals(((NavigationElement) o).getLayoutElementRef())) {
				return (NavigationElement) o;
			}
			if (object instanceof ApplicationElement && o instanceof NavigationContent
					&& uniqueName.equals(((NavigationContent) o).getApplicationElementRef())) {
				return (NavigationElement) ((EObject) o).eContainer();
			}
		}
		return null;
	}

	/** The "portlet-name" of the application element (portlet entity) of that unique name, or null. */
	public static String getPortletName(IbmPortalTopology topology, String uniqueName) {
		ApplicationElement element = getApplicationElement(topology, uniqueName);
		return element == null ? null : getParameter(element.getParameter(), "portlet-name"); //$NON-NLS-1$
	}

	// ---- values of the selected element

	/** The "portlet-name" parameter of the element (or of the selection's first element), or null. */
	public static String getPortletName(Object object) {
		return getSelectedParameter(object, "portlet-name"); //$NON-NLS-1$
	}

	/** The "uniquename" parameter of the element (or of the selection's first element), or null. */
	public static String getUniqueName(Object object) {
		return getSelectedParameter(object, "uniquename"); //$NON-NLS-1$
	}

	/** The "objectid" parameter of the element (or of the selection's first element), or null. */
	public static String getObjectId(Object object) {
		return getSelectedParameter(object, "objectid"); //$NON-NLS-1$
	}

	/** The "active" parameter of the element (or of the selection's first element), or null. */
	public static String getActive(Object object) {
		return getSelectedParameter(object, "active"); //$NON-NLS-1$
	}

	/** The "allportletsallowed" parameter of the element (or of the selection's first element), or null. */
	public static String getAllPortletsAllowed(Object object) {
		return getSelectedParameter(object, "allportletsallowed"); //$NON-NLS-1$
	}

	/** The "bookmarkable" parameter of the element (or of the selection's first element), or null. */
	public static String getBookmarkable(Object object) {
		return getSelectedParameter(object, "bookmarkable"); //$NON-NLS-1$
	}

	/** The "default" parameter of the element (or of the selection's first element), or null. */
	public static String getDefault(Object object) {
		return getSelectedParameter(object, "default"); //$NON-NLS-1$
	}

	/** The "deletable" parameter of the element (or of the selection's first element), or null. */
	public static String getDeletable(Object object) {
		return getSelectedParameter(object, "deletable"); //$NON-NLS-1$
	}

	/** The "derivation-parentref" parameter of the element (or of the selection's first element), or null. */
	public static String getDerivationParentref(Object object) {
		return getSelectedParameter(object, "derivation-parentref"); //$NON-NLS-1$
	}

	/** The "ignore-access-control-in-caches" parameter of the element (or of the selection's first element), or null. */
	public static String getIgnoreAccessControlInCaches(Object object) {
		return getSelectedParameter(object, "ignore-access-control-in-caches"); //$NON-NLS-1$
	}

	/** The "label" parameter of the element (or of the selection's first element), or null. */
	public static String getLabelParameter(Object object) {
		return getSelectedParameter(object, "label"); //$NON-NLS-1$
	}

	/** The "modifiable" parameter of the element (or of the selection's first element), or null. */
	public static String getModifiable(Object object) {
		return getSelectedParameter(object, "modifiable"); //$NON-NLS-1$
	}

	/** The "ordinal" parameter of the element (or of the selection's first element), or null. */
	public static String getOrdinal(Object object) {
		return getSelectedParameter(object, "ordinal"); //$NON-NLS-1$
	}

	/** The "remote-cache-expiry" parameter of the element (or of the selection's first element), or null. */
	public static String getRemoteCacheExpiry(Object object) {
		return getSelectedParameter(object, "remote-cache-expiry"); //$NON-NLS-1$
	}

	/** The "remote-cache-scope" parameter of the element (or of the selection's first element), or null. */
	public static String getRemoteCacheScope(Object object) {
		return getSelectedParameter(object, "remote-cache-scope"); //$NON-NLS-1$
	}

	/** The "resourceroot" parameter of the element (or of the selection's first element), or null. */
	public static String getResourceRoot(Object object) {
		return getSelectedParameter(object, "resourceroot"); //$NON-NLS-1$
	}

	/** The "shareable" parameter of the element (or of the selection's first element), or null. */
	public static String getShareable(Object object) {
		return getSelectedParameter(object, "shareable"); //$NON-NLS-1$
	}

	/** The "supported-markup" parameter of the element (or of the selection's first element), or null. */
	public static String getSupportedMarkup(Object object) {
		return getSelectedParameter(object, "supported-markup"); //$NON-NLS-1$
	}

	/** The "type" parameter of the element (or of the selection's first element), or null. */
	public static String getTypeParameter(Object object) {
		return getSelectedParameter(object, "type"); //$NON-NLS-1$
	}

	/** The "url" parameter of the element (or of the selection's first element), or null. */
	public static String getUrlParameter(Object object) {
		return getSelectedParameter(object, "url"); //$NON-NLS-1$
	}

	/** The "version" parameter of the element (or of the selection's first element), or null. */
	public static String getVersion(Object object) {
		return getSelectedParameter(object, "version"); //$NON-NLS-1$
	}

	/** The "width" parameter of the element (or of the selection's first element), or null. */
	public static String getWidth(Object object) {
		return getSelectedParameter(object, "width"); //$NON-NLS-1$
	}

	/** The "defaultskinref" parameter of the element (or of the selection's first element), or null. */
	public static String getDefaultSkin(Object object) {
		return getSelectedParameter(object, "defaultskinref"); //$NON-NLS-1$
	}

	/**
	 * The "themeref" parameter of the element (or of the selection's first element); with inherit,
	 * that of the nearest container that names one when the element names none. Null when none does.
	 */
	public static String getDefaultTheme(Object object, boolean inherit) {
		EObject o = getModelObject(object instanceof IStructuredSelection ? ((IStructuredSelection) object).getFirstElement() : object);
		String theme = getSelectedParameter(o, "themeref"); //$NON-NLS-1$
		for (o = o == null ? null : o.eContainer(); inherit && theme == null && o != null; o = o.eContainer()) {
			theme = getSelectedParameter(o, "themeref"); //$NON-NLS-1$
		}
		return theme;
	}

	/** The "default-language" of the global settings of the portal that holds the selection's first element, or null. */
	public static String getDefaultLanguage(ISelection selection) {
		EObject o = selection instanceof IStructuredSelection ? getModelObject(((IStructuredSelection) selection).getFirstElement()) : null;
		return o == null ? null : getDefaultLanguage(o);
	}

	/** The first value of the named parameter of the object, or of a selection's first element. */
	private static String getSelectedParameter(Object object, String name) {
		if (object instanceof IStructuredSelection) {
			object = ((IStructuredSelection) object).getFirstElement();
		}
		EObject owner = getModelObject(object);
		return owner == null ? null : getParameter(getParameterList(owner, name), name);
	}
}
