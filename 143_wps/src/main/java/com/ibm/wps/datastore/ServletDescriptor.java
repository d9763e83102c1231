package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Locale;

public interface ServletDescriptor extends Resource, PreferencesSupport, InitParameterSupport, CountableIterableLocalized {

  /**
   * OID getter
   * 
   * @return ObjectID
   */
  ObjectID getWebModuleDescriptorObjectID();

  /**
   * Servlet Name getter
   * 
   * @return String containing the servlet name
   * @see com.ibm.wps.datastore.ServletDescriptor#setServletName(String)
   */
  String getServletName();

  /**
   * Servlet Name setter
   * 
   * @param name String (should be <= 254 characters)
   * @see com.ibm.wps.datastore.ServletDescriptor#getServletName()
   */
  void setServletName(String name);

  /**
   * Servlet web.xml name getter.
   * 
   * @return String containing the web.xml defined name
   * @see com.ibm.wps.datastore.ServletDescriptor#setServletWebXMLName(String)
   */
  String getServletWebXMLName();

  /**
   * Servlet web.xml name setter
   * 
   * @param webxml_name String (should be <= 254 characters)
   * @see com.ibm.wps.datastore.ServletDescriptor#getServletWebXMLName()
   */
  void setServletWebXMLName(String webxml_name);

  /**
   * Servlet mapping getter
   * 
   * @return String containing the Servlet mapping URI
   * @see com.ibm.wps.datastore.ServletDescriptor#setServletMapping(String)
   */
  String getServletMapping();

  /**
   * Servlet mapping setter
   * 
   * @param map String example is /testServlet
   * @see com.ibm.wps.datastore.ServletDescriptor#getServletMapping()
   */
  void setServletMapping(String map);

  /**
   * 
   * Note: This property is no longer used.
   * 
   * @return Returns the isActive.
   */
  @Deprecated
  boolean isActive();

  /**
   * 
   * Note: This property is no longer used.
   * 
   * @param isActive The isActive to set.
   */
  @Deprecated
  void setActive(boolean isActive);

  /**
   * Servlet window states getter.
   * 
   * @return int containing a number which the bits indicate the window states (minimize,
   *         maximize, etc.) supported by the Servlet
   * @see com.ibm.wps.datastore.ServletDescriptor#setWindowStates(int)
   */
  int getWindowStates();

  /**
   * Servlet window states setter.
   * 
   * @param states Sum of values from com.ibm.wps.util.PortletModes
   * @see com.ibm.wps.datastore.ServletDescriptor#getWindowStates()
   */
  void setWindowStates(int states);

  /**
   * Servlet event listeners getter.
   * 
   * @return int containing a number which the bits indicate the event listeners registered
   *         for the Servlet
   * @see com.ibm.wps.datastore.ServletDescriptor#setListeners(int)
   */
  int getListeners();

  /**
   * Servlet event listeners setter
   * 
   * @param listeners Sum of values from com.ibm.wps.util.PortletListenerRegistryService
   * @see com.ibm.wps.datastore.ServletDescriptor#getListeners()
   */
  void setListeners(int listeners);

  /**
   * This functions return the expiration cache
   * 
   * @return Returns the expires.
   * @see com.ibm.wps.datastore.ServletDescriptor#setExpires(int)
   */
  int getExpires();

  /**
   * This functions set the expiration cache
   * 
   * @param expires The expires to set.
   * @see com.ibm.wps.datastore.ServletDescriptor#getExpires()
   */
  void setExpires(int expires);

  /**
   * This function returns the shared flag
   * 
   * @return Returns the shared.
   * @see com.ibm.wps.datastore.ServletDescriptor#setShared(boolean)
   */
  boolean isShared();

  /**
   * This function set the shared flag
   * 
   * @param shared The shared to set.
   * @see com.ibm.wps.datastore.ServletDescriptor#isShared()
   */
  void setShared(boolean shared);

  /**
   * This function gets the remote cache dynamic
   * 
   * Note: This property is no longer used.
   * @return Returns the remoteCacheDynamic.
   */
  @Deprecated
  boolean isRemoteCacheDynamic();

  /**
   * This function sets the remote cache dynamic
   * 
   * Note: This property is no longer used.
   * @param remoteCacheDynamic The remoteCacheDynamic to set.
   */
  @Deprecated
  void setRemoteCacheDynamic(boolean remoteCacheDynamic);

  /**
   * This function returns the reference ID
   * 
   * @return Returns the referenceID.
   * @see com.ibm.wps.datastore.ServletDescriptor#setReferenceID(String)
   */
  String getReferenceID();

  /**
   * This functions set the reference ID.
   * 
   * @param referenceID The referenceID to set.
   * @see com.ibm.wps.datastore.ServletDescriptor#getReferenceID()
   */
  void setReferenceID(String referenceID);

  /**
   * This function returns the major version number.
   * 
   * @return Returns the major_version.
   * @see com.ibm.wps.datastore.ServletDescriptor#setMajorVersion(Integer)
   */
  Integer getMajorVersion();

