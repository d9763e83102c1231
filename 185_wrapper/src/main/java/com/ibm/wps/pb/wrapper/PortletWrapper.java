/*
 * Creates an application portlet object from a class name by reflection, loading the class and
 * calling its no-argument constructor.
 */
package com.ibm.wps.pb.wrapper;

public class PortletWrapper extends PortletWrapperBase {

  private static final String copyright =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) " +
    "Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Instantiate the application Portlet instance by its class name.
   */
  public Object instantiateApplicationPortlet(String appPortletClassName) throws Exception {
    // The class is resolved through the class loader that loaded this wrapper; an unknown name
    // throws ClassNotFoundException to the caller.
    Class appPortletClass  = Class.forName(appPortletClassName);
    // Needs an accessible no-argument constructor; any failure, including one thrown by that
    // constructor, propagates because the method declares Exception.
    Object appPortlet = appPortletClass.newInstance();
    return appPortlet;
  }

}
