/*
 * Holds one long; set returns the previous value, and inc adds without overflow checks, so
 * Long.MAX_VALUE plus 1 wraps to Long.MIN_VALUE.
 */
package com.ibm.utilities.collections.reference;

/**
 * Plain, unsynchronized {@link LongReference}.
 */
public class LongReferenceImpl implements LongReference {

	private long value;

	public LongReferenceImpl(long aValue) {
		value = aValue;
	}

	public long get() {
		return value;
	}

	public long set(long newValue) {
		final long old = value;
		value = newValue;
		return old;
	}

	public void inc(long amount) {
		value = (value + amount);
	}
}
