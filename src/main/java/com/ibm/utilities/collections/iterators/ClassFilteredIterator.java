package com.ibm.utilities.collections.iterators;

import com.ibm.wps.util.iterator.AbstractFilteredIterator;

import java.util.Iterator;

/**
 * Iterates over the elements of a delegate that are instances of the given class; null elements
 * are skipped.
 */
public class ClassFilteredIterator<V> extends AbstractFilteredIterator<V> {

	private final Class<V> cls;

	@SuppressWarnings("unchecked")
	public ClassFilteredIterator(Iterator<?> aDelegate, Class<V> aCls) {
		super((Iterator<? extends V>) aDelegate);
		cls = aCls;
		initToNext();
	}

	@Override
	protected boolean accept(Object aCandidate) {
		return cls.isInstance(aCandidate);
	}
}
