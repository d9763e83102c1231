/*
 * Holds one short; set returns the previous value, and inc adds in int arithmetic and casts back,
 * so 32767 plus 1 wraps to -32768.
 */
package com.ibm.utilities.collections.reference;

/**
 * Plain, unsynchronized {@link ShortReference}.
 */
public class ShortReferenceImpl implements ShortReference {

	private short value;

	public ShortReferenceImpl(short aValue) {
		value = aValue;
	}

	public short get() {
		return value;
	}

	public short set(short newValue) {
		final short old = value;
		value = newValue;
		return old;
	}

	public void inc(short amount) {
		value = (short) (value + amount);
	}
}
