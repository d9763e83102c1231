/*
 * Enumeration that reports no elements; one shared raw instance serves every element type, which
 * works because the instance holds no state.
 */
package com.ibm.utilities.collections.enumerations;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumeration over no elements.
 */
public class EmptyEnumeration<T> implements Enumeration<T> {

	@SuppressWarnings("rawtypes")
	private static final EmptyEnumeration SINGLETON = new EmptyEnumeration();

	@SuppressWarnings("unchecked")
	public static final <T> EmptyEnumeration<T> singleton() {
		return SINGLETON;
	}

	public boolean hasMoreElements() {
		return false;
	}

	public T nextElement() {
		throw new NoSuchElementException();
	}
}
