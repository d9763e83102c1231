package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link OutputStream} for a <code>float</code> primitive. The
 * {@link #reset()} method must be called once before an instance of
 * <code>ResettableFloatOutputStream</code> can be used.
 */
public class ResettableFloatOutputStream extends AbstractPrimitiveOutputStream {
	private int value;
	private static final int SIZE = 4;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void nextByte(byte b) {
		// The mask stops a negative byte from sign-extending over the bits already stored. Four
		// bytes, most significant first, rebuild the raw bits.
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
	 * @return the <code>float</code> wrapped
	 */
	public float value() {
		return Float.intBitsToFloat(value);
	}
	
}
