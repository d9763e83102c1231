package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link OutputStream} for a <code>long</code> primitive. The
 * {@link #reset()} method must be called once before an instance of
 * <code>ResettableLongOutputStream</code> can be used.
 */
public class ResettableLongOutputStream extends AbstractPrimitiveOutputStream {
	private long value;
	private static final int SIZE = 8;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void nextByte(byte b) {
		// The mask stops a negative byte from sign-extending over the bits already stored. Eight
		// bytes, most significant first, rebuild the long.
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
	 * @return the <code>long</code> wrapped
	 */
	public long value() {
		return value;
	}
	
}
