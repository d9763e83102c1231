/*
 * Wraps a LocalizedContext and, for a single caller thread, remembers the delegate's default
 * locale, preferred supported locale(s) and supported locales after the first call. No
 * synchronization guards the lazy fields. A result is stored only when it is not null, so a null
 * from the delegate is fetched again on the next call. Titles, descriptions, iteration, toArray
 * and computePreferredLocales always go straight to the delegate. A separate map keyed by locale
 * iterables is held for preferred-locale results and handed out through getPreferredLocalesCache.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContext;
import com.ibm.utilities.collections.Collections;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A single-threaded implementation of LocalizedContext based on a
 * delegated LocalizedContext instance. Results of the delegate are
 * cached lazily.
 */
public class SingleThreadedLocalizedContextImpl extends AbstractLocalizedContext
      implements PortalLocalizedContext
{
   private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";
   
   private final LocalizedContext delegate;
   /**
    * Map from a locale iterable to its preferred-locale list; this class only creates it and
    * returns it, and nothing here fills it.
    */
   private final Map<Iterable<Locale>, List<Locale>> preferredLocalesCache = Collections.newHashMap();
   
   private IterableListModel<Locale> lazySupportedLocales;
   private Locale lazyDefaultLocale;
   private Locale lazyPreferredSupportedLocale;
   private List<Locale> lazyPreferredSupportedLocales;
   
   public SingleThreadedLocalizedContextImpl(LocalizedContext delegate)
   {
      super();
      assert( delegate != null );
      this.delegate = delegate;
   }
   
   protected List<Locale> computePreferredLocales(Iterable<Locale> locales)
   {
      return this.delegate.getPreferredLocales(locales);
   }
   
   @Deprecated
   public Locale getDefaultLocale()
   {
      if (this.lazyDefaultLocale == null)
         this.lazyDefaultLocale = this.delegate.getDefaultLocale();
      return this.lazyDefaultLocale;
   }
   
   public Entry<Locale, String> getLocalizedDescription(Localized localized)
   {
      assert( localized != null );
      return this.delegate.getLocalizedDescription(localized);
   }
   
   public Entry<Locale, String> getLocalizedTitle(Localized localized)
   {
      assert( localized != null );
      return this.delegate.getLocalizedTitle(localized);
   }
   
   protected Map<Iterable<Locale>, List<Locale>> getPreferredLocalesCache()
   {
      return this.preferredLocalesCache;
   }
   
   public Locale getPreferredSupportedLocale()
   {
      if (this.lazyPreferredSupportedLocale == null)
         this.lazyPreferredSupportedLocale = this.delegate.getPreferredSupportedLocale();
      return this.lazyPreferredSupportedLocale;
   }
   
   public List<Locale> getPreferredSupportedLocales()
   {
      if (this.lazyPreferredSupportedLocales == null)
         this.lazyPreferredSupportedLocales = this.delegate.getPreferredSupportedLocales();
      return this.lazyPreferredSupportedLocales;
   }
   
   public IterableListModel<Locale> getSupportedLocales()
   {
      if (this.lazySupportedLocales == null)
         this.lazySupportedLocales = this.delegate.getSupportedLocales();
      return this.lazySupportedLocales;
   }
   
   public Iterator<Locale> iterator()
   {
      return delegate.iterator();
   }
   
   public Locale[] toArray()
   {
      return delegate.toArray();
   }
}
