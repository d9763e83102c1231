package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

public interface SkinDescriptor extends Resource, Cloneable, CountableIterableLocalized {

  /**
   * Get the resource root for the skin. This is the portal path for the skin. This function
   * would get the value from the model but would not set a persistent value. WebAdmin should make
   * sure this value remains in synch with the one being used by the skin in the app-server.
   * 
   * @return resource root as a String.
   */
  public String getResourceRoot();

  /**
   * Set the resource root for the skin. This function would be used by WebAdmin to synch the value
   * with that being used by the skin. This function would not persist this value.
   * 
   * @param resourceRoot
   *            resource root for the skin
   */
  public void setResourceRoot(String resourceRoot);

  /**
   * Get the context root for the skin. This value would be the same as the context root of
   * the web module in which the skin exists. This value shall always represent the current
   * state of the context root (web module's context root).
   * 
   * @return The context root as a String
   */

  public String getContextRoot();

  /**
   * Set the context root for the skin. This function would not be distributed by the
   * interface and would actually set the context root in the model implementation itself.
   * It would not set the value in the persistence.
   * 
   * @param contextRoot
   *            The context root.
   */
  public void setContextRoot(String contextRoot);

  /**
   * Get a flag which indicates if the skin is active or not. Skins are taken into the
   * deployment and are then marked as inactive. An admin has to explicitly set them as
   * active so that they may be marked available. Default skins marked inactive shall still
   * be unavailable because of defaulting reasons.
   * 
   * @return boolean value set to true if the skin is active
   *         false otherwise
   * @see com.ibm.wps.datastore.SkinDescriptor#setType(int)
   * @see com.ibm.wps.datastore.SkinDescriptor#setActive(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#setDefault(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#getType()
   * @see com.ibm.wps.datastore.SkinDescriptor#isDefault()
   */
  public boolean isActive();

  /**
   * Make a skin active or inactive. There has to be a default theme somewhere in the
   * database. Default skins shall further default according to the type assigned to them.
   * Default skins shall default to type = 0. Active should always be set to false after
   * being read from the deploy tag unless it is the default skin.
   * 
   * @param active
   *            The flag to indicate if the skin is active or not.
   * @see com.ibm.wps.datastore.SkinDescriptor#setType(int)
   * @see com.ibm.wps.datastore.SkinDescriptor#isActive()
   * @see com.ibm.wps.datastore.SkinDescriptor#setDefault(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#getType()
   * @see com.ibm.wps.datastore.SkinDescriptor#isDefault()
   */
  public void setActive(boolean active);

  /**
   * Get a flag which indicates if a skin is a default skin or not. Skins are taken into the
   * deployment and are then marked as inactive and non-default. An admin has to explicitly
   * set them as default so that they may be used as default for a specific type.
   * 
   * @return boolean value set to true if the skin is default
   *         false otherwise
   * @see com.ibm.wps.datastore.SkinDescriptor#setType(int)
   * @see com.ibm.wps.datastore.SkinDescriptor#setActive(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#setDefault(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#getType()
   * @see com.ibm.wps.datastore.SkinDescriptor#isActive()
   */
  public boolean isDefault();

  /**
   * Make a skin default or non-default. A skin is only default per type. Therefore there
   * can be multiple skins of the same type for a ThemeInstance amongst which one is marked
   * default. There shall always exist a default skin for a given type. Even if one is not
   * explicitly set it needs to be implicitly set the system. The type basically
   * correspondes with the display name of an extension point (BF_ENTITY and
   * BF_COMPONENT).
   * 
   * @param defaskin
   *            The flag to indicate if the skin is default or not.
   * @see com.ibm.wps.datastore.SkinDescriptor#setType(int)
   * @see com.ibm.wps.datastore.SkinDescriptor#isActive()
   * @see com.ibm.wps.datastore.SkinDescriptor#setActive(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#getType()
   * @see com.ibm.wps.datastore.SkinDescriptor#isDefault()
   */
  public void setDefault(boolean defaskin);

