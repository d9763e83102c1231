package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Persistent data of one WSRP producer. Port types are keyed by name. setPortType sets the
 * nonsecure URL, secure URL, security mode and WS-Security profile together, while each per-field
 * setter changes one value of an existing port type. getSecurityMode returns a plain int and
 * cannot signal a missing port type, so call supportsPortType before reading or changing a port
 * type by name. Registration is described by a required flag, a handle, a byte array state and
 * String properties. setRegistrationProperty and removeRegistrationProperty change one entry,
 * while getRegistrationProperties returns all of them as a Map. User attributes are a collection
 * of names, checked one at a time with isUserAttributeAvailable. Localized data holds a title and
 * a description per locale, and the one-argument addLocale keeps existing values.
 */
public interface WSRPProducerDescriptor extends Resource, CountableIterableLocalized {

  /**
   * @return isRegistrationRequired
   */
  boolean isRegistrationRequired();

  /**
   * @param registrationRequired
   */
  void setRegistrationRequired(boolean registrationRequired);

  /**
   * @return registrationHandle
   */
  String getRegistrationHandle();

  /**
   * @param registrationHandle
   */
  void setRegistrationHandle(String registrationHandle);

  /**
   * @return WsdlURL
   */
  String getWsdlURL();

  /**
   * @param wsdlURL
   */
  void setWsdlURL(String wsdlURL);

  /**
   * @param portType
   * @param nonsecureURL
   * @param secureURL
   * @param securityMode
   * @param wsSecurityProfile
   */
  void setPortType(String portType, String nonsecureURL, String secureURL, int securityMode, String wsSecurityProfile);

  /**
   * @param portType
   */
  void removePortType(String portType);

  /**
   * @param portType
   * @return True if portType exists
   */
  boolean supportsPortType(String portType);

  /**
   * @param portType
   * @return the nonsecure URL of the port type
   */
  String getNonsecureURL(String portType);

  /**
   * @param portType
   * @param nonsecureURL
   */
  void setNonsecureURL(String portType, String nonsecureURL);

  /**
   * @param portType
   * @return the secure URL of the port type
   */
  String getSecureURL(String portType);

  /**
   * @param portType
   * @param secureURL
   */
  void setSecureURL(String portType, String secureURL);

  /**
   * @param portType
   * @return securityMode
   */
  int getSecurityMode(String portType);

  /**
   * @param portType
   * @param securityMode
   */
  void setSecurityMode(String portType, int securityMode);

  /**
   * @param portType
   * @param wsSecurityProfile
   */
  void setWSSecurityProfile(String portType, String wsSecurityProfile);

  /**
   * @param portType
   * @return wsSecurityProfile
   */
  String getWSSecurityProfile(String portType);

  /**
   * @return InitCookiePolicy
   */
  int getInitCookiePolicy();

  /**
   * @param initCookiePolicy
   */
  void setInitCookiePolicy(int initCookiePolicy);

  /**
   * @return registrationState
   */
  byte[] getRegistrationState();

  /**
   * @param registrationState
   */
  void setRegistrationState(byte[] registrationState);

  /**
   * @return Returns the UserAttribute's value
   */
  Collection<String> getUserAttributes();

  /**
   * @param UserAttribute
   * @return boolean
   */
  boolean isUserAttributeAvailable(String UserAttribute);

  /**
   * @param UserAttribute
   */
  void setUserAttribute(String UserAttribute);

  /**
   * This function removes a UserAttribute and its associated value
   * 
   * @param UserAttribute
   */
  void removeUserAttribute(String UserAttribute);

  /**
   * This function removes all UserAttribute values that were associated with the producer
   * descriptor.
   */
  void removeUserAttributes();

  /**
   * @param wsrpVersion
   */
  void setWSRPVersion(String wsrpVersion);

  /**
   * @return String wsrpVersion
   */
  String getWSRPVersion();

  /**
   * @param name
   * @param value
   */
  void setRegistrationProperty(String name, String value);

  /**
   * @param name
   * @return the value of the registration property
   */
  String getRegistrationProperty(String name);

  /**
   * @param name
   */
  void removeRegistrationProperty(String name);

  /**
   * @return Map registrationProperties
   */
  Map<String, String> getRegistrationProperties();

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
   * Adds a locale with dummy values for this wsrp descriptor. These dummy values can be then
   * updated. If the locale already exists these shall not over write it and would be ignored.
   * 
   * @param locale the locale to use
   */
  void addLocale(Locale locale);

  /**
   * Localization data getter. Obtain the locales supported by the wsrp.
   * 
   * @return ListModel containing all the locales which are supported by this producer. These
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
   * This function removes the localized infromation for all locales. This does not remove whole
   * locales from the getLocales() function.
   */
  void removeLocales();
}
