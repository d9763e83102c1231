package com.ibm.utilities.collections.reference;

/**
 * Mutable holder of one long value, used as accumulator by the sum operators.
 */
public interface LongReference {

	long get();

	/**
	 * Stores a new value and returns the one held before.
	 */
	long set(long newValue);

	/**
	 * Adds the given amount to the held value.
	 */
	void inc(long amount);
}
