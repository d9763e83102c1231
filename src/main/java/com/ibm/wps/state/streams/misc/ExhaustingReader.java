package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Reader;

/**
 * An exhausting reader is a special wrapper reader.
 * It reads the underlying reader upon reset, reading all the data.
 * Read methods simply forward to the cached data, 
 * allowing the original data source to be closed,
 * before consuming of subsequently wrapping readers.
 */
public class ExhaustingReader extends ResettableReaderAdapter {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ExhaustingReader.class);

	private final CharWriter buffer = new CharWriter();

	//Serves all reads from the cached data.
	private final ResettableStringReader proxyReader = new ResettableStringReader();

	/**
	 * @param delegate  Exhaust this reader.
	 */
	public ExhaustingReader(ResettableReader delegate) throws IOException {
		super(delegate);
	}

	/**
	 * The cached copy is closed before the adapter.
	 */
	public void close() throws IOException {
		proxyReader.close();
		super.close();
	}

	public void mark(int readAheadLimit) throws IOException {
		proxyReader.mark(readAheadLimit);
	}

	public boolean markSupported() {
		return proxyReader.markSupported();
	}

	public int read() throws IOException {
		return proxyReader.read();
	}

	public int read(char[] cbuf) throws IOException {
		return proxyReader.read(cbuf);
	}

	public int read(char[] cbuf, int off, int len) throws IOException {
		return proxyReader.read(cbuf, off, len);
	}

	/**
	 * Reflects only the cached data.
	 */
	public boolean ready() throws IOException {
		return proxyReader.ready();
	}

	public void reset() throws IOException {
		// Rewinds the cached copy only; the delegate is never touched here.
		proxyReader.reset();
	}

	/**
	 * @see ResettableReader#reset(Reader)
	 */
	public Reader reset(Reader aNewDelegateReader) throws IOException {
		// Stores the new delegate first so the loading below drains it, not the previous one;
		// returns what super returns.
		Reader rc = super.reset(aNewDelegateReader); //Stores delegate.

		//Load all data from super.
		buffer.reset();
		// Drains the delegate completely into memory; every later read, mark, skip or reset is
		// served from this copy.
		buffer.read(delegate);
		proxyReader.reset(buffer);
		
		return rc;
	}

	public long skip(long n) throws IOException {
		return proxyReader.skip(n);
	}

}
