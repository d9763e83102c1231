package com.ibm.utilities.collections.reference;

/**
 * Mutable holder of one int value, used as accumulator by the sum operators.
 */
public interface IntReference {

	int get();

	/**
	 * Stores a new value and returns the one held before.
	 */
	int set(int newValue);

	/**
	 * Adds the given amount to the held value.
	 */
	void inc(int amount);
}
