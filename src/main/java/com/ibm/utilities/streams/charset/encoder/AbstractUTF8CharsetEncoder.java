package com.ibm.utilities.streams.charset.encoder;

import com.ibm.utilities.streams.charset.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Provides common implementations used by concrete subclasses for various UTF-8 encoders.
 */
public abstract class AbstractUTF8CharsetEncoder implements CharsetEncoder {

	// ----------------------------------------------------------------------
	// Data Members
	// ----------------------------------------------------------------------

	protected static final int MAX_1_BYTE = 127; // 0000..007F
	protected static final int MAX_2_BYTE = 2047; // 0080..07FF
	protected static final int MAX_3_BYTE = 65535; // 0800..FFFF

	/** The maximum number of UTF-8 bytes produced per source char. */
	private static final int MAX_BYTES_PER_CHAR = 4;

	/**
	 * The previously-seen high surrogate portion of a surrogate pair. If the last encode call
	 * ended on a high surrogate then highSurrogate is set to that character; otherwise the
	 * value is 0.
	 */
	protected char highSurrogate;

	// ----------------------------------------------------------------------
	// Utility Methods
	// ----------------------------------------------------------------------

	protected static final boolean isHighSurrogate(char ch) {
		return Character.isHighSurrogate(ch);
	}

	// ----------------------------------------------------------------------
	// CharsetEncoder Implementation
	// ----------------------------------------------------------------------

	@Override
	public int finish(byte[] dst, int dstOff) throws IOException {
		return 0;
	}

	@Override
	public Charset getCharset() {
		return Charsets.UTF8;
	}

	@Override
	public int getMaxBufferSize(int srcLen) {
		// Callers must pass a positive length; with assertions enabled, 0 fails here.
		assert (srcLen > 0);
		// Four bytes per char covers every case: a lone char needs at most three and a surrogate
		// pair four for two chars. Example: 10 chars reserve 40 bytes.
		return MAX_BYTES_PER_CHAR * srcLen;
	}

	/**
	 * A highSurrogate of 0 means none is pending; reset drops any carried one and writes nothing
	 * to dst.
	 */
	@Override
	public int reset(byte[] dst, int dstOff) throws IOException {
		// Reset ourselves.
		highSurrogate = 0;

		return 0;
	}

	// ----------------------------------------------------------------------
	// Helper Methods
	// ----------------------------------------------------------------------

	protected final int toCodePoint(char lowSurrogate) {
		// Reads the carried high surrogate, so call this only while one is pending.
		return Character.toCodePoint(highSurrogate, lowSurrogate);
	}

}
