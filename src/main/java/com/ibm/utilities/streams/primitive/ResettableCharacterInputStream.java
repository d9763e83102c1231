package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for a <code>character</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableCharacterInputStream</code> can be read.
 */
public class ResettableCharacterInputStream extends
		AbstractPrimitiveInputStream<Character> {
	/**
	 * The <code>character</code> being wrapped by the
	 * <code>ResettableCharacterInputStream</code>.
	 */
	private char value;
	private static final int SIZE = 2;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// The high byte goes first. For example, 0x1234 yields 0x12 and then 0x34. The shift
		// brings the low byte up, and after two calls value is 0.
		byte b = (byte) (value >> (Character.SIZE - Byte.SIZE));
		value <<= Byte.SIZE;
		return b;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(char in) throws IOException {
		// Passes null, which the superclass only logs, then stores the value.
		super.reset(null);
		value = in;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Character in) throws IOException {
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
