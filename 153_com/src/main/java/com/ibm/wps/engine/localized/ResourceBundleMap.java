/*
 * Exposes a ResourceBundle as a read-only map from each bundle key to a pair of the bundle's
 * locale and that key's string. The key set, entry set and value set are built from the bundle on
 * their first request and then cached in fields. Later calls reuse these cached sets, while get
 * and containsKey query the bundle directly each time. The two forEach methods walk the cached key
 * set and hand the operator one reused entry per key. Size, emptiness and iteration all go through
 * keySet.
 */
package com.ibm.wps.engine.localized;

import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.collections.UnmodifiableCollection;
import com.ibm.utilities.collections.maps.AbstractMapEntry;
import com.ibm.utilities.collections.maps.AbstractUnmodifiableMap;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.stl.Functional;
import com.ibm.wps.util.LocaleUtils;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.ResourceBundle;
import java.util.Set;

public class ResourceBundleMap extends AbstractUnmodifiableMap<String, Entry<Locale, String>>
{
	protected static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

	private final static class Pair extends AbstractMapEntry<String, Entry<Locale, String>>
	{
	}

	private final static Comparator<? super Entry<Locale, String>> VALUE_COMPARATOR = Algorithm.entryComparator(
			LocaleUtils.getComparator(), Algorithm.stringComparator());

	private final static Comparator<? super Entry<String, ? extends Entry<Locale, String>>> ENTRY_COMPARATOR = Algorithm
			.entryComparator(Algorithm.stringComparator(), VALUE_COMPARATOR);

	private final ResourceBundle bundle;
	/**
	 * Cached entry set, built on the first call to entrySet.
	 */
	private UnmodifiableSet<Entry<String, Entry<Locale, String>>> entrySet;
	/**
	 * Cached hash code, where zero means not yet computed, so a computed hash of 0 is recomputed
	 * on every call.
	 */
	private int hashCode;
	private UnmodifiableSet<String> keySet;
	private UnmodifiableSet<Entry<Locale, String>> valueSet;

	public ResourceBundleMap(ResourceBundle aBundle)
	{
		super();
		bundle = aBundle;
	}

	public ResourceBundleMap clone()
	{
		return this;
	}

	public boolean containsKey(Object objKey)
	{
		return objKey != null && bundle.containsKey(objKey.toString());
	}

	public boolean containsValue(Object objValue)
	{
		return false;
	}

	public UnmodifiableSet<Entry<String, Entry<Locale, String>>> entrySet()
	{
		if (entrySet == null)
		{
			Set<Entry<String, Entry<Locale, String>>> newEntrySet = Collections.newHashSet();
			for (final String strKey : keySet())
				newEntrySet.add(Functional.pair(strKey, Functional.pair(bundle.getLocale(), bundle.getString(strKey))));
			entrySet = Sets.unmodifiableSet(newEntrySet, ENTRY_COMPARATOR);
		}
		return entrySet;
	}

	public Boolean forEach(
			com.ibm.utilities.collections.stl.Functional.UnaryOperator<? super Entry<String, Entry<Locale, String>>, ? extends Boolean> unaryOperator)
			throws StlException
	{
		// The single Pair is changed in place for each key, so the operator must not keep a
		// reference to it past its call.
		assert (unaryOperator != null);
		final Pair proxyEntry = new Pair();
		// Stays null when there are no keys. Each body step fills the proxy entry, then the loop
		// update calls the operator, and status(rslt) is checked before the next key.
		Boolean rslt = null;
		for (Iterator<String> iterator = keySet().iterator(); iterator.hasNext() && status(rslt); rslt = (Boolean) unaryOperator
				.unFct(proxyEntry))
		{
			final String strKey = (String) iterator.next();
			proxyEntry.setKey(strKey);
			proxyEntry.setValue(Functional.pair(bundle.getLocale(), bundle.getString(strKey)));
		}

		return rslt;
	}

	public <P> Boolean forEach(
			com.ibm.utilities.collections.stl.Functional.UnaryOperatorFlyweight<? super Entry<String, Entry<Locale, String>>, ? extends Boolean, ? super P> unaryOperatorFlyweight,
			P param) throws StlException
	{
		assert (unaryOperatorFlyweight != null);
		// Same loop as the single-argument forEach, but param is passed to every operator call
		// along with the reused proxy entry.
		final Pair proxyEntry = new Pair();
		Boolean rslt = null;
		for (Iterator<String> iterator = keySet().iterator(); iterator.hasNext() && status(rslt); rslt = (Boolean) unaryOperatorFlyweight
				.unFct(proxyEntry, param))
		{
			final String strKey = (String) iterator.next();
			proxyEntry.setKey(strKey);
			proxyEntry.setValue(Functional.pair(bundle.getLocale(), bundle.getString(strKey)));
		}
		return rslt;
	}

	public Entry<Locale, String> get(Object objKey)
	{
		Entry<Locale, String> strLocalizedValue = null;
		if (objKey != null)
		{
			String strValue = bundle.containsKey(objKey.toString()) ? bundle.getString(objKey.toString()) : null;
			if (strValue != null)
				strLocalizedValue = Functional.pair(bundle.getLocale(), strValue);
		}
		return strLocalizedValue;
	}

	public int hashCode()
	{
		if (hashCode == 0)
			hashCode = super.hashCode();
		return hashCode;
	}

	public boolean isEmpty()
	{
		return keySet().isEmpty();
	}

	public UnmodifiableSet<String> keySet()
	{
		if (keySet == null)
			keySet = Sets.unmodifiableStringSet(bundle.keySet());
		return keySet;
	}

	public int size()
	{
		return keySet().size();
	}

	public UnmodifiableCollection<Entry<Locale, String>> values()
	{
		if (valueSet == null)
		{
			Set<Entry<Locale, String>> newValueSet = Collections.newHashSet();
			for (final Iterator<String> iterator = keySet().iterator(); iterator.hasNext();)
				newValueSet.add(Functional.pair(bundle.getLocale(), bundle.getString(iterator.next())));
			valueSet = Sets.unmodifiableSet(newValueSet, VALUE_COMPARATOR);
		}
		return valueSet;
	}
}
