package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Locale;

/**
 * Application record with localized title, short title, description and keywords per locale, plus
 * a name-keyed parameter map. Locale entries are managed through addLocale and removeLocale.
 */
public abstract interface ApplicationDescriptor extends Resource, CountableIterableLocalized {

	
	/**
	 * Virtually retrieve the WebModuleDescriptor that corresponds
	 * to this ApplicationDescriptor instance.  This method returns the
	 * ObjectID of the needed WebModuleDescriptor, which may or may not be
	 * located inside this current virtual portal.  It may be physically
	 * located inside the parent virtual portal.
	 * 
	 * @return The ObjectID of the corresponding WebModuleDescriptor.
	 */
	public com.ibm.portal.ObjectID getWebModuleDescriptorObjectID();

	public boolean isActive();

	public	 void setActive(boolean value);



	public	String getApplicationName();

	public	 void setApplicationName(java.lang.String value);



	/**
	 * Deprecated for reading only. The matching setJsrVersion below is not deprecated, so
	 * implementations still have to store the value.
	 */
	@Deprecated
	public	String getJsrVersion();

	public	 void setJsrVersion(java.lang.String value);



	public	String getGUID();

	public	 void setGUID(java.lang.String value);

	public	String getWscGroupID();

	public	 void setWscGroupID(java.lang.String value);

	
	/**
	 * Parameter values are typed Object, unlike the String-only parameters of ComponentInstance.
	 */
	public Collection<String> getParameterNames();
	public Object getParameterValue(String name);
	public void setParameter(String paramName, Object paramValue);
	public void removeParameter(String paramName);
	public void removeParameters();

	public Locale getDefaultLocale();
	public void setDefaultLocale(Locale locale);


	public String getTitle(final Locale locale);
	public void setTitle(final Locale locale, final String title);

	public String getShortTitle(final Locale locale);
	public void setShortTitle(final Locale locale, final String shortTitle);

	public String getDescription(final Locale locale);
	public void setDescription(final Locale locale, final String description);

	public String getKeywords(final Locale locale);
	public void setKeywords(final Locale locale, final String keywords);


	/**
	 * Adds a locale together with all four localized texts. The one-argument form adds the locale
	 * alone.
	 */
	public void addLocale(final Locale locale, final String title, final String shortTitle, final String description, final String keywords);
	public void addLocale(final Locale locale);
	public CountableIterableListModel<Locale> getLocales();
	public void removeLocale(final Locale locale);
	public void removeLocales();


	/**
	 * Copies this instance. ApplicationDescriptorHome.duplicate also takes a target virtual portal
	 * ObjectID and may throw DataBackendException.
	 */
	public ApplicationDescriptor duplicate();

}
