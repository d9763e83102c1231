package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This writer counts the number of characters written through it. The count
 * is reset together with reset of delegate.
 */
public class CountingWriter extends ResettableWriterAdapter {
	/** Standard copyright */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
			+ "reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/** Holds number of written chars. */
	protected int count;

	/**
	 * @param delegate the writer to write through to
	 */
	public CountingWriter(ResettableWriter delegate) {
		super(delegate);
	}
	/**
	 * {@inheritDoc}
	 */
	public XMLReader getDumpReader(final Map idmap) {
		// The counter is captured so the dump reads the current count, not a copy taken at
		// creation.
		final CountingWriter counter = this;
		return new DebugParserBase(this, idmap) {
			public void dump(Object object)
				throws SAXException, IOException {
				dumpInt("count", counter.count);
				dumpObject("delegate", counter.delegate);
			}
		};
	}
	/**
	 * Returns the delegates writer and resets the count to 0.
	 */
	public Writer reset(java.io.Writer writer) throws IOException {
		// The count is cleared first, so characters for the new target start from 0.
		this.count = 0;
		return super.reset(writer);
	}
	/** {@inheritDoc} */
	public void write(char[] cbuf, int off, int len) throws IOException {
		delegate.write(cbuf, off, len);
		// Every overload forwards to the same delegate overload and counts for itself. A call is
		// therefore counted exactly once, whichever form is used.
		this.count += len;
	}
	/** {@inheritDoc} */
	public void write(char[] cbuf) throws IOException {
		delegate.write(cbuf);
		// Counts the whole array, as write(char[]) writes all of it.
		this.count += cbuf.length;
	}
	/** {@inheritDoc} */
	public void write(int c) throws IOException {
		delegate.write(c);
		++this.count;
	}
	/** {@inheritDoc} */
	public void write(String str, int off, int len) throws IOException {
		delegate.write(str, off, len);
		// Counts the requested len once the delegate write returns. A throwing write is not
		// counted.
		this.count += len;
	}
	/** {@inheritDoc} */
	public void write(String str) throws IOException {
		delegate.write(str);
		// Counts the full string length.
		this.count += str.length();
	}
	/** Returns the number of written characters. */
	public int getCount() {
		return count;
	}
}