  /**
   * This function set the Major version number.
   * 
   * @param major_version The major_version to set.
   * @see com.ibm.wps.datastore.ServletDescriptor#getMajorVersion()
   */
  void setMajorVersion(Integer major_version);

  /**
   * This function returns the minor version number
   * 
   * @return Returns the minor_version.
   * @see com.ibm.wps.datastore.ServletDescriptor#setMinorVersion(Integer)
   */
  Integer getMinorVersion();

  /**
   * This function set the minor version number
   * 
   * @param minor_version The minor_version to set.
   * @see com.ibm.wps.datastore.ServletDescriptor#getMinorVersion()
   */
  void setMinorVersion(Integer minor_version);

  /**
   * @return OID of preferences validator component,
   * @deprecated should always return null
   */
  @Deprecated
  String getPreferencesValidator();

  /**
   * @param preferencesValidator OID of preferences validator component
   */
  @Deprecated
    void setPreferencesValidator(String preferencesValidator);

  /**
   * Servlet class name getter.
   * 
   * @return Class name
   * @see com.ibm.wps.datastore.ServletDescriptor#setClassName(String)
   * @deprecated The class name is not returned anymore. Instead the servlet name is returned.
   */
  @Deprecated
  String getClassName();

  /**
   * Servlet class name setter.
   * 
   * @param className String containing the class name
   * @see com.ibm.wps.datastore.ServletDescriptor#getClassName()
   * @deprecated The class name is not persisted anymore. Instead the servlet name is persisted.
   */
  @Deprecated
  void setClassName(String className);

  /**
   * Servlet resource bundle getter.
   * 
   * @return String containing the resource bundle for this servlet. This resource bundle
   *         contains resource for all defined locales for the servlet.
   * @see com.ibm.wps.datastore.ServletDescriptor#setResourceBundle(String)
   * @deprecated The resource bundle is not persisted anymore.
   */
  @Deprecated
  String getResourceBundle();

  /**
   * Servlet resource bundle setter.
   * 
   * @param name String containing the Resource bundle for the portlet
   * @see com.ibm.wps.datastore.ServletDescriptor#getResourceBundle()
   * @deprecated The resource bundle is not persisted anymore.
   */
  @Deprecated
  void setResourceBundle(String name);

  /**
   * Modes getter, obtain modes supported by this Servlet for the specified markup.
   * 
   * @param markup String containing the markup which is supported by this servlet. This markup
   *            String should be searched for in the MarkupRegistryReadOnlyDescriptor
   * @return Collection containing Strings identifying which modes are supported by the servlet
   *         (Strings should be available in PortletModeRegistryReadOnlyDescriptor).
   * @see com.ibm.wps.datastore.ServletDescriptor#setMode(String, String)
   */
  Collection<String> getModes(String markup);

  /**
   * This function indicates if a mode is supported for a markup
   * 
   * @param markup The name of the markup
   * @param mode The name of the mode
   * @return True if a mode is supported for this markup False otherwise
   */
  boolean supportsMode(String markup, String mode);

  /**
   * Modes setter, obtain modes supported by this servlet for a specific markup
   * 
   * @param markup String containing the markup which is supported by this servlet. This markup
   *            String should be searched for in the MarkupRegistryReadOnlyDescriptor
   * @param mode String containing a mode which is supported. This mode name can be from the
   *            portlet modes registry or it can be any String the Servlet decides to support.
   * @see com.ibm.wps.datastore.ServletDescriptor#getModes(String)
   */
  void setMode(String markup, String mode);

  /**
   * Modes setter, to remove a mode supported by this servlet for a specific markup
   * 
   * @param markup String containing the markup which is supported by this servlet. This markup
   *            String should be searched for in the MarkupRegistryReadOnlyDescriptor
   * @param mode String containing a mode which is supported. This mode name can be from the
   *            portlet modes registry or it can be any String the Servlet decides to support.
   * @see com.ibm.wps.datastore.ServletDescriptor#getModes(String)
   */
  void removeMode(String markup, String mode);

  /**
   * Markup getter, obtains all markups which are supported by this servlet.
   * 
   * @return Collection containing Strings which is supported by this servlet. For each markup
   *         there exists a set of modes which it may support.
   * @see com.ibm.wps.datastore.ServletDescriptor#getModes(String)
   * @see com.ibm.wps.datastore.ServletDescriptor#setMode(String, String)
   * @see com.ibm.wps.datastore.ServletDescriptor#removeMarkup(String)
   */
  Collection<String> getMarkups();

  /**
   * Markup setter, removes the specified markup from the list of supported markups. Any modes
   * which are linked to this markup in this descriptor would also be removed.
   * 
   * @param markupToRemove String containing a markup which is supported.
   * @see com.ibm.wps.datastore.ServletDescriptor#getMarkups()
   * @see com.ibm.wps.datastore.ServletDescriptor#removeMarkups()
   */
  void removeMarkup(String markupToRemove);

