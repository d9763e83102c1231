/*
 * Gives java.beans introspection the three write-only properties of TitleTag (id, dir and lang),
 * each bound to its attr setter by name and built once at class initialisation.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TitleTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2011 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";
  
  private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

  private static final PropertyDescriptor[] initPropertyDescriptors()
  {
    try {
      return new PropertyDescriptor[]{
        new PropertyDescriptor("id", TitleTag.class, null, "attrId"),
        new PropertyDescriptor("dir", TitleTag.class, null, "attrDir"),
        new PropertyDescriptor("lang", TitleTag.class, null, "attrLang")
      };
    } catch (IntrospectionException e) {
      // If a named setter cannot be found, the exception is logged and the table stays null, so
      // introspection falls back to reflection and matches none of the attr setters.
      ExceptionLogger.logThrowable(e);
    }
    return null;
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    // Builds a new descriptor on every call, with no customizer class.
    return new BeanDescriptor(TitleTag.class, null);
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    return PROPERTY_DESCRIPTORS;
  }
  
}
