/*
 * Holds one int; set returns the previous value, and inc adds without overflow checks, so
 * 2147483647 plus 1 gives -2147483648.
 */
package com.ibm.utilities.collections.reference;

/**
 * Plain, unsynchronized {@link IntReference}.
 */
public class IntReferenceImpl implements IntReference {

	private int value;

	public IntReferenceImpl(int aValue) {
		value = aValue;
	}

	public int get() {
		return value;
	}

	public int set(int newValue) {
		final int old = value;
		value = newValue;
		return old;
	}

	public void inc(int amount) {
		value = (value + amount);
	}
}
