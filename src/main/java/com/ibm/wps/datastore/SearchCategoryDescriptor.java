/*
 * Persisted search category with an ID, per-locale title and description text, and name/value
 * special parameters, plus string constants naming category kinds.
 */
package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;

public interface SearchCategoryDescriptor
	extends Resource {
	
	// PSE category
	public static final String PSE = "PSE";
	// PDM category
	public static final String PDM = "PDM";
	// WEB category
	public static final String WEB = "WEB";
	
	// USA tab categories
	public static final String USA_TAB = "USA_TAB";
	/**
	 * These tab category names use mixed-case values, unlike the upper-case PSE, PDM, WEB and
	 * USA_TAB constants above.
	 */
	public static final String BLOG = "Blog";
	public static final String WIKI = "Wiki";
	public static final String ANNOUNCEMENTS = "Announcements";
	public static final String PROJECT_TASKS = "ProjectTasks";
	public static final String SETUP_TASKS = "SetupTasks";
	public static final String CONTACTS = "Contacts";
	
	public String getCategoryID();

	public String getTitle(Locale l);
	public void setTitle(Locale l, String title);

	public String getDescription(Locale l);
	public void setDescription(Locale l, String contactInformation);

	/**
	 * Sets title and description for one locale in a single call, as an alternative to the
	 * separate per-locale setters.
	 */
	public void addLocale(Locale l, String title, String description);
	public Collection<Locale> getLocales();
	public void removeLocale(Locale l);
	public void removeLocales();
	
	/**
	 * Special parameters form a string-keyed set of string values that is independent of locale.
	 */
	public Collection<String> getSpecialParameterNames();
	public String getSpecialParameterValue(String name);
	public void setSpecialParameter(String name, String value);
	public void removeSpecialParameter(String name);
	public void removeSpecialParameters();

}
