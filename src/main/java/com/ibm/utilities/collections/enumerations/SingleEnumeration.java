/*
 * Enumeration that yields its one element once; a flag marks it consumed, and any later
 * nextElement call throws NoSuchElementException.
 */
package com.ibm.utilities.collections.enumerations;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumeration over exactly one element.
 */
public class SingleEnumeration<T> implements Enumeration<T> {

	private final T element;

	private boolean done;

	public SingleEnumeration(T aElement) {
		element = aElement;
	}

	public boolean hasMoreElements() {
		return !done;
	}

	public T nextElement() {
		if (done) {
			throw new NoSuchElementException();
		}
		// The flag, not the element, tracks progress, so a null element is still returned once.
		done = true;
		return element;
	}
}
