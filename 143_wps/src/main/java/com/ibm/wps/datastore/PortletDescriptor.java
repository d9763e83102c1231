package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Locale;

/**
 * An implementation independent representation of an object that describes a portlet.
 */
public interface PortletDescriptor extends Resource, PreferencesSupport, InitParameterSupport, Cloneable,
		CountableIterableLocalized {

	/**
	 * There is no setter for this link on this interface; the servlet descriptor is passed to
	 * PortletDescriptorHome.create.
	 */
	public ObjectID getServletDescriptorObjectID();

	public String getPortletName();

	public void setPortletName(String portletName);

	public boolean isActive();

	public void setActive(boolean active);

	/**
	 * This returns a boxed Integer, so it can hold null, and auto-unboxing a null into an int
	 * throws NullPointerException.
	 */
	public Integer getExpires();

	public void setExpires(Integer expires);

	/**
	 * Although it is named like a boolean getter, this returns a boxed Boolean, unlike isActive
	 * and isWspProvided, so check for null before using it in a condition.
	 */
	public Boolean isShared();

	public void setShared(Boolean shared);

	/**
	 * Like the servlet link, this has no setter here; the application descriptor is passed to
	 * create or duplicate.
	 */
	public ObjectID getApplicationDescriptorObjectID();

	public boolean isWspProvided();

	public void setWspProvided(boolean wspProvided);

	/**
	 * get the default locale for the portlet descriptor.
	 */
	public Locale getDefaultLocale();

	/**
	 * set the default locale. The provided locale has to be already in the list of locales.
	 */
	public void setDefaultLocale(Locale defaultLocale);

	/**
	 * A short descriptive title for the portlet.
	 * Marked as Nullable="true".<br> <br>
	 *
	 * @param locale Title locale.
	 */
	public String getTitle(Locale locale);

	/**
	 * @param locale The locale.
	 * @param title
	 * @see #getTitle
	 */
	public void setTitle(Locale locale, String title);

	/**
	 * A short title to be used when space limitations exist.
	 * Marked as Nullable="true".<br> <br>
	 *
	 * @param locale Short title locale.
	 */
	public String getShortTitle(Locale locale);

	/**
	 * @param locale
	 * @param shortTitle
	 * @see #getShortTitle
	 */
	public void setShortTitle(Locale locale, String shortTitle);

	/**
	 * A description of the portlet.
	 * Marked as Nullable="true".<br/> <br/>
	 *
	 * @param locale Description locale.
	 */
	public String getDescription(Locale locale);

	/**
	 * @param locale
	 * @param description
	 * @see #getDescription
	 */
	public void setDescription(Locale locale, String description);

	/**
	 * A list of keywords for this portlet, separated by commas.
	 * Marked as Nullable="true".<br> <br>
	 *
	 * @param locale Keywords locale.
	 */
	public String getKeywords(Locale locale);

	/**
	 * @param locale
	 * @param keywords
	 * @see #getKeywords
	 */
	public void setKeywords(Locale locale, String keywords);

	/**
	 * The is modified field indicates that a particular locale's details might be out of date.
	 * The various locale setters do not cause this flag to be automatically
	 * set when the details are changed. This flag allows applications to note that the values they
	 * might be interested in for a particular locale are out of date.
	 */
	public boolean isModified(Locale locale);

	/**
	 * Sets the is modified field
	 */
	public void setModified(Locale locale, boolean modified);

	/**
	 * Default add locale. Adds the specified values to the set of locales that are supported by
	 * this portlet.
	 */
	public void addLocale(Locale locale, String title, String shortTitle, String description, String keywords);

	/**
	 * An empty-args add locale. It provides the locale but with no details set.
	 */
	public void addLocale(Locale locale);

	/**
	 * Obtain a list of locale objects for this portlet.
	 */
	public CountableIterableListModel<Locale> getLocales();

	/**
	 * Does this portlet support a particular locale (has there been a description given for
	 * this).
	 */
	public boolean supportsLocale(Locale locale);

	/**
	 * Removes a particular locale and all of its content from the portlet.
	 */
	public void removeLocale(Locale locale);

	/**
	 * Removes all locales from the portlet.
	 */
	public void removeLocales();

	/**
	 * Creates a duplicate for this PortletDescriptor within the given Application Descriptor.
	 */
	public PortletDescriptor duplicate(ApplicationDescriptor appDesc);
}
