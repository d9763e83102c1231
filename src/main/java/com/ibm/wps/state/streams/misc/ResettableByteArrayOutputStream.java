/*
 * Collects every written byte in an in-memory ByteStream and writes the whole collection to the
 * delegate only when closed, then drops it. reset(Writer) is the only place that creates the
 * ByteStream, so it has to run before writes, size or getBuffer, and again after a close. The
 * debug dump adds the collected bytes to the base adapter's dump.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;
import com.ibm.wps.state.utils.ByteStream;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A resettable output stream that collects the written bytes in a
 * <code>ByteStream</code> and passes them on to the delegate on close.
 */
public class ResettableByteArrayOutputStream extends ResettableOutputStreamAdapter {

	public ResettableByteArrayOutputStream() {
	}

	public ResettableByteArrayOutputStream(ResettableOutputStream delegate) throws IOException {
		super(delegate);
	}

	@Override
	public void close() throws IOException {
		// The bytes go to the delegate before the reference is cleared and before the base class
		// closes.
		buffer.write(delegate);
		buffer = null;
		super.close();
	}

	public ByteStream getBuffer() {
		return buffer;
	}

	@Override
	public XMLReader getDumpReader(final Map props) {
		return new DebugParserBase(this, props, super.getDumpReader(props)) {
			// override
			@Override
			public void dump(Object obj) throws SAXException, IOException {
				dumpObject("buffer", getBuffer());
			}
		};
	}

	/**
	 * reset this stream.
	 */
	@Override
	public Writer reset(Writer out) throws IOException {
		// A fresh ByteStream on each reset keeps bytes from an earlier pass from being sent again.
		buffer = new ByteStream();
		return super.reset(out);
	}

	/**
	 * Counts the bytes collected since the last reset.
	 */
	public int size() {
		return buffer.getSize();
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Writes only fill the buffer; nothing reaches the delegate before close.
		buffer.write(b, off, len);
	}

	@Override
	public void write(int b) throws IOException {
		buffer.write(b);
	}

	private ByteStream buffer;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableByteArrayOutputStream.class);
	protected static final int LOG_LEVEL = 111;
	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, "
		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Corp. 2001, 2008 - "
		+ "All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Northwind Corp.";
}
