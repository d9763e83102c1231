package com.ibm.utilities.collections.reference;

/**
 * Mutable holder of one double value, used as accumulator by the sum operators.
 */
public interface DoubleReference {

	double get();

	/**
	 * Stores a new value and returns the one held before.
	 */
	double set(double newValue);

	/**
	 * Adds the given amount to the held value.
	 */
	void inc(double amount);
}
