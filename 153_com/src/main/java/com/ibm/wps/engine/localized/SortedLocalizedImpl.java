/*
 * Groups a stream of localized objects by the locale of each object's title, as reported by the
 * given context, and builds one list model per locale from the object/title pairs. The result is
 * held in one unmodifiable map built once in the constructor. The collection of locales, its
 * iteration and enumeration, `forEach`, `size`, `get`, `getItems` and `unFct` all read that same
 * map. Because the map never changes after construction, `clone` can hand back the instance
 * itself.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.Localized;
import com.ibm.portal.SortedLocalized;
import com.ibm.portal.SortedLocalizedListModel;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.collections.AbstractUnmodifiableCollection;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SortedLocalizedImpl<T extends Localized> extends AbstractUnmodifiableCollection<Locale> implements
    SortedLocalized<T>, Functional.UnaryOperator<Locale, SortedLocalizedListModel<? extends T>>, DebugParser {

  /**
   * Map function used while building the locale map: it turns one entry of title locale and
   * object/title pairs into a list model.
   */
  private static final class SortedLocalizedListModelFct<T extends Localized>
      implements
      Functional.UnaryOperator<Map.Entry<? extends Locale, ? extends List<? extends Map.Entry<? extends T, ? extends String>>>, SortedLocalizedListModel<T>> {

    private final Functional.UnaryOperator<? super Locale, ? extends Comparator<? super String>> collators;

    private SortedLocalizedListModelFct(final Functional.UnaryOperator<? super Locale, ? extends Comparator<? super String>> collators) {
      super();
      this.collators = collators;
    }

    @Override
    public SortedLocalizedListModel<T> unFct(
        final Map.Entry<? extends Locale, ? extends List<? extends Map.Entry<? extends T, ? extends String>>> item)
        throws StlException {
      final Locale locale = item.getKey();
      // The collator function is called once per distinct title locale, so every model gets the
      // comparator that matches its own titles' locale.
      return new SortedLocalizedListModelImpl<T>(locale, this.collators.unFct(locale), item.getValue());
    }

  }

  protected static final String COPYRIGHT =
  
  "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft " +
  
  "Ltd. 2001, 2011 - All Rights reserved. US Government Users Restricted " +
  
  "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
  
  "Contract with Examplesoft Ltd.";

  /**
   * Keyed by title locale, with one list model per locale; written only in the constructor.
   */
  private final UnmodifiableMap<Locale, ? extends SortedLocalizedListModel<? extends T>> sorted;

  public SortedLocalizedImpl(final Iterator<? extends T> objects, final LocalizedContext context) {
    // Uses the collators supplied by `Functional` as the default source of per-locale string
    // comparators.
    this(objects, Functional.<Locale> collators(), context);
  }

  public SortedLocalizedImpl(final Iterator<? extends T> objects,
      Functional.UnaryOperator<? super Locale, ? extends Comparator<? super String>> collators,
      final LocalizedContext context) {

    super();

    // These checks run only when assertions are enabled; otherwise a null argument fails later, at
    // its first use.
    assert objects != null;
    assert collators != null;
    assert context != null;

    final Map<Locale, List<Map.Entry<T, String>>> items = Collections.newHashMap();
    
    // The iterator is consumed completely here. An object that appears twice is added twice, as
    // two separate pairs.
    while (objects.hasNext()) {

      final T object = objects.next();
      // The context decides which locale the title belongs to, so objects are grouped by the
      // locale their title is actually in.
      final Map.Entry<Locale, String> localizedTitle = context.getLocalizedTitle(object);
      final Locale locale = localizedTitle.getKey();

      List<Map.Entry<T, String>> localizedItems = items.get(locale);
      // A locale's list is created when its first title arrives. For titles in en, de, en this
      // gives two entries, with the en list holding two pairs in input order.
      if (localizedItems == null) {
        items.put(locale, localizedItems = Collections.newList());
      }

      localizedItems.add(Functional.pair(object, localizedTitle.getValue()));

    }

    // Each title locale maps to a list model built with that locale's
    // collator; the locales themselves are ordered by LocaleUtils' comparator.
    this.sorted =
      Maps.unmodifiableMap(items.entrySet(),
        Functional.select1st(),
        new SortedLocalizedListModelFct<T>(collators),
        LocaleUtils.getComparator());

  }

  /**
   * This complex object is considered to be a singleton.
   */
  @Override
  public SortedLocalizedImpl<T> clone() {
    // Safe only because the state is fixed after construction; callers share this one instance.
    return this;
  }

  public Enumeration<Locale> enumeration() {
    return this.sorted.keySet().enumeration();
  }

  public Boolean forEach(final Functional.UnaryOperator<? super Locale, ? extends Boolean> action)
      throws StlException {
    // Iterates the locale keys in the key set's order and returns whatever the key set's `forEach`
    // reports.
    return this.sorted.keySet().forEach(action);
  }

  public <P> Boolean forEach(
      final Functional.UnaryOperatorFlyweight<? super Locale, ? extends Boolean, ? super P> fly, final P args)
      throws StlException {
    return this.sorted.keySet().forEach(fly, args);
  }

  @Override
  public SortedLocalizedListModel<? extends T> get(final Object key) {
    // Looks up by the key map's equality, so only a locale that matches exactly finds a model.
    return this.sorted.get(key);
  }

  @Override
  public XMLReader getDumpReader(final Map args) {
    return new DebugParserBase(this, args) {

      /**
       * {@inheritDoc}
       * 
       * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
       */
      @Override
      public void dump(final Object target) throws SAXException, IOException {
        // Dumps the whole locale-to-model map under the name "items"; the target argument is not
        // used.
        dumpObject("items", SortedLocalizedImpl.this.sorted); //$NON-NLS-1$
      }

    };
  }

  public SortedLocalizedListModel<? extends T> getItems(final Locale locale) {
    return this.sorted.get(locale);
  }

  @Override
  public Iterator<Locale> iterator() {
    return this.sorted.keySet().iterator();
  }

  @Override
  public int size() {
    // Counts distinct title locales, not objects; three objects titled in en, de, en give 2.
    return this.sorted.size();
  }

  @Override
  public String toString() {
    return Helper.toDebugString(this);
  }

  @Override
  public SortedLocalizedListModel<? extends T> unFct(final Locale locale) throws StlException {
    // Lets this instance serve as a function from locale to list model, with the same result as
    // `get`.
    return get(locale);
  }

}
