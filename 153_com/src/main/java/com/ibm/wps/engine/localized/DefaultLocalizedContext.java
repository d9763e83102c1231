/*
 * Implements LocalizedContext by passing each call unchanged to a context supplied at
 * construction. Apart from that delegate it holds no state and adds no caching, logging or checks
 * of its own, so every result, null and exception comes from the delegate. The class and its
 * methods are not final, so a subclass can override chosen methods while all the others still pass
 * through.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.SortedLocalized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class DefaultLocalizedContext implements LocalizedContext
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * The single target for every call, set once and never replaced. A null delegate is accepted
   * here, but then every method fails with a NullPointerException.
   */
  private final LocalizedContext delegate;

  /**
   * The delegate is neither copied nor checked, so later changes to its state show through this
   * wrapper.
   */
  public DefaultLocalizedContext(final LocalizedContext aDelegate)
  {
    delegate = aDelegate;
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getDefaultLocale()
   */
  @Deprecated
  public Locale getDefaultLocale()
  {
    // Deprecated methods are forwarded too, so they behave however the delegate implements them.
    return delegate.getDefaultLocale();
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getDescription(com.ibm.portal.Localized)
   */
  @Deprecated
  public String getDescription(final Localized aObject)
  {
    return delegate.getDescription(aObject);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getLocalizedDescription(com.ibm.portal.Localized)
   */
  public Map.Entry<Locale, String> getLocalizedDescription(Localized aObject)
  {
    return delegate.getLocalizedDescription(aObject);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getLocalizedString(java.lang.String,
   *      java.util.ResourceBundle)
   */
  public Map.Entry<Locale, String> getLocalizedString(final String aKey, final ResourceBundle aBundle)
  {
    // The returned pair, including which locale it reports, is built entirely by the delegate.
    return delegate.getLocalizedString(aKey, aBundle);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getLocalizedTitle(com.ibm.portal.Localized)
   */
  public Map.Entry<Locale, String> getLocalizedTitle(Localized aObject)
  {
    return delegate.getLocalizedTitle(aObject);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocale(java.lang.Iterable)
   */
  public Locale getPreferredLocale(final Iterable<Locale> aLocales)
  {
    // Each overload forwards to the delegate method with the same parameter type, so the
    // delegate's matching variant is chosen rather than a wider one.
    return delegate.getPreferredLocale(aLocales);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocale(com.ibm.portal.IterableListModel)
   */
  public Locale getPreferredLocale(final IterableListModel<Locale> aLocales)
  {
    // The argument keeps its IterableListModel type, so the delegate's IterableListModel overload
    // runs and not its ListModel one.
    return delegate.getPreferredLocale(aLocales);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocale(java.util.Iterator)
   */
  public Locale getPreferredLocale(final Iterator<Locale> aLocales)
  {
    return delegate.getPreferredLocale(aLocales);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocale(com.ibm.portal.ListModel)
   */
  public Locale getPreferredLocale(final ListModel<Locale> aLocales)
  {
    return delegate.getPreferredLocale(aLocales);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocales(java.lang.Iterable)
   */
  public List<Locale> getPreferredLocales(final Iterable<Locale> a)
  {
    return delegate.getPreferredLocales(a);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocales(com.ibm.portal.IterableListModel)
   */
  public List<Locale> getPreferredLocales(final IterableListModel<Locale> a)
  {
    return delegate.getPreferredLocales(a);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocales(java.util.Iterator)
   */
  public List<Locale> getPreferredLocales(final Iterator<Locale> a)
  {
    return delegate.getPreferredLocales(a);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredLocales(com.ibm.portal.ListModel)
   */
  public List<Locale> getPreferredLocales(final ListModel<Locale> a)
  {
    return delegate.getPreferredLocales(a);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredSupportedLocale()
   */
  public Locale getPreferredSupportedLocale()
  {
    // Which locales count as supported, and how they are ranked, is decided wholly by the
    // delegate.
    return delegate.getPreferredSupportedLocale();
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getPreferredSupportedLocales()
   */
  public List<Locale> getPreferredSupportedLocales()
  {
    return delegate.getPreferredSupportedLocales();
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getResourceBundle(java.lang.String)
   */
  public ResourceBundle getResourceBundle(final String aName)
  {
    // The one-argument form is forwarded as it is, rather than mapped to the two-argument form
    // here, so the delegate chooses the class loader.
    return delegate.getResourceBundle(aName);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getResourceBundle(java.lang.String,
   *      java.lang.ClassLoader)
   */
  public ResourceBundle getResourceBundle(final String aName, final ClassLoader aClsLdr)
  {
    return delegate.getResourceBundle(aName, aClsLdr);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getSupportedLocales()
   */
  @Deprecated
  public IterableListModel<Locale> getSupportedLocales()
  {
    return delegate.getSupportedLocales();
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#getTitle(com.ibm.portal.Localized)
   */
  @Deprecated
  public String getTitle(final Localized aObject)
  {
    return delegate.getTitle(aObject);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#iterator()
   */
  public Iterator<Locale> iterator()
  {
    // Iterating this wrapper walks the delegate's own locales.
    return delegate.iterator();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.model.LocalizedContext#sort(java.util.Iterator)
   */
  public <T extends Localized> SortedLocalized<? extends T> sort(final Iterator<? extends T> aObjects)
  {
    // Sorting, including the default choice of collators, happens entirely in the delegate.
    return delegate.sort(aObjects);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.model.LocalizedContext#sort(java.util.Iterator,
   *      com.ibm.portal.model.LocalizedContextHome.ComparatorFactory)
   */
  public <T extends Localized> SortedLocalized<? extends T> sort(final Iterator<? extends T> aObjects, final LocalizedContextHome.ComparatorFactory aCollators)
  {
    return delegate.sort(aObjects, aCollators);
  }

  /**
   * @see com.ibm.portal.model.LocalizedContext#toArray()
   */
  public Locale[] toArray()
  {
    // The array comes straight from the delegate, and no copy is made here.
    return delegate.toArray();
  }
}
