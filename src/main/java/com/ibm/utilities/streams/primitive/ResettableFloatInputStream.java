package com.ibm.utilities.streams.primitive;

import java.io.IOException;

/**
 * A wrapping {@link InputStream} for a <code>float</code> primitive. A
 * <code>reset(...)</code> method must be called before an instance of
 * <code>ResettableFloatInputStream</code> can be read.
 */
public class ResettableFloatInputStream extends
		AbstractPrimitiveInputStream<Float> {
	/**
	 * The raw bits of the <code>float</code> being wrapped by the
	 * <code>ResettableFloatInputStream</code>.
	 */
	private int value;
	private static final int SIZE = 4;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected byte nextByte() {
		// The cast keeps only the low 8 bits, so sign extension from the shift does no harm. Four
		// calls yield the bytes most significant first.
		byte b = (byte) (value >> (Float.SIZE - Byte.SIZE));
		value <<= Byte.SIZE;
		return b;
	}
	
	/**
	 * Resets the stream to wrap the given value.
	 * 
	 * @param in the value to wrap
	 * @throws IOException when an I/O error occurs
	 */
	public void reset(float in) throws IOException {
		super.reset(null);
		// Raw bits keep a NaN's exact bit pattern, where floatToIntBits would fold all NaNs into
		// one.
		value = Float.floatToRawIntBits(in);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Float in) throws IOException {
		// super.reset runs before unboxing, so a null argument throws NullPointerException after
		// count is already restored.
		super.reset(in);
		value = Float.floatToRawIntBits(in);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int size() {
		return SIZE;
	}
	
}
