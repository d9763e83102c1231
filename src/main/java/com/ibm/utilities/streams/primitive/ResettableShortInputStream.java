package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for a <code>short</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableShortInputStream</code> can be read.
 */
public class ResettableShortInputStream extends
		AbstractPrimitiveInputStream<Short> {
	/**
	 * The <code>short</code> being wrapped by the
	 * <code>ResettableShortInputStream</code>.
	 */
	private short value;
	private static final int SIZE = 2;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// The short is promoted to int with its sign. For 0x8001 that gives 0xFFFF8001, which
		// shifts to 0xFFFFFF80 and casts to the correct high byte 0x80.
		byte b = (byte) (value >> (Short.SIZE - Byte.SIZE));
		// The compound shift casts back to short, so 0x8001 becomes 0x0100 and the low byte comes
		// next.
		value <<= Byte.SIZE;
		return b;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(short in) throws IOException {
		// Passes null, which the superclass only logs, then stores the value.
		super.reset(null);
		value = in;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Short in) throws IOException {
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
