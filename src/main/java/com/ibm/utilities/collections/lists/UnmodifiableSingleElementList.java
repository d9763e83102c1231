/*
 * Unmodifiable list holding one element; get accepts only index 0, and the size is fixed at 1.
 */
package com.ibm.utilities.collections.lists;

import java.util.AbstractList;

/**
 * Unmodifiable list of exactly one element.
 */
public class UnmodifiableSingleElementList<T> extends AbstractList<T> implements UnmodifiableList<T> {

	private final T element;

	public UnmodifiableSingleElementList(T aElement) {
		element = aElement;
	}

	@Override
	public T get(int index) {
		// Any other index, negative or positive, throws.
		if (index != 0) {
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: 1");
		}
		return element;
	}

	@Override
	public int size() {
		return 1;
	}
}
