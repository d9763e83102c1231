/*
 * Writes characters to the delegate writer as URL-encoded UTF-8: every char-array and string write
 * is handed to URLUTF8Encoder.encode, and the whole-array and whole-string forms forward to the
 * ranged forms with offset 0 and the full length.
 */
package com.ibm.wps.state.streams.charset;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;

/**
 * Reads characters and converts them to URL-Encoded UTF8.
 * 
 */
public class URLUTF8EncodingFilter extends ResettableWriterAdapter {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(URLUTF8EncodingFilter.class);
	
	/**
	 * Constructor.
	 */
	public URLUTF8EncodingFilter(final ResettableWriter aWriter) throws IOException {
		super(aWriter);
	}
	
	
	/**
	 * {@inheritDoc}
	 */	
	public void write(final char[] cbuf, final int off, final int len) throws IOException {
		// Encoded output goes straight to the delegate; this class keeps no buffer or state of its
		// own.
		URLUTF8Encoder.encode(delegate, cbuf, off, len);
	}


	/**
	 * {@inheritDoc}
	 */	
	public void write(final char[] cbuf) throws IOException {
		write(cbuf, 0, cbuf.length);
	}


	/**
	 * {@inheritDoc}
	 */	
	public void write(final String str, final int off, final int len) throws IOException {
		URLUTF8Encoder.encode(delegate, str, off, len);
	}

	
	/**
	 * {@inheritDoc}
	 */	
	public void write(final String str) throws IOException {
		// A null string fails here on length() before anything is encoded.
		write(str, 0, str.length());
	}
}
