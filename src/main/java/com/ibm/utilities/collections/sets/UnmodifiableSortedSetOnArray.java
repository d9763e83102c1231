/*
 * Sorts a copy of the input with the comparator and removes neighbours that compare equal, keeping
 * the first of each run. The result is stored in an array trimmed to size. contains
 * binary-searches that array, and iteration returns the elements in comparator order.
 */
package com.ibm.utilities.collections.sets;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Unmodifiable set on a sorted copy of its elements; the comparator decides both order and
 * equality, so lookups are binary searches.
 */
public class UnmodifiableSortedSetOnArray<T> extends AbstractSet<T> implements UnmodifiableSet<T> {

	private final Object[] elements;

	private final Comparator<? super T> comparator;

	@SafeVarargs
	public UnmodifiableSortedSetOnArray(Comparator<? super T> aComparator, T... aElements) {
		this(Arrays.asList(aElements), aComparator);
	}

	@SuppressWarnings("unchecked")
	public UnmodifiableSortedSetOnArray(Collection<? extends T> aCopy, Comparator<? super T> aComparator) {
		comparator = aComparator;
		final Object[] sorted = aCopy.toArray();
		Arrays.sort(sorted, (Comparator<Object>) aComparator);
		int count = 0;
		for (int i = 0; i < sorted.length; i++) {
			// Compacts in place: count is the next free slot, and an element is kept only if it
			// differs from the last kept one. For example, the sorted input a, a, b ends with
			// count 2 holding a and b.
			if (count == 0 || aComparator.compare((T) sorted[count - 1], (T) sorted[i]) != 0) {
				sorted[count++] = sorted[i];
			}
		}
		elements = Arrays.copyOf(sorted, count);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean contains(Object o) {
		try {
			// binarySearch returns a non-negative index only on a match; a miss gives a negative
			// insertion point.
			return Arrays.binarySearch(elements, o, (Comparator<Object>) comparator) >= 0;
		} catch (ClassCastException | NullPointerException e) {
			// an object that the comparator cannot compare (such as null) is not an element
			return false;
		}
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			private int index;

			public boolean hasNext() {
				return index < elements.length;
			}

			@SuppressWarnings("unchecked")
			public T next() {
				if (index >= elements.length) {
					throw new NoSuchElementException();
				}
				return (T) elements[index++];
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	@Override
	public int size() {
		return elements.length;
	}
}
