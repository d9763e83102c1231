/*
 * Holds a sequence of ints in an IntWriter and hands them out one at a time through read, which
 * returns -1 once the array is used up. Each reset fills the buffer from a different source (an
 * IntWriter, a DeltaReader or a bit-packed BitReader) and rewinds pos to zero. dispose drops the
 * array, so a reset must come before the next read.
 */
package com.ibm.wps.state.xml;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.state.utils.IntWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class IntInputStream implements DebugParser, Disposable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final int BITS_IN_BYTE = 8;

	protected final IntWriter buffer = new IntWriter();
	/**
	 * Index of the next value in ibuf, the array taken from buffer at the last reset.
	 */
	protected int pos;
	protected int[] ibuf;

	public void reset(IntWriter list) {
		buffer.reset(list);
		ibuf = buffer.getData();
		pos = 0;
	}

	public void reset(DeltaReader in) throws IOException {
		buffer.reset();
		in.read(buffer);
		buffer.close();
		internalReset();
	}

	private void internalReset() {
		ibuf = buffer.getData();
		pos = 0;
	}

	public void reset(BitReader in) throws IOException {
		buffer.reset();
		// The first eight bits give the width of every value; values of that width are then read
		// until the reader returns a negative number. With a width of 3, the bits 011 101 give 3
		// and 5; a width of 0 yields no values.
		int bits = in.read(BITS_IN_BYTE);
		if (bits > 0) {
			for (int i = in.read(bits); i >= 0; i = in.read(bits)) {
				buffer.write(i);
			}
		}

		internalReset();
	}

	public int read() {
		return pos < ibuf.length ? ibuf[pos++] : -1;
	}

	/**
	 * Returns a reader that dumps the state of this stream for debugging.
	 *
	 * @param uriMap
	 *            the namespace mapping used for the dump
	 */
	public XMLReader getDumpReader(final Map uriMap) {
		return new DebugParserBase(this, uriMap) {

			public void dump(Object mode) throws SAXException, IOException {
				dumpObject("buffer", IntInputStream.this.buffer);
				dumpInt("position", IntInputStream.this.pos);
			}
		};
	}

	/**
	 * Return {@code String} representation of this {@code IntInputStream} in a human-readable format.
	 *
	 * @return a {@code String} describing this {@code IntInputStream}
	 */
	public String toString() {
		return Helper.toString(getClass().getName(), this);
	}

	public void dispose() {
		ibuf = null;
		buffer.reset();
	}

}
