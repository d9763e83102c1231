package com.ibm.utilities.streams.charset.decoder;

import com.ibm.utilities.streams.charset.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Provides common implementations used by concrete subclasses for UTF-8 decoders.
 */
public abstract class AbstractUTF8CharsetDecoder implements CharsetDecoder {

	@Override
	public Charset getCharset() {
		return Charsets.UTF8;
	}

	@Override
	public int reset(char[] dst, int dstOff) throws IOException {
		return 0;
	}

}
