package com.ibm.wps.state.parsers.codecs;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.UrlEscapeDecoder;
import com.ibm.wps.state.accessors.url.encoders.UrlEscapeEncoder;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Keeps Base64Codec's leaf reader and writer but URL-escapes using the given charset instead of
 * fixed UTF-8.
 */
public class UncompressedCodec extends Base64Codec {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This field holds reference to the logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UncompressedCodec.class);

	/**
	 * Field storing the charset this codec is using.
	 */
	protected final Charset charset;

	/**
	 * Creates a new UncompressedCodec.
	 * 
	 * @param charset
	 *            The charset to use for the codec.
	 */
	public UncompressedCodec(Charset charset) throws IOException {
		this.charset = charset;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newDecoder()
	 */
	public UrlEncoder newDecoder() throws IOException {
		// A new decoder is built per call, because it depends on the charset. This differs from
		// the shared singletons in the parent.
		return new UrlEscapeDecoder(charset, 128);
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newEncoder()
	 */
	public UrlEncoder newEncoder() throws IOException {
		return new UrlEscapeEncoder(charset, 128);
	}
}
