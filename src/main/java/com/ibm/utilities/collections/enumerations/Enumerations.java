/*
 * Static factories that adapt an iterable, an iterator, a single object or an array range to
 * Enumeration, each handing the work to a dedicated adapter class.
 */
package com.ibm.utilities.collections.enumerations;

import java.util.Enumeration;
import java.util.Iterator;

public class Enumerations {
	@SuppressWarnings("unchecked")
	public static final <T> Enumeration<T> emptyEnumeration() {
		return EmptyEnumeration.singleton();
	}

	public static final <T> Enumeration<T> enumeration(final Iterable<? extends T> aDelegate) {
		return enumeration(aDelegate.iterator());
	}

	public static final <T> Enumeration<T> enumeration(final Iterator<? extends T> aDelegate) {
		return new EnumerationOnIterator<T>(aDelegate);
	}

	public static final <T> Enumeration<T> enumeration(final T aObject) {
		return new SingleEnumeration<T>(aObject);
	}

	/**
	 * A single non-array argument binds to the one-object overload instead, since Java tries
	 * fixed-arity overloads before varargs.
	 */
	public static final <T> Enumeration<T> enumeration(final T... aData) {
		return new EnumerationOnArray<T>(aData);
	}

	public static final <T> Enumeration<T> enumeration(final T[] aData,
			final int aOff, final int aLen) {
		return new EnumerationOnArray<T>(aData, aOff, aLen);
	}
}
