/*
 * Supplies JavaBeans introspection metadata for BrowserCapability, so bean tools see a fixed set
 * of read-only properties instead of whatever reflection would find. getPropertyDescriptors calls
 * six of the protected builder methods and returns their descriptors in a fixed order, while
 * getBeanDescriptor names the bean itself. Every builder follows one pattern: it binds a lowercase
 * property name to a getter with no setter, then overwrites the name, display name and short
 * description with the capitalized form. A subclass can override any single builder to change the
 * metadata for one property.
 */
package com.ibm.websphere.personalization.util;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BrowserCapabilityBeanInfo extends SimpleBeanInfo {

  /**
   * Passing null as the customizer class means tools get no custom editor panel, and all three
   * labels are the plain class name.
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor aDescriptor = new BeanDescriptor(BrowserCapability.class, null);
    aDescriptor.setDisplayName("BrowserCapability");
    aDescriptor.setName("BrowserCapability");
    aDescriptor.setShortDescription("BrowserCapability");
    return aDescriptor;
  }
  /**
   * The array order is the order tools list the properties: agent, majorVersion, fullVersion,
   * browserType, acceptLanguage, then acceptMimeTypes. A builder that fails returns null, so that
   * slot holds null rather than the array getting shorter.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor[] propertyDescriptors = { 
      getAgentPropertyDescriptor(),
      getMajorVersionPropertyDescriptor(),
      getFullVersionPropertyDescriptor(),
      getBrowserTypePropertyDescriptor(),
      getAcceptLanguagePropertyDescriptor(),
      getMimeTypesPropertyDescriptor()
    };
    return propertyDescriptors;
  }
  protected PropertyDescriptor getAgentPropertyDescriptor() {
     // Starts as null so that a failed introspection returns null to getPropertyDescriptors.
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       // The null write-method name makes the property read-only. The constructor throws
       // IntrospectionException if BrowserCapability has no public method named exactly getAgent.
       aPropertyDescriptor = new PropertyDescriptor("agent", BrowserCapability.class, "getAgent", null);
       aPropertyDescriptor.setDisplayName("Agent");
       // setName replaces the introspected name "agent" with "Agent", so any lookup by descriptor
       // name must use the capitalized form.
       aPropertyDescriptor.setName("Agent");
       aPropertyDescriptor.setShortDescription("Agent");
     } catch (IntrospectionException exc) {
        // The failure is only printed, and the caller receives null.
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getMajorVersionPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       aPropertyDescriptor = new PropertyDescriptor("majorVersion", BrowserCapability.class, "getMajorVersion", null);
       aPropertyDescriptor.setDisplayName("MajorVersion");
       aPropertyDescriptor.setName("MajorVersion");
       aPropertyDescriptor.setShortDescription("MajorVersion");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getFullVersionPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       aPropertyDescriptor = new PropertyDescriptor("fullVersion", BrowserCapability.class, "getFullVersion", null);
       aPropertyDescriptor.setDisplayName("FullVersion");
       aPropertyDescriptor.setName("FullVersion");
       aPropertyDescriptor.setShortDescription("FullVersion");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getBrowserTypePropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
      // The twenty-one entries form seven triples, one per browser label, with each label repeated
      // three times. Under the enumerationValues convention of bean tools, each triple is a
      // display name, a value and a Java initialization string. The editor therefore shows and
      // stores the same text: picking "Opera" stores "Opera".
      Object[] browserTypes = { "Mozilla", "Mozilla", "Mozilla", "Firefox", "Firefox", "Firefox", "Netscape", "Netscape", "Netscape", "Internet Explorer", "Internet Explorer", "Internet Explorer", "Opera", "Opera", "Opera", "Safari", "Safari", "Safari", "Other", "Other", "Other"};

       aPropertyDescriptor = new PropertyDescriptor("browserType", BrowserCapability.class, "getBrowserType", null);
       aPropertyDescriptor.setDisplayName("BrowserType");
       aPropertyDescriptor.setName("BrowserType");
       aPropertyDescriptor.setShortDescription("BrowserType");
       // Attaching the list as a named attribute lets a property sheet offer a fixed choice
       // instead of free text. The attribute is set only if the constructor above succeeded.
       aPropertyDescriptor.setValue("enumerationValues", browserTypes);
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getRemoteHostPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       // Uses the same read-only pattern as the other builders, bound to getRemoteHost.
       aPropertyDescriptor = new PropertyDescriptor("remoteHost", BrowserCapability.class, "getRemoteHost", null);
       aPropertyDescriptor.setDisplayName("RemoteHost");
       aPropertyDescriptor.setName("RemoteHost");
       aPropertyDescriptor.setShortDescription("RemoteHost");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getRemoteUserPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       aPropertyDescriptor = new PropertyDescriptor("remoteUser", BrowserCapability.class, "getRemoteUser", null);
       aPropertyDescriptor.setDisplayName("RemoteUser");
       aPropertyDescriptor.setName("RemoteUser");
       aPropertyDescriptor.setShortDescription("RemoteUser");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getRefererPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       aPropertyDescriptor = new PropertyDescriptor("referer", BrowserCapability.class, "getReferer", null);
       aPropertyDescriptor.setDisplayName("Referer");
       aPropertyDescriptor.setName("Referer");
       aPropertyDescriptor.setShortDescription("Referer");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getAcceptLanguagePropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       aPropertyDescriptor = new PropertyDescriptor("acceptLanguage", BrowserCapability.class, "getAcceptLanguage", null);
       aPropertyDescriptor.setDisplayName("AcceptLanguage");
       aPropertyDescriptor.setName("AcceptLanguage");
       aPropertyDescriptor.setShortDescription("AcceptLanguage");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getJavaEnabledPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       // The explicit read-method name means only a method called exactly getJavaEnabled matches;
       // a boolean isJavaEnabled alone would make this throw and return null.
       aPropertyDescriptor = new PropertyDescriptor("javaEnabled", BrowserCapability.class, "getJavaEnabled", null);
       aPropertyDescriptor.setDisplayName("JavaEnabled");
       aPropertyDescriptor.setName("JavaEnabled");
       aPropertyDescriptor.setShortDescription("JavaEnabled");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getAllowsCookiesPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       aPropertyDescriptor = new PropertyDescriptor("allowsCookies", BrowserCapability.class, "getAllowsCookies", null);
       aPropertyDescriptor.setDisplayName("AllowsCookies");
       aPropertyDescriptor.setName("AllowsCookies");
       aPropertyDescriptor.setShortDescription("AllowsCookies");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getPlatformPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       aPropertyDescriptor = new PropertyDescriptor("platform", BrowserCapability.class, "getPlatform", null);
       aPropertyDescriptor.setDisplayName("Platform");
       aPropertyDescriptor.setName("Platform");
       aPropertyDescriptor.setShortDescription("Platform");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getMimeTypesPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       // The property name differs from the builder name: this binds "acceptMimeTypes" to
       // getAcceptMimeTypes.
       aPropertyDescriptor = new PropertyDescriptor("acceptMimeTypes", BrowserCapability.class, "getAcceptMimeTypes", null);
       aPropertyDescriptor.setDisplayName("AcceptMimeTypes");
       aPropertyDescriptor.setName("AcceptMimeTypes");
       aPropertyDescriptor.setShortDescription("AcceptMimeTypes");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }
  protected PropertyDescriptor getPluginsPropertyDescriptor() {
     PropertyDescriptor aPropertyDescriptor = null;
     try {
       // Builds a read-only descriptor for getPlugins in the same way as the rest.
       aPropertyDescriptor = new PropertyDescriptor("plugins", BrowserCapability.class, "getPlugins", null);
       aPropertyDescriptor.setDisplayName("Plugins");
       aPropertyDescriptor.setName("Plugins");
       aPropertyDescriptor.setShortDescription("Plugins");
     } catch (IntrospectionException exc) {
        exc.printStackTrace();
     }
     return aPropertyDescriptor;
  }

}
