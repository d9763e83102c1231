/*
 * Holds one object reference; set returns the previous value, and clear drops the reference by
 * storing null.
 */
package com.ibm.utilities.collections.reference;

/**
 * Plain, unsynchronized {@link Reference}.
 */
public class ReferenceImpl<T> implements Reference<T> {

	private T value;

	public ReferenceImpl(T aValue) {
		value = aValue;
	}

	public T get() {
		return value;
	}

	public T set(T newValue) {
		final T old = value;
		value = newValue;
		return old;
	}

	public void clear() {
		value = null;
	}
}
