package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This stream counts the number of bytes written through it. The count is
 * reset together with reset of delegate.
 */
public class CountingOutputStream extends ResettableOutputStreamAdapter {
	/** Standard copyright */
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights "
			+ "reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS =  CountingOutputStream.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** Holds number of written bytes. */
	protected int count;

	/**
	 * @param delegate the stream to write through to
	 * @throws IOException in case of I/O errors
	 */
	public CountingOutputStream(ResettableOutputStream delegate)
		throws IOException {
		super(delegate);
	}
	/** Returns the number of written bytes. */
	public int getCount() {
		return count;
	}
	/**
	 * Returns the delegates writer and resets the count to 0.
	 */
	public Writer reset(Writer writer) throws IOException {
		// The count is cleared before the delegate reset, so it starts at 0 for the new target.
		this.count = 0;
		return super.reset(writer);
	}
	/**
	 * {@inheritDoc}
	 */
	public void write(byte[] cbuf, int off, int len) throws IOException {
		delegate.write(cbuf, off, len);
		// len is added only after the delegate write returns. A write that throws is not counted.
		this.count += len;
	}
	public void write(int c) throws IOException {
		delegate.write(c);
		// Only the single write(int) call is counted. The cast to a byte happens in the delegate.
		++this.count;
	}

	/**
	 * {@inheritDoc}
	 */
	public void close() throws IOException {
		// The count is logged after the delegate has closed, so it reflects every byte written.
		super.close();
		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.log(LOG_LEVEL, "Count [{0}]", Integer.valueOf(this.count));
		}
		System.out.println("bytes: " + this.count);
	}
}