  /**
   * Default locale getter. Obtain the defalut locale which will be used to get the
   * localized data for this skin in case sufficient locale matching algorithms fail. The
   * values may be null if at the time the skin was being created the system did not
   * understand the language mapping used by the skin developer. Defaulted values shall
   * be handled by the implementations.
   * 
   * @return Locale for this skin, the defaulting values if not provided by the developer
   *         shall be handled by the implementation.
   * @see com.ibm.wps.datastore.SkinDescriptor#setDefaultLocale(Locale)
   */
  public Locale getDefaultLocale();

  /**
   * Default locale setter.
   * 
   * @param default_locale
   * @see com.ibm.wps.datastore.SkinDescriptor#getDefaultLocale()
   */
  public void setDefaultLocale(Locale default_locale);

  /**
   * Get the skin type. Skin type corresponds to the display names defined for the
   * extension point IDs BF_ENTITY and BF_COMPONENT. IDs are generally 4 characters. Default
   * they to type 0 and let the deploy tag reset this value as indicated by the Deploy Tag
   * contract. Since the skins can be deployed on an multiple applications, this functions
   * shall not be distributed over the interface and only the one which valid in the
   * implementation is used (per application used / current skin's value).
   * 
   * @return integer corresponding to the display name ID (display name value seperated by
   *         extension point id).
   * @see com.ibm.wps.datastore.SkinDescriptor#setType(int)
   * @see com.ibm.wps.datastore.SkinDescriptor#isActive()
   * @see com.ibm.wps.datastore.SkinDescriptor#setActive(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#setDefault(boolean)
   * @see com.ibm.wps.datastore.SkinDescriptor#isDefault()
   */
  public int getType();

  /**
   * @param type
   * @see com.ibm.wps.datastore.SkinDescriptor#getType()
   */
  public void setType(int type);

  /**
   * Gets the OID of the descriptor for the theme that this skin is optionally scoped to, or
   * null if the skin is not scoped to any theme. This id can not change once the skin has been
   * deployed.
   * 
   * @return The OID of the scoping theme, null if not scoped to a theme.
   */
  public ObjectID getThemeScope();

  /**
   * @param themeScope The Object id of the theme that this skin should be
   *        scoped to. If not scoped to a specific theme then
   *        pass null.
   */
  public void setThemeScope(ObjectID themeScope);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing an appropriate title for the specified locale. If this information
   *         does not exist for the specified locale then it shall look for it according to the
   *         locale matching algorithm provided.
   * @see com.ibm.wps.datastore.SkinDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.SkinDescriptor#getLocales()
   */

  public String getTitle(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale
   * @param title
   * @see com.ibm.wps.datastore.SkinDescriptor#getTitle(Locale)
   */
  public void setTitle(Locale locale, String title);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing an appropriate Description for the specified locale. If this information
   *         does not exist for the specified locale then it shall look for it according to the
   *         locale matching algorithm provided.
   * @see com.ibm.wps.datastore.SkinDescriptor#setDescription(Locale, String)
   */
  public String getDescription(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale
   * @param description
   * @see com.ibm.wps.datastore.SkinDescriptor#getDescription(Locale)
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
   * Adds a locale with dummy values for this skin descriptor. These dummy values can be then
   * updated. If the locale already exists these shall not over write it and would be ignored.
   * 
   * @param locale the locale to use
   */
  public void addLocale(Locale locale);

  /**
   * Localization data getter. Obtain the locales supported by this skin.
   * 
   * @return ListModel containing all the locales which are supported by this skin. These
   *         supported locales are supported in addition to those already provided by the
   *         implementation. These shall act as supplements to the information provided by the
   *         implementation. As the supplementary information is available only for translated
   *         Markup. The list only shall contain the locales for which the supplementary
   *         information is available.
   * 
   * @see com.ibm.wps.datastore.SkinDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.SkinDescriptor#setDescription(Locale, String)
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
   * This function is provided to be able to add a markup to the skin markups
   * 
   * @param markup
   *            The markup to add
   */
  public void addMarkup(String markup);

  /**
   * This function returns a collection of Strings representing all the markups which are
   * supported by this skin.
   * 
   * @return The Collection of Strings
   */
  public Collection<String> getMarkups();

  /**
   * This function indicates if a specified markup is supported by a particular skin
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
   * This function removes all parameters associated with the skin descriptor.
   */
  public void removeParameters();

}
