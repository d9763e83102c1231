/*
 * Holds what the portlet wizard gathers about a new portlet until it is written out: names, class
 * and package prefixes, caching and process options, init parameters, and the modes for each
 * markup. Titles, descriptions, short titles and keywords share one map keyed by kind plus flag,
 * and a read tries the requested flag first and then the other. setDefaultValues derives the
 * portlet class from the prefixes, so it has to run after they are set and before the class is
 * read.
 */
package com.ibm.etools.portal.model.helper.shared;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the portlet wizard tells about a new portlet, before it is added to the portlet descriptor.
 * Titles, descriptions, short titles and keywords each keep two values: the one for the wizard's
 * locale (replace true) and the plain one (replace false); either stands in when the other is unset.
 */
public abstract class AbstractPortletTypeInfo implements IPortletTypeInfo {
	private String portletName;
	private String locale;
	private String classNamePrefix;
	private String packageNamePrefix;
	private String portletClass;
	private String cacheExpiration;
	private String processInitiationTemplateName;
	private boolean addTaskProcessing;
	private boolean addProcessInitiation;
	/**
	 * Keyed by kind and flag joined as text, such as "titletrue" or "titlefalse".
	 */
	private final Map texts = new HashMap();
	/**
	 * Linked, so names come back in the order they were first set; setting a name again replaces
	 * its value but keeps its place.
	 */
	private final Map initParameters = new LinkedHashMap();
	/**
	 * Follows the same order rule, keyed by markup.
	 */
	private final Map supportedMarkups = new LinkedHashMap();

	private void setText(String kind, String value, boolean replace) {
		texts.put(kind + replace, value);
	}

	/**
	 * Example: after setPortletTitle("Hello", false), getPortletTitle(true) finds no "titletrue"
	 * and returns "Hello". A stored null also falls through to the other value.
	 */
	private String getText(String kind, boolean replace) {
		String value = (String) texts.get(kind + replace);
		return value != null ? value : (String) texts.get(kind + !replace);
	}

	/** The portlet class, when none is set: the class name prefix in the package name prefix. */
	public void setDefaultValues() {
		// Runs only while no class is set and a class name prefix exists. Prefix "MyPortlet" with
		// package "com.x" gives "com.x.MyPortlet", and with an empty package just "MyPortlet". A
		// class set to an empty string also blocks the default, because it is not null.
		if (portletClass == null && classNamePrefix != null && classNamePrefix.length() > 0) {
			portletClass = packageNamePrefix == null || packageNamePrefix.length() == 0 ? classNamePrefix : packageNamePrefix + "." + classNamePrefix; //$NON-NLS-1$
		}
	}

	public String getPortletName() {
		return portletName;
	}

	public void setPortletName(String name) {
		portletName = name;
	}

	/**
	 * Whatever the parameter is called, the boolean only picks which of the two stored values is
	 * tried first.
	 */
	public String getPortletTitle(boolean useDefault) {
		return getText("title", useDefault); //$NON-NLS-1$
	}

	public void setPortletTitle(String title, boolean replace) {
		setText("title", title, replace); //$NON-NLS-1$
	}

	public String getPortletDescription(boolean useDefault) {
		return getText("description", useDefault); //$NON-NLS-1$
	}

	public void setPortletDescription(String description, boolean replace) {
		setText("description", description, replace); //$NON-NLS-1$
	}

	public String getPortletShortTitle(boolean replace) {
		return getText("shortTitle", replace); //$NON-NLS-1$
	}

	public void setPortletShortTitle(String shortTitle, boolean replace) {
		setText("shortTitle", shortTitle, replace); //$NON-NLS-1$
	}

	public String getPortletKeywords(boolean replace) {
		return getText("keywords", replace); //$NON-NLS-1$
	}

	public void setPortletKeywords(String keywords, boolean replace) {
		setText("keywords", keywords, replace); //$NON-NLS-1$
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getClassNamePrefix() {
		return classNamePrefix;
	}

	public void setClassNamePrefix(String classNamePrefix) {
		this.classNamePrefix = classNamePrefix;
	}

	public String getPackageNamePrefix() {
		return packageNamePrefix;
	}

	public void setPackageNamePrefix(String packageNamePrefix) {
		this.packageNamePrefix = packageNamePrefix;
	}

	public String getPortletClass() {
		return portletClass;
	}

	public void setPortletClass(String javaClass) {
		portletClass = javaClass;
	}

	public String getCacheExpiration() {
		return cacheExpiration;
	}

	public void setCacheExpiration(String cacheExpiration) {
		this.cacheExpiration = cacheExpiration;
	}

	public String getProcessInitiationTemplateName() {
		return processInitiationTemplateName;
	}

	public void setProcessInitiationTemplateName(String templateName) {
		processInitiationTemplateName = templateName;
	}

	public boolean isAddTaskProcessing() {
		return addTaskProcessing;
	}

	public void setAddTaskProcessing(boolean addTaskProcessing) {
		this.addTaskProcessing = addTaskProcessing;
	}

	public boolean isAddProcessInitiation() {
		return addProcessInitiation;
	}

	public void setAddProcessInitiation(boolean addProcessInitiation) {
		this.addProcessInitiation = addProcessInitiation;
	}

	public void setPortletInitParameter(String name, String value) {
		initParameters.put(name, value);
	}

	public String[] getPortletInitParameterNames() {
		// Returns a new array on each call; changing it leaves the map as it was.
		return (String[]) initParameters.keySet().toArray(new String[initParameters.size()]);
	}

	public String getPortletInitParameterValue(String name) {
		return (String) initParameters.get(name);
	}

	/** The markup with the modes the portlet supports in it. */
	public void setSupportedMarkup(String markup, String[] modes) {
		// The array is stored as given, not copied, so later changes to it show in
		// getSupportedModesForMarkup. Setting a markup again replaces its modes and keeps its
		// place.
		supportedMarkups.put(markup, modes);
	}

	public void resetSupportedMarkups() {
		supportedMarkups.clear();
	}

	public String[] getSupportedMarkups() {
		return (String[]) supportedMarkups.keySet().toArray(new String[supportedMarkups.size()]);
	}

	public String[] getSupportedModesForMarkup(String markup) {
		// Returns null for a markup that was never set or that resetSupportedMarkups has cleared.
		return (String[]) supportedMarkups.get(markup);
	}
}
