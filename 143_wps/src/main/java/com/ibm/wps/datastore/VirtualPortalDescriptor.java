package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Locale;

/**
 * Persistent data of one virtual portal. The short VPID has only a getter, so it is fixed outside
 * this interface, and as a short it ranges from -32768 to 32767. Localized data holds a title and
 * a description per locale, and the one-argument addLocale keeps existing values. After
 * removeLocales, getLocales may still list locales, so cleared texts do not mean an empty locale
 * list.
 */
public interface VirtualPortalDescriptor extends Resource, CountableIterableLocalized {

  /**
   * @return realm
   */
  String getRealm();

  /**
   * @param realm
   */
  void setRealm(String realm);

  /**
   * @return shortVPID
   */
  short getShortVPID();

  /**
   * Localized data getter.
   * 
   * @param locale
   * @return String containing an appropriate title for the specified locale. If this information
   *         does not exist for the specified locale then it shall look for it according to the
   *         locale matching algorithm provided.
   * @see #setTitle(Locale, String)
   * @see #getLocales()
   */

  String getTitle(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale
   * @param title
   * @see #getTitle(Locale)
   */
  void setTitle(Locale locale, String title);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing an appropriate Description for the specified locale. If this
   *         information does not exist for the specified locale then it shall look for it according
   *         to the locale matching algorithm provided.
   * @see #setDescription(Locale, String)
   */
  String getDescription(Locale locale);

  /**
   * Localization data setter.
   * 
   * @param locale
   * @param description
   * @see #getDescription(Locale)
   */
  void setDescription(Locale locale, String description);

  /**
   * Add a set of localized data for a given locale
   * 
   * @param locale The locale
   * @param title The title
   * @param description The description
   */
  void addLocale(Locale locale, String title, String description);

  /**
   * Adds a locale with dummy values for this virtual portal descriptor. These dummy values can be
   * then updated. If the locale already exists these shall not over write it and would be ignored.
   * 
   * @param locale the locale to use
   */
  void addLocale(Locale locale);

  /**
   * Localization data getter. Obtain the locales supported by the virtual portal.
   * 
   * @return ListModel containing all the locales which are supported by this virtual portal. These
   *         supported locales are supported in addition to those already provided by the
   *         implementation. These shall act as supplements to the information provided by the
   *         implementation. As the supplementary information is available only for translated
   *         Markup. The list only shall contain the locales for which the supplementary information
   *         is available.
   * 
   * @see #setTitle(Locale, String)
   * @see #setDescription(Locale, String)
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
   * This function removes the localized information for all locales. This does not remove whole
   * locales from the getLocales() function.
   */
  void removeLocales();

}
