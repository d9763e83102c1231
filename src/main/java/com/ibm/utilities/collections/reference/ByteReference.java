package com.ibm.utilities.collections.reference;

/**
 * Mutable holder of one byte value, used as accumulator by the sum operators.
 */
public interface ByteReference {

	byte get();

	/**
	 * Stores a new value and returns the one held before.
	 */
	byte set(byte newValue);

	/**
	 * Adds the given amount to the held value.
	 */
	void inc(byte amount);
}
