/*
 * Reads bytes directly out of a caller-supplied array window rather than a copy of it.
 * reset(bytes, offset, length) or reset(ByteStream) picks the window and stores its start and
 * length, reads move pos toward limit, and the no-argument reset rewinds pos to the stored start
 * so the same bytes can be read again. A debug dump reader shows only the unread part of the
 * window.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.utils.ByteStream;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An extension of the <code>ResettableInputStream</code> class which
 * can access a byte array directly.
 */
public class ResettableByteArrayInputStream extends ResettableInputStream implements DebugParser {

	@Override
	public int available() {
		// Example: offset 4 and length 10 give limit 14, so at pos 7 this returns 7.
		return limit - pos;
	}

	@Override
	public XMLReader getDumpReader(final Map props) {
		return new DebugParserBase(this, props) {
			// override
			@Override
			public void dump(Object obj) throws SAXException, IOException {
				dumpBytes("buffer", ResettableByteArrayInputStream.this.buffer, pos, limit - pos);
			}
		};
	}

	private void internalReset() {
		pos = initialPos;
		limit = initialPos + initialLen;
	}

	@Override
	public int read() throws IOException {
		// Masking with 0xff maps a signed byte to 0..255, keeping -1 free for end of data.
		if (pos < limit)
			return buffer[pos++] & 0xff;
		else
			return -1;
	}

	@Override
	public int read(byte[] bytes, int offset, int length) throws IOException {
		if (pos < limit) {
			// Returns fewer than length bytes when the window has less left, and 0 for a zero
			// length while bytes remain.
			int maxlen = Math.min(limit - pos, length);
			System.arraycopy(buffer, pos, bytes, offset, maxlen);
			pos += maxlen;
			return maxlen;
		} else
			return -1;
	}

	@Override
	public void reset() throws IOException {
		internalReset();
	}

	public void reset(byte[] bytes, int offset, int length) {
		// Replacing the window rewinds at once, so the next read starts at offset.
		initialPos = offset;
		initialLen = length;
		buffer = bytes;
		internalReset();
	}

	public void reset(ByteStream bs) {
		reset(bs.getData(), bs.getBegin(), bs.getSize());
	}

	@Override
	public Reader reset(Reader res) throws IOException {
		internalReset();
		return res;
	}

	@Override
	public long skip(long n) throws IOException {
		// Never moves backward, and stops at limit: with 3 bytes left and n = 10 it returns 3.
		if (n <= 0)
			return 0;
		else {
			long len = Math.min(limit - pos, n);
			pos += len;
			return len;
		}
	}

	@Override
	public String toString() {
		return Helper.toString(this);
	}

	/**
	 * buffer, initialPos and initialLen hold the window from the last reset call; limit is
	 * initialPos + initialLen and pos is the next byte to read.
	 */
	protected byte[] buffer;
	protected int initialPos;
	protected int initialLen;
	protected int limit;
	protected int pos;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableByteArrayInputStream.class);
	protected static final int LOG_LEVEL = 111;
	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Corp. 2001, 2008 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with "
			+ "Northwind Corp.";
}
