/*
 * Renders a portlet application as a single-line portlet.xml string built from three values
 * subclasses supply: the application name, the context parameters and the portlets. The markup for
 * each portlet comes from that object's own toString.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class PortletApplicationXmlDocument 
{
  
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

  public abstract String getAppName();

  public abstract Enumeration getPortlets();
  
  public abstract Hashtable getContextParams();

  /**
   * Values are joined as they are, without XML escaping, and a null application name prints as
   * null. Context parameters follow Hashtable enumeration order, not insertion order; a null table
   * leaves them out, and a null Enumeration leaves out the portlets.
   */
  public String toString()
  {
    StringBuffer data = new StringBuffer();
    data.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE portlet-app PUBLIC \"-//IBM//DTD Portlet Application 1.0//EN\" \"portlet.dtd\">");
    data.append("<portlet-app><portlet-app-name>" + getAppName() + "</portlet-app-name>");
    
    Hashtable initConfig = getContextParams();
    if (initConfig != null) {
      Enumeration en = initConfig.keys();
      while (en.hasMoreElements()) {
        // Keys and values must be Strings, or these casts throw ClassCastException.
        String key = (String)en.nextElement();
        String value = (String)initConfig.get( key );
        data.append("<context-param><param-name>" + 
                    key + "</param-name><param-value>" + value +
                    "</param-value></context-param>");
      }
    }


    Enumeration en = getPortlets();
    while(en != null && en.hasMoreElements())
      {
        // Every element must be a PortletXmlDocument, or the cast throws.
        PortletXmlDocument portletData = (PortletXmlDocument) en.nextElement();
        data.append(portletData.toString());
      }
    
    data.append("</portlet-app>");

    return data.toString();
  }

}
