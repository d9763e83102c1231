package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link OutputStream} for a <code>short</code> primitive. The
 * {@link #reset()} method must be called once before an instance of
 * <code>ResettableShortOutputStream</code> can be used.
 */
public class ResettableShortOutputStream extends AbstractPrimitiveOutputStream {
	private short value;
	private static final int SIZE = 2;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void nextByte(byte b) {
		// The mask stops a negative byte from sign-extending. For example, 0x80 then 0x01 gives
		// 0x8001 (-32767), and the cast keeps the low 16 bits.
		value = (short) (value << Byte.SIZE | b & 0xFF);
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
	 * @return the <code>short</code> wrapped
	 */
	public short value() {
		return value;
	}
	
}
