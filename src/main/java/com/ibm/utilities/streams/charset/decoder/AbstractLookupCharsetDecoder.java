package com.ibm.utilities.streams.charset.decoder;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * An abstract {@link CharsetDecoder} which simply performs character decoding via table lookup.
 */
public abstract class AbstractLookupCharsetDecoder implements CharsetDecoder {

	// ----------------------------------------------------------------------
	// Data Members
	// ----------------------------------------------------------------------

	/** Our internal translation table, mapping bytes to chars. */
	private final char[] table;

	/** Our charset. */
	private final Charset charset;

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	protected AbstractLookupCharsetDecoder(char[] table, Charset charset) {
		// The table is kept as given, not copied; it needs at least 256 entries because every byte
		// value 0..255 is used as an index.
		this.table = table;
		this.charset = charset;
	}

	// ----------------------------------------------------------------------
	// CharsetDecoder Implementation
	// ----------------------------------------------------------------------

	@Override
	public int decode(char[] dst, int dstOff, byte[] src, int srcOff,
			int srcLen) throws IOException {
		// Decode the incoming bytes into the given char array.
		for (int i = srcLen - 1; i >= 0; i--) {
			// Note: JVM bytes are signed, so we need to do an unsigned & here.
			dst[dstOff + i] = table[(src[srcOff + i] & 0xff)];
		}

		// Each byte yields exactly one char, so the char count always equals srcLen and nothing
		// carries over between calls; finish and reset therefore write nothing.
		return srcLen;
	}

	@Override
	public int finish(char[] dst, int dstOff) throws IOException {
		return 0;
	}

	@Override
	public Charset getCharset() {
		return charset;
	}

	@Override
	public int getMaxBufferSize(int srcLen) {
		// One char per byte, so srcLen chars always suffice.
		return srcLen;
	}

	@Override
	public int reset(char[] dst, int dstOff) throws IOException {
		return 0;
	}

}
