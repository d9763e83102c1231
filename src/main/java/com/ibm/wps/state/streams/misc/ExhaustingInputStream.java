package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;
import com.ibm.wps.state.utils.ByteStream;

import java.io.IOException;
import java.io.Reader;

/**
 * An exhausting input stream is a special wrapper input stream.
 * It reads the underlying stream upon reset, reading all the data.
 * Read methods simply forward to the cached data, 
 * allowing the original data source to be closed,
 * before consuming of subsequently wrapping streams.
 */
public class ExhaustingInputStream extends ResettableInputStreamAdapter {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ExhaustingInputStream.class);

	private final ByteStream buffer = new ByteStream();

	//Serves all reads from the cached data.
	private final ResettableByteArrayInputStream proxyStream =
		new ResettableByteArrayInputStream();

	/**
	 * @param delegate  Exhaust this stream.
	 */
	public ExhaustingInputStream(ResettableInputStream delegate)
		throws IOException {
		super(delegate);
	}

	/**
	 * Closes the cached copy, then lets the adapter close the rest.
	 */
	public void close() throws IOException {
		proxyStream.close();
		super.close();
	}

	/**
	 * @see ResettableInputStream#reset(Reader)
	 */
	public Reader reset(Reader aNewDelegateReader) throws IOException {
		// Must run first: it installs the new delegate that the following lines drain. rc is what
		// super returns, passed back unchanged.
		Reader rc = super.reset(aNewDelegateReader); //Stores delegate.

		//Load all data from super.
		buffer.reset();
		// Reads the delegate to its end and holds the whole content in memory; after this no read
		// reaches the delegate.
		buffer.read(delegate);
		proxyStream.reset(buffer);

		return rc;
	}

	/**
	 * Counts only cached bytes not yet read.
	 */
	public int available() throws IOException {
		return proxyStream.available();
	}

	public void mark(int readlimit) {
		proxyStream.mark(readlimit);
	}

	public boolean markSupported() {
		return proxyStream.markSupported();
	}

	public int read() throws IOException {
		return proxyStream.read();
	}

	public int read(byte[] b, int off, int len) throws IOException {
		return proxyStream.read(b, off, len);
	}

	public int read(byte[] b) throws IOException {
		return proxyStream.read(b);
	}

	/**
	 * Acts on the cached copy only; the delegate is not rewound.
	 */
	public void reset() throws IOException {
		proxyStream.reset();
	}

	public long skip(long n) throws IOException {
		return proxyStream.skip(n);
	}

}
