package com.ibm.utilities.streams.charset.decoder;

import com.ibm.utilities.streams.charset.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * An optimized {@link CharsetDecoder} for decoding sequences of US-ASCII octets into chars.
 * 
 */
public class UsAsciiCharsetDecoder implements CharsetDecoder {

	// ----------------------------------------------------------------------
	// Data Members
	// ----------------------------------------------------------------------

	/** The singleton instance. */
	public static final CharsetDecoder SINGLETON = new UsAsciiCharsetDecoder();

	// ----------------------------------------------------------------------
	// CharsetDecoder Implementation
	// ----------------------------------------------------------------------

	@Override
	public int decode(char[] dst, int dstOff, byte[] src, int srcOff,
			int srcLen) throws IOException {
		// Loop through the src.
		for (int i = srcLen - 1; i >= 0; i--) {
			// Note: JVM bytes are signed, so we need to do an unsigned & here.
			dst[dstOff + i] = (char)(src[srcOff + i] & 0xff);
		}

		// Each byte value 0..255 is used directly as the char, so the count always equals srcLen;
		// there is no state, so finish and reset write nothing and return 0.
		return srcLen;
	}

	@Override
	public int finish(char[] dst, int dstOff) throws IOException {
		return 0;
	}

	@Override
	public Charset getCharset() {
		return Charsets.US_ASCII;
	}

	/**
	 * One char per byte, so srcLen chars always suffice.
	 */
	@Override
	public int getMaxBufferSize(int srcLen) {
		// The max number of chars needed to decode is just srcLen.
		return srcLen;
	}

	@Override
	public int reset(char[] dst, int dstOff) throws IOException {
		return 0;
	}

}
