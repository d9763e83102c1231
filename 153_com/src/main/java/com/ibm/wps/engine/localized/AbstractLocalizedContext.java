/*
 * Picks the locale a caller should use from a list of candidate locales, and builds bundle lookup
 * and sorting on that choice. Every getPreferredLocale and getPreferredLocales overload leads into
 * one of three private internalGetPreferredLocales variants. Iterator and list-model inputs are
 * first turned into an Iterable, which is looked up in a map supplied by the subclass. On a miss,
 * the subclass's computePreferredLocales ranks the candidates and the result is stored. The
 * single-locale getters take the head of that ranked list, and getResourceBundle uses it to choose
 * which locale's bundle to load from a provider.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.SortedLocalized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.collections.Lists;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractLocalizedContext implements LocalizedContext
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static final String LOG_CLASS = AbstractLocalizedContext.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Takes the head of an already ranked list, or null when nothing matched; the single-locale
   * getters pass that null straight back to their callers.
   */
  protected static final Locale getFirst(final List<Locale> aList)
  {
    // Pre
    assert aList != null;
    return aList.isEmpty() ? null : aList.get(0);

  }

  /**
   * Used only to raise a warning under fine logging. A list counts as normalized only when
   * LocaleUtils.valueOf returns that very instance, so a list that is equal but a distinct object
   * fails the test.
   */
  private static final boolean isNormalizedList(final Object aObject)
  {
    if (aObject instanceof List<?>)
    {
      // a normalized list is its own canonical instance
      return aObject == LocaleUtils.valueOf((List<?>) aObject);
    }
    return false;
  }

  /**
   * Creates the scratch list that iterator input is copied into, so that it can serve as a cache
   * key.
   */
  private static final <E> List<E> newList()
  {
    return Collections.newList();
  }

  /**
   * Subclass hook that ranks the candidate locales. Its result is stored in the cache and returned
   * as is, so every later caller passing an equal key gets the same list object.
   */
  protected abstract List<Locale> computePreferredLocales(Iterable<Locale> a);

  @Deprecated
  public String getDescription(Localized aObject)
  {
    return getLocalizedDescription(aObject).getValue();
  }

  /**
   * {@inheritDoc}
   * <p/>
   * This implementation looks up the given <i>key</i> in the given
   * <i>bundle</i>. If present, the response pair is built with the looked up
   * <code>String</code> and the <code>Locale</code> provided by the bundle
   * itself; otherwise <code>null</code> is returned.
   * <p/>
   * It is recommended to read the notes given for {@link ResourceBundle}, with
   * respect to the locales returned and used, in case the given resource
   * bundle provided it's content as a fall back and used the parent
   * <code>ResourceBundle</code>s.
   */
  public Map.Entry<Locale, String> getLocalizedString(final String key, final ResourceBundle bundle)
  {
    // Pre
    assert key != null;
    assert bundle != null;
    // Testing containsKey first turns a missing key into null instead of the
    // MissingResourceException that getString throws.
    final String valid = bundle.containsKey(key) ? bundle.getString(key) : null;

    // The locale paired with the text is the bundle's own locale, which can be a parent fallback
    // rather than the locale that was asked for.
    return valid != null ? Functional.<Locale, String> pair(bundle.getLocale(), valid) : null;

  }

  public Locale getPreferredLocale(final Iterable<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;
    return getFirst(internalGetPreferredLocales(aLocales));
  }

  public Locale getPreferredLocale(final IterableListModel<Locale> aLocales)
  {
    // Goes through the ListModel path, where the instanceof check sends an IterableListModel
    // straight to the cached Iterable variant.
    return getPreferredLocale((ListModel<Locale>) aLocales);
  }

  public Locale getPreferredLocale(final Iterator<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;
    return getFirst(internalGetPreferredLocales(aLocales));
  }

  public Locale getPreferredLocale(final ListModel<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;
    return getFirst(internalGetPreferredLocales(aLocales));
  }

  public List<Locale> getPreferredLocales(final Iterable<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;
    return internalGetPreferredLocales(aLocales);
  }

  public List<Locale> getPreferredLocales(final IterableListModel<Locale> a)
  {
    return getPreferredLocales((ListModel<Locale>) a);
  }

  public List<Locale> getPreferredLocales(final Iterator<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;
    return internalGetPreferredLocales(aLocales);
  }

  public List<Locale> getPreferredLocales(final ListModel<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;
    return internalGetPreferredLocales(aLocales);
  }

  /**
   * The subclass supplies this map. It is read with the caller's own list and written with a
   * normalized copy, so a hit relies on the two keys being equal.
   */
  protected abstract Map<Iterable<Locale>, List<Locale>> getPreferredLocalesCache();

  public ResourceBundle getResourceBundle(String name)
  {
    // Takes the thread's context class loader, so the bundle is looked up from the calling code's
    // loader.
    return getResourceBundle(name, Thread.currentThread().getContextClassLoader());
  }

  public ResourceBundle getResourceBundle(String name, ClassLoader clsLdr)
  {
    // Reads the log level once, so the same test is not repeated before each message.
    final boolean log = LOGGER.isLoggable(LOG_LEVEL);
    if (log)
    {
      LOGGER.entering(LOG_CLASS, "getResourceBundle(name, clsLdr)", new Object[]
      {
          name, clsLdr
      });
    }

    final ResourceBundle r;

    final ResourceBundleProvider provider = getResourceBundleProvider(name, clsLdr);
    if (provider != null)
    {
      // The chosen locale is the one this context ranks first among the provider's locales; a
      // provider offering de and en, where en ranks first, loads en. If none match, no bundle is
      // returned.
      final Locale cur = getPreferredLocale(provider.getLocales());
      if (cur != null)
      {
        if (log)
        {
          LOGGER.log(LOG_LEVEL, "Loading bundle for locale [{0}].", cur);
        }
        r = provider.getBundle(cur);
      }
      else
      {
        if (log)
        {
          LOGGER.log(LOG_LEVEL, "No matching locale.");
        }
        r = null;
      }
    }
    else
    {
      if (log)
      {
        LOGGER.log(LOG_LEVEL, "No bundle provider found.");
      }
      r = null;
    }

    if (log)
    {
      LOGGER.exiting(LOG_CLASS, "getResourceBundle(name, clsLdr)", r);
    }

    return r;
  }

  protected ResourceBundleProvider getResourceBundleProvider(String aName, ClassLoader aLoader)
  {
    return LocalizedContextHomeImpl.getGlobalResourceBundleProvider(aName, aLoader);
  }

  @Deprecated
  public String getTitle(Localized aObject)
  {
    // Pre
    assert aObject != null;
    return getLocalizedTitle(aObject).getValue();
  }

  private final List<Locale> internalGetPreferredLocales(final Iterable<Locale> aList)
  {
    // Pre
    assert aList != null;
    final boolean log = LOGGER.isLoggable(LOG_LEVEL);
    if (log)
    {
      LOGGER.entering(LOG_CLASS, "internalGetPreferredLocales(aLocales)", new Object[]
      {
          aList, aList.getClass(), System.identityHashCode(aList)
      });
      // The warning carries a new Exception only so that the caller's stack trace appears in the
      // log.
      if (!isNormalizedList(aList))
      {
        if (LOGGER.isLoggable(Level.WARNING))
        {
          LOGGER.logp(Level.WARNING, LOG_CLASS, "internalGetPreferredLocales(aLocales)", "Please make sure the list of locales is normalized.", new Exception("Warning: Please make sure the list of locales is normalized."));
        }
      }
    }

    final List<Locale> r;
    final Map<Iterable<Locale>, List<Locale>> cache = getPreferredLocalesCache();
    // The lookup uses the caller's Iterable as the key, so a hit needs an equal key already in the
    // map.
    final List<Locale> cacheValue = cache.get(aList);
    if (cacheValue != null)
    {
      if (log)
      {
        LOGGER.log(LOG_LEVEL, "Cache hit.");
      }
      r = cacheValue;
    }
    else
    {
      if (log)
      {
        LOGGER.log(LOG_LEVEL, "Cache miss.");
      }
      r = computePreferredLocales(aList);

      // Create instance specific normalized list.
      cache.put(LocaleUtils.valueOf(Lists.unmodifiableList(aList)), r);
    }

    if (log)
    {
      LOGGER.exiting(LOG_CLASS, "internalGetPreferredLocales(aLocales)", r);
    }
    return r;
  }

  private final List<Locale> internalGetPreferredLocales(final Iterator<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;
    final boolean log = LOGGER.isLoggable(LOG_LEVEL);
    if (log)
    {
      LOGGER.entering(LOG_CLASS, "internalGetPreferredLocales(aLocales)", new Object[]
      {
          aLocales, aLocales.getClass(), System.identityHashCode(aLocales)
      });
    }

    // An iterator can be read only once, so its elements are copied into a list first; an empty
    // iterator gives an empty list, which is still ranked and cached.
    final List<Locale> locales = newList();
    while (aLocales.hasNext())
    {
      locales.add(aLocales.next());
    }
    final List<Locale> r = internalGetPreferredLocales(locales);

    if (log)
    {
      LOGGER.exiting(LOG_CLASS, "internalGetPreferredLocales(aLocales)", r);
    }
    return r;
  }

  private final List<Locale> internalGetPreferredLocales(final ListModel<Locale> aLocales)
  {
    // Pre
    assert aLocales != null;

    final boolean log = LOGGER.isLoggable(LOG_LEVEL);
    if (log)
    {
      LOGGER.entering(LOG_CLASS, "internalGetPreferredLocales(aLocales)", new Object[]
      {
          aLocales, aLocales.getClass(), System.identityHashCode(aLocales)
      });
    }

    final List<Locale> r;
    // A null model gives an empty list instead of a failure when assertions are disabled.
    if (aLocales == null)
    {
      r = Lists.emptyList();
    }
    else if (aLocales instanceof IterableListModel<?>)
    {
      r = internalGetPreferredLocales((Iterable<Locale>) aLocales);
    }
    else
    {
      try
      {
        // Other models are read through their iterator, which can throw ModelException.
        r = internalGetPreferredLocales(aLocales.iterator());
      }
      catch (ModelException e)
      {
        if (log)
        {
          LOGGER.log(LOG_LEVEL, "Iterator failed.", e);
        }
        // On that failure the method returns an empty list at once, skipping the exit log entry;
        // getPreferredLocale then yields null.
        return Lists.emptyList();
      }
    }

    if (log)
    {
      LOGGER.exiting(LOG_CLASS, "internalGetPreferredLocales(aLocales)", r);
    }
    return r;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.model.LocalizedContext#sort(java.util.Iterator)
   */
  public <T extends Localized> SortedLocalized<? extends T> sort(Iterator<? extends T> aObjects)
  {
    return sort(aObjects, Functional.<Locale> collators());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.model.LocalizedContext#sort(java.util.Iterator,
   *      com.ibm.portal.model.LocalizedContextHome.ComparatorFactory)
   */
  public <T extends Localized> SortedLocalized<? extends T> sort(Iterator<? extends T> aObjects, final LocalizedContextHome.ComparatorFactory aCollators)
  {
    // Wraps the public factory in the unary operator form that the protected overload expects.
    return sort(aObjects, new ComparatorFactoryImpl(aCollators));
  }

  /**
   * Sorts the given objects, using the collator that the given operator
   * provides for a locale.
   */
  protected <T extends Localized> SortedLocalized<? extends T> sort(Iterator<? extends T> aObjects, final Functional.UnaryOperator<? super Locale, ? extends Comparator<? super String>> aCollators)
  {
    // Hands the objects, the collator choice and this context to SortedLocalizedImpl, which builds
    // the sorted result.
    return new SortedLocalizedImpl<T>(aObjects, aCollators, this);
  }
}
