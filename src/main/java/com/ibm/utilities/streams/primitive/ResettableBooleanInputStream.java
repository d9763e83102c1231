package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for a <code>boolean</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableBooleanInputStream</code> can be read.
 */
public class ResettableBooleanInputStream extends
		AbstractPrimitiveInputStream<Boolean> {
	/**
	 * The <code>boolean</code> being wrapped by the
	 * <code>ResettableBooleanInputStream</code>.
	 */
	private boolean value;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// true gives 1 and false gives 0. The same byte comes back on every call, and size 1
		// limits reads to one per reset.
		return value ? (byte) (1 & 0xFF) : 0;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(boolean in) throws IOException {
		// The primitive overload passes null, which the superclass only logs, then stores the
		// value.
		super.reset(null);
		value = in;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Boolean in) throws IOException {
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
		return 1;
	}
	
}
