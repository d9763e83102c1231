package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for a <code>byte</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableByteInputStream</code> can be read.
 */
public class ResettableByteInputStream extends
		AbstractPrimitiveInputStream<Byte> {
	/**
	 * The <code>byte</code> being wrapped by the
	 * <code>ResettableByteInputStream</code>.
	 */
	private byte value;
	private static final int SIZE = 1;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// Returns the same byte without advancing. SIZE 1 limits reads to one per reset.
		return value;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(byte in) throws IOException {
		// Passes null, which the superclass only logs, then stores the value.
		super.reset(null);
		value = in;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Byte in) throws IOException {
		super.reset(in);
		// super.reset runs before unboxing, so a null argument throws NullPointerException after
		// count is already restored.
		value = in;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int size() {
		return SIZE;
	}
	
}
