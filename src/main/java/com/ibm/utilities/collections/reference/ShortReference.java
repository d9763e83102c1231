package com.ibm.utilities.collections.reference;

/**
 * Mutable holder of one short value, used as accumulator by the sum operators.
 */
public interface ShortReference {

	short get();

	/**
	 * Stores a new value and returns the one held before.
	 */
	short set(short newValue);

	/**
	 * Adds the given amount to the held value.
	 */
	void inc(short amount);
}
