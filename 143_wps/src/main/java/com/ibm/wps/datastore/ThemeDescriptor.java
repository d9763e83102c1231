package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

/**
 * This interface is a common global interface for a theme descriptor. This provides access to the
 * base featues of a theme descriptor and shall act as a common for future interaction. The theme
 * descriptor being defined is the skin/theme and do not relate to the web modules and context root
 * properties which are provided by implementation for the deploy-tag in the non-theme case. This
 * shall provide getters and setters for such abstractions.
 */

public interface ThemeDescriptor extends Resource, Cloneable, CountableIterableLocalized {

  /**
   * This function returns the resource root of the web application from which this theme is
   * deployed.
   * 
   * @return Returns the resource_root.
   */
  public String getResourceRoot();

  /**
   * This function sets the resource root of the web application from which this theme is
   * deployed.
   * 
   * @param resource_root
   *            The resource_root to set.
   */

  public void setResourceRoot(String resource_root);

  /**
   * This function returns the context root as available in the web module descriptor.
   * 
   * @return Returns the context_root.
   */
  public String getContextRoot();

  /**
   * This function sets the context root in the model, this does not set it in the persistence.
   * 
   * @param context_root
   *            The context_root to set.
   */
  public void setContextRoot(String context_root);

  /**
   * This function returns whether the theme is active or not
   * 
   * @return Returns boolean value indicating the state of the theme
   * @see com.ibm.wps.datastore.ThemeDescriptor#setActive(boolean)
   */
  public boolean isActive();

  /**
   * This function sets whether the theme is active or not
   * 
   * @param active
   *            The active to set.
   * 
   * @see com.ibm.wps.datastore.ThemeDescriptor#isActive()
   */
  public void setActive(boolean active);

  /**
   * This function returns whether the theme is default or not
   * 
   * @return Returns boolean value indicating the state of the theme
   * @see com.ibm.wps.datastore.ThemeDescriptor#setDefault(boolean)
   */

  public boolean isDefault();

  /**
   * This function sets whether the theme is default or not
   * 
   * @param defaglob
   *            The defaglob to set.
   * 
   * @see com.ibm.wps.datastore.ThemeDescriptor#isDefault()
   */
  public void setDefault(boolean defaglob);

  /**
   * Default locale getter. Obtain the defalut locale which will be used to get the localized data
   * for this theme in case sufficient lcoale matching algorithms fail. The values may be null if
   * at the time the theme was being created the system did not understand the language mapping
   * used by the theme developer. Defaulted values shall be handled by theimplementations.
   * 
   * @return lcoale for this theme, the defaulting values if not provided by the developer shall
   *         be handled by the implementation.
   * @see com.ibm.wps.datastore.ThemeDescriptor#setDefaultLocale(Locale)
   */
  public Locale getDefaultLocale();

  /**
   * Default locale setter.
   * 
   * @param default_locale
   * @see com.ibm.wps.datastore.ThemeDescriptor#getDefaultLocale()
   */
  public void setDefaultLocale(Locale default_locale);

  /**
   * This function returns the object id representing the default skin associated with the themes
   * 
   * @return Returns the default_skin.
   * @see com.ibm.wps.datastore.ThemeDescriptor#setDefaultSkin(SkinDescriptor)
   */
  public ObjectID getDefaultSkinObjectID();

  /**
   * This function sets the default skin associated with the themes
   * 
   * @param default_skin
   *            The default_skin to set
   * @see com.ibm.wps.datastore.ThemeDescriptor#getDefaultSkinObjectID()
   */
  public void setDefaultSkin(SkinDescriptor default_skin);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing an appropriate title for the specified locale. If this information
   *         does not exist for the specified locale then it shall look for it according to the
   *         locale matching algorithm provided.
   * @see com.ibm.wps.datastore.ThemeDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.ThemeDescriptor#getLocales()
   */

  public String getTitle(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale
   * @param title
   * @see com.ibm.wps.datastore.ThemeDescriptor#getTitle(Locale)
   */
  public void setTitle(Locale locale, String title);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing an appropriate Description for the specified locale. If this
   *         information does not exist for the specified locale then it shall look for it according
   *         to the locale matching algorithm provided.
   * @see com.ibm.wps.datastore.ThemeDescriptor#setDescription(Locale, String)
   */
  public String getDescription(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale
   * @param description
   * @see com.ibm.wps.datastore.ThemeDescriptor#getDescription(Locale)
   */
  public void setDescription(Locale locale, String description);

  /**
   * Add a set of localized data for a given locale
   * 
   * @param locale The locale
   * @param title The title
   * @param description The description
   */
  public void addLocale(Locale locale, String title, String description);

  /**
   * Adds a locale with dummy values for this theme descriptor. These dummy values can be then
   * updated. If the locale already exists these shall not over write it and would be ignored.
   * 
   * @param locale
   *            the locale to use
   */
  public void addLocale(Locale locale);

  /**
   * Localization data getter. Obtain the locales supported by this theme.
   * 
   * @return ListModel containing all the locales which are supported by this theme. These
   *         supported locales are supported in addition to those already provided by the
   *         implementation. These shall act as supplements to the information provided by the
   *         implementation. As the supplementary information is available only for translated
   *         Markup. The list only shall contain the locales for which the supplementary information
   *         is available.
   * 
   * @see com.ibm.wps.datastore.ThemeDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.ThemeDescriptor#setDescription(Locale, String)
   */
  public CountableIterableListModel<Locale> getLocales();

  /**
   * Remove a specified locale from the available locales.
   * 
   * @param locale
   *            The locale to remove from the model
   */
  public void removeLocale(Locale locale);

  /**
   * This function removes the localized infromation for all locales. This does not remove whole
   * locales from the getLocales() function.
   * 
   */
  public void removeLocales();

  /**
   * This function is provided to be able to add a markup to the theme markups
   * 
   * @param markup
   *            The markup to add
   */
  public void addMarkup(String markup);

  /**
   * This function returns a collection of Strings representing all the markups which are supported
   * by this theme.
   * 
   * @return The Collection of Strings
   */
  public Collection<String> getMarkups();

  /**
   * This function indicates if a specified markup is supported by a particular theme
   * 
   * @param markup
   *            The name of the markup
   * @return True if markup is supported false otherwise
   */
  public boolean supportsMarkup(String markup);

  /**
   * This function removes a markup from the set of markups supported.
   * 
   * @param markup
   *            The name of the markup to remove
   */
  public void removeMarkup(String markup);

  /**
   * This function removes all markup from the set of currently supported markups.
   */
  public void removeMarkups();

  /**
   * This function returns a list of names that are associated with an optional parameter
   * 
   * @return The Enumeration of names
   */
  public Enumeration<String> getParameterNames();

  /**
   * This function associates a value to a parameter specified by name and value. If a name is
   * already associated with the parameter then its value shall be updated to the new value
   * specified.
   * 
   * @param name
   *            The name of the parameter to set
   * @param value
   *            The value of the parameter
   */
  public void setParameter(String name, String value);

  /**
   * This function returns the value for a parameter specified by the name. If the name is not
   * specified a null shall be returned.
   * 
   * @param name
   *            The name of the parameter to return it's value.
   * @return The value associated with the parameter.
   */
  public String getParameterValue(String name);

  /**
   * This function removes a parameter name and the associated value.
   * 
   * @param name
   *            The name of the value
   */
  public void removeParameter(String name);

  /**
   * This function removes all parameters associated with the theme descriptor.
   */
  public void removeParameters();
}
