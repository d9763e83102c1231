/*
 * Supplies ICU collators as locale-aware string comparators. A static table, built once from ICU's
 * available collator locales plus two Chinese overrides, remaps a requested locale to the one used
 * for the collator lookup. Its sorted key set is also published as the list of supported locales.
 */
package com.ibm.wps.engine.localized;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.ULocale;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.collections.Lists;
import com.ibm.wps.util.collections.UnmodifiableList;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory for collators.
 */
public final class DefaultComparatorFactory implements LocalizedContextHome.ComparatorFactory
{
  /**
   * Holds every key of LOCALE_MAP in LocaleUtils comparator order, so both forms of each ICU
   * locale are listed.
   */
  private static final UnmodifiableList<Locale> AVAILABLE_LOCALE_LIST;

  private static final Map<Locale, Locale> LOCALE_MAP;

  public static final LocalizedContextHome.ComparatorFactory SINGLETON;
  static
  {
    // Each ICU locale is stored under its LocaleUtils.valueOf form and under itself, so a lookup
    // by either form finds the ICU locale.
    final Map<Locale, Locale> map = Collections.newHashMap();
    for (final Locale locale : Collator.getAvailableLocales())
    {
      map.put(LocaleUtils.valueOf(locale), locale);
      map.put(locale, locale);
    }

    // These puts come after the loop, so they replace any entries the loop made for these two
    // keys.
    map.put(LocaleUtils.TRADITIONAL_CHINESE, ULocale.TAIWAN.toLocale());
    map.put(LocaleUtils.SIMPLIFIED_CHINESE, ULocale.SIMPLIFIED_CHINESE.toLocale());

    Locale[] locales = map.keySet().toArray(new Locale[map.size()]);

    Arrays.sort(locales, LocaleUtils.getComparator());

    AVAILABLE_LOCALE_LIST = LocaleUtils.valueOf(Lists.unmodifiableList(locales));

    LOCALE_MAP = map;

    SINGLETON = new DefaultComparatorFactory();
  }

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright Example Corp. 2001, 2013 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
      + "ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = DefaultComparatorFactory.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * @see com.ibm.portal.model.LocalizedContextHome.ComparatorFactory#getComparator(Locale)
   */
  @Override
  public Collator getComparator(final Locale aLocale)
  {
    // Checked once, so the entering, lookup and exiting messages are either all logged or all
    // skipped.
    final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging)
    {
      LOGGER.entering(LOG_CLASS, "getComparator(aLocale)", aLocale);
    }

    final Locale locale = LOCALE_MAP.get(aLocale);

    // A locale with no table entry is passed to ICU as given.
    final Locale resource = locale == null ? aLocale : locale;
    if (isLogging)
    {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getComparator(aLocale)", "Using locale [{0}] to lookup the collator.", resource);
    }

    final Collator collator = Collator.getInstance(resource);
    assert collator != null;

    if (isLogging)
    {
      // Logs the pair of actual and valid locales ICU reports for the returned collator.
      LOGGER.exiting(LOG_CLASS, "getComparator(aLocale)",
          Functional.pair(collator.getLocale(ULocale.ACTUAL_LOCALE), collator.getLocale(ULocale.VALID_LOCALE)));
    }

    return collator;
  }

  /**
   * @see com.ibm.portal.model.LocalizedContextHome.ComparatorFactory#getLocales()
   */
  @Override
  public UnmodifiableList<Locale> getLocales()
  {
    // Every call returns the same shared list built in the static block.
    return AVAILABLE_LOCALE_LIST;
  }
}
