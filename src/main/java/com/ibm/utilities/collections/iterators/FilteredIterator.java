/*
 * Iterator that skips the delegate's elements that the filter rejects; the base class asks accept
 * about each candidate.
 */
package com.ibm.utilities.collections.iterators;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.util.iterator.AbstractFilteredIterator;

import java.util.Iterator;

/**
 * Iterates over the elements of a delegate that the filter accepts.
 */
public class FilteredIterator<E> extends AbstractFilteredIterator<E> {

	private final Functional.UnaryCompare<? super E> filter;

	public FilteredIterator(Functional.UnaryCompare<? super E> aFilter, Iterator<? extends E> aDelegate) {
		super(aDelegate);
		filter = aFilter;
		// Runs only after the filter is stored, so any call it makes to accept sees the filter.
		initToNext();
	}

	@Override
	protected boolean accept(E aCandidate) {
		return filter.unCmp(aCandidate);
	}
}
