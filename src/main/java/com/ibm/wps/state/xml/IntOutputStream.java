package com.ibm.wps.state.xml;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.utils.BitWriter;
import com.ibm.wps.state.utils.IntWriter;

import java.io.IOException;

/**
 * Collects ints and tracks the largest, so that all of them can be written to a bit stream at one
 * fixed width.
 */
public class IntOutputStream extends IntWriter implements DebugParser {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final int BITS_IN_BYTE = 8;

	/**
	 * Largest value written or put since the last reset. It only grows, so overwriting a value
	 * never narrows the width.
	 */
	protected int maxInt;

	/**
	 * Returns the number of bits needed to represent the given value; non-positive values need one bit.
	 *
	 */
	private static int getRequiredBits(final int maxInt) {
		// For example, 5 (binary 101) needs 3 bits and 8 needs 4; 0 and negative values get 1.
		if (maxInt <= 0) {
			return 1;
		}
		int i = maxInt;
		int bits = 0;
		while (i > 0) {
			bits ++;
			i = i >> 1;
		}
		return bits;
	}

	/**
	 * Resets this {@code IntOutputStream} for reuse.
	 *
	 */
	@Override
	public void reset() {
		super.reset();
		// MIN_VALUE so the first write always becomes the maximum. With nothing written, the width
		// is 1.
		this.maxInt = Integer.MIN_VALUE;
	}

	public void reset(final IntOutputStream other) {
		super.reset(other);
		this.maxInt = other.maxInt;
	}

	public void write(final BitWriter out) throws IOException {
		int bits = getRequiredBits(this.maxInt);
		// The width goes in an 8-bit header, as IntInputStream.reset(BitReader) expects.
		out.write(bits,BITS_IN_BYTE);

		int end = getEnd();
		int[] data = getData();
		for (int pos = getBegin(); pos < end; pos++) {
			out.write(data[pos], bits);
		}
	}

	/**
	 * Writes an integer to this {@code IntOutputStream}.
	 *
	 * @param value
	 *            the integer to be added
	 */
	@Override
	public void write(final int value) {
		super.write(value);

		if (value > this.maxInt) {
			this.maxInt = value;
		}
	}

	/**
	 * Sets an integer in this {@code IntOutputStream}.
	 *
	 * @param pos
	 *            the position to be changed
	 * @param value
	 *            the integer to be filled in this {@code IntOutputStream}
	 */
	public void put(final int pos, final int value) {
		buffer[pos] = value;

		if (value > this.maxInt) {
			this.maxInt = value;
		}

	}
}
