package com.ibm.utilities.collections.iterators;

/**
 * Base of iterators that cannot remove elements: {@link #remove()} throws
 * {@link UnsupportedOperationException}.
 */
public abstract class AbstractUnmodifiableIterator<T> implements UnmodifiableIterator<T> {

	public void remove() {
		throw new UnsupportedOperationException();
	}
}
