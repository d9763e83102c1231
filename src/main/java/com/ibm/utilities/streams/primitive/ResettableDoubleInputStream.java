package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for a <code>double</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableDoubleInputStream</code> can be read.
 */
public class ResettableDoubleInputStream extends
		AbstractPrimitiveInputStream<Double> {
	/**
	 * The raw bits of the <code>double</code> being wrapped by the
	 * <code>ResettableDoubleInputStream</code>.
	 */
	private long value;
	private static final int SIZE = 8;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// The cast keeps only the low 8 bits, so sign extension from the arithmetic shift does no
		// harm. Eight calls yield the bytes most significant first.
		byte b = (byte) (value >> (Double.SIZE - Byte.SIZE));
		value <<= Byte.SIZE;
		return b;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(double in) throws IOException {
		super.reset(null);
		// Raw bits keep a NaN's exact bit pattern, where doubleToLongBits would fold all NaNs into
		// one.
		value = Double.doubleToRawLongBits(in);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Double in) throws IOException {
		// super.reset runs before unboxing, so a null argument throws NullPointerException after
		// count is already restored.
		super.reset(in);
		value = Double.doubleToRawLongBits(in);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int size() {
		return SIZE;
	}
	
}
