package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;

import java.io.IOException;
import java.io.Reader;

/**
 * <code>ResettableBufferedInputStream</code> wraps around 
 * <code>ResettableInputStream</code> and reads bytes from 
 * a memory buffer, improving efficiency.
 */
public class ResettableBufferedInputStream extends ResettableInputStream {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(
			ResettableBufferedInputStream.class);
	protected static final int LOG_LEVEL = 111; 

	/** The delegate stream. */
	protected final ResettableInputStream delegate;

	/** The buffer itself. */
	protected final byte[] buffer;

	/** The next spot in <code>buffer</code> that will be read. */
	protected int curIdx;

	/**
	 * The index of the first byte <b>not</b> in <code>buffer</code>;
	 * negative once the delegate is exhausted.
	 */
	protected int lastIdx;

	/**
	 * Create a <code>ResettableBufferedInputStream</code>
	 * @param delegate resettable input stream to be buffered.
	 * @param size the size of the buffer.
	 */
	public ResettableBufferedInputStream(
		ResettableInputStream delegate,
		int size) {

		this.delegate = delegate;

		// Create the buffer
		this.buffer = new byte[size];

		this.curIdx = 0;
		this.lastIdx = 0;
	}

	/**
	 * @see ResettableInputStream#reset(Reader)
	 */
	public Reader reset(Reader source) throws IOException {

		// Reset internal state
		internalReset();

		// Clearing first keeps bytes of the previous source from being served after the switch to
		// the new one.
		return delegate.reset(source); // Note that this may return an arbitrary reader.
	}

	/**
	* @see java.io.InputStream#close()
	*/
	public void close() throws IOException {
		delegate.close();
	}

	public boolean markSupported() {
		return false;
	}

	/**
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException {

		int rc;
		for (;;) {
			// Check if we have still some data left
			if (lastIdx > curIdx) {
				// map turns a signed byte into 0 to 255, so byte -1 returns 255 rather than the
				// end-of-stream marker.
				rc = map(buffer[curIdx++]);
				break;
			}

			if (lastIdx < 0) {
				rc = -1;
				break;
			}

			// A return of -1 makes lastIdx negative, which ends all later reads until a reset; a
			// return of 0 just loops again.
			lastIdx = delegate.read(buffer);

			// Reset counter
			curIdx = 0;
		}
		return rc;
	}

	/**
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(byte[] dst, int off, int len) throws IOException {

		int dstOff = off;
		int dstRemaining = len;

		// Keeps filling until dst is full or the delegate ends, so one call may read the delegate
		// several times.
		while (dstRemaining > 0) {
			// Check if we have still some data left
			if (lastIdx > curIdx) {
				// Length of copy
				int cpLen = Math.min(dstRemaining, lastIdx - curIdx);

				// Copy form buffer into output
				System.arraycopy(buffer, curIdx, dst, dstOff, cpLen);

				// Update counters
				curIdx += cpLen;
				dstOff += cpLen;
				dstRemaining -= cpLen;

				continue;
			}

			// Check if buffer has been exhausted and not refill.
			if (lastIdx < 0) {
				break;
			}

			// Fill buffer
			lastIdx = delegate.read(buffer);

			// Reset cursor
			curIdx = 0;
		}

		int rc;
		// Returns the count copied, 0 for a zero-length request, and -1 only when nothing was
		// copied at end of stream.
		if (dstOff > off) {
			rc = dstOff - off;
		} else if (len == 0) {
			rc = 0;
		} else {
			rc = -1;
		}

		return rc;
	}
	/**
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read(byte cbuf[]) throws IOException {
		return read(cbuf, 0, cbuf.length);
	}

	/**
	 * @see java.io.InputStream#reset()
	 */
	public void reset() throws IOException {
		// Buffered bytes are dropped before the delegate rewinds, so nothing read ahead earlier is
		// served again.
		internalReset();
		delegate.reset();
	}

	private void internalReset() {
		curIdx = 0;
		lastIdx = 0;
	}

	/**
	 * @see java.io.InputStream#available()
	 */
	public int available() throws IOException {
		// lastIdx is negative after end of stream
		return Math.max(0, lastIdx - curIdx);
	}

	/**
	 * Force <code>b</code> into <code>[0, 255]</code>.
	 */
	private static final int map(byte b) {
		return b < 0 ? 256 + b : b;
	}
}
