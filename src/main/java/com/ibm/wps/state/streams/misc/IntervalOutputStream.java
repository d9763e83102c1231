package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An <code>IntervalOutputStream</code> is an OutputStream which
 * will only pass data in between two byte offsets in the underlying
 * output stream. The data in other areas is not sent downstream.
 */
public class IntervalOutputStream extends java.io.OutputStream {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(IntervalOutputStream.class);

	private final byte[] singleByteBuffer = new byte[1];

	private final OutputStream delegate;

	/** Where the interval of this stream starts. Inclusive. */
	private final int start;

	/** Where the interval of this stream ends. Exclusive. */
	private final int end;

	/** 
	 * Indicates the number of bytes already written to this output stream,
	 * or skipped if no data was written downstream for that range.
	 */
	private int pos;

	/**
	 * Creates an interval output stream.
	 * @param aOff The first byte offset to allow in this stream. Zero based. 
	 * @param aLen The number of bytes allowed.
	 */
	public IntervalOutputStream(int aOff, int aLen, OutputStream aDelegate) {
		super();
		assert aDelegate != null;

		boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
		if (isLogging) {
			LOGGER.entry(
				LOG_LEVEL,
				"IntervalOutputStream(aOff, aLen, aDelegate)",
				new Object[] {
					Integer.valueOf(aOff),
					Integer.valueOf(aLen),
					aDelegate });
		}
		delegate = aDelegate;
		start = aOff;
		// end is exclusive; aOff 10 with aLen 5 passes the bytes at offsets 10 to 14.
		end = start + aLen;
		pos = 0;
		if (isLogging) {
			LOGGER.exit(LOG_LEVEL, "IntervalOutputStream(aOff, aLen, aDelegate)");
		}
	}

	/**
	 * @see java.io.OutputStream#close()
	 */
	public void close() throws java.io.IOException {
		delegate.close();
	}

	/**
	 * @see java.io.OutputStream#flush()
	 */
	public void flush() throws java.io.IOException {
	}

	/**
	 * N.B. Can safely skip if b is not within interval, since we are totally in
	 *      control with this byte array.
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	private void internalWrite(byte[] b, int off, int len) throws IOException {
		int hi = off + len;

		// Each pass consumes one run lying wholly before, inside or after the interval. Writing 20
		// bytes from offset 0 with start 10 and end 15 drops 10, passes 5, then drops the last 5.
		for (int i = off; i < hi;) {
			//Adjust length of remaining array to smallest interval.
			int curLen = hi - i;
			if (pos < start) {
				//Proceed to prelude.
				curLen = Math.min(curLen, start - pos);
			} else if (pos >= end) {
				//Proceed to postlude.
				curLen = hi - i;
			} else {
				//In the middle.
				curLen = Math.min(curLen, end - pos);
				// Only this branch reaches the delegate; the others advance pos without writing.
				delegate.write(b, i, curLen);
			}

			i += curLen;
			// pos counts every byte given to this stream, written or dropped.
			pos += curLen;
		}
	}

	/**     
	 * @see java.io.OutputStream#write(byte[] b) */
	public void write(byte[] b) throws IOException {
		internalWrite(b, 0, b.length);
	}

	/**     
	 * @see java.io.OutputStream#write(byte[], int, int) */
	public void write(byte[] b, int off, int len) throws IOException {
		internalWrite(b, off, len);
	}

	/**
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int c) throws java.io.IOException {
		// Single-byte writes go through the same interval logic as array writes.
		singleByteBuffer[0] = (byte) c;
		internalWrite(singleByteBuffer, 0, 1);
	}

}
