package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Locale;

/**
 * Persistent data of one transformation. It is linked to a servlet descriptor and to a
 * transformation application descriptor through OID getters with no setters, so both links are
 * fixed when the descriptor is created or duplicated. The transformation name carries a documented
 * limit of 254 characters that callers must keep to. Init parameters are Object-valued and
 * separate from the preferences inherited from PreferencesSupport. setInitParameter overwrites an
 * existing name, and getInitParameterValue returns null for a name never set. The five-argument
 * addLocale takes title, description, keywords and description URL in that order. This differs
 * from TransformationApplicationDescriptor, where the short title comes second. All four are
 * Strings, so a swapped argument still compiles. duplicate takes the application that will own the
 * copy, so a transformation can be copied under a different application. The default locale may be
 * null.
 */
public interface TransformationDescriptor extends Resource, PreferencesSupport, CountableIterableLocalized {

  /**
   * Servlet descriptor OID getter
   * 
   * @return ObjectID
   */
  ObjectID getServletDescriptorObjectID();

  /**
   * Transformation Name getter
   * 
   * @return String containing the transformation name
   * @see com.ibm.wps.datastore.TransformationDescriptor#setTransformationName(String)
   */
  String getTransformationName();

  /**
   * Transformation Name setter
   * 
   * @param name String (should be <= 254 characters)
   * @see com.ibm.wps.datastore.TransformationDescriptor#getTransformationName()
   */
  void setTransformationName(String name);

  /**
   * Active flag getter
   * 
   * @return Returns the isActive.
   */
  boolean isActive();

  /**
   * Active flag setter
   * 
   * @param isActive The isActive to set.
   */
  void setActive(boolean isActive);

  /**
   * Application OID getter
   * 
   * @return ObjectID
   */
  ObjectID getTransformationApplicationDescriptorObjectID();

  /**
   * Default locale getter. Obtain the defalut locale which will be used to get the localized data
   * for this transformation in case sufficient lcoale matching algorithms fail. The values may be null if
   * at the time the transformation was being created the system did not understand the language mapping
   * used by the developer. Defaulted values shall be handled by theimplementations.
   * 
   * @return lcoale for this transformation, the defaulting values if not provided by the developer shall
   *         be handled by the implementation.
   * @see com.ibm.wps.datastore.TransformationDescriptor#setDefaultLocale(Locale)
   */
  Locale getDefaultLocale();

  /**
   * Default locale setter.
   * 
   * @param default_locale Default Locale
   * @see com.ibm.wps.datastore.TransformationDescriptor#getDefaultLocale()
   */
  void setDefaultLocale(Locale default_locale);

  /**
   * Localization data getter.
   * 
   * @param locale Locale
   * @return String containing an appropriate title for the specified locale. If this information
   *         does not exist for the specified locale then it shall look for it according to the
   *         locale matching algorithm provided.
   * @see com.ibm.wps.datastore.TransformationDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.TransformationDescriptor#getLocales()
   */
  String getTitle(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale Locale
   * @param title String title
   * @see com.ibm.wps.datastore.TransformationDescriptor#getTitle(Locale)
   */
  void setTitle(Locale locale, String title);

  /**
   * Localization data getter.
   * 
   * @param locale Locale
   * @return String containing an appropriate Description for the specified locale. If this
   *         information does not exist for the specified locale then it shall look for it according
   *         to the locale matching algorithm provided.
   * @see com.ibm.wps.datastore.TransformationDescriptor#setDescription(Locale, String)
   */
  String getDescription(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale Locale
   * @param description String description
   * @see com.ibm.wps.datastore.TransformationDescriptor#getDescription(Locale)
   */
  void setDescription(Locale locale, String description);

  /**
   * Add a set of localized data for a given locale
   * 
   * @param locale The locale
   * @param title The title
   * @param description The description
   * @param keywords The keywords
   * @param description_url The description URL
   */
  void addLocale(Locale locale, String title, String description, String keywords, String description_url);

  /**
   * Adds a locale with dummy values for this transformation descriptor.
   * 
   * @param locale Locale
   */
  void addLocale(Locale locale);

  /**
   * Localization data getter. Obtain the locales supported by the given transformation.
   * 
   * @return ListModel containing all the locales which are supported by this transformation. These
   *         supported locales are supported in addition to those already provided by the
   *         implementation. These shall act as supplements to the information provided by the
   *         implementation. As the supplementary information is available only for translated
   *         Markup. The list only shall contain the locales for which the supplementary information
   *         is available.
   * 
   * @see com.ibm.wps.datastore.TransformationDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.TransformationDescriptor#setDescription(Locale, String)
   */
  CountableIterableListModel<Locale> getLocales();

  /**
   * Remove a specified locale from the available locales.
   * 
   * @param locale
   *            The locale to remove from the model
   */
  void removeLocale(Locale locale);

  /**
   * This function removes the localized infromation for all locales. This does not remove whole
   * locales from the getLocales() function.
   */
  void removeLocales();

  /**
   * This function returns a list of names that are associated with an optional parameter
   * 
   * @return The Collection of names
   */
  Collection<String> getInitParameterNames();

  /**
   * This function returns the value for a parameter specified by the name. If the name is not
   * specified a null shall be returned.
   * 
   * @param name The name of the parameter to return it's value.
   * @return The value associated with the parameter.
   */
  Object getInitParameterValue(String name);

  /**
   * This function associates a value to a parameter specified by name and value. If a name is
   * already associated with the parameter then its value shall be updated to the new value
   * specified.
   * 
   * @param name The name of the parameter to set
   * @param value The value of the parameter
   */
  void setInitParameter(String name, Object value);

  /**
   * This function removes a parameter name and the associated value.
   * 
   * @param name The name of the value
   */
  void removeInitParameter(String name);

  /**
   * This function removes all parameters associated with the transformation descriptor.
   */
  void removeInitParameters();

  /**
   * @param transformationApp The TransformationApplicationDescriptor which owns this one.
   * @return A clone of the TransformationDescriptor
   */
  TransformationDescriptor duplicate(TransformationApplicationDescriptor transformationApp);
}
