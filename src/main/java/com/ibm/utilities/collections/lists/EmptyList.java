/*
 * Empty unmodifiable list shared as one raw instance; AbstractList derives iteration, equality and
 * the throwing modifiers from get and size.
 */
package com.ibm.utilities.collections.lists;

import java.util.AbstractList;

/**
 * Unmodifiable list without elements; one shared instance serves every element type.
 */
public final class EmptyList<T> extends AbstractList<T> implements UnmodifiableList<T> {

	@SuppressWarnings("rawtypes")
	private static final EmptyList SINGLETON = new EmptyList();

	@SuppressWarnings("unchecked")
	public static final <T> EmptyList<T> singleton() {
		return SINGLETON;
	}

	private EmptyList() {
		super();
	}

	@Override
	public T get(int index) {
		// Every index is out of range, including 0.
		throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
	}

	@Override
	public int size() {
		return 0;
	}
}
