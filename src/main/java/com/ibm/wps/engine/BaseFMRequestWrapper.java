package com.ibm.wps.engine;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Request wrapper whose locale can be overridden. While no non-null locale is set, both locale
 * calls fall through to the wrapped request.
 */
public class BaseFMRequestWrapper
    extends HttpServletRequestWrapper
    implements LocaleModifier
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  private Locale locale;

  public BaseFMRequestWrapper(HttpServletRequest request) {
    super(request);
    locale = locale;
  }

  /**
   * Sets the locale associated with this object.
   * @param aLocale the Locale
   */
  public void setLocale(Locale aLocale) {
    // Passing null restores the wrapped request's locale and locale list.
    locale = aLocale;
  }

  /**
   * Returns the Locale associated with this object.
   */
  public Locale getLocale() {
    if (locale != null) return locale;
    return ((ServletRequestWrapper) this).getRequest().getLocale();
  }

  /**
   * Returns an Enumeration of the locales associated with this object.
   */
  public Enumeration getLocales() {
    // With an override, the enumeration holds only that one locale and hides the request's own
    // preference list.
    if (locale != null) {
      Vector locales = new Vector();
      locales.add(locale);
      return locales.elements();
    }
    return ((ServletRequestWrapper) this).getRequest().getLocales();
  }
}
