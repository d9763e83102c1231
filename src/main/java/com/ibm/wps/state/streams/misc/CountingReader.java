package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CountingReader extends ResettableReaderAdapter {

	/** Standard copyright */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
			+ "reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Holds number of chars read. */
	protected int count;

	/**
	 * @param delegate the reader to read from
	 * @throws IOException in case of I/O errors
	 */
	public CountingReader(ResettableReader delegate)
		throws IOException {
		super(delegate);
	}
	/**
	 * {@inheritDoc}
	 */
	public XMLReader getDumpReader(
		final Map idmap) {
		// The counter is captured so the dump reads the live count at dump time.
		final CountingReader counter = this;
		return new DebugParserBase(this, idmap) {
			public void dump(Object object)
				throws SAXException, IOException {
				dumpInt("count", counter.count);
				dumpObject("delegate", counter.delegate);
			}
		};
	}
	/**
	 * {@inheritDoc}
	 */
	public int read() throws IOException {
		int ret = delegate.read();
		// The end-of-stream value -1 is not counted.
		if (ret >= 0)
			++count;
		return ret;
	}
	/**
	 * {@inheritDoc}
	 */
	public int read(char[] cbuf) throws IOException {
		int ret = delegate.read(cbuf);
		// A result of 0 adds nothing. -1 marks the end and is left out of the count.
		if (ret >= 0)
			count += ret;
		return ret;
	}
	/**
	 * {@inheritDoc}
	 */
	public int read(char[] cbuf, int off, int len) throws IOException {
		int ret = delegate.read(cbuf, off, len);
		// Characters are counted as actually returned by the delegate, not as requested in len.
		if (ret >= 0)
			count += ret;
		return ret;
	}
	/**
	 * {@inheritDoc}
	 */
	public Reader reset(Reader r) throws IOException {
		// The count restarts before the delegate switches to the new reader.
		count = 0;
		return super.reset(r);
	}
	/**
	 * Returns the number of read characters.
	 * @return int the number of read characters
	 */
	public int getCount() {
		return count;
	}

}
