package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link OutputStream} for a <code>boolean</code> primitive. The
 * {@link #reset()} method must be called once before an instance of
 * <code>ResettableBooleanOutputStream</code> can be used.
 */
public class ResettableBooleanOutputStream extends
		AbstractPrimitiveOutputStream {
	private boolean value;
	private static final int SIZE = 1;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void nextByte(byte b) {
		// Any nonzero byte counts as true; for example, 0x02 gives true. Only 0 gives false.
		value = (0x0 != b) ? true : false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset() throws IOException {
		super.reset();
		// value reads false after a reset until a byte is written.
		value = false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int size() {
		return SIZE;
	}
	
	/**
	 * @return the <code>boolean</code> wrapped
	 */
	public boolean value() {
		return value;
	}
	
}
