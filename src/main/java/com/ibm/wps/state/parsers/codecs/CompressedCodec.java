/*
 * Compresses state text and Base64-encodes the result. The writer deflates charset-encoded
 * characters and writes them through the alphabet into a leaf writer; the reader inflates them
 * back. URL escaping uses the slash-escape encoder and decoder singletons instead of Base64Codec's
 * URL UTF-8 ones.
 */
package com.ibm.wps.state.parsers.codecs;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.SlashEscapeDecoder;
import com.ibm.wps.state.accessors.url.encoders.SlashEscapeEncoder;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.DeflaterWriter;
import com.ibm.wps.state.streams.compression.InflaterReader;
import com.ibm.wps.state.streams.misc.ResettableBufferedWriter;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.nio.charset.Charset;

public class CompressedCodec extends Base64Codec implements Constants {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This constant holds the logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(CompressedCodec.class);

	/**
	 * Base64 alphabet shared by reader and writer; Base64Alphabet.URL unless a constructor
	 * argument says otherwise.
	 */
	protected final Base64Alphabet alphabet;

	/**
	 * Charset that converts between characters and bytes on both sides of the compression step.
	 */
	protected final Charset charset;

	public CompressedCodec() {
		this(Base64Alphabet.URL, Charsets.UTF8);
	}

	public CompressedCodec(Base64Alphabet alphabet, Charset charset) {
		this.alphabet = alphabet;
		this.charset = charset;
	}

	/**
	 * Returns the logger for this class.
	 * 
	 * @return The logger for this class.
	 */
	protected Logger getLogger() {
		return LOGGER;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newDecoder()
	 */
	public UrlEncoder newDecoder() throws IOException {
		return SlashEscapeDecoder.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newEncoder()
	 */
	public UrlEncoder newEncoder() throws IOException {
		return SlashEscapeEncoder.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newReader()
	 */
	public ResettableReader newReader() throws IOException {
		return new InflaterReader(new LeafReader(), charset, alphabet, 128);
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newWriter()
	 */
	public ResettableWriter newWriter() throws IOException {
		// The deflating writer is fed through a 128-character buffered writer, and newLeaf
		// supplies the innermost sink with optional logging.
		return new ResettableBufferedWriter(DeflaterWriter.newInstance(newLeaf(), charset, alphabet, 128), 128);
	}
}
