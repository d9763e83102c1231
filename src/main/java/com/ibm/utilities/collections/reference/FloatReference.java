package com.ibm.utilities.collections.reference;

/**
 * Mutable holder of one float value, used as accumulator by the sum operators.
 */
public interface FloatReference {

	float get();

	/**
	 * Stores a new value and returns the one held before.
	 */
	float set(float newValue);

	/**
	 * Adds the given amount to the held value.
	 */
	void inc(float amount);
}
