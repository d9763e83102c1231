/*
 * Base64-encodes state text without compression. The writer turns characters into bytes with the
 * charset, then into Base64 with the alphabet, and the reader reverses both steps. It inherits the
 * slash-escape encoder and decoder from CompressedCodec and replaces only the reader and writer.
 */
package com.ibm.wps.state.parsers.codecs;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.nio.charset.Charset;

public class Base64EncCodec extends CompressedCodec {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64EncCodec.class);

	/**
	 * Through the implicit super call this takes CompressedCodec's defaults: the URL alphabet and
	 * UTF-8.
	 */
	public Base64EncCodec() {
	}

	public Base64EncCodec(Base64Alphabet alphabet, Charset charset) {
		super(alphabet, charset);
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newReader()
	 */
	public ResettableReader newReader() throws IOException {
		// Read chain from the inside out: leaf reader, Base64 decoding into bytes, then charset
		// decoding with a 128-character buffer.
		return CharsetReader.newInstance(new Base64InputStream(new LeafReader(), alphabet), charset, 128);
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newWriter()
	 */
	public ResettableWriter newWriter() throws IOException {
		// newLeaf supplies the innermost sink, with a logging wrapper when this class's logger,
		// returned by getLogger, is tracing.
		return CharsetWriter.newInstance(new Base64OutputStream(newLeaf(), alphabet), charset, 128);
	}

	protected Logger getLogger() {
		return LOGGER;
	}
}
