package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link OutputStream} for an <code>integer</code> primitive. The
 * {@link #reset()} method must be called once before an instance of
 * <code>ResettableIntOutputStream</code> can be used.
 */
public class ResettableIntOutputStream extends AbstractPrimitiveOutputStream {
	private int value;
	private static final int SIZE = 4;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void nextByte(byte b) {
		// The mask stops a negative byte from sign-extending. For example, 0x0A, 0x0B, 0x0C, 0x0D
		// gives 0x0A0B0C0D, and the oldest bytes shift out past 32 bits.
		value = value << Byte.SIZE | b & 0xFF;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset() throws IOException {
		super.reset();
		// value starts at 0 so that only the bytes written end up in the result.
		value = 0;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int size() {
		return SIZE;
	}
	
	/**
	 * @return the <code>int</code> wrapped
	 */
	public int value() {
		return value;
	}
	
}
