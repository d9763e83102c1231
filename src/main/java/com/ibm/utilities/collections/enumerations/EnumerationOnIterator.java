/*
 * Adapts an Iterator to the Enumeration interface by forwarding each call to the wrapped iterator,
 * so exhaustion and exceptions follow that iterator.
 */
package com.ibm.utilities.collections.enumerations;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Enumeration over the elements of an iterator.
 */
public class EnumerationOnIterator<T> implements Enumeration<T> {

	private final Iterator<? extends T> delegate;

	public EnumerationOnIterator(Iterator<? extends T> aDelegate) {
		delegate = aDelegate;
	}

	public boolean hasMoreElements() {
		return delegate.hasNext();
	}

	public T nextElement() {
		return delegate.next();
	}
}
