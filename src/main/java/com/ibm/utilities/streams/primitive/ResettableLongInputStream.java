package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for a <code>long</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableLongInputStream</code> can be read.
 */
public class ResettableLongInputStream extends
		AbstractPrimitiveInputStream<Long> {
	/**
	 * The <code>long</code> being wrapped by the
	 * <code>ResettableLongInputStream</code>.
	 */
	private long value;
	private static final int SIZE = 8;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// The cast keeps only the top byte after the shift. Eight calls yield the bytes most
		// significant first, and value ends at 0.
		byte b = (byte) (value >> (Long.SIZE - Byte.SIZE));
		value <<= Byte.SIZE;
		return b;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(long in) throws IOException {
		// Passes null, which the superclass only logs, then stores the value.
		super.reset(null);
		value = in;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Long in) throws IOException {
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
