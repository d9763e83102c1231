/*
 * Holds one byte; inc adds in int arithmetic and casts back, so sums wrap past the byte range: 127
 * plus 1 gives -128.
 */
package com.ibm.utilities.collections.reference;

/**
 * Plain, unsynchronized {@link ByteReference}.
 */
public class ByteReferenceImpl implements ByteReference {

	private byte value;

	public ByteReferenceImpl(byte aValue) {
		value = aValue;
	}

	public byte get() {
		return value;
	}

	public byte set(byte newValue) {
		final byte old = value;
		value = newValue;
		return old;
	}

	public void inc(byte amount) {
		value = (byte) (value + amount);
	}
}
