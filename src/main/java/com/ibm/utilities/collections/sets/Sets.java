/*
 * Builds unmodifiable sets from collections or varargs. An input that already is an unmodifiable
 * set comes back as it is, and an empty input maps to the shared empty set. Any other input is
 * copied, into a hash-backed set or, when a comparator is given, into a sorted array set. The
 * string variants use natural string order.
 */
package com.ibm.utilities.collections.sets;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Factory of unmodifiable sets.
 */
public class Sets {

	private static final Comparator<String> STRING_ORDER = Comparator.<String>naturalOrder();

	/**
	 * Unmodifiable copy of elements that have no order, held in a hash set.
	 */
	private static final class UnmodifiableHashSet<T> extends AbstractSet<T> implements UnmodifiableSet<T> {

		private final Set<T> elements;

		private UnmodifiableHashSet(Collection<? extends T> aCopy) {
			// LinkedHashSet keeps the input's first-seen order and drops duplicates by equals; the
			// unmodifiable view blocks changes through the iterator.
			elements = Collections.unmodifiableSet(new LinkedHashSet<T>(aCopy));
		}

		@Override
		public boolean contains(Object o) {
			return elements.contains(o);
		}

		@Override
		public Iterator<T> iterator() {
			return elements.iterator();
		}

		@Override
		public int size() {
			return elements.size();
		}
	}

	public static final <T> UnmodifiableSet<T> emptySet() {
		return EmptySet.singleton();
	}

	@SuppressWarnings("unchecked")
	public static final <T> UnmodifiableSet<T> unmodifiableSet(Collection<? extends T> aCopy) {
		if (aCopy instanceof UnmodifiableSet) {
			return (UnmodifiableSet<T>) aCopy;
		}
		return aCopy.isEmpty() ? Sets.<T>emptySet() : new UnmodifiableHashSet<T>(aCopy);
	}

	@SafeVarargs
	public static final <T> UnmodifiableSet<T> unmodifiableSet(T... aElements) {
		// Arrays.asList wraps the array without copying; the set that is built afterwards makes
		// its own copy.
		return unmodifiableSet(Arrays.asList(aElements));
	}

	@SuppressWarnings("unchecked")
	public static final <T> UnmodifiableSet<T> unmodifiableSet(Collection<? extends T> aCopy, Comparator<? super T> aComparator) {
		// An existing unmodifiable set is returned as it is, even if it was built with another
		// comparator or with none, so the comparator argument is then ignored.
		if (aCopy instanceof UnmodifiableSet) {
			return (UnmodifiableSet<T>) aCopy;
		}
		return aCopy.isEmpty() ? Sets.<T>emptySet() : new UnmodifiableSortedSetOnArray<T>(aCopy, aComparator);
	}

	@SafeVarargs
	public static final <T> UnmodifiableSet<T> unmodifiableSet(Comparator<? super T> aComparator, T... aElements) {
		return unmodifiableSet(Arrays.asList(aElements), aComparator);
	}

	public static final UnmodifiableSet<String> unmodifiableStringSet(Collection<? extends String> aCopy) {
		return unmodifiableSet(aCopy, STRING_ORDER);
	}

	public static final UnmodifiableSet<String> unmodifiableStringSet(String... aElements) {
		return unmodifiableSet(Arrays.asList(aElements), STRING_ORDER);
	}
}
