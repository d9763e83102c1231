package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link OutputStream} for a <code>byte</code> primitive. The
 * {@link #reset()} method must be called once before an instance of
 * <code>ResettableByteOutputStream</code> can be used.
 */
public class ResettableByteOutputStream extends AbstractPrimitiveOutputStream {
	private byte value;
	private static final int SIZE = 1;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void nextByte(byte b) {
		// Each byte replaces the last one. SIZE 1 limits this to one write per reset.
		value = b;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset() throws IOException {
		super.reset();
		// value reads 0 after a reset until a byte is written.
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
	 * @return the <code>byte</code> wrapped
	 */
	public byte value() {
		return value;
	}
	
}
