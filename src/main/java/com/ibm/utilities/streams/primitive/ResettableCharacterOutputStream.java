package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link OutputStream} for a <code>character</code> primitive. The
 * {@link #reset()} method must be called once before an instance of
 * <code>ResettableCharacterOutputStream</code> can be used.
 */
public class ResettableCharacterOutputStream extends
		AbstractPrimitiveOutputStream {
	private char value;
	private static final int SIZE = 2;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void nextByte(byte b) {
		// The 0xFF mask stops a negative byte from sign-extending over the upper bits. For
		// example, 0x12 then 0x34 gives 0x1234, and the cast drops anything above 16 bits.
		value = (char) (value << Byte.SIZE | b & 0xFF);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset() throws IOException {
		super.reset();
		// The value starts at 0 so that the two shifts leave only the bytes written.
		value = Character.MIN_VALUE;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int size() {
		return SIZE;
	}
	
	/**
	 * @return the <code>character</code> wrapped
	 */
	public char value() {
		return value;
	}
	
}
