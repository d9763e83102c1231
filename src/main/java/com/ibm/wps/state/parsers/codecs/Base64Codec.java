/*
 * Supplies the default pieces of a state codec: the URL UTF-8 encoder and decoder singletons, a
 * plain leaf reader, and a leaf writer wrapped in a logging writer when tracing is on. Subclasses
 * override the reader, writer, encoder or decoder and reuse newLeaf as the innermost sink. Some of
 * them also override getLogger so that tracing goes to their own logger.
 */
package com.ibm.wps.state.parsers.codecs;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Decoder;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Encoder;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.Codec;

import java.io.IOException;

public class Base64Codec implements Codec {
	/**
	 * This constant holds the default buffer size.
	 */
	protected static final int BUFFER_SIZE = 128;

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This constant holds the instance of the logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64Codec.class);

	/**
	 * Creates a new Base64 codec.
	 */
	public Base64Codec() {
		this(Base64Alphabet.BASE64);
	}

	public Base64Codec(Base64Alphabet alphabet) {
	}

	/**
	 * Subclasses override this; newLeaf calls it, so the writers they build log under the logger
	 * returned here.
	 */
	protected Logger getLogger() {
		return LOGGER;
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

	protected ResettableWriter newLeaf() {
		LeafWriter leaf = new LeafWriter();
		Logger l = getLogger();
		// Checked on every call, so a change of log level affects only writers created afterwards.
		final boolean loggingEnabled = l.isLogging(110);
		return loggingEnabled ? (ResettableWriter) new LoggingWriter(l, leaf) : leaf;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newReader()
	 */
	public ResettableReader newReader() throws IOException {
		return new LeafReader();
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newWriter()
	 */
	public ResettableWriter newWriter() throws IOException {
		return newLeaf();
	}
}
