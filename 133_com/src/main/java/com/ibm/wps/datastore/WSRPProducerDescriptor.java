package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * A WSRPProducerDescriptor represents a WSRP producer entry
 * or a WSRP consumer entry
 */
public interface WSRPProducerDescriptor extends Resource {
    
  boolean isRegistrationRequired();
  
  void setRegistrationRequired(boolean value);
  
  String getRegistrationHandle();
  
  void setRegistrationHandle(String value);
  
  
  String getWsdlURL();
  
  void setWsdlURL(String value);
  
  String getServiceDescriptionURL();
  
  void setServiceDescriptionURL(String value);
  
  String getMarkupURL();
  
  void setMarkupURL(String value);
  
  
  String getRegistrationURL();

  void setRegistrationURL(String value);
  
  String getPortletManagementURL();
  
  void setPortletManagementURL(String value);

  /**
   * The cookie policy is a plain int, and this interface does not restrict its values.
   */
  int  getInitCookiePolicy();
  void setInitCookiePolicy(int policy);
  
  /**
   * Registration state is held as raw bytes, with no structure given at this level.
   */
  byte[] getRegistrationState();
  void   setRegistrationState( byte[] state );
  
  
  /**
   * User Attributes
   * <p>
   * The getUserAttributes method returns the attributes.<br>
   * The isUserAttributeAvailable can be used to check if a particular attribute is available.<br>
   * The setUserAttribute can be used to directly add an attribute.<br>
   * The removeUserAttribute can be used to remove an attribute.<br>
   * The removeUserAttributes method removes all the attributes.<br>
   */

  Collection getUserAttributes();
  boolean isUserAttributeAvailable(String attributeName);
  /**
   * Only a name is passed, so a user attribute is either present or absent.
   * isUserAttributeAvailable tests that presence.
   */
  void setUserAttribute(String attributeName);
  void removeUserAttribute(String attributeName);
  void removeUserAttributes();
  
  /**
   * Marks whether this entry is a WSP producer. Per the type comment, an entry is either a
   * producer or a consumer.
   */
  boolean isWSPProducer();
  void setWSPProducer(boolean value);  
  
  
  /**
   * Registration properties are String name/value pairs. getRegistrationProperties returns them
   * all as a Map.
   */
  void   setRegistrationProperty( String name, String value );
  String getRegistrationProperty( String name );
  void   removeRegistrationProperty( String name );
  Map    getRegistrationProperties();

  
  /**
   * Localized properties. For each localized property there are two methods for
   * accessing it:<br>
   * <ul><li><code>get<user property>(Locale locale)</code>. Returns the localized property for the supplied Locale.</li>
   * <li><code>set<user property>(Locale locale, String name)</code>. Sets the localized property.</li>
   * </ul>
   */
  String getTitle(Locale locale);
  void setTitle(Locale locale, String name);
  String getDescription(Locale locale);
  void setDescription(Locale locale, String description);
  
  /**
   * Adds a certain Locale to the supported Locales for this Resource. After this method is called,
   * the localized attributes can be modified for this particular Locale.
   */  
  void addLocale(Locale locale, String title, String description);
  /**
   * Adds the locale with no title or description.
   */
  void addLocale(Locale locale);
  
  /**
   * @return A Collection of Locale objects.
   */
  Collection getLocales();
  
  /**
   * Removes a certain Locale from the supported Locales for this Resource. After this method is called
   * it is an error to set/get any localized attributes for the removed Locale.
   */ 
  void removeLocale(Locale locale);
  
  /**
   * Removes all the Locales supported by this Resource.
   */
  void removeLocales();  

}
