/*
 * Codec whose writer filters state text through URL UTF-8 encoding into a leaf writer. Its reader
 * turns the leaf content back into characters through a UrlInputStream decoded as UTF-8. The
 * buffer size is fixed at construction and is used only by the reader chain.
 */
package com.ibm.wps.state.parsers.codecs;

import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Decoder;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Encoder;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.charset.URLUTF8EncodingFilter;
import com.ibm.wps.state.streams.url.UrlInputStream;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;

public class UrlUTF8Codec extends Base64Codec {
	/**
	 * Used twice in newReader, for the UrlInputStream and for the CharsetReader; subclasses such
	 * as SlashEscapeCodec also read it.
	 */
	protected final int bufferSize;

	/**
	 * Creates a new UrlUTF8Codec.
	 */
	public UrlUTF8Codec(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newDecoder()
	 */
	public UrlEncoder newDecoder() throws IOException {
		return UrlUTF8Decoder.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newEncoder()
	 */
	public UrlEncoder newEncoder() throws IOException {
		return UrlUTF8Encoder.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newReader()
	 */
	public ResettableReader newReader() throws IOException {
		// Inside out: leaf reader, then a UrlInputStream producing bytes, then UTF-8 decoding,
		// with bufferSize at both stages.
		return CharsetReader.newInstance(new UrlInputStream(bufferSize, new LeafReader()), Charsets.UTF8, bufferSize);
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newWriter()
	 */
	public ResettableWriter newWriter() throws IOException {
		// newLeaf supplies the innermost sink, wrapped for logging when tracing is on.
		return new URLUTF8EncodingFilter(newLeaf());
	}
}
