/*
 * List iterator over an empty sequence: every movement throws NoSuchElementException, the indexes
 * stay at 0 and -1, and nothing can be changed through it.
 */
package com.ibm.utilities.collections.iterators;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over no elements; one shared instance serves every element type.
 */
public final class EmptyIterator<T> implements ListIterator<T> {

	@SuppressWarnings("rawtypes")
	private static final EmptyIterator SINGLETON = new EmptyIterator();

	@SuppressWarnings("unchecked")
	public static final <T> EmptyIterator<T> singleton() {
		return SINGLETON;
	}

	private EmptyIterator() {
		super();
	}

	public boolean hasNext() {
		return false;
	}

	public T next() {
		throw new NoSuchElementException();
	}

	public boolean hasPrevious() {
		return false;
	}

	public T previous() {
		throw new NoSuchElementException();
	}

	public int nextIndex() {
		return 0;
	}

	public int previousIndex() {
		return -1;
	}

	/**
	 * IllegalStateException rather than UnsupportedOperationException, since neither next nor
	 * previous has returned an element that could be removed or replaced.
	 */
	public void remove() {
		throw new IllegalStateException();
	}

	public void set(T e) {
		throw new IllegalStateException();
	}

	public void add(T e) {
		throw new UnsupportedOperationException();
	}
}
