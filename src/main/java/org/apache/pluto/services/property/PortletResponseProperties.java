/*
 * Receives properties for a portlet response: name/value strings, Cookies or DOM Elements added by
 * name, plus a string set call.
 */
package org.apache.pluto.services.property;

import javax.servlet.http.Cookie;

import org.w3c.dom.Element;

public interface PortletResponseProperties {
  void addProperty(String name, String value);
  void addProperty(Cookie cookie);
  /**
   * A DOM Element travels under a name, unlike a Cookie, which carries its own name.
   */
  void addProperty(String name, Element element);
  void setProperty(String name, String value);
}
