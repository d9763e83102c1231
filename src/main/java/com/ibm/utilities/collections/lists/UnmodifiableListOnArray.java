/*
 * Unmodifiable list over an array copy taken once at construction, so later changes to the source
 * collection or array do not show.
 */
package com.ibm.utilities.collections.lists;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Unmodifiable list on a private copy of its elements.
 */
public class UnmodifiableListOnArray<T> extends AbstractList<T> implements UnmodifiableList<T> {

	private final Object[] elements;

	public UnmodifiableListOnArray(Collection<? extends T> aCopy) {
		elements = aCopy.toArray();
	}

	public UnmodifiableListOnArray(T[] aCopy) {
		elements = aCopy.clone();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get(int index) {
		// A bad index throws ArrayIndexOutOfBoundsException from the array access.
		return (T) elements[index];
	}

	@Override
	public int size() {
		return elements.length;
	}
}
