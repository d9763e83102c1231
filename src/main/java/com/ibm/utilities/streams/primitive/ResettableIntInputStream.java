package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for an <code>int</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableIntInputStream</code> can be read.
 */
public class ResettableIntInputStream extends
		AbstractPrimitiveInputStream<Integer> {
	/**
	 * The <code>int</code> being wrapped by the
	 * <code>ResettableIntInputStream</code>.
	 */
	private int value;
	private static final int SIZE = 4;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// The cast keeps only the top byte after the shift. For example, 0x0A0B0C0D yields 0x0A,
		// 0x0B, 0x0C and then 0x0D.
		byte b = (byte) (value >> (Integer.SIZE - Byte.SIZE));
		value <<= Byte.SIZE;
		return b;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(int in) throws IOException {
		// Passes null, which the superclass only logs, then stores the value.
		super.reset(null);
		value = in;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Integer in) throws IOException {
		// super.reset runs before unboxing, so a null argument throws NullPointerException after
		// count is already restored.
		super.reset(in);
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
