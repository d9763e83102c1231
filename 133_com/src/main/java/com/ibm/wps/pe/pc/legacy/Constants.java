/*
 * Declares public string constants whose values are dotted names; any code reading them gets these
 * exact strings, so editing a value changes it for every user at once.
 */
package com.ibm.wps.pe.pc.legacy;

public class Constants 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


  public static final String PORTLET_CPIID = "org.apache.jetspeed.portletcontainer.portlet.cpiid";

  public static final String PORTLET_REQUEST = "org.apache.jetspeed.portletcontainer.portlet.request";
  public static final String PORTLET_RESPONSE = "org.apache.jetspeed.portletcontainer.portlet.response";
  public static final String PORTLET_CONFIG = "org.apache.jetspeed.portletcontainer.portlet.config";
  public static final String PORTLET_CLASSLOADER = "com.ibm.wps.portletcontainer.CLASSLOADER";
  /**
   * The value is the PORTLET_CLASSLOADER value with ".CLASSPATH" appended.
   */
  public static final String PORTLET_CLASSPATH = "com.ibm.wps.portletcontainer.CLASSLOADER.CLASSPATH";
  public static final String PORTLET_MODE = "com.ibm.wps.portletcontainer.Portlet.Mode"; 
  /**
   * Unlike the others, this value and the next one have no package-style prefix.
   */
  public static final String RESTRICT_ACCESS = "portletcontainer.restrict.dataaccess";
  public static final String GET_PORTAL_CONTEXT = "portletcontainer.get.portal.context"; 

  public static final String PORTLET_ACTION_REDIRECT = "com.ibm.wps.portlet.action.redirect";


}
