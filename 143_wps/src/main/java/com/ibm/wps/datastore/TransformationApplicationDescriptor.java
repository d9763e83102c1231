package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Locale;

/**
 * Persistent data of one transformation application. The web module OID has only a getter, so the
 * parent is fixed when TransformationApplicationDescriptorHome.create is called. findByGUID in the
 * home returns a single descriptor, so a GUID must identify one application. Parameters here take
 * Object values, unlike the String parameters of SkinDescriptor and ThemeDescriptor. Their names
 * come back as a Collection rather than an Enumeration, and getParameterValue returns null for an
 * unknown name. The five-argument addLocale takes four Strings in a row, so swapping title and
 * description still compiles; keep the order title, short title, description, keywords. The
 * default locale may be null. This type is not Cloneable; duplicate is the way to copy it.
 */
public interface TransformationApplicationDescriptor extends Resource, CountableIterableLocalized {

  /**
   * OID getter
   * 
   * @return ObjectID
   */
  ObjectID getWebModuleDescriptorObjectID();

  /**
   * Is Active getter
   * 
   * @return boolean
   */
  boolean isActive();

  /**
   * Is Active setter
   * 
   * @param active boolean
   */
  void setActive(boolean active);

  /**
   * Application name getter
   * 
   * @return String
   */
  String getApplicationName();

  /**
   * Application name setter
   * 
   * @param appName String
   */
  void setApplicationName(String appName);

  /**
   * GUID getter
   * 
   * @return String
   */
  String getGUID();

  /**
   * GUID setter
   * 
   * @param guid String
   */
  void setGUID(String guid);

  /**
   * This function returns a list of names that are associated with an optional parameter
   * 
   * @return The Collection of names
   */
  Collection<String> getParameterNames();

  /**
   * This function returns the value for a parameter specified by the name. If the name is not
   * specified a null shall be returned.
   * 
   * @param name
   *            The name of the parameter to return it's value.
   * @return The value associated with the parameter.
   */
  Object getParameterValue(String name);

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
  void setParameter(String name, Object value);

  /**
   * This function removes a parameter name and the associated value.
   * 
   * @param name
   *            The name of the value
   */
  void removeParameter(String name);

  /**
   * This function removes all parameters associated with the application descriptor.
   */
  void removeParameters();

  /**
   * Default locale getter. Obtain the defalut locale which will be used to get the localized data
   * for this application in case sufficient lcoale matching algorithms fail. The values may be null if
   * at the time the application was being created the system did not understand the language mapping
   * used by the developer. Defaulted values shall be handled by theimplementations.
   * 
   * @return lcoale for this application, the defaulting values if not provided by the developer shall
   *         be handled by the implementation.
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#setDefaultLocale(Locale)
   */
  Locale getDefaultLocale();

  /**
   * Default locale setter.
   * 
   * @param default_locale Default Locale
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#getDefaultLocale()
   */
  void setDefaultLocale(Locale default_locale);

  /**
   * Localization data getter.
   * 
   * @param locale Locale
   * @return String containing an appropriate title for the specified locale. If this information
   *         does not exist for the specified locale then it shall look for it according to the
   *         locale matching algorithm provided.
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#getLocales()
   */
  String getTitle(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale Locale
   * @param title String title
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#getTitle(Locale)
   */
  void setTitle(Locale locale, String title);

  /**
   * Localization data getter.
   * 
   * @param locale Locale
   * @return String containing an appropriate Description for the specified locale. If this
   *         information does not exist for the specified locale then it shall look for it according
   *         to the locale matching algorithm provided.
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#setDescription(Locale, String)
   */
  String getDescription(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale Locale
   * @param description String description
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#getDescription(Locale)
   */
  void setDescription(Locale locale, String description);

  /**
   * Add a set of localized data for a given locale
   * 
   * @param locale The locale
   * @param title The title in the set of localized data for the given locale
   * @param shortTitle The short title in the set of localized data for the given locale
   * @param description The description in the set of localized data for the given locale
   * @param keywords The keywords in the set of localized data for the given locale
   */
  void addLocale(Locale locale, String title, String shortTitle, String description, String keywords);

  /**
   * Adds a locale with dummy values for this application descriptor.
   * 
   * @param locale Locale
   */
  void addLocale(Locale locale);

  /**
   * Localization data getter. Obtain the locales supported by this application.
   * 
   * @return ListModel containing all the locales which are supported by this application. These
   *         supported locales are supported in addition to those already provided by the
   *         implementation. These shall act as supplements to the information provided by the
   *         implementation. As the supplementary information is available only for translated
   *         Markup. The list only shall contain the locales for which the supplementary information
   *         is available.
   * 
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.TransformationApplicationDescriptor#setDescription(Locale, String)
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
   * 
   */
  void removeLocales();

  /**
   * @return A clone of the TA Descriptor
   */
  TransformationApplicationDescriptor duplicate();
}
