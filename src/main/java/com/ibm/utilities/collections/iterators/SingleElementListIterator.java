/*
 * List iterator over one element, tracked by a position of 0 or 1: next moves from 0 to 1,
 * previous moves from 1 to 0, and each returns the element.
 */
package com.ibm.utilities.collections.iterators;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over exactly one element.
 */
public class SingleElementListIterator<T> implements ListIterator<T> {

	private final T element;

	/** 0 before the element, 1 after it. */
	private int index;

	public SingleElementListIterator(T aElement) {
		element = aElement;
	}

	public boolean hasNext() {
		return index == 0;
	}

	public T next() {
		if (index != 0) {
			throw new NoSuchElementException();
		}
		index = 1;
		return element;
	}

	public boolean hasPrevious() {
		return index == 1;
	}

	public T previous() {
		if (index != 1) {
			throw new NoSuchElementException();
		}
		index = 0;
		return element;
	}

	/**
	 * The position doubles as the list index, 0 before the element and 1 after it, so
	 * previousIndex gives -1 or 0.
	 */
	public int nextIndex() {
		return index;
	}

	public int previousIndex() {
		return index - 1;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	public void set(T e) {
		throw new UnsupportedOperationException();
	}

	public void add(T e) {
		throw new UnsupportedOperationException();
	}
}
