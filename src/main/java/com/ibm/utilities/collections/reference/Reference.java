package com.ibm.utilities.collections.reference;

/**
 * Mutable holder of one object.
 */
public interface Reference<T> {

	T get();

	/**
	 * Stores a new value and returns the one held before.
	 */
	T set(T newValue);

	void clear();
}
