/*
 * Renders a whole portlet as a portlet element. Subclasses supply the values through the abstract
 * getters, and toString writes the child elements in a fixed order, delegating each markup to
 * PortletMarkupXmlDocument.toString and each locale to PortletLocaleXmlDocument.toString. Optional
 * parts are left out when their getters return null or false, while the cache and supports
 * elements are always written.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class PortletXmlDocument
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with IBM Corp.";

  /**
   * abstract method
   */
  public abstract String getName();

  /**
   * abstract method
   */
  public abstract String getClassName();

  /**
   * abstract method
   */
  public abstract String getTitleClass();

  /**
   * abstract method
   */
  public abstract String getType();

  /**
   * abstract method
   */
  public abstract String getActionListener();

  /**
   * abstract method
   */
  public abstract String getWindowListener();

  /**
   * abstract method
   */
  public abstract String getMessageListener();

  /**
   * abstract method
   */
  public abstract int getExpirationTimeout();

  /**
   * abstract method
   */
  public abstract boolean isShared();

  /**
   * abstract method
   */
  public abstract boolean isMaximized();

  /**
   * abstract method
   */
  public abstract boolean isMinimized();

  /**
   * abstract method
   */
  public abstract boolean isDetached();

  /**
   * abstract method
   */
  public abstract boolean isMoving();

  /**
   * abstract method
   */
  public abstract boolean isResizing();

  /**
   * abstract method
   */
  public abstract boolean isClosed();

  /**
   * abstract method
   */
  public abstract String getDefaultLocale();

  /**
   * abstract method
   */
  public abstract Enumeration getLocaleInfo();

  /**
   * abstract method
   */
  public abstract Enumeration getMarkupInfo();

  /**
   * abstract method
   */
  public abstract Hashtable getConfigParams();

  /**
   * Maps a flag to the yes or no text used by the shared element of the cache block.
   */
  private static String booleanToString(boolean value)
  {
    if (value)
      return "yes";
    else
      return "no";
  }

  /**
   * Renders this portlet as a portlet element of the portlet descriptor.
   */
  public String toString()
  {
    StringBuffer data = new StringBuffer();
    data.append("<portlet>");
    data.append("<portlet-name>" + getName() + "</portlet-name>");
    data.append("<portlet-class>" + getClassName() + "</portlet-class>");
    if (getTitleClass() != null)
    {
      data.append("<title-class>" + getTitleClass() + "</title-class>");
    }
    data.append("<portlet-type>" + getType() + "</portlet-type>");
    data.append("<default-locale>" + getDefaultLocale() + "</default-locale>");
    // The listener wrapper appears only if at least one of the three listeners is non-null. It
    // then holds one listener-class per non-null listener, typed action, window or message in that
    // order.
    if (getActionListener() != null
      || getWindowListener() != null
      || getMessageListener() != null)
    {
      data.append("<listener>");
      if (getActionListener() != null)
        data.append(
          "<listener-class type=\"action\">"
            + getActionListener()
            + "</listener-class>");
      if (getWindowListener() != null)
        data.append(
          "<listener-class type=\"window\">"
            + getWindowListener()
            + "</listener-class>");
      if (getMessageListener() != null)
        data.append(
          "<listener-class type=\"message\">"
            + getMessageListener()
            + "</listener-class>");
      data.append("</listener>");
    }
    // Written for every portlet; a timeout of 60 and a shared portlet give
    // <cache><expires>60</expires><shared>yes</shared></cache>.
    data.append(
      "<cache><expires>"
        + getExpirationTimeout()
        + "</expires><shared>"
        + booleanToString(isShared())
        + "</shared></cache>");
    // The test lists the six flags in a different order than the body, but only the body decides
    // the output order: maximized, minimized, detached, moving, resizing, closed.
    if (isMaximized()
      || isMinimized()
      || isResizing()
      || isMoving()
      || isDetached()
      || isClosed())
    {
      data.append("<allows>");
      if (isMaximized())
        data.append("<maximized/>");
      if (isMinimized())
        data.append("<minimized/>");
      if (isDetached())
        data.append("<detached/>");
      if (isMoving())
        data.append("<moving/>");
      if (isResizing())
        data.append("<resizing/>");
      if (isClosed())
        data.append("<closed/>");
      data.append("</allows>");
    }
    // The supports element is emitted even when the enumeration is null or every markup renders
    // empty, in which case it is just <supports></supports>.
    data.append("<supports>");
    Enumeration en2 = getMarkupInfo();
    while (en2 != null && en2.hasMoreElements())
    {
      // Each element must be a PortletMarkupXmlDocument, or the cast throws ClassCastException.
      PortletMarkupXmlDocument markupData =
        (PortletMarkupXmlDocument) en2.nextElement();
      data.append(markupData.toString());
    }
    data.append("</supports>");
    // A null table writes no config-param elements. Otherwise every key and its value must be
    // Strings, and the output follows the Hashtable's own enumeration order, which guarantees
    // neither sorted nor insertion order.
    Hashtable initConfig = getConfigParams();
    if (initConfig != null)
    {
      String key;
      String value;
      for (Enumeration en = initConfig.keys(); en.hasMoreElements();)
      {
        key = (String) en.nextElement();
        value = (String) initConfig.get(key);
        data.append(
          "<config-param><param-name>"
            + key
            + "</param-name><param-value>"
            + value
            + "</param-value></config-param>");
      }
    }
    // Locale elements come last, after the configuration parameters. A null enumeration writes
    // none, and each element must be a PortletLocaleXmlDocument.
    Enumeration en = getLocaleInfo();
    while (en != null && en.hasMoreElements())
    {
      PortletLocaleXmlDocument localeData =
        (PortletLocaleXmlDocument) en.nextElement();
      data.append(localeData.toString());
    }
    data.append("</portlet>");
    return (data.toString());
  }

}
