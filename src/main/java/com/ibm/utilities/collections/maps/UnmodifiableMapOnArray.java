/*
 * Immutable map kept as two parallel arrays, keys and values, sorted by key at construction.
 * Lookups binary-search the keys with the same comparator, so the comparator alone decides which
 * keys match. Entry iteration walks the arrays in key order.
 */
package com.ibm.utilities.collections.maps;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Unmodifiable map on a copy of the given map's entries, kept sorted by key so that lookups are
 * binary searches with the given comparator.
 */
public class UnmodifiableMapOnArray<K, V> extends AbstractMap<K, V> implements UnmodifiableMap<K, V> {

	/**
	 * Sorted by the comparator; values[i] belongs to keys[i].
	 */
	private final Object[] keys;

	private final Object[] values;

	private final Comparator<? super K> comparator;

	@SuppressWarnings("unchecked")
	public UnmodifiableMapOnArray(Map<? extends K, ? extends V> aCopy, final Comparator<? super K> aComparator) {
		comparator = aComparator;
		final Map.Entry<K, V>[] entries = aCopy.entrySet().toArray(new Map.Entry[aCopy.size()]);
		Arrays.sort(entries, new Comparator<Map.Entry<K, V>>() {
			public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
				// Entries whose keys compare equal are all kept, but a lookup finds just one of
				// them.
				return aComparator.compare(e1.getKey(), e2.getKey());
			}
		});
		keys = new Object[entries.length];
		values = new Object[entries.length];
		for (int i = 0; i < entries.length; i++) {
			keys[i] = entries[i].getKey();
			values[i] = entries[i].getValue();
		}
	}

	/**
	 * Builds the map on copies of the given map's keys and values, each taken through its accessor.
	 */
	public UnmodifiableMapOnArray(Map<? extends K, ? extends V> aCopy, final MapAccessor<? extends K> aKeyCopy,
			final MapAccessor<? extends V> aValueCopy, final Comparator<? super K> aComparator) {
		// Keys and values pass through the accessors into a HashMap first, so keys whose copies
		// are equal by equals collapse to one entry.
		this(copy(aCopy, aKeyCopy, aValueCopy), aComparator);
	}

	private static <K, V> Map<K, V> copy(Map<? extends K, ? extends V> aMap, final MapAccessor<? extends K> aKeyCopy,
			final MapAccessor<? extends V> aValueCopy) {
		final Map<K, V> result = new java.util.HashMap<K, V>();
		for (final Map.Entry<? extends K, ? extends V> entry : aMap.entrySet()) {
			result.put(aKeyCopy.get(entry.getKey()), aValueCopy.get(entry.getValue()));
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private int indexOf(Object aKey) {
		int low = 0;
		int high = keys.length - 1;
		// Example with keys a, c, e and the sought key d: mid 1 gives c < d so low becomes 2, mid
		// 2 gives e > d so high becomes 1, and the loop ends with -1.
		while (low <= high) {
			// The unsigned shift halves the sum without going negative if low + high overflows.
			final int mid = (low + high) >>> 1;
			final int cmp = comparator.compare((K) keys[mid], (K) aKey);
			if (cmp < 0) {
				low = mid + 1;
			} else if (cmp > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return -1;
	}

	@Override
	public boolean containsKey(Object aKey) {
		return indexOf(aKey) >= 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public V get(Object aKey) {
		final int index = indexOf(aKey);
		// An absent key gives null, just as a key stored with a null value does; containsKey tells
		// the two apart.
		return (index >= 0) ? (V) values[index] : null;
	}

	@Override
	public int size() {
		return keys.length;
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		return new AbstractSet<Entry<K, V>>() {
			@Override
			public Iterator<Entry<K, V>> iterator() {
				return new Iterator<Entry<K, V>>() {
					private int index;

					public boolean hasNext() {
						return index < keys.length;
					}

					@SuppressWarnings("unchecked")
					public Entry<K, V> next() {
						if (index >= keys.length) {
							throw new NoSuchElementException();
						}
						final int i = index++;
						// Each call builds a new immutable entry, so setValue on it throws and the
						// map cannot be changed through iteration.
						return new SimpleImmutableEntry<K, V>((K) keys[i], (V) values[i]);
					}

					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
			}

			@Override
			public int size() {
				return keys.length;
			}
		};
	}
}