  /**
   * Markup setter, removes all the markups which are supported by this servlet. Also any modes
   * associated with a markup would also be removed as a result.
   * 
   * @see com.ibm.wps.datastore.ServletDescriptor#getModes(String)
   * @see com.ibm.wps.datastore.ServletDescriptor#setMode(String, String)
   * @see com.ibm.wps.datastore.ServletDescriptor#removeMarkup(String)
   * @see com.ibm.wps.datastore.ServletDescriptor#getMarkups()
   */
  void removeMarkups();

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing the title for the specified locale. If this information does not
   *         exist for the specified locale then it shall look for it according to the locale matching
   *         algorithm provided.
   * @see com.ibm.wps.datastore.ServletDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.ServletDescriptor#getLocales()
   */
  String getTitle(Locale locale);

  /**
   * Set a title for a locale
   * 
   * @param locale The locale of the title
   * @param title The title value itself
   */
  void setTitle(Locale locale, String title);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing the short_title for the specified locale. If this information does
   *         not exist for the specified locale then it shall look for it according to the locale
   *         matching algorithm provided.
   * @see com.ibm.wps.datastore.ServletDescriptor#setShortTitle(Locale, String)
   */
  String getShortTitle(Locale locale);

  /**
   * Set the short title for a locale
   * 
   * @param locale The locale of the short title
   * @param shortTitle The short title itself
   */
  void setShortTitle(Locale locale, String shortTitle);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing the Description for the specified locale. If this information does
   *         not exist for the specified locale then it shall look for it according to the locale
   *         matching algorithm provided.
   * @see com.ibm.wps.datastore.ServletDescriptor#setDescription(Locale, String)
   */
  String getDescription(Locale locale);

  /**
   * Set a description for a locale
   * 
   * @param locale The locale of the description
   * @param description The descrption itself
   */
  void setDescription(Locale locale, String description);

  /**
   * Localization data getter.
   * 
   * @param locale
   * @return String containing the Keywords for the specified locale. If this information does not
   *         exist for the specified locale then it shall look for it according to the locale
   *         matching algorithm provided.
   * @see com.ibm.wps.datastore.ServletDescriptor#setKeywords(Locale, String)
   */
  String getKeywords(Locale locale);

  /**
   * Set Keywords for a locale
   * 
   * @param locale The locale of the keywords
   * @param keywords The keywords themselves
   */
  void setKeywords(Locale locale, String keywords);

  /**
   * Add a set of localized data for a given locale
   * 
   * @param locale The locale
   * @param title The title
   * @param shortTitle The short title
   * @param description The description
   * @param keywords The keywords
   */
  void addLocale(Locale locale, String title, String shortTitle, String description, String keywords);

  /**
   * Adds a locale with dummy values for this servlet descriptor. These dummy values can be then
   * updated. If the locale already exists these shall not over write it and would be ignored.
   * 
   * @param locale the locale to use
   */
  void addLocale(Locale locale);

  /**
   * Localization data getter. Obtain the locales supported by this servlet.
   * 
   * @return ListModel containing all the locales which are supported by this servlet.
   *         These supported locales are supported in addition to those already provided by the
   *         implementation. These shall act as supplements to the information provided by the
   *         implementation. As the supplementary information is available only for translated
   *         Markup. The list only shall contain the locales for which the supplementary
   *         information is available.
   * @see com.ibm.wps.datastore.ServletDescriptor#setKeywords(Locale, String)
   * @see com.ibm.wps.datastore.ServletDescriptor#setTitle(Locale, String)
   * @see com.ibm.wps.datastore.ServletDescriptor#setShortTitle(Locale, String)
   * @see com.ibm.wps.datastore.ServletDescriptor#setDescription(Locale, String)
   */
  CountableIterableListModel<Locale> getLocales();

  /**
   * Ask if the current portlet supports a specific locale. The portlet may support additional
   * locales provided by the implementation.
   * 
   * @param locale
   * @return boolean, true if the supports the specified locale, false otherwise (cannot support
   *         specified locale or additional information is not provided).
   */
  boolean supportsLocale(Locale locale);

  /**
   * This function removes localized information about the portlet if it exists. This does not
   * remove the locale from the getLocales() function
   * 
   * @param locale The locale to remove from the servlet descriptor
   */
  void removeLocale(Locale locale);

  /**
   * This function removes the localized infromation for all locales. This does not remove whole
   * locales from the getLocales() function.
   * 
   */
  void removeLocales();

  /**
   * Get the WSC handle for this servlet
   * 
   * @return The WSC handle as a String
   */
  String getWscHandle();

  /**
   * Set the WSC handle for the servlet
   * 
   * @param handle The wsc handle as understood by this implementation.
   */
  void setWscHandle(String handle);

  /**
   * Gets the ObjectID for the WSRP producer this descriptor belongs to
   * 
   * @return ObjectID for the WSRP producer this descriptor belongs to
   */
  ObjectID getWSRPProducerDescriptorObjectID();

}
