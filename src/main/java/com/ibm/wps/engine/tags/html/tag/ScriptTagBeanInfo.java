/*
 * Supplies JavaBeans metadata for ScriptTag. It maps the six script attribute names language, id,
 * src, type, defer and charset to write-only properties whose setters are ScriptTag's attr…
 * methods. The array is built once at class initialization and the same instance is returned on
 * every call. getBeanDescriptor names ScriptTag with no customizer.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ScriptTagBeanInfo
     extends SimpleBeanInfo
     implements Constants {
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright ExampleCo 2001, 2011 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with ExampleCo.";

  private final static PropertyDescriptor[] PROPERTY_DESCRIPTORS =
      initPropertyDescriptors();

  private static final PropertyDescriptor[] initPropertyDescriptors() {
    try {
      // The last string of each entry must match a public one-argument method on ScriptTag. If any
      // entry does not match, the constructor throws and the whole array becomes null below.
      return new PropertyDescriptor[] {
                 new PropertyDescriptor("language", ScriptTag.class, null,
                                        "attrLanguage"),
                 new PropertyDescriptor("id", ScriptTag.class, null, "attrId"),
                 new PropertyDescriptor("src", ScriptTag.class, null,
                                        "attrSrc"),
                 new PropertyDescriptor("type", ScriptTag.class, null,
                                        "attrType"),
                 new PropertyDescriptor("defer", ScriptTag.class, null,
                                        "attrDefer"),
                 new PropertyDescriptor("charset", ScriptTag.class, null,
                                        "attrCharset")};
    }
    catch (IntrospectionException ex) {
      ExceptionLogger.logThrowable(ex);

      // Null makes the Introspector fall back to its own reflective search for properties.
      return null;
    }
  }

  @Override
  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(ScriptTag.class, null);
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    return PROPERTY_DESCRIPTORS;
  }
}
