package com.ibm.wps.pb.wrapper;

/**
 * Wrapper for application portlet instantiation.
 */
public class PortletWrapper extends PortletWrapperBase
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Loads the named class and creates an instance with its no-argument constructor.
   */
  public final Object instantiateApplicationPortlet (String portletClassName) throws Exception
  {
    // Resolved through the class loader that loaded this wrapper and initialized here; an unknown
    // name throws ClassNotFoundException.
    Class clazz = Class.forName(portletClassName);
    // Needs an accessible no-argument constructor; abstract classes and interfaces throw
    // InstantiationException.
    return clazz.newInstance();
  }
}
