/*
 * Empty unmodifiable set shared as one raw instance; iteration comes from the shared empty
 * iterator, and AbstractSet supplies contains, equality and the throwing add.
 */
package com.ibm.utilities.collections.sets;

import com.ibm.utilities.collections.iterators.EmptyIterator;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Unmodifiable set without elements; one shared instance serves every element type.
 */
public final class EmptySet<T> extends AbstractSet<T> implements UnmodifiableSet<T> {

	@SuppressWarnings("rawtypes")
	private static final EmptySet SINGLETON = new EmptySet();

	@SuppressWarnings("unchecked")
	public static final <T> EmptySet<T> singleton() {
		return SINGLETON;
	}

	private EmptySet() {
		super();
	}

	@Override
	public Iterator<T> iterator() {
		// The same instance is returned on every call, which works because the empty iterator
		// keeps no position.
		return EmptyIterator.singleton();
	}

	@Override
	public int size() {
		return 0;
	}
}
